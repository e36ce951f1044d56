/*
 * Describes a game record with its author, subject, title, description, content text and cover
 * image. It also holds ordering and heat values, a status with its note, visibility, an
 * open-source flag, an engine version and a game version. Counters cover comments, collections,
 * likes, reads and reward coins. All fields are boxed or object types and may be null, and the
 * accessors pass them through without checks. Equality uses only the inherited objectId.
 */
package com.telvedex.mindlib.entity.table;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.DateType;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.google.gson.annotations.Expose;

/**
 * 游戏资料实体类
 */
public class BmobGame extends BmobObject {

  /** 正常显示 **/
  public static final int STATUS_NORMAL = 0;
  /** 已收起隐藏 **/
  public static final int STATUS_COLLAPSE = 1;

  /** 游戏作者 **/
  @Expose
  private BmobUser author;

  /** 游戏科目 **/
  @Expose
  private BmobSubject subject;

  /** 游戏标题 **/
  @Expose
  private String title;

  /** 游戏描述 **/
  @Expose
  private String description;

  /** 游戏内容 **/
  @Expose
  private String content;

  /** 封面图片 **/
  @Expose
  private FileType headerImage;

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

  /** 是否开源 **/
  @Expose
  private Boolean openSource;

  /** 引擎版本 **/
  @Expose
  private Integer engineVersion;

  /** 游戏版本 **/
  @Expose
  private Integer version;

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
    // A null argument or one of another class, including BmobGameDraft, yields false.
    if (!(o instanceof BmobGame)) return false;
    BmobGame other = (BmobGame) o;
    // Other fields are ignored, so two loads of the same game compare equal even if their counters
    // differ. The argument's objectId must be non-null.
    return other.objectId.equals(objectId);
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

  public String getContent() {
    return content;
  }

  public String getDescription() {
    return description;
  }

  /**
   * An Integer kept separate from version; neither is compared with or derived from the other
   * here.
   */
  public Integer getEngineVersion() {
    return engineVersion;
  }

  public FileType getHeaderImage() {
    return headerImage;
  }

  public Integer getLikeCount() {
    return likeCount;
  }

  public Integer getManagerHeat() {
    return managerHeat;
  }

  public DateType getModifyDate() {
    return modifyDate;
  }

  /**
   * A Boolean, so it can be null as well as true or false. Boolean.TRUE.equals(getOpenSource())
   * tests it without unboxing.
   */
  public Boolean getOpenSource() {
    return openSource;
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
   * Holds STATUS_NORMAL (0) or STATUS_COLLAPSE (1) by convention; no check enforces this.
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
   * Returned as stored. Nothing here increments it when content changes; it changes only through
   * setVersion.
   */
  public Integer getVersion() {
    return version;
  }

  public void setAuthor(BmobUser author) {
    this.author = author;
  }

  /**
   * Counters are stored as given; none is recomputed here from comment or like records.
   */
  public void setCollectCount(Integer collectCount) {
    this.collectCount = collectCount;
  }

  public void setCommentCount(Integer commentCount) {
    this.commentCount = commentCount;
  }

  /**
   * Replaces the whole content string; no length limit or parsing is applied here.
   */
  public void setContent(String content) {
    this.content = content;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setEngineVersion(Integer engineVersion) {
    this.engineVersion = engineVersion;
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

  /**
   * Not set by the other setters, so editing the title or content leaves modifyDate unchanged
   * until this is called.
   */
  public void setModifyDate(DateType modifyDate) {
    this.modifyDate = modifyDate;
  }

  public void setOpenSource(Boolean openSource) {
    this.openSource = openSource;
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

  public void setVersion(Integer version) {
    this.version = version;
  }
}
