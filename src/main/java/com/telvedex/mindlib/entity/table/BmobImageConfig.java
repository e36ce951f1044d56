/*
 * Carries display settings for an image: alpha, two background gradient colors as strings, width
 * and height, a background flag, the image string and a scale mode code. Sizes use -1 for
 * MATCH_PARENT and -2 for WRAP_CONTENT, and scaleType uses the codes 1 to 7 defined here. Unlike
 * the other records it does not override equals.
 */
package com.telvedex.mindlib.entity.table;

import com.telvedex.mindlib.entity.BmobObject;
import com.google.gson.annotations.Expose;

/**
 * 图片动态配置实体类
 */
public class BmobImageConfig extends BmobObject {

  /** 缩放模式 FIT_XY **/
  public static final int FIT_XY = 1;
  /** 缩放模式 FIT_START **/
  public static final int FIT_START = 2;
  /** 缩放模式 FIT_CENTER **/
  public static final int FIT_CENTER = 3;
  /** 缩放模式 FIT_END **/
  public static final int FIT_END = 4;
  /** 缩放模式 CENTER **/
  public static final int CENTER = 5;
  /** 缩放模式 CENTER_CROP **/
  public static final int CENTER_CROP = 6;
  /** 缩放模式 CENTER_INSIDE **/
  public static final int CENTER_INSIDE = 7;

  /** 自适应 **/
  public static final int WRAP_CONTENT = -2;
  /** 匹配父布局 **/
  public static final int MATCH_PARENT = -1;

  /** 透明度 **/
  @Expose
  private Float alpha;

  /** 背景渐变的开始色 **/
  @Expose
  private String bgStartColor;

  /** 背景渐变的结束色 **/
  @Expose
  private String bgEndColor;

  /** 高度，负值 -1 MATCH_PARENT、-2 WRAP_CONTENT **/
  @Expose
  private Integer height;

  /** 宽度，负值 -1 MATCH_PARENT、-2 WRAP_CONTENT **/
  @Expose
  private Integer width;

  /** 是否显示背景 **/
  @Expose
  private Boolean showBg;

  /** 图片 **/
  @Expose
  private String image;

  /** 裁剪模式：1 FIT_XY、2 FIT_START、3 FIT_CENTER、4 FIT_END、5 CENTER、6 CENTER_CROP、7 CENTER_INSIDE **/
  @Expose
  private Integer scaleType;

  /**
   * A Float that may be null when not configured; no range is enforced here.
   */
  public Float getAlpha() {
    return alpha;
  }

  public String getBgEndColor() {
    return bgEndColor;
  }

  public String getBgStartColor() {
    return bgStartColor;
  }

  /**
   * Negative values are the markers -1 (MATCH_PARENT) and -2 (WRAP_CONTENT). Other values pass
   * through unchecked, and null is possible; width works the same way.
   */
  public Integer getHeight() {
    return height;
  }

  public String getImage() {
    return image;
  }

  /**
   * Expected to be one of FIT_XY (1) through CENTER_INSIDE (7). Nothing validates it, so a stored
   * 0 or 8 comes back unchanged.
   */
  public Integer getScaleType() {
    return scaleType;
  }

  public Boolean getShowBg() {
    return showBg;
  }

  public Integer getWidth() {
    return width;
  }

  public void setAlpha(Float alpha) {
    this.alpha = alpha;
  }

  public void setBgEndColor(String bgEndColor) {
    this.bgEndColor = bgEndColor;
  }

  public void setBgStartColor(String bgStartColor) {
    this.bgStartColor = bgStartColor;
  }

  /**
   * Stores any Integer, so the special sizes can be given as MATCH_PARENT or WRAP_CONTENT.
   */
  public void setHeight(Integer height) {
    this.height = height;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setScaleType(Integer scaleType) {
    this.scaleType = scaleType;
  }

  public void setShowBg(Boolean showBg) {
    this.showBg = showBg;
  }

  public void setWidth(Integer width) {
    this.width = width;
  }
}
