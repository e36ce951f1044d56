/*
 * Request body holding one RemoveRelationOperate for praises. The PointerType constructor builds
 * it, and the empty constructor leaves it null.
 */
package com.telvedex.mindlib.entity.bmob.operate.article;

import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.entity.bmob.operate.RemoveRelationOperate;
import com.google.gson.annotations.Expose;

public class RemovePraiseOperate {

    /**
     * With no SerializedName annotation, Gson writes this under its field name, "praises".
     */
    @Expose
    private RemoveRelationOperate praises;

    public RemovePraiseOperate() {
    }

    public RemoveRelationOperate getPraises() {
        return praises;
    }

    public void setPraises(RemoveRelationOperate praises) {
        this.praises = praises;
    }

    public RemovePraiseOperate(PointerType pointerType) {
        this.praises = new RemoveRelationOperate(pointerType);
    }
}
