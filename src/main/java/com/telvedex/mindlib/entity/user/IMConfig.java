/*
 * Holds IM settings read from JSON: an enable switch with its tips text, and a send-message block
 * switch with its own tips text.
 */
package com.telvedex.mindlib.entity.user;

import com.google.gson.annotations.Expose;

public class IMConfig {

    /**
     * Both switches are primitives, so a key missing from the JSON leaves them false.
     */
    @Expose
    private boolean enable;
    @Expose
    private String tips;
    @Expose
    private boolean disableSendMsg;
    /**
     * Stored independently of disableSendMsg, so it can be null even while that flag is true.
     */
    @Expose
    private String disableSendMsgTips;

    public String getDisableSendMsgTips() {
        return disableSendMsgTips;
    }

    public String getTips() {
        return tips;
    }

    public boolean isDisableSendMsg() {
        return disableSendMsg;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setDisableSendMsg(boolean disableSendMsg) {
        this.disableSendMsg = disableSendMsg;
    }

    public void setDisableSendMsgTips(String disableSendMsgTips) {
        this.disableSendMsgTips = disableSendMsgTips;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
