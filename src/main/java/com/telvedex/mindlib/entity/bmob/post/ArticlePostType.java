package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

public class ArticlePostType extends BasePostType {

    /**
     * Codes for action: cancel is 0 and praise is 1.
     */
    public static final int ACTION_CANCEL = 0;

    public static final int ACTION_PRAISE = 1;

    /**
     * Shares the value 1 with ACTION_PRAISE, so the number sent in action is the same for both.
     */
    public static final int ACTION_ADD_PARTNER = 1;

    /**
     * Deleting a partner is code 2.
     */
    public static final int ACTION_DELETE_PARTNER = 2;

    @Expose
    private Integer action;

    /**
     * A boxed Boolean with three possible states: true, false, or null when unset.
     */
    @Expose
    private Boolean allowRemind;

    /**
     * A primitive, so it is false unless set, and Gson writes it even when it was never touched.
     * Its accessor is isAllowTop rather than a get method.
     */
    @Expose
    private boolean allowTop;

    @Expose
    private String articleId;

    @Expose
    private Boolean assist;

    @Expose
    private String authorId;

    /**
     * Like allowTop, a primitive that defaults to false and is read through isAutoHeaderImage.
     */
    @Expose
    private boolean autoHeaderImage;

    @Expose
    private Integer coin;

    @Expose
    private String content;

    @Expose
    private String copyrightId;

    @Expose
    private String description;

    @Expose
    private String endnote;

    /**
     * Coin and increment are boxed counts that stay null until set, so zero and unset remain
     * distinct.
     */
    @Expose
    private Integer increment;

    /**
     * priority and subPriority are separate boxed Integers, and nothing here orders or bounds
     * them.
     */
    @Expose
    private Integer priority;

    @Expose
    private String seriesId;

    /**
     * A boxed Boolean that stays null until set, like allowRemind and assist.
     */
    @Expose
    private Boolean show;

    @Expose
    private Integer subPriority;

    @Expose
    private String subjectId;

    @Expose
    private String targetUserId;

    @Expose
    private String title;

    /**
     * A boxed code with no constants defined in this class.
     */
    @Expose
    private Integer worksType;

    public Integer getAction() {
        return action;
    }

    public Boolean getAllowRemind() {
        return allowRemind;
    }

    public String getArticleId() {
        return articleId;
    }

    public Boolean getAssist() {
        return assist;
    }

    public String getAuthorId() {
        return authorId;
    }

    public Integer getCoin() {
        return coin;
    }

    public String getContent() {
        return content;
    }

    public String getCopyrightId() {
        return copyrightId;
    }

    public String getDescription() {
        return description;
    }

    public String getEndnote() {
        return endnote;
    }

    public Integer getIncrement() {
        return increment;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public Boolean getShow() {
        return show;
    }

    public Integer getSubPriority() {
        return subPriority;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getWorksType() {
        return worksType;
    }

    public boolean isAllowTop() {
        return allowTop;
    }

    public boolean isAutoHeaderImage() {
        return autoHeaderImage;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setAllowRemind(Boolean allowRemind) {
        this.allowRemind = allowRemind;
    }

    public void setAllowTop(boolean allowTop) {
        this.allowTop = allowTop;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setAssist(Boolean assist) {
        this.assist = assist;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAutoHeaderImage(boolean autoHeaderImage) {
        this.autoHeaderImage = autoHeaderImage;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCopyrightId(String copyrightId) {
        this.copyrightId = copyrightId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndnote(String endnote) {
        this.endnote = endnote;
    }

    public void setIncrement(Integer increment) {
        this.increment = increment;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setSubPriority(Integer subPriority) {
        this.subPriority = subPriority;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWorksType(Integer worksType) {
        this.worksType = worksType;
    }
}
