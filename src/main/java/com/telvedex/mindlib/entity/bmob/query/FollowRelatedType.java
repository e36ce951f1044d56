/*
 * Builds one JSON condition for a relational query on a user's follows. objectId names the user,
 * and a nested object puts an $inQuery sub-query under the key follows. The two-argument
 * constructor wraps the sub-query for the caller. The no-argument constructor leaves the nested
 * part null until setFollowInQueryType supplies one.
 */
package com.telvedex.mindlib.entity.bmob.query;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 关联查询3 用户关注字段封装
 *
 */

public class FollowRelatedType {
    @Expose
    @SerializedName("follows")
    private FollowInQueryType followInQueryType;
    @Expose
    private String objectId;

    public FollowRelatedType() {

    }

    public FollowInQueryType getFollowInQueryType() {
        return followInQueryType;
    }

    public String getObjectId() {
        return objectId;
    }

    /**
     * The wrapper has to be built first, because only FollowInQueryType's constructor or
     * setInQuery can attach the sub-query.
     */
    public void setFollowInQueryType(FollowInQueryType followInQueryType) {
        this.followInQueryType = followInQueryType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public FollowRelatedType(String objectId, InQueryType<InQueryIdType> inQueryType) {
        this.objectId = objectId;
        this.followInQueryType = new FollowInQueryType(inQueryType);
    }


    /**
     * Serializes as {"$inQuery": {"className": ..., "where": ...}} under the outer key follows.
     */
    class FollowInQueryType {
        @Expose
        @SerializedName("$inQuery")
        private InQueryType<InQueryIdType> inQuery;

        public FollowInQueryType(InQueryType<InQueryIdType> inQuery) {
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
