/*
 * Holds the same trends record with only the like flag, read through getPraise(), and defines no
 * equals of its own.
 */
package com.telvedex.mindlib.entity.help;

import com.telvedex.mindlib.entity.BmobTrends;
import com.google.gson.annotations.Expose;

public class TrendsInfoBean extends BmobTrends {
  @Expose
  private Boolean isPraise; //是否已点赞

  public Boolean getPraise() {
    return isPraise;
  }

  public void setPraise(Boolean praise) {
    isPraise = praise;
  }
}
