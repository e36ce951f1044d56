/*
 * Describes a work collection record with its author, subject, type, display texts and cover
 * image. It also holds ordering and heat values, a status with its note, a visibility flag and
 * counters for chapters, comments, collections, likes, reads and reward coins. Every field is a
 * boxed or object type, so any of them can be null until set or loaded, and the getters and
 * setters pass values through unchanged. Equality rests only on the inherited objectId.
 */
package com.telvedex.mindlib.entity.table;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.DateType;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.google.gson.annotations.Expose;

/**
 * 作品集实体类
 */
public class BmobArticleCollect extends BmobObject {

  /** 正常显示 **/
  public static final int STATUS_NORMAL = 0;
  /** 已收起隐藏 **/
  public static final int STATUS_COLLAPSE = 1;
  /** 默认类型 **/
  public static final int TYPE_DEFAULT = 1;
  /** 小说类型 **/
  public static final int TYPE_NOVEL = 2;

  /** 作品作者 **/
  @Expose
  private BmobUser author;

  /** 作品科目 **/
  @Expose
  private BmobSubject subject;

  /** 作品集类型：1-默认类型，2-小说类型 **/
  @Expose
  private Integer type;

  /** 作品标题 **/
  @Expose
  private String title;

  /** 作品描述 **/
  @Expose
  private String description;

  /** 封面图片 **/
  @Expose
  private FileType headerImage;

  /** 次序号 **/
  @Expose
  private Integer num;

  /** 优先级 **/
  @Expose
  private Integer priority;

  /** 管理热度 **/
  @Expose
  private Integer managerHeat;

  /** 状态：正常、收起 **/
  @Expose
  private Integer status;

  /** 状态描述 **/
  @Expose
  private String statusInfo;

  /** 修改时间 **/
  @Expose
  private DateType modifyDate;

  /** 是否显示 **/
  @Expose
  private Boolean show;

  /** 章节数 **/
  @Expose
  private Integer articleCount;

  /** 评论数 **/
  @Expose
  private Integer commentCount;

  /** 收藏数 **/
  @Expose
  private Integer collectCount;

  /** 支持数 **/
  @Expose
  private Integer likeCount;

  /** 浏览次数 **/
  @Expose
  private Integer readCount;

  /** 打赏点券 **/
  @Expose
  private Integer rewardCoin;

  /**
   * 判断是否相等
   *
   * @param o 比较的对象
   * @return 是否相等
   */
  @Override
  public boolean equals(Object o) {
    // A null argument or one of another class returns false before any cast.
    if (!(o instanceof BmobArticleCollect)) return false;
    BmobArticleCollect other = (BmobArticleCollect) o;
    // Every other field is ignored. The argument's objectId is dereferenced, so it must be
    // non-null.
    return other.objectId.equals(objectId);
  }

  /**
   * Returns a boxed Integer. Assigning it to an int or adding to it unboxes and throws
   * NullPointerException when the count was never set, and the same holds for the other counters
   * here.
   */
  public Integer getArticleCount() {
    return articleCount;
  }

  public BmobUser getAuthor() {
    return author;
  }

  public Integer getCollectCount() {
    return collectCount;
  }

  public Integer getCommentCount() {
    return commentCount;
  }

  public String getDescription() {
    return description;
  }

  public FileType getHeaderImage() {
    return headerImage;
  }

  public Integer getLikeCount() {
    return likeCount;
  }

  /**
   * Kept apart from priority; neither value is derived from the counters in this class.
   */
  public Integer getManagerHeat() {
    return managerHeat;
  }

  public DateType getModifyDate() {
    return modifyDate;
  }

  public Integer getNum() {
    return num;
  }

  public Integer getPriority() {
    return priority;
  }

  public Integer getReadCount() {
    return readCount;
  }

  public Integer getRewardCoin() {
    return rewardCoin;
  }

  public Boolean getShow() {
    return show;
  }

  /**
   * Expected to hold STATUS_NORMAL (0) or STATUS_COLLAPSE (1), but nothing checks this. A
   * comparison such as getStatus() == STATUS_COLLAPSE unboxes and throws on null.
   */
  public Integer getStatus() {
    return status;
  }

  public String getStatusInfo() {
    return statusInfo;
  }

  public BmobSubject getSubject() {
    return subject;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Holds TYPE_DEFAULT (1) or TYPE_NOVEL (2) by convention, with no validation. Type 1 and
   * STATUS_COLLAPSE share the number 1, so a value taken from one field means nothing in the
   * other.
   */
  public Integer getType() {
    return type;
  }

  /**
   * Stores the value as given. Nothing here recounts chapters, so keeping this in step with the
   * chapter records is up to the caller.
   */
  public void setArticleCount(Integer articleCount) {
    this.articleCount = articleCount;
  }

  public void setAuthor(BmobUser author) {
    this.author = author;
  }

  public void setCollectCount(Integer collectCount) {
    this.collectCount = collectCount;
  }

  public void setCommentCount(Integer commentCount) {
    this.commentCount = commentCount;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setHeaderImage(FileType headerImage) {
    this.headerImage = headerImage;
  }

  public void setLikeCount(Integer likeCount) {
    this.likeCount = likeCount;
  }

  public void setManagerHeat(Integer managerHeat) {
    this.managerHeat = managerHeat;
  }

  public void setModifyDate(DateType modifyDate) {
    this.modifyDate = modifyDate;
  }

  public void setNum(Integer num) {
    this.num = num;
  }

  public void setPriority(Integer priority) {
    this.priority = priority;
  }

  public void setReadCount(Integer readCount) {
    this.readCount = readCount;
  }

  public void setRewardCoin(Integer rewardCoin) {
    this.rewardCoin = rewardCoin;
  }

  public void setShow(Boolean show) {
    this.show = show;
  }

  /**
   * Accepts any Integer, including null. statusInfo is not touched, so a caller changing the
   * status sets the note separately.
   */
  public void setStatus(Integer status) {
    this.status = status;
  }

  public void setStatusInfo(String statusInfo) {
    this.statusInfo = statusInfo;
  }

  public void setSubject(BmobSubject subject) {
    this.subject = subject;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(Integer type) {
    this.type = type;
  }
}
