/*
 * Encodes an atomic add as {"__op":"Increment","amount":n}. getAccount and setAccount read and
 * write amount, which stays 0 if it is never set. A negative n such as -1 is sent as is.
 */
package com.telvedex.mindlib.entity.bmob.operate;

import com.telvedex.mindlib.entity.bmob.OperateType;
import com.google.gson.annotations.Expose;

public class AtomIncrement extends OperateType {
    @Expose
    protected int amount;

    public AtomIncrement() {
        this.operate = TYPE_INCREMENT;
    }

    public int getAccount() {
        return amount;
    }

    public void setAccount(int account) {
        this.amount = account;
    }
}
