/*
 * Builds the update body for the readCount field, which Gson writes as
 * {"readCount":{"__op":"Increment","amount":n}}. The default constructor sends 1 for one read, and
 * the int constructor sends whatever amount is passed.
 */
package com.telvedex.mindlib.entity.bmob.operate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReadAtomIncrement {

    // 文章阅读数加一
    public static final int INCREMENT = 1;

    // 文章阅读原子更新类
    @Expose
    @SerializedName("readCount")
    private AtomIncrement readAtomIncrement;

    public ReadAtomIncrement() {
        readAtomIncrement = new AtomIncrement();
        readAtomIncrement.setAccount(INCREMENT);
    }

    public ReadAtomIncrement(int increment) {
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
