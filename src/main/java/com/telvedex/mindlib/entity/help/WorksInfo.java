/*
 * Extends the works table record with an empty-work flag, a show-original flag and a type
 * description, all read by Gson.
 */
package com.telvedex.mindlib.entity.help;

import com.telvedex.mindlib.entity.table.BmobWorksInfo;
import com.google.gson.annotations.Expose;

public class WorksInfo extends BmobWorksInfo {
  /**
   * Returned by isEmpty(); a value missing from the payload reads as false.
   */
  @Expose
  private boolean isEmpty; //是否是空白作品
  @Expose
  private boolean showOriginInfo; //是否显示原作品信息
  @Expose
  private String worksTypeDesc; //作品类型描述

  /**
   * Reads the inherited objectId field directly, so the result depends only on that field,
   * whatever the superclass accessor does.
   */
  @Override
  public String getObjectId() {
    return objectId;
  }

  public String getWorksTypeDesc() {
    return worksTypeDesc;
  }

  public boolean isEmpty() {
    return isEmpty;
  }

  public boolean isShowOriginInfo() {
    return showOriginInfo;
  }

  public void setEmpty(boolean empty) {
    isEmpty = empty;
  }

  /**
   * Writes the inherited field directly, matching getObjectId() above, so a value set here is
   * exactly what that getter returns.
   */
  @Override
  public void setObjectId(String objectId) {
    this.objectId = objectId;
  }

  public void setShowOriginInfo(boolean showOriginInfo) {
    this.showOriginInfo = showOriginInfo;
  }

  public void setWorksTypeDesc(String worksTypeDesc) {
    this.worksTypeDesc = worksTypeDesc;
  }

}
