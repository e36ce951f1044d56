/*
 * Describes one image as Gson parses it: the original's address and size, a preview's address and
 * size, a usage marker and free text. The sizes are boxed Integers, so any missing from the
 * payload stay null instead of 0.
 */
package com.telvedex.mindlib.entity.help;

import com.google.gson.annotations.Expose;

public class ImageInfo {
  @Expose
  private String extraInfo; //图片额外描述信息
  /**
   * Unboxing a null height or width into int throws NullPointerException, so each size must be
   * null-checked before it is used in arithmetic such as an aspect ratio of 1080 by 1920.
   */
  @Expose
  private Integer originHeight; //原图像高
  @Expose
  private Integer originWidth; //原图像宽
  @Expose
  private Integer previewHeight; //预览图像高
  @Expose
  private String previewUrl; //预览图地址
  @Expose
  private Integer previewWidth; //预览图像宽
  @Expose
  private String scheme; //图片用途标记
  @Expose
  private String url; //原图地址

  public String getExtraInfo() {
    return extraInfo;
  }

  public Integer getOriginHeight() {
    return originHeight;
  }

  public Integer getOriginWidth() {
    return originWidth;
  }

  public Integer getPreviewHeight() {
    return previewHeight;
  }

  public String getPreviewUrl() {
    return previewUrl;
  }

  public Integer getPreviewWidth() {
    return previewWidth;
  }

  public String getScheme() {
    return scheme;
  }

  public String getUrl() {
    return url;
  }

  public void setExtraInfo(String extraInfo) {
    this.extraInfo = extraInfo;
  }

  public void setOriginHeight(Integer originHeight) {
    this.originHeight = originHeight;
  }

  public void setOriginWidth(Integer originWidth) {
    this.originWidth = originWidth;
  }

  public void setPreviewHeight(Integer previewHeight) {
    this.previewHeight = previewHeight;
  }

  public void setPreviewUrl(String previewUrl) {
    this.previewUrl = previewUrl;
  }

  public void setPreviewWidth(Integer previewWidth) {
    this.previewWidth = previewWidth;
  }

  public void setScheme(String scheme) {
    this.scheme = scheme;
  }

  public void setUrl(String url) {
    this.url = url;
  }

}
