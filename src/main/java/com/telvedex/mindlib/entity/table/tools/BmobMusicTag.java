/*
 * Read-only tag record holding one exposed title, set only when an instance is deserialized.
 */
package com.telvedex.mindlib.entity.table.tools;

import com.telvedex.mindlib.entity.BmobObject;
import com.google.gson.annotations.Expose;

/**
 * 音乐库的分类标签
 */
public class BmobMusicTag extends BmobObject {
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
}
