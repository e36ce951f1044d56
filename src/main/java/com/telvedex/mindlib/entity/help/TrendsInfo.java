/*
 * Adds the viewer's like state and a manage-menu flag to the inherited trends record, with
 * equality by objectId.
 */
package com.telvedex.mindlib.entity.help;

import com.telvedex.mindlib.entity.BmobTrends;
import com.google.gson.annotations.Expose;

public class TrendsInfo extends BmobTrends {
  /**
   * Boxed Boolean returned as-is by isPraise(), so if (info.isPraise()) throws
   * NullPointerException when the payload left it out.
   */
  @Expose
  private Boolean isPraise; //是否已点赞
  @Expose
  private boolean showManageMenu; //是否显示管理菜单

  /**
   * A null argument gives false; a null objectId on the argument throws NullPointerException.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof TrendsInfo)) {
      return false;
    }
    return ((TrendsInfo) obj).objectId.equals(this.objectId);
  }

  public Boolean isPraise() {
    return isPraise;
  }

  public boolean isShowManageMenu() {
    return showManageMenu;
  }

  public void setPraise(Boolean praise) {
    isPraise = praise;
  }

  public void setShowManageMenu(boolean showManageMenu) {
    this.showManageMenu = showManageMenu;
  }
}
