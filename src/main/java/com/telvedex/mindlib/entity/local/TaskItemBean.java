/*
 * Holds one task entry as Gson-exposed fields: an id, text, an icon string, action and scheme
 * strings, a reward string and two Boolean flags. It is a plain data holder with getters and
 * setters and no logic.
 */
package com.telvedex.mindlib.entity.local;

import com.google.gson.annotations.Expose;

public class TaskItemBean {

    @Expose
    private String taskId;
    @Expose
    private String title;
    @Expose
    private String action;
    @Expose
    private String icon;
    @Expose
    private String description;
    /**
     * Boolean rather than boolean, so a missing value stays null; testing it directly in an if
     * unboxes it and throws NullPointerException when null.
     */
    @Expose
    private Boolean showAction;
    @Expose
    private String actionScheme;
    @Expose
    private String completeAction;
    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    @Expose
    private String reward;
    /**
     * Same boxed Boolean as showAction, so null means unset and needs a check before unboxing.
     */
    @Expose
    private Boolean complete;

    public String getAction() {
        return action;
    }

    public String getActionScheme() {
        return actionScheme;
    }

    public Boolean getComplete() {
        return complete;
    }

    public String getCompleteAction() {
        return completeAction;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getReward() {
        return reward;
    }

    public Boolean getShowAction() {
        return showAction;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionScheme(String actionScheme) {
        this.actionScheme = actionScheme;
    }

    public void setComplete(Boolean complete) {
        this.complete = complete;
    }

    public void setCompleteAction(String completeAction) {
        this.completeAction = completeAction;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setShowAction(Boolean showAction) {
        this.showAction = showAction;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
