/*
 * Reader layout settings whose only changeable field is category, set through setCategory;
 * category reads "other" until setCategory runs.
 */
package com.telvedex.mindlib.rn.config;

import com.telvedex.mindlib.utils.ImageSceneUtils;

public class ReaderConfig {

    private String category = "other";
    private float scale;
    private float offset;
    private boolean enabled;
    private int level = 1;


    /**
     * minScale is stored as scale and defaultScale as offset, so getScale and getOffset return
     * those arguments; level is taken from the argument.
     */
    public ReaderConfig(boolean enabled, int maxSizeKb, float minScale, float defaultScale, int level) {
        this.enabled = enabled;
        this.scale = minScale;
        this.offset = defaultScale;
        this.level = level;
    }


    public String getCategory() {
        return category;
    }

    public int getLevel() {
        return level;
    }

    public float getScale() {
        return scale;
    }

    public float getOffset() {
        return offset;
    }

    /**
     * Stores the category in the form returned by ImageSceneUtils.normalizeScene, not the raw
     * argument.
     */
    public void setCategory(String category) {
        this.category = ImageSceneUtils.normalizeScene(category);
        ImageSceneUtils.getSceneMaxSizeKb(this.category);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
