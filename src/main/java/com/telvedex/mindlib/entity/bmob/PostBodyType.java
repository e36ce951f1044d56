/*
 * Carries the parameters of one HTTP request to the server as a flat object that Gson turns into
 * the request body. A caller fills only the fields a given request needs and leaves the rest null.
 * Ids name the records the call concerns. Paging can be given through limit and skip or through
 * start and page, and several integer codes select the kind of business action, filter and sort.
 * type and actionType are a single stored value reached by two names.
 */
package com.telvedex.mindlib.entity.bmob;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.google.gson.annotations.Expose;

/**
 * 与服务器进行http请求的参数体封装类
 */
public class PostBodyType extends BasePostType {
    /**
     * Id fields are plain strings. Each one names a record the request is about, and nothing here
     * checks that it is filled or well formed.
     */
    @Expose
    private String userId;

    @Expose
    private String targetUserId;

    // 文章ID
    @Expose
    private String articleId;

    @Expose
    private String mindId;

    @Expose
    private String subjectId;

    @Expose
    private String seriesId;

    @Expose
    private String tagId;

    @Expose
    private String mainId;

    @Expose
    private String keys;

    @Expose
    private String searchKey;

    @Expose
    private String order;

    @Expose
    private String include;

    /**
     * Paging and code fields are boxed Integer, so null means the parameter was never set, as
     * opposed to an explicit 0.
     */
    @Expose
    private Integer limit;

    @Expose
    private Integer skip;

    @Expose
    //查询起始条数
    private Integer start;

    @Expose
    //分页页码
    private Integer page;

    /**
     * The meaning of these integer codes is decided by whoever reads the body; this class passes
     * them through without checking any range.
     */
    @Expose
    private Integer bizType;

    @Expose
    private Integer filterType;

    @Expose
    private Integer sortType;

    @Expose
    private Integer actionType;

    @Expose
    //评论内容
    private String content;

    @Expose
    //是否需要获取侧拉栏部分
    private Boolean needBanner;

    @Expose
    //多部分数据相交处的公有前缀类型
    private Integer commonType;

    public Integer getActionType() {
        return actionType;
    }

    public String getArticleId() {
        return articleId;
    }

    public Integer getBizType() {
        return bizType;
    }

    public Integer getCommonType() {
        return commonType;
    }

    public String getContent() {
        return content;
    }

    public Integer getFilterType() {
        return filterType;
    }

    public String getInclude() {
        return include;
    }

    public String getKeys() {
        return keys;
    }

    public Integer getLimit() {
        return limit;
    }

    public String getMainId() {
        return mainId;
    }

    public String getMindId() {
        return mindId;
    }

    public Boolean getNeedBanner() {
        return needBanner;
    }

    public String getOrder() {
        return order;
    }

    public Integer getPage() {
        return page;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public Integer getSkip() {
        return skip;
    }

    public Integer getSortType() {
        return sortType;
    }

    public Integer getStart() {
        return start;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    //type与actionType共用同一字段
    public Integer getType() {
        // There is no separate type field. After setType(3), both getType() and getActionType()
        // return 3.
        return actionType;
    }

    public String getUserId() {
        return userId;
    }

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public void setCommonType(Integer commonType) {
        this.commonType = commonType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFilterType(Integer filterType) {
        this.filterType = filterType;
    }

    public void setInclude(String include) {
        this.include = include;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setMindId(String mindId) {
        this.mindId = mindId;
    }

    public void setNeedBanner(Boolean needBanner) {
        this.needBanner = needBanner;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSkip(Integer skip) {
        this.skip = skip;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    /**
     * Writes actionType, so whichever of setType and setActionType runs last decides the value
     * that is sent.
     */
    public void setType(Integer actionType) {
        this.actionType = actionType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
