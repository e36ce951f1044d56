/*
 * Records an application for a new subject. It holds the applying author, title, description,
 * brief, a free-text works type, cover image, visibility flag and the running agree and disagree
 * counts. Accessors pass values through unchanged, and equality uses only the inherited objectId.
 */
package com.telvedex.mindlib.entity.table;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.google.gson.annotations.Expose;

/**
 * 科目申请实体类
 */
public class BmobSubjectApply extends BmobObject {

  /** 作者 **/
  @Expose
  private BmobUser author;

  /** 标题 **/
  @Expose
  private String title;

  /** 描述 **/
  @Expose
  private String description;

  /** 简介 **/
  @Expose
  private String brief;

  /** 作品类型 **/
  @Expose
  private String worksTypeText;

  /** 封面图片 **/
  @Expose
  private FileType headerImage;

  /** 是否显示 **/
  @Expose
  private Boolean show;

  /** 同意数 **/
  @Expose
  private Integer agreeCount;

  /** 不同意数 **/
  @Expose
  private Integer disagreeCount;

  /**
   * 判断是否相等
   *
   * @param o 比较的对象
   * @return 是否相等
   */
  @Override
  public boolean equals(Object o) {
    // A null argument or one of a different class returns false before the cast.
    if (!(o instanceof BmobSubjectApply)) return false;
    BmobSubjectApply other = (BmobSubjectApply) o;
    // Other fields, including the vote counts, are ignored; the argument's objectId must be set.
    return other.objectId.equals(objectId);
  }

  /**
   * A boxed Integer. Summing the agree and disagree counts unboxes both and throws if either was
   * never set.
   */
  public Integer getAgreeCount() {
    return agreeCount;
  }

  public BmobUser getAuthor() {
    return author;
  }

  public String getBrief() {
    return brief;
  }

  public String getDescription() {
    return description;
  }

  public Integer getDisagreeCount() {
    return disagreeCount;
  }

  public FileType getHeaderImage() {
    return headerImage;
  }

  public Boolean getShow() {
    return show;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Plain text rather than a numeric code like the type fields in the other classes, so any string
   * is accepted.
   */
  public String getWorksTypeText() {
    return worksTypeText;
  }

  /**
   * Stores the count as given. Nothing here increments it or checks it against disagreeCount.
   */
  public void setAgreeCount(Integer agreeCount) {
    this.agreeCount = agreeCount;
  }

  public void setAuthor(BmobUser author) {
    this.author = author;
  }

  public void setBrief(String brief) {
    this.brief = brief;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDisagreeCount(Integer disagreeCount) {
    this.disagreeCount = disagreeCount;
  }

  public void setHeaderImage(FileType headerImage) {
    this.headerImage = headerImage;
  }

  public void setShow(Boolean show) {
    this.show = show;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setWorksTypeText(String worksTypeText) {
    this.worksTypeText = worksTypeText;
  }
}
