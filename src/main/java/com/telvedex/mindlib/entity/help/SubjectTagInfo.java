/*
 * Extends the subject tag table record with a status that says whether the tag is already added,
 * and compares instances by objectId.
 */
package com.telvedex.mindlib.entity.help;

import com.telvedex.mindlib.entity.table.BmobSubjectTag;
import com.google.gson.annotations.Expose;

public class SubjectTagInfo extends BmobSubjectTag {
  public static final int STATUS_NORMAL = 1; //正常状态,未被添加.
  public static final int STATUS_ADDED = 2; //已经添加.
  /**
   * Boxed and possibly null; comparing it with == against STATUS_NORMAL or STATUS_ADDED unboxes it
   * and throws NullPointerException when it is null.
   */
  @Expose
  private Integer status;

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof SubjectTagInfo)) {
      return false;
    }
    return ((SubjectTagInfo) obj).objectId.equals(this.objectId);
  }

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }
}
