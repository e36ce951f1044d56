/*
 * Plain holder for a question outcome: a pass flag, a score and tips, each boxed and null until
 * set, so an unset value stays distinct from false or 0.
 */
package com.telvedex.mindlib.entity.help.trpg;

import com.google.gson.annotations.Expose;

public class TrpgQuestionResult {
    @Expose
    private Boolean pass = null;
    @Expose
    private Integer score = null;
    @Expose
    private String tips = null;

    public Boolean getPass() {
        return pass;
    }

    public void setPass(Boolean pass) {
        this.pass = pass;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
