/*
 * Request body holding one AddRelationOperate under the JSON key "collects". The PointerType
 * constructor fills it, while the no-argument constructor leaves it null for Gson or a later
 * setter to fill.
 */
package com.telvedex.mindlib.entity.bmob.operate.article;

import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.entity.bmob.operate.AddRelationOperate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCollectOperate {

    @Expose
    @SerializedName("collects")
    private AddRelationOperate collects;

    public AddCollectOperate() {
    }

    /**
     * The praise-named accessor pair reads and writes the collects field.
     */
    public AddRelationOperate getPraises() {
        return collects;
    }

    public void setPraises(AddRelationOperate collects) {
        this.collects = collects;
    }

    public AddCollectOperate(PointerType pointerType) {
        this.collects = new AddRelationOperate(pointerType);
    }
}
