/*
 * Read-only record with one exposed title, which only deserialization can set because there is no
 * setter.
 */
package com.telvedex.mindlib.entity.table;

import com.telvedex.mindlib.entity.BmobObject;
import com.google.gson.annotations.Expose;

/**
 * 版权声明
 */
public class BmobCopyright extends BmobObject {
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
}
