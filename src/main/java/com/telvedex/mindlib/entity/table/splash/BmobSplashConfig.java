/*
 * Read-only splash layout record built from JSON. It nests image configs for the background, its
 * mask and the icon, and text configs for the title and subtitle. Every field is boxed or an
 * object reference, so any part the record omits is null and the caller decides what to show
 * instead.
 */
package com.telvedex.mindlib.entity.table.splash;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.table.BmobImageConfig;
import com.telvedex.mindlib.entity.table.BmobTextConfig;
import com.google.gson.annotations.Expose;

/**
 * 启动页动态配置实体类，边距单位为 dp
 */
public class BmobSplashConfig extends BmobObject {
    @Expose
    private BmobImageConfig bgConfig;
    @Expose
    private BmobImageConfig bgMaskConfig;
    /**
     * Null when absent, so it must not be unboxed blindly; it is independent of bgMaskConfig,
     * which can be present while this flag is false.
     */
    @Expose
    private Boolean showBgMask;
    @Expose
    private BmobImageConfig iconConfig;
    @Expose
    private BmobTextConfig titleConfig;
    @Expose
    private BmobTextConfig subTitleConfig;
    @Expose
    private Integer contentMargin;
    @Expose
    private Integer titleMargin;
    @Expose
    private Integer subTitleMargin;
    @Expose
    private String detailUrl;

    public BmobImageConfig getBgConfig() {
        return bgConfig;
    }

    public BmobImageConfig getBgMaskConfig() {
        return bgMaskConfig;
    }

    public Boolean getShowBgMask() {
        return showBgMask;
    }

    public BmobImageConfig getIconConfig() {
        return iconConfig;
    }

    public BmobTextConfig getTitleConfig() {
        return titleConfig;
    }

    public BmobTextConfig getSubTitleConfig() {
        return subTitleConfig;
    }

    public Integer getContentMargin() {
        return contentMargin;
    }

    public Integer getTitleMargin() {
        return titleMargin;
    }

    public Integer getSubTitleMargin() {
        return subTitleMargin;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
