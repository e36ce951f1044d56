/*
 * Holds one chapter of a work collection as a serializable record. It links to its owning
 * BmobArticleCollect, its author and a BmobArticle that carries the content, and it adds an order
 * number, a visibility flag and a title. Identity comes from the inherited objectId, which equals
 * compares while ignoring every other field.
 */
package com.telvedex.mindlib.entity.table;

import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.google.gson.annotations.Expose;

/**
 * 作品章节实体类
 */
public class BmobArticleChapter extends BmobObject {

  /** 所属作品集 **/
  @Expose
  private BmobArticleCollect articleCollect;

  /** 作者 **/
  @Expose
  private BmobUser author;

  /** 作品章节内容 **/
  @Expose
  private BmobArticle article;

  /** 作品内次序号 **/
  @Expose
  private Integer num;

  /** 是否显示 **/
  @Expose
  private Boolean show;

  /** 标题 **/
  @Expose
  private String title;

  /**
   * 判断是否相等
   *
   * @param o 比较的对象
   * @return 是否相等
   */
  @Override
  public boolean equals(Object o) {
    // The instanceof test rejects null and unrelated types before the cast, so equals(null) is
    // false; subclasses still pass.
    if (!(o instanceof BmobArticleChapter)) return false;
    BmobArticleChapter other = (BmobArticleChapter) o;
    // Only objectId is compared, so two chapters with the same objectId but different titles are
    // equal. The argument's objectId is the receiver of equals, so it must be set.
    return other.objectId.equals(objectId);
  }

  public BmobArticle getArticle() {
    return article;
  }

  public BmobArticleCollect getArticleCollect() {
    return articleCollect;
  }

  public BmobUser getAuthor() {
    return author;
  }

  public Integer getNum() {
    return num;
  }

  public Boolean getShow() {
    return show;
  }

  public String getTitle() {
    return title;
  }

  public void setArticle(BmobArticle article) {
    this.article = article;
  }

  public void setArticleCollect(BmobArticleCollect articleCollect) {
    this.articleCollect = articleCollect;
  }

  public void setAuthor(BmobUser author) {
    this.author = author;
  }

  public void setNum(Integer num) {
    this.num = num;
  }

  public void setShow(Boolean show) {
    this.show = show;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
