/*
 * Carries ad settings for a BmobObject: a priority plus flags for showing ads overall, in the
 * article feed and on screen, each marked @Expose for Gson.
 */
package com.telvedex.mindlib.entity;

import com.google.gson.annotations.Expose;

public class BmobAdConfig extends BmobObject {
    @Expose
    private Integer priority;
    @Expose
    private Boolean show;
    @Expose
    private Boolean showArticleFeed;
    @Expose
    private Boolean showScreen;

    public Integer getPriority() {
        return priority;
    }

    /**
     * Returns the Boolean wrapper, so a value that was never set comes back as null, and unboxing
     * it straight into a boolean would throw.
     */
    public Boolean isShow() {
        return show;
    }

    public Boolean isShowArticleFeed() {
        return showArticleFeed;
    }

    public Boolean isShowScreen() {
        return showScreen;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setShowArticleFeed(Boolean showArticleFeed) {
        this.showArticleFeed = showArticleFeed;
    }

    public void setShowScreen(Boolean showScreen) {
        this.showScreen = showScreen;
    }
}
