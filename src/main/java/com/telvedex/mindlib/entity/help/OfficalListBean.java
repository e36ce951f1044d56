/*
 * One list row with a title, a tag name and colour, a navigation scheme and a show-more flag,
 * layered on the inherited object record and compared by objectId.
 */
package com.telvedex.mindlib.entity.help;

import com.telvedex.mindlib.entity.BmobObject;
import com.google.gson.annotations.Expose;

public class OfficalListBean extends BmobObject {
  @Expose
  private String scheme;
  /**
   * Boxed Boolean, so it is null when the payload omits it, and unboxing it in a condition throws
   * NullPointerException.
   */
  @Expose
  private Boolean showMore;
  @Expose
  private String tagColor;
  @Expose
  private String tagName;
  @Expose
  private String title;

  /**
   * Identity is the objectId alone: two rows with different titles but the same id are equal. A
   * null argument gives false; an argument whose objectId is null throws NullPointerException.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof OfficalListBean)) {
      return false;
    }
    return ((OfficalListBean) obj).objectId.equals(this.objectId);
  }

  public String getScheme() {
    return scheme;
  }

  public Boolean getShowMore() {
    return showMore;
  }

  public String getTagColor() {
    return tagColor;
  }

  public String getTagName() {
    return tagName;
  }

  public String getTitle() {
    return title;
  }

  public void setScheme(String scheme) {
    this.scheme = scheme;
  }

  public void setShowMore(Boolean showMore) {
    this.showMore = showMore;
  }

  public void setTagColor(String tagColor) {
    this.tagColor = tagColor;
  }

  public void setTagName(String tagName) {
    this.tagName = tagName;
  }

  public void setTitle(String title) {
    this.title = title;
  }

}
