/*
 * Gson body that sends the answered questions as a list of QuestionInfo on top of BasePostType.
 * setQuestions stores the caller's list as given, without copying it.
 */
package com.telvedex.mindlib.entity.bmob.post.trpg;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.telvedex.mindlib.entity.help.tools.QuestionInfo;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 问卷答案提交主体
 */
public class TrpgQuestionType extends BasePostType {
    @Expose
    private List<QuestionInfo> questions;

    public void setQuestions(List<QuestionInfo> questions) {
        this.questions = questions;
    }
}
