/*
 * Extends the inherited message record with a primary action text and scheme plus a secondary
 * action and scheme, all read by Gson through @Expose. Two instances count as equal when their
 * inherited objectId strings match.
 */
package com.telvedex.mindlib.entity.help;

import com.telvedex.mindlib.entity.BmobMessage;
import com.google.gson.annotations.Expose;

public class MessageInfo extends BmobMessage {
  @Expose
  private String actionText;
  @Expose
  private String scheme;
  @Expose
  private String secondaryAction;
  @Expose
  private String secondaryScheme;

  /**
   * Returns false for null or non-MessageInfo arguments; otherwise it compares ids, throwing
   * NullPointerException if the argument's objectId is null, while a null id on this instance just
   * yields false.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof MessageInfo)) {
      return false;
    }
    return ((MessageInfo) obj).objectId.equals(this.objectId);
  }

  public String getActionText() {
    return actionText;
  }

  public String getScheme() {
    return scheme;
  }

  public String getSecondaryAction() {
    return secondaryAction;
  }

  public String getSecondaryScheme() {
    return secondaryScheme;
  }

  public void setActionText(String actionText) {
    this.actionText = actionText;
  }

  public void setScheme(String scheme) {
    this.scheme = scheme;
  }

  public void setSecondaryAction(String secondaryAction) {
    this.secondaryAction = secondaryAction;
  }

  public void setSecondaryScheme(String secondaryScheme) {
    this.secondaryScheme = secondaryScheme;
  }

}
