/*
 * Builds the update body for the commentCount field, which Gson writes as
 * {"commentCount":{"__op":"Increment","amount":n}}. The default constructor sends n = 1. The int
 * constructor sends any given amount, with no limit on its size or sign.
 */
package com.telvedex.mindlib.entity.bmob.operate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentAtomIncrement {

    // 评论原子更新类
    @Expose
    @SerializedName("commentCount")
    private AtomIncrement commentAtomIncrement;

    public static final int INCREMENT = 1;

    public CommentAtomIncrement() {
        commentAtomIncrement = new AtomIncrement();
        commentAtomIncrement.setAccount(INCREMENT);
    }

    public CommentAtomIncrement(int increment) {
        commentAtomIncrement = new AtomIncrement();
        commentAtomIncrement.setAccount(increment);
    }

    public AtomIncrement getCommentAtomIncrement() {
        return commentAtomIncrement;
    }

    public void setCommentAtomIncrement(AtomIncrement commentAtomIncrement) {
        this.commentAtomIncrement = commentAtomIncrement;
    }
}
