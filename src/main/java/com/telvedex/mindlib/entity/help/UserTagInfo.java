/*
 * Adds a wearing condition and a worn flag to the inherited user tag record, and compares
 * instances by objectId.
 */
package com.telvedex.mindlib.entity.help;

import com.telvedex.mindlib.entity.BmobUserTag;
import com.google.gson.annotations.Expose;

public class UserTagInfo extends BmobUserTag {
  @Expose
  private String condition; //用户标签佩戴条件说明
  /**
   * Primitive, so it is false both when the tag is not worn and when the payload omits it.
   */
  @Expose
  private boolean isWeared; //标签是否已经佩戴

  /**
   * Null or other types give false; a null objectId on the argument throws NullPointerException.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof UserTagInfo)) {
      return false;
    }
    return ((UserTagInfo) obj).objectId.equals(this.objectId);
  }

  public String getCondition() {
    return condition;
  }

  public boolean isWeared() {
    return isWeared;
  }

  public void setCondition(String condition) {
    this.condition = condition;
  }

  public void setWeared(boolean weared) {
    isWeared = weared;
  }

}
