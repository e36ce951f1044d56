/*
 * Builds the update body for the thumbUpCount field, which Gson writes as
 * {"thumbUpCount":{"__op":"Increment","amount":n}}. The no-argument constructor sends 1, and
 * passing DECREMENT sends -1 to take one like away.
 */
package com.telvedex.mindlib.entity.bmob.operate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PraiseAtomIncrement {

    // 点赞数加一
    public static final int INCREMENT = 1;
    //减少
    public static final int DECREMENT = -1;

    // 点赞数原子更新类
    @Expose
    @SerializedName("thumbUpCount")
    private AtomIncrement readAtomIncrement;

    public PraiseAtomIncrement() {
        readAtomIncrement = new AtomIncrement();
        readAtomIncrement.setAccount(INCREMENT);
    }

    public PraiseAtomIncrement(int increment) {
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
