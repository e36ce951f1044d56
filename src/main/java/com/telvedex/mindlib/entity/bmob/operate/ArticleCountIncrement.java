/*
 * Builds the update body that adds to a record's articleCount field, which Gson writes as
 * {"articleCount":{"__op":"Increment","amount":n}}. The no-argument constructor uses INCREMENT, so
 * n is 1. Passing DECREMENT gives n = -1.
 */
package com.telvedex.mindlib.entity.bmob.operate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArticleCountIncrement {

    // 文章数加一
    public static final int INCREMENT = 1;
    //减少
    public static final int DECREMENT = -1;

    // 文章数原子更新类
    @Expose
    @SerializedName("articleCount")
    private AtomIncrement readAtomIncrement;

    public ArticleCountIncrement() {
        readAtomIncrement = new AtomIncrement();
        readAtomIncrement.setAccount(INCREMENT);
    }

    /**
     * Any int is passed through, for example 5 adds five at once. Nothing limits the value to
     * INCREMENT or DECREMENT.
     */
    public ArticleCountIncrement(int increment) {
        readAtomIncrement = new AtomIncrement();
        readAtomIncrement.setAccount(increment);
    }

    public AtomIncrement getReadAtomIncrement() {
        return readAtomIncrement;
    }

    public void setReadAtomIncrement(AtomIncrement readAtomIncrement) {
        this.readAtomIncrement = readAtomIncrement;
    }
}
