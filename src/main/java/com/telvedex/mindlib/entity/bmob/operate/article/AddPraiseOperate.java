/*
 * Request body holding one AddRelationOperate under the JSON key "praises". The PointerType
 * constructor builds it, while the no-argument constructor leaves it null until a setter or Gson
 * fills it.
 */
package com.telvedex.mindlib.entity.bmob.operate.article;

import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.entity.bmob.operate.AddRelationOperate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddPraiseOperate {

    @Expose
    @SerializedName("praises")
    private AddRelationOperate praises;

    public AddPraiseOperate() {
    }

    public AddRelationOperate getPraises() {
        return praises;
    }

    public void setPraises(AddRelationOperate praises) {
        this.praises = praises;
    }

    /**
     * Wraps the given pointer in a new AddRelationOperate on each call.
     */
    public AddPraiseOperate(PointerType pointerType) {
        this.praises = new AddRelationOperate(pointerType);
    }
}
