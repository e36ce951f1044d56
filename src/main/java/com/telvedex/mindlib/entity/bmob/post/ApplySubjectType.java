/*
 * Gson request body for a subject application that adds to BasePostType's client fields. It
 * carries an agree or disagree action, the subject id, and its display text: title, brief,
 * description, header name and header URL. It also holds a mainId and a reason. Every field is
 * boxed or a String, so unset values stay null.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

public class ApplySubjectType extends BasePostType {

    /**
     * Codes for action, 1 to agree and 0 to disagree.
     */
    public static final int ACTION_AGREE = 1;

    public static final int ACTION_DISAGREE = 0;

    /**
     * Boxed so that an unset action is null rather than 0, which would read as ACTION_DISAGREE.
     */
    @Expose
    private Integer action;

    @Expose
    private String brief;

    @Expose
    private String description;

    @Expose
    private String headerName;

    @Expose
    private String headerUrl;

    @Expose
    private String mainId;

    /**
     * Free text sent with the action; setReason stores it unchanged.
     */
    @Expose
    private String reason;

    @Expose
    private String subjectId;

    @Expose
    private String title;

    public Integer getAction() {
        return action;
    }

    public String getBrief() {
        return brief;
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

    public String getMainId() {
        return mainId;
    }

    public String getReason() {
        return reason;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setBrief(String brief) {
        this.brief = brief;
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

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
