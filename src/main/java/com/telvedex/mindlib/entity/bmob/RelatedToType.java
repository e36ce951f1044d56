/*
 * Describes one side of a $relatedTo condition: object points at the record that owns the
 * relation, and key is the name of that relation field.
 */
package com.telvedex.mindlib.entity.bmob;

import com.google.gson.annotations.Expose;

public class RelatedToType {
    @Expose
    private PointerType object;

    @Expose
    private String key;

    public String getKey() {
        return key;
    }

    public PointerType getObject() {
        return object;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setObject(PointerType object) {
        this.object = object;
    }
}
