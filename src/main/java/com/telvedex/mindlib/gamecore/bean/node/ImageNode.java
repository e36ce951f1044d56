package com.telvedex.mindlib.gamecore.bean.node;

import com.google.gson.annotations.Expose;

/**
 * Represents a node showing an image, with the text styling of TextNode for its caption
 */
public class ImageNode extends TextNode {

    @Expose
    private String url;

    public ImageNode() {
        type = TYPE_IMAGE;
    }

    public ImageNode(String url) {
        type = TYPE_IMAGE;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
