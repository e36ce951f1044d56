/*
 * Adds a follow state, extra text and pinned notices to the inherited subject record typed with
 * BmobUser, as read by Gson.
 */
package com.telvedex.mindlib.entity.help;

import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.help.subject.SubjectNotice;
import com.google.gson.annotations.Expose;

import java.util.List;

public class SubjectInfo extends BmobSubject<BmobUser> {
  @Expose
  private String extraInfo; //消息子板块额外信息
  /**
   * Gson binds by field name, so under its default naming policy the JSON key is isFollow, even
   * though the accessors are isFollow() and setFollow().
   */
  @Expose
  private boolean isFollow; //是否关注该消息子板块
  /**
   * Null, not an empty list, when the payload omits it.
   */
  @Expose
  private List<SubjectNotice> notices; //消息子板块置顶通告

  public String getExtraInfo() {
    return extraInfo;
  }

  public List<SubjectNotice> getNotices() {
    return notices;
  }

  public boolean isFollow() {
    return isFollow;
  }

  public void setExtraInfo(String extraInfo) {
    this.extraInfo = extraInfo;
  }

  public void setFollow(boolean follow) {
    isFollow = follow;
  }

  public void setNotices(List<SubjectNotice> notices) {
    this.notices = notices;
  }

}
