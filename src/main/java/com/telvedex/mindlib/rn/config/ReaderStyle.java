/*
 * Reader style settings whose only changeable field is category, set through setCategory to the
 * form ImageSceneUtils.normalizeScene returns; it reads "other" until then.
 */
package com.telvedex.mindlib.rn.config;

import com.telvedex.mindlib.utils.ImageSceneUtils;

public class ReaderStyle {

    private String category = "other";
    private float scale;
    private float offset;
    private boolean enabled;


    /**
     * minScale is stored as scale and defaultScale as offset, so getScale and getOffset return
     * those arguments.
     */
    public ReaderStyle(boolean enabled, int maxSizeKb, float minScale, float defaultScale) {
        this.enabled = enabled;
        this.scale = minScale;
        this.offset = defaultScale;
    }


    public String getCategory() {
        return category;
    }

    public float getScale() {
        return scale;
    }

    public float getOffset() {
        return offset;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCategory(String category) {
        this.category = ImageSceneUtils.normalizeScene(category);
        ImageSceneUtils.getSceneMaxSizeKb(this.category);
    }
}
