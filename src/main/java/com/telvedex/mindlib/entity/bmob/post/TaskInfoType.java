/*
 * Gson data holder for a user id, a task id and an article id, built through one of three
 * constructors or filled by setters.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

public class TaskInfoType extends BasePostType {

    @Expose private String userId;
    @Expose private String taskId;
    @Expose private String articleId;

    /**
     * 构造函数
     *
     * @param userId    用户id
     * @param taskId    任务id
     * @param articleId 文章id
     */
    public TaskInfoType(String userId, String taskId, String articleId) {
        // Arguments are stored in the order userId, taskId, articleId; all three are plain
        // Strings, so swapping them still compiles.
        this.userId = userId;
        this.taskId = taskId;
        this.articleId = articleId;
    }

    // GETTERS ------------------------------------

    public String getArticleId() {
        return articleId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    // SETTERS ------------------------------------

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 构造函数
     *
     * @param userId 用户id
     * @param taskId 任务id
     */
    public TaskInfoType(String userId, String taskId) {
        // The two-argument form leaves articleId null, and Gson omits null fields by default.
        this.userId = userId;
        this.taskId = taskId;
    }

    /**
     * 空的构造函数
     */
    public TaskInfoType() {

    }
}
