package com.telvedex.mindlib.entity;

import com.google.gson.annotations.Expose;

import java.util.Date;

/**
 * Base of the backend records: the id and the two time stamps every table row carries. The dates
 * are read with the GsonUtils date format.
 */
public class BmobObject {
    @Expose
    protected String objectId;
    @Expose
    protected Date createdAt;
    @Expose
    protected Date updatedAt;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
