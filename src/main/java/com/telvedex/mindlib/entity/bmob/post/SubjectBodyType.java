/*
 * Gson data holder that extends PostBodyType with one nullable edit-mode field and a set of int
 * constants for callers.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.google.gson.annotations.Expose;

/**
 * 专栏的实体
 */
public class SubjectBodyType extends PostBodyType {
    
    public static final int MODE_READ = 0;// 阅读模式
    public static final int MODE_EDIT = 1;// 编辑模式
    
    public static final int ACTION_ADD = 1;// 添加
    public static final int ACTION_REMOVE = 2;// 移除
    
    /**
     * Meant to hold MODE_READ (0) or MODE_EDIT (1); it is boxed, so it stays null until set.
     */
    @Expose private Integer editMode;

    public Integer getEditMode() {
        return editMode;
    }

    public void setEditMode(Integer editMode) {
        this.editMode = editMode;
    }
}
