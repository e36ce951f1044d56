/*
 * Holds an editable draft of a game. It repeats the game's author, subject, texts, cover,
 * modification date, visibility, open-source flag and engine version, and links back to a BmobGame
 * through the game field. Unlike BmobGame it has no status, version or counters. Equality uses
 * only the inherited objectId, so a draft never equals the game it points to.
 */
package com.telvedex.mindlib.entity.table;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.DateType;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.google.gson.annotations.Expose;

/**
 * 游戏资料草稿实体类
 */
public class BmobGameDraft extends BmobObject {

  /** 关联的游戏资料 **/
  @Expose
  private BmobGame game;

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

  /**
   * 判断是否相等
   *
   * @param o 比较的对象
   * @return 是否相等
   */
  @Override
  public boolean equals(Object o) {
    // A BmobGame argument fails this test even when the objectIds match.
    if (!(o instanceof BmobGameDraft)) return false;
    BmobGameDraft other = (BmobGameDraft) o;
    // Only objectId is compared; the argument's objectId must be non-null.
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

  public Integer getEngineVersion() {
    return engineVersion;
  }

  /**
   * May be null. No code here copies the draft's fields to or from this game.
   */
  public BmobGame getGame() {
    return game;
  }

  public FileType getHeaderImage() {
    return headerImage;
  }

  public DateType getModifyDate() {
    return modifyDate;
  }

  public Boolean getOpenSource() {
    return openSource;
  }

  public Boolean getShow() {
    return show;
  }

  public BmobSubject getSubject() {
    return subject;
  }

  public String getTitle() {
    return title;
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
   * Stored independently of the linked game's engineVersion; nothing here keeps the two in step.
   */
  public void setEngineVersion(Integer engineVersion) {
    this.engineVersion = engineVersion;
  }

  public void setGame(BmobGame game) {
    this.game = game;
  }

  public void setHeaderImage(FileType headerImage) {
    this.headerImage = headerImage;
  }

  /**
   * Not updated by the other setters, so a caller editing content sets it separately.
   */
  public void setModifyDate(DateType modifyDate) {
    this.modifyDate = modifyDate;
  }

  public void setOpenSource(Boolean openSource) {
    this.openSource = openSource;
  }

  public void setShow(Boolean show) {
    this.show = show;
  }

  public void setSubject(BmobSubject subject) {
    this.subject = subject;
  }

  public void setTitle(String title) {
    this.title = title;
  }

}
