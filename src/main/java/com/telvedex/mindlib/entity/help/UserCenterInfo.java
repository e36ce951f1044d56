/*
 * Gathers one user's account summary as Gson parses it: coin, devotion and level figures, each
 * with a help text and a help scheme, experience toward the next level, an optional inviter, a
 * rank list and a task list. It stands alone rather than extending a table record, and the nested
 * UserInfo, BmobToolModuleItem and TaskItemBean values are filled in the same Gson pass. Values
 * change only through the setters, and none of them is validated.
 */
package com.telvedex.mindlib.entity.help;

import com.telvedex.mindlib.entity.BmobToolModuleItem;
import com.telvedex.mindlib.entity.local.TaskItemBean;
import com.google.gson.annotations.Expose;

import java.util.List;

public class UserCenterInfo {
  /**
   * Primitive ints such as coin, devotion, level and num read as 0 when absent, so a real 0 cannot
   * be told apart from a missing value.
   */
  @Expose
  private int coin; //金币数
  @Expose
  private String coinHelp; //金币帮助说明
  @Expose
  private String coinHelpScheme; //金币帮助跳转scheme
  @Expose
  private int devotion; //贡献值
  @Expose
  private String devotionHelp; //贡献值帮助说明
  @Expose
  private String devotionHelpScheme; //贡献值帮助跳转scheme
  /**
   * experience and nextExperience arrive as two separate counts, and neither is checked against
   * the other, so experience may equal or exceed nextExperience, and nextExperience may be 0.
   */
  @Expose
  private int experience; //经验值数，用于用户升级
  /**
   * Null when absent; showInviter is a separate flag, so showInviter can be true while inviter is
   * null, and both need checking before the inviter is displayed.
   */
  @Expose
  private UserInfo inviter; //邀请人
  @Expose
  private int level; //用户等级
  @Expose
  private String levelHelp; //等级帮助说明
  @Expose
  private String levelHelpScheme; //等级帮助跳转scheme
  @Expose
  private int nextExperience; //下一级经验值，用于用户升级
  @Expose
  private int num; //编号
  /**
   * Both lists are null rather than empty when the payload leaves them out.
   */
  @Expose
  private List<BmobToolModuleItem> rankList; //排行榜
  @Expose
  private boolean showInviter; //是否显示邀请人
  @Expose
  private List<TaskItemBean> taskList; //用户任务清单

  public int getCoin() {
    return coin;
  }

  public String getCoinHelp() {
    return coinHelp;
  }

  public String getCoinHelpScheme() {
    return coinHelpScheme;
  }

  public int getDevotion() {
    return devotion;
  }

  public String getDevotionHelp() {
    return devotionHelp;
  }

  public String getDevotionHelpScheme() {
    return devotionHelpScheme;
  }

  public int getExperience() {
    return experience;
  }

  public UserInfo getInviter() {
    return inviter;
  }

  public int getLevel() {
    return level;
  }

  public String getLevelHelp() {
    return levelHelp;
  }

  public String getLevelHelpScheme() {
    return levelHelpScheme;
  }

  public int getNextExperience() {
    return nextExperience;
  }

  public int getNum() {
    return num;
  }

  public List<BmobToolModuleItem> getRankList() {
    return rankList;
  }

  public List<TaskItemBean> getTaskList() {
    return taskList;
  }

  public boolean isShowInviter() {
    return showInviter;
  }

  public void setCoin(int coin) {
    this.coin = coin;
  }

  public void setCoinHelp(String coinHelp) {
    this.coinHelp = coinHelp;
  }

  public void setCoinHelpScheme(String coinHelpScheme) {
    this.coinHelpScheme = coinHelpScheme;
  }

  public void setDevotion(int devotion) {
    this.devotion = devotion;
  }

  public void setDevotionHelp(String devotionHelp) {
    this.devotionHelp = devotionHelp;
  }

  public void setDevotionHelpScheme(String devotionHelpScheme) {
    this.devotionHelpScheme = devotionHelpScheme;
  }

  public void setExperience(int experience) {
    this.experience = experience;
  }

  public void setInviter(UserInfo inviter) {
    this.inviter = inviter;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public void setLevelHelp(String levelHelp) {
    this.levelHelp = levelHelp;
  }

  public void setLevelHelpScheme(String levelHelpScheme) {
    this.levelHelpScheme = levelHelpScheme;
  }

  public void setNextExperience(int nextExperience) {
    this.nextExperience = nextExperience;
  }

  public void setNum(int num) {
    this.num = num;
  }

  public void setRankList(List<BmobToolModuleItem> rankList) {
    this.rankList = rankList;
  }

  public void setShowInviter(boolean showInviter) {
    this.showInviter = showInviter;
  }

  public void setTaskList(List<TaskItemBean> taskList) {
    this.taskList = taskList;
  }

}
