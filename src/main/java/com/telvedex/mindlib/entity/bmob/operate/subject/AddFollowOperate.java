/*
 * Request body holding one AddRelationOperate under the JSON key "follows". The PointerType
 * constructor builds it from the pointer, while the empty constructor leaves it null for Gson or
 * setFollows.
 */
package com.telvedex.mindlib.entity.bmob.operate.subject;

import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.entity.bmob.operate.AddRelationOperate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddFollowOperate {

    @Expose
    @SerializedName("follows")
    private AddRelationOperate follows;

    public AddFollowOperate() {
    }

    public AddRelationOperate getFollows() {
        return follows;
    }

    public void setFollows(AddRelationOperate follows) {
        this.follows = follows;
    }

    public AddFollowOperate(PointerType pointerType) {
        this.follows = new AddRelationOperate(pointerType);
    }
}
