/*
 * Base for field update operations. The operation name is sent under the "__op" key, and each
 * subclass sets it in its constructors to one of the three TYPE_ constants, so the server knows
 * how to apply the rest of that object.
 */
package com.telvedex.mindlib.entity.bmob;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperateType {
    //更新字段为当前值加上某个数
    public static final String TYPE_INCREMENT = "Increment";
    //更新字段为Relation添加元素
    public static final String TYPE_ADD_RELATION = "AddRelation";
    //更新字段为Relation删除元素
    public static final String TYPE_REMOVE_RELATION = "RemoveRelation";

    @SerializedName("__op")
    @Expose
    protected String operate;

    public OperateType() {
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }
}
