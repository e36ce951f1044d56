/*
 * Models a comment on a game: the author, the user replied to, the owning BmobGame, and a parent
 * comment and a replied-to comment of this same type. It also holds text fields, a status, a
 * visibility flag and a primitive showManageMenu flag. Threads come from following the two
 * self-typed references. It has the same shape as the collection comment but is a separate class,
 * so a game comment and a collection comment never compare equal.
 */
package com.telvedex.mindlib.entity.table;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.google.gson.annotations.Expose;

/**
 * 游戏评论实体类
 */
public class BmobGameComment extends BmobObject {

  /** 正常显示 **/
  public static final int STATUS_NORMAL = 0;
  /** 已收起隐藏 **/
  public static final int STATUS_COLLAPSE = 1;

  /** 作者 **/
  @Expose
  private BmobUser author;

  /** 回复给 **/
  @Expose
  private BmobUser replyTo;

  /** 所属游戏资料 **/
  @Expose
  private BmobGame game;

  /** 父级评论 **/
  @Expose
  private BmobGameComment parentComment;

  /** 回复评论 **/
  @Expose
  private BmobGameComment replyComment;

  /** 标题 **/
  @Expose
  private String title;

  /** 评论内容 **/
  @Expose
  private String content;

  /** 描述 **/
  @Expose
  private String description;

  /** 优先级 **/
  @Expose
  private Integer priority;

  /** 状态：正常、收起 **/
  @Expose
  private Integer status;

  /** 状态描述 **/
  @Expose
  private String statusInfo;

  /** 是否显示 **/
  @Expose
  private Boolean show;

  /** 是否显示管理菜单 **/
  @Expose
  private boolean showManageMenu;

  /**
   * 判断是否相等
   *
   * @param o 比较的对象
   * @return 是否相等
   */
  @Override
  public boolean equals(Object o) {
    // Rejects null and any non-BmobGameComment, including a BmobArticleCollectComment with the
    // same objectId.
    if (!(o instanceof BmobGameComment)) return false;
    BmobGameComment other = (BmobGameComment) o;
    // Compares objectId alone; the argument's objectId must be set.
    return other.objectId.equals(objectId);
  }

  public BmobUser getAuthor() {
    return author;
  }

  public String getContent() {
    return content;
  }

  public String getDescription() {
    return description;
  }

  public BmobGame getGame() {
    return game;
  }

  /**
   * Each parent is another full BmobGameComment, so following parents stops only at a null
   * reference.
   */
  public BmobGameComment getParentComment() {
    return parentComment;
  }

  public Integer getPriority() {
    return priority;
  }

  public BmobGameComment getReplyComment() {
    return replyComment;
  }

  public BmobUser getReplyTo() {
    return replyTo;
  }

  public Boolean getShow() {
    return show;
  }

  public Integer getStatus() {
    return status;
  }

  public String getStatusInfo() {
    return statusInfo;
  }

  public String getTitle() {
    return title;
  }

  /**
   * A primitive boolean, so it is false by default and never null, unlike the boxed show.
   */
  public boolean isShowManageMenu() {
    return showManageMenu;
  }

  public void setAuthor(BmobUser author) {
    this.author = author;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * Links the comment to its game; nothing here updates that game's commentCount.
   */
  public void setGame(BmobGame game) {
    this.game = game;
  }

  public void setParentComment(BmobGameComment parentComment) {
    this.parentComment = parentComment;
  }

  public void setPriority(Integer priority) {
    this.priority = priority;
  }

  public void setReplyComment(BmobGameComment replyComment) {
    this.replyComment = replyComment;
  }

  public void setReplyTo(BmobUser replyTo) {
    this.replyTo = replyTo;
  }

  public void setShow(Boolean show) {
    this.show = show;
  }

  public void setShowManageMenu(boolean showManageMenu) {
    this.showManageMenu = showManageMenu;
  }

  /**
   * Accepts any Integer or null; STATUS_NORMAL (0) and STATUS_COLLAPSE (1) are the named values.
   */
  public void setStatus(Integer status) {
    this.status = status;
  }

  public void setStatusInfo(String statusInfo) {
    this.statusInfo = statusInfo;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
