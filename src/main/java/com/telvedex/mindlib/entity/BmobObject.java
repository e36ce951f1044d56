package com.telvedex.mindlib.entity;

import com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.List;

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

    /** Where the record with this id now stands in the list, or -1. */
    public static int indexOfId(List<? extends BmobObject> list, String objectId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && objectId != null && objectId.equals(list.get(i).getObjectId())) {
                return i;
            }
        }
        return -1;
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
