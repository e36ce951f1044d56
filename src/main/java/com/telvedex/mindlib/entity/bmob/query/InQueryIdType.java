package com.telvedex.mindlib.entity.bmob.query;

import com.google.gson.annotations.Expose;

/**
 * The where condition of an "$inQuery": the id of the related record.
 */
public class InQueryIdType {
    @Expose
    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
