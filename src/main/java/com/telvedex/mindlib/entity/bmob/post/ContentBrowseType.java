/*
 * Gson request body naming one piece of content by its id and a numeric content type, beside
 * BasePostType's client fields.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

public class ContentBrowseType extends BasePostType {

    @Expose
    private String contentId;

    @Expose
    private int contentType;

    /**
     * The only constructor takes both values, so any code that creates one must supply them.
     * contentType is a primitive int.
     */
    public ContentBrowseType(String contentId, int contentType) {
        this.contentId = contentId;
        this.contentType = contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
