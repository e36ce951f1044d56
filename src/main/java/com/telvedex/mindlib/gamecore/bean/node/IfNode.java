/*
 * A child node tagged TYPE_IF that holds a list of JudgeBean entries.
 */
package com.telvedex.mindlib.gamecore.bean.node;

import com.telvedex.mindlib.gamecore.bean.judge.JudgeBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Represents a node holding a list of judge conditions
 */
public class IfNode extends GameChildNode {

    /**
     * Null until setJudgeList is called. This class only stores the list and evaluates none of its
     * entries.
     */
    @Expose
    private List<JudgeBean> judgeList;

    public IfNode() {
        type = TYPE_IF;
    }

    public List<JudgeBean> getJudgeList() {
        return judgeList;
    }

    public void setJudgeList(List<JudgeBean> judgeList) {
        this.judgeList = judgeList;
    }
}
