/*
 * Builds one JSON condition for a relational query on a user's favourites. objectId names the
 * user, and a nested object puts an $inQuery sub-query under the key collects. Only the
 * two-argument constructor fills the nested part; the no-argument constructor leaves it null, and
 * no setter reaches it.
 */
package com.telvedex.mindlib.entity.bmob.query;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 关联查询3 用户收藏字段封装
 *
 */

public class CollectRelatedType {
    @Expose
    @SerializedName("collects")
    private CollectInQueryType collectInQueryType;
    @Expose
    private String objectId;

    public CollectRelatedType() {

    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public CollectRelatedType(String objectId, InQueryType<InQueryIdType> inQueryType) {
        this.objectId = objectId;
        this.collectInQueryType = new CollectInQueryType(inQueryType);
    }

    /**
     * Serializes as {"$inQuery": {...}}, so the whole condition reads {"collects": {"$inQuery":
     * {"className": ..., "where": ...}}, "objectId": ...}.
     */
    class CollectInQueryType {
        @Expose
        @SerializedName("$inQuery")
        private InQueryType<InQueryIdType> inQuery;

        public CollectInQueryType(InQueryType<InQueryIdType> inQuery) {
            this.inQuery = inQuery;
        }

        public InQueryType<InQueryIdType> getInQuery() {
            return inQuery;
        }

        public void setInQuery(InQueryType<InQueryIdType> inQuery) {
            this.inQuery = inQuery;
        }

    }
}
