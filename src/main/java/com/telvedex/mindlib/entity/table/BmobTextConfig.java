/*
 * Read-only text style record filled from JSON. Every value is boxed, so a field the source omits
 * comes back null from its getter and the caller must pick its own default.
 */
package com.telvedex.mindlib.entity.table;

import com.telvedex.mindlib.entity.BmobObject;
import com.google.gson.annotations.Expose;

/**
 * 文字动态配置实体类
 */
public class BmobTextConfig extends BmobObject {
    /** 文字 **/
    @Expose
    private String text;
    /** 透明度 **/
    @Expose
    private Float alpha;
    /** 字号（sp） **/
    @Expose
    private Integer textSize;
    /** 文字颜色 **/
    @Expose
    private String textColor;
    /** 对齐：1 START、2 END、其他 CENTER **/
    @Expose
    private Integer gravity;

    public String getText() {
        return text;
    }

    /**
     * Null when the record omits it, not 0 or 1.
     */
    public Float getAlpha() {
        return alpha;
    }

    public Integer getTextSize() {
        return textSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public Integer getGravity() {
        return gravity;
    }
}
