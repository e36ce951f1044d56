/*
 * Holds one user title tag as a server data object: either a recharged honour badge or a custom
 * title, told apart by type, along with the style fields used to draw it as text or as an image.
 * Fields marked @Expose are the ones Gson writes and reads when it is built to honour that mark.
 * Boxed types let an unset field stay null instead of defaulting to 0 or false. Two tags count as
 * the same tag when their objectId values match, whatever their other fields hold.
 */
package com.telvedex.mindlib.entity;

import com.telvedex.mindlib.entity.bmob.FileType;
import com.google.gson.annotations.Expose;

/**
 * 头衔标签实体类
 */
public class BmobUserTag extends BmobObject {
    //创建的称号
    public static final int TYPE_DESIGNATION = 2;
    //通过充值得到的称号
    public static final int TYPE_HONOUR = 1;

    //普通的文字头衔标签
    public static final int TAG_MODE_TEXT = 1;
    //图片头衔标签
    public static final int TAG_MODE_IMAGE = 2;

    /**
     * Holds TYPE_HONOUR (1) or TYPE_DESIGNATION (2). That value decides which group of fields
     * below applies: the honour-only ones, or the custom-title ones that follow show.
     */
    @Expose
    //标签类型，1：充值的荣誉勋章，2：设置的称号
    private Integer type;

    @Expose
    //标签等级，级别；荣誉勋章时专用
    private Integer level;

    @Expose
    //勋章或称号奉献积分；荣誉勋章时专用
    private Integer devotion;

    @Expose
    //设置成v标签所需要的奉献积分；荣誉勋章时专用
    private Integer coin;

    @Expose
    //是否显示此称号
    private Boolean show;

    //以下字段为自定义称号时专用

    @Expose
    //头衔标题
    private String title;

    @Expose
    //标签描述
    private String description;

    @Expose
    //头衔背景颜色
    private String bgColor;

    @Expose
    //边框颜色
    private String borderColor;

    /**
     * Float rather than Integer, so a border can be given a fractional width such as 1.5.
     */
    @Expose
    //边框宽度
    private Float borderWidth;

    @Expose
    //整体圆角半径
    private Integer radius;

    @Expose
    //文字大小
    private Integer textSize;

    @Expose
    //文字颜色
    private String textColor;

    @Expose
    //是否允许被兑换
    private Boolean exchange;

    @Expose
    //是否使用边框
    private Boolean useBorder;

    @Expose
    //是否使用全局自定义样式
    private Boolean useCustom;

    /**
     * The icon file for an image tag, kept as a FileType object rather than as a bare URL string.
     */
    @Expose
    //标签图标文件信息
    private FileType image;

    public BmobUserTag() {
    }

    /**
     * Identity is objectId alone, so a copy with a different title or style but the same objectId
     * is equal. A null argument, or an object of any other class, fails the instanceof test and
     * gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BmobUserTag)) return false;
        BmobUserTag other = (BmobUserTag) obj;
        return other.objectId.equals(objectId);
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public Float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(Float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getExchange() {
        return exchange;
    }

    public void setExchange(Boolean exchange) {
        this.exchange = exchange;
    }

    public FileType getImage() {
        return image;
    }

    public void setImage(FileType image) {
        this.image = image;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public Integer getTextSize() {
        return textSize;
    }

    public void setTextSize(Integer textSize) {
        this.textSize = textSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Boolean getUseBorder() {
        return useBorder;
    }

    public void setUseBorder(Boolean useBorder) {
        this.useBorder = useBorder;
    }

    public Boolean getUseCustom() {
        return useCustom;
    }

    public void setUseCustom(Boolean useCustom) {
        this.useCustom = useCustom;
    }
}
