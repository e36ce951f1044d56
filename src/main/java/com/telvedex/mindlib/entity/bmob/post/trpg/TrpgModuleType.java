package com.telvedex.mindlib.entity.bmob.post.trpg;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.google.gson.annotations.Expose;

public class TrpgModuleType extends BasePostType {

    /**
     * ACTION_CANCEL is 0, ACTION_PRAISE is 1 and ACTION_COLLECT is 2. action is unchecked, so 3 or
     * null is stored just as readily.
     */
    public static final int ACTION_CANCEL = 0;
    public static final int ACTION_PRAISE = 1;
    public static final int ACTION_COLLECT = 2;


    @Expose
    private Integer action;

    /**
     * coin and increment are nullable Integers. Unboxing getCoin() into an int before setCoin has
     * run throws NullPointerException.
     */
    @Expose
    private Integer coin;

    @Expose
    private String copyrightId;

    @Expose
    private String description;

    @Expose
    private String headerName;

    @Expose
    private String headerUrl;

    @Expose
    private Integer increment;

    @Expose
    private String mainId;

    @Expose
    private String ruleId;

    @Expose
    private String title;

    public Integer getAction() {
        return action;
    }

    public Integer getCoin() {
        return coin;
    }

    public String getCopyrightId() {
        return copyrightId;
    }

    public String getDescription() {
        return description;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public Integer getIncrement() {
        return increment;
    }

    public String getMainId() {
        return mainId;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public void setCopyrightId(String copyrightId) {
        this.copyrightId = copyrightId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setIncrement(Integer increment) {
        this.increment = increment;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
