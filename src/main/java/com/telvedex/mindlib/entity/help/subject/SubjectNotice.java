/*
 * Gson-exposed holder for a notice: a scheme string, a tag name and colour string, a title and a
 * titleBold flag, with plain getters and setters.
 */
package com.telvedex.mindlib.entity.help.subject;

import com.google.gson.annotations.Expose;

public class SubjectNotice {
    @Expose
    private String scheme;
    /**
     * tagColor is kept as a raw string; no format is parsed or checked here.
     */
    @Expose
    private String tagColor;
    @Expose
    private String tagName;
    @Expose
    private String title;
    /**
     * titleBold is primitive, so it reads false when never set.
     */
    @Expose
    private boolean titleBold;

    public String getScheme() {
        return scheme;
    }

    public String getTagColor() {
        return tagColor;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTitleBold() {
        return titleBold;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBold(boolean titleBold) {
        this.titleBold = titleBold;
    }
}
