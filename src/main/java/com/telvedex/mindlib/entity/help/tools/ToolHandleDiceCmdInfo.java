/*
 * Holds two exposed strings, plainText and richText, with getters and setters; nothing here
 * converts one into the other or keeps them in step.
 */
package com.telvedex.mindlib.entity.help.tools;

import com.google.gson.annotations.Expose;

public class ToolHandleDiceCmdInfo {

    @Expose
    private String plainText;
    @Expose
    private String richText;

    public String getPlainText() {
        return plainText;
    }

    public String getRichText() {
        return richText;
    }

    public void setPlainText(String plainText) {
        this.plainText = plainText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }
}
