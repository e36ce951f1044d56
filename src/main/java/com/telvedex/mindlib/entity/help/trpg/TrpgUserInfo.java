/*
 * Adds one serializable questionUrl string to the stored user info record; unlike its siblings it
 * keeps the inherited equals.
 */
package com.telvedex.mindlib.entity.help.trpg;

import com.telvedex.mindlib.entity.table.trpg.BmobTrpgUserInfo;
import com.google.gson.annotations.Expose;

public class TrpgUserInfo extends BmobTrpgUserInfo {
    @Expose
    private String questionUrl = null;

    public String getQuestionUrl() {
        return questionUrl;
    }

    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }

}
