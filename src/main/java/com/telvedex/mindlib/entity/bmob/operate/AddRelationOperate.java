/*
 * Builds an update value that adds pointers to a relation field, sent as
 * {"__op":"AddRelation","objects":[...]}. Each constructor sets the operation name first, so the
 * type is fixed no matter which one is used.
 */
package com.telvedex.mindlib.entity.bmob.operate;

import com.telvedex.mindlib.entity.bmob.OperateType;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新字段为Relation添加元素
 */
public class AddRelationOperate extends OperateType {

    //新增的元素数组
    @Expose
    private List<PointerType> objects;

    /**
     * objects stays null here, so setObjects has to supply the list before the body names any
     * element.
     */
    public AddRelationOperate() {
        this.operate = TYPE_ADD_RELATION;
    }

    public List<PointerType> getObjects() {
        return objects;
    }

    public void setObjects(List<PointerType> objects) {
        this.objects = objects;
    }

    public AddRelationOperate(PointerType pointerType) {
        this.operate = TYPE_ADD_RELATION;
        // Wraps a single pointer in a new one-element list, so the body still sends an array for
        // one item.
        this.objects = new ArrayList<>(1);
        this.objects.add(pointerType);
    }

    public AddRelationOperate(List<PointerType> pointerTypes) {
        this.operate = TYPE_ADD_RELATION;
        // Keeps the caller's own list, so adding to that list afterwards changes what gets sent.
        this.objects = pointerTypes;
    }
}
