/*
 * Builds a query condition: Gson writes relatedToType under the "$relatedTo" key, which holds the
 * owning object and relation field from RelatedToType, next to a plain objectId.
 */
package com.telvedex.mindlib.entity.bmob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelatedAndIdType {
    @Expose
    @SerializedName("$relatedTo")
    private RelatedToType relatedToType;

    @Expose
    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    public RelatedToType getRelatedToType() {
        return relatedToType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setRelatedToType(RelatedToType relatedToType) {
        this.relatedToType = relatedToType;
    }
}
