/*
 * Gson data holder for trends items: posting content with images, paging a list, and praise or
 * collect actions. Four constructors cover the common shapes (paging, new content, a single item
 * by id, and empty), and setters fill the rest; any field not set stays null.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 动态数据类型
 */
public class TrendsPostType extends BasePostType {

    /**
     * ACTION_CANCEL, ACTION_PRAISE and ACTION_COLLECT are values for the action field, which
     * getPraiseAction and setPraiseAction read and write.
     */
    public static final int ACTION_CANCEL = 0;// 取消点赞
    public static final int ACTION_PRAISE = 1;// 点赞
    public static final int ACTION_COLLECT = 2;// 收藏

    @Expose private String trendsId;
    @Expose private String articleId;
    @Expose private String authorId;
    @Expose private String content;
    @Expose private String collectId;
    /**
     * setImageList stores the caller's own list, so later changes to that list show up here before
     * serialization.
     */
    @Expose private List<String> imageList;
    @Expose private Integer limit;
    @Expose private Integer skip;
    /**
     * This field is exposed under the key action, not under the accessor name, because Gson reads
     * fields directly.
     */
    @Expose private Integer action;// 点赞动态的动作（点赞或取消点赞）

    // GETTERS ------------------------------------


    public String getArticleId() {
        return articleId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getCollectId() {
        return collectId;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getPraiseAction() {
        return action;
    }

    public Integer getSkip() {
        return skip;
    }

    public String getTrendsId() {
        return trendsId;
    }

    // SETTERS ------------------------------------

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPraiseAction(Integer action) {
        this.action = action;
    }

    public void setSkip(Integer skip) {
        this.skip = skip;
    }

    public void setTrendsId(String trendsId) {
        this.trendsId = trendsId;
    }

    /**
     * Paging form: the first argument is limit and the second is skip.
     */
    public TrendsPostType(Integer limit, Integer skip) {
        this.limit = limit;
        this.skip = skip;
    }

    /**
     * Two Strings go to content and then authorId, while a single String goes to trendsId instead,
     * so the argument count decides which field is set.
     */
    public TrendsPostType(String content, String authorId) {
        this.content = content;
        this.authorId = authorId;
    }

    public TrendsPostType(String trendsId) {
        this.trendsId = trendsId;
    }

    public TrendsPostType() {

    }
}
