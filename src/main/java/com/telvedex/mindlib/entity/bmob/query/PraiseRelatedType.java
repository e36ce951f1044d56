/*
 * Builds one JSON condition for a relational query on a user's praises. objectId names the user,
 * and a nested object puts an $inQuery sub-query under the key praises. Only the two-argument
 * constructor fills the nested part; the no-argument constructor leaves it null, and no setter
 * reaches it.
 */
package com.telvedex.mindlib.entity.bmob.query;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 关联查询3 用户赞字段封装
 *
 */

public class PraiseRelatedType {
    @Expose
    @SerializedName("praises")
    private PraiseInQueryType praiseInQueryType;
    @Expose
    private String objectId;

    public PraiseRelatedType() {

    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public PraiseRelatedType(String objectId, InQueryType<InQueryIdType> inQueryType) {
        this.objectId = objectId;
        this.praiseInQueryType = new PraiseInQueryType(inQueryType);
    }

    /**
     * Serializes as {"$inQuery": {...}}, giving {"praises": {"$inQuery": {"className": ...,
     * "where": ...}}, "objectId": ...}.
     */
    class PraiseInQueryType {
        @Expose
        @SerializedName("$inQuery")
        private InQueryType<InQueryIdType> inQuery;

        public PraiseInQueryType(InQueryType<InQueryIdType> inQuery) {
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
