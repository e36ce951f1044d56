/*
 * Extends the user record with profile counts, a signature, rank and extra text, a follow state,
 * and two menu flags with a mute tip, all read by Gson. Counts are boxed Integers and isFollow is
 * a boxed Boolean, so any of them may be null, while the two menu flags are primitives that
 * default to false.
 */
package com.telvedex.mindlib.entity.help;

import com.telvedex.mindlib.entity.BmobUser;
import com.google.gson.annotations.Expose;

public class UserInfo extends BmobUser {
  /**
   * Adding to a count, as in getPraiseCount() + 1, unboxes it and throws NullPointerException when
   * the field was absent.
   */
  @Expose
  private Integer articleCollectCount; //帖子收藏数量
  @Expose
  private Integer articleCount; //用户帖子总数
  @Expose
  private Integer drawingCount; //画卷次数
  @Expose
  private String extraInfo; //额外信息
  @Expose
  private Integer gameCount; //参与游戏总次数
  /**
   * Read through getFollow() and written through setFollow(); under Gson's default naming the key
   * stays isFollow.
   */
  @Expose
  private Boolean isFollow; //是否关注用户
  /**
   * Stored independently of showMuteMenu, so either can be set without the other.
   */
  @Expose
  private String muteMenuTips; //禁言选单提示信息
  @Expose
  private Integer praiseCount; //点赞总数
  @Expose
  private String rankInfo; //排名信息
  @Expose
  private boolean showManageMenu; //是否显示管理选单
  @Expose
  private boolean showMuteMenu; //是否显示禁言选单
  @Expose
  private Integer trendsCount; //动态数量
  @Expose
  private String userSign; //个性签名

  public Integer getArticleCollectCount() {
    return articleCollectCount;
  }

  public Integer getArticleCount() {
    return articleCount;
  }

  public Integer getDrawingCount() {
    return drawingCount;
  }

  public String getExtraInfo() {
    return extraInfo;
  }

  public Boolean getFollow() {
    return isFollow;
  }

  public Integer getGameCount() {
    return gameCount;
  }

  public String getMuteMenuTips() {
    return muteMenuTips;
  }

  public Integer getPraiseCount() {
    return praiseCount;
  }

  public String getRankInfo() {
    return rankInfo;
  }

  public Integer getTrendsCount() {
    return trendsCount;
  }

  public String getUserSign() {
    return userSign;
  }

  public boolean isShowManageMenu() {
    return showManageMenu;
  }

  public boolean isShowMuteMenu() {
    return showMuteMenu;
  }

  public void setArticleCollectCount(Integer articleCollectCount) {
    this.articleCollectCount = articleCollectCount;
  }

  public void setArticleCount(Integer articleCount) {
    this.articleCount = articleCount;
  }

  public void setDrawingCount(Integer drawingCount) {
    this.drawingCount = drawingCount;
  }

  public void setExtraInfo(String extraInfo) {
    this.extraInfo = extraInfo;
  }

  public void setFollow(Boolean follow) {
    isFollow = follow;
  }

  public void setGameCount(Integer gameCount) {
    this.gameCount = gameCount;
  }

  public void setMuteMenuTips(String muteMenuTips) {
    this.muteMenuTips = muteMenuTips;
  }

  public void setPraiseCount(Integer praiseCount) {
    this.praiseCount = praiseCount;
  }

  public void setRankInfo(String rankInfo) {
    this.rankInfo = rankInfo;
  }

  public void setShowManageMenu(boolean showManageMenu) {
    this.showManageMenu = showManageMenu;
  }

  public void setShowMuteMenu(boolean showMuteMenu) {
    this.showMuteMenu = showMuteMenu;
  }

  public void setTrendsCount(Integer trendsCount) {
    this.trendsCount = trendsCount;
  }

  public void setUserSign(String userSign) {
    this.userSign = userSign;
  }

}
