/*
 * Gson request body for acting on a collect, set beside BasePostType's client fields. It holds an
 * action code, coin and increment counts, and a type. It also carries the collect's title,
 * description and header, plus a mainId and a subjectId. The ACTION_ constants give the codes for
 * action.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

public class ArticleCollectType extends BasePostType {

    /**
     * 0 cancels, 1 praises and 2 collects, so the three values are distinct. The action field is a
     * boxed Integer that stays null until set.
     */
    public static final int ACTION_CANCEL = 0;

    public static final int ACTION_PRAISE = 1;

    public static final int ACTION_COLLECT = 2;

    @Expose
    private Integer action;

    /**
     * Coin and increment are boxed Integers, so an unset count stays null and can be told apart
     * from an explicit 0.
     */
    @Expose
    private Integer coin;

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
    private String subjectId;

    @Expose
    private String title;

    /**
     * A boxed Integer with no constants of its own in this class, kept separate from action.
     */
    @Expose
    private Integer type;

    public Integer getAction() {
        return action;
    }

    public Integer getCoin() {
        return coin;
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

    public String getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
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

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
