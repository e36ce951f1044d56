/*
 * Holds the fields of a game comment request. One class serves posting a comment, replying to one
 * and paging through a list, and callers fill only the ids that the call needs. Unset fields stay
 * null, and Gson's default settings leave them out of the JSON.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * ISRPG-评论请求实体
 */
public class GameCommentType extends BasePostType {
    @Expose private String commentId; // 评论Id
    @Expose private String gameId; // 游戏Id
    @Expose private String content; // 评论内容
    @Expose private String gameAuthorId; // 游戏作者Id
    /**
     * The page is a nullable Integer with no range check. Zero and negative values are sent as
     * given, and null omits paging altogether under Gson defaults.
     */
    @Expose private Integer page; // 页码
    /**
     * parentCommentId names the thread the new comment joins.
     */
    @Expose private String parentCommentId; // 添加的目标评论Id
    /**
     * replyCommentId and replyUserId name the specific comment and user being answered inside that
     * thread. The three are independent fields, so the class does not keep them consistent with
     * each other.
     */
    @Expose private String replyCommentId; // 回复评论Id
    @Expose private String replyUserId; // 回复用户Id

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getGameAuthorId() {
        return gameAuthorId;
    }

    public String getGameId() {
        return gameId;
    }

    public Integer getPage() {
        return page;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGameAuthorId(String gameAuthorId) {
        this.gameAuthorId = gameAuthorId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }
}
