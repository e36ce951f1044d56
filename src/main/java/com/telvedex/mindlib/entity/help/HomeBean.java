/*
 * Holds one home-feed entry as Gson parses it from JSON: display text, an image, a tag with its
 * colour, a time, two navigation schemes and an optional heat figure, with type selecting the
 * layout. Every field carries @Expose, so each one is included when the Gson instance is built to
 * skip unexposed fields. The class has no logic of its own: callers read the getters after parsing
 * and branch on getType() against the TYPE_ constants.
 */
package com.telvedex.mindlib.entity.help;

import com.google.gson.annotations.Expose;

public class HomeBean {
  /**
   * Expected values of type, spaced by 100; nothing here checks that type holds one of them.
   */
  public static final int TYPE_ONE = 100;
  public static final int TYPE_TWO = 200;
  public static final int TYPE_THREE = 300;
  public static final int TYPE_FOUR = 400;
  public static final int TYPE_FIVE = 500;
  @Expose
  private String authorAvator;
  @Expose
  private String authorName;
  @Expose
  private String description;
  @Expose
  private String extra;
  @Expose
  private String pictureUrl;
  @Expose
  private String scheme;
  @Expose
  private String tag;
  @Expose
  private String tagColor;
  @Expose
  private String time;
  @Expose
  private String title;
  /**
   * Primitive int, so a payload without type leaves it at 0, which matches none of the TYPE_
   * constants and has to be treated as an unknown layout by whoever switches on it.
   */
  @Expose
  private int type;
  /**
   * Stored independently of scheme, so the two can differ and either can be null on its own.
   */
  @Expose
  private String actionScheme;
  @Expose
  private String actionText;
  @Expose
  private String marker;
  @Expose
  private String worksHeat;
  /**
   * Primitive boolean that reads as false when absent; it is set apart from worksHeat, so a heat
   * value can be present and still not be shown.
   */
  @Expose
  private boolean showWorksHeat;

  public String getActionScheme() {
    return actionScheme;
  }

  public String getActionText() {
    return actionText;
  }

  public String getAuthorAvator() {
    return authorAvator;
  }

  public String getAuthorName() {
    return authorName;
  }

  public String getDescription() {
    return description;
  }

  public String getExtra() {
    return extra;
  }

  public String getMarker() {
    return marker;
  }

  public String getPictureUrl() {
    return pictureUrl;
  }

  public String getScheme() {
    return scheme;
  }

  public String getTag() {
    return tag;
  }

  public String getTagColor() {
    return tagColor;
  }

  public String getTime() {
    return time;
  }

  public String getTitle() {
    return title;
  }

  public int getType() {
    return type;
  }

  public String getWorksHeat() {
    return worksHeat;
  }

  public boolean isShowWorksHeat() {
    return showWorksHeat;
  }

  public void setActionScheme(String actionScheme) {
    this.actionScheme = actionScheme;
  }

  public void setActionText(String actionText) {
    this.actionText = actionText;
  }

  public void setAuthorAvator(String authorAvator) {
    this.authorAvator = authorAvator;
  }

  public void setAuthorName(String authorName) {
    this.authorName = authorName;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public void setMarker(String marker) {
    this.marker = marker;
  }

  public void setPictureUrl(String pictureUrl) {
    this.pictureUrl = pictureUrl;
  }

  public void setScheme(String scheme) {
    this.scheme = scheme;
  }

  public void setShowWorksHeat(boolean showWorksHeat) {
    this.showWorksHeat = showWorksHeat;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public void setTagColor(String tagColor) {
    this.tagColor = tagColor;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setWorksHeat(String worksHeat) {
    this.worksHeat = worksHeat;
  }

}
