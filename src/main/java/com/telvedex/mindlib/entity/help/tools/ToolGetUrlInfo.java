/*
 * Wraps a single exposed string, targetUrl, with a getter and setter and no checks on its content.
 */
package com.telvedex.mindlib.entity.help.tools;

import com.google.gson.annotations.Expose;

public class ToolGetUrlInfo {
    @Expose
    private String targetUrl;

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
