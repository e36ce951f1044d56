/*
 * Extends the article entity, typed with a subject owned by a user, an author user and a series,
 * with per-viewer fields: collapse text, collected, praised and rewarded state, a rank text, a
 * score and menu visibility flags. It does not override equals, unlike the sibling info classes.
 */
package com.telvedex.mindlib.entity.help;

import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobArticleSeries;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.google.gson.annotations.Expose;

public class ArticleInfo extends BmobArticle<BmobSubject<BmobUser>, BmobUser, BmobArticleSeries> {

    @Expose
    private String collapseTips; //折叠文字
    /**
     * isCollect, isPraise and isReward are boxed, so they stay null when the response omits them.
     * Unboxing a getter result, as in if (info.getCollect()), then throws NullPointerException.
     * Gson maps by field name, so the JSON keys are isCollect and so on, not the getter names.
     */
    @Expose
    private Boolean isCollect;
    @Expose
    private Boolean isPraise;
    @Expose
    private Boolean isReward;
    @Expose
    private String rankInfo;
    /**
     * Null when absent, which is different from a score of 0.
     */
    @Expose
    private Integer score; //贴文评分
    /**
     * The menu flags are primitives, so a missing key reads as false, not null.
     */
    @Expose
    private boolean showManageMenu;
    @Expose
    private boolean showManageUserMenu;
    @Expose
    private boolean showReportMenu;

    public String getCollapseTips() {
        return collapseTips;
    }

    public Boolean getCollect() {
        return isCollect;
    }

    public Boolean getPraise() {
        return isPraise;
    }

    public String getRankInfo() {
        return rankInfo;
    }

    public Boolean getReward() {
        return isReward;
    }

    public Integer getScore() {
        return score;
    }

    public boolean isShowManageMenu() {
        return showManageMenu;
    }

    public boolean isShowManageUserMenu() {
        return showManageUserMenu;
    }

    public boolean isShowReportMenu() {
        return showReportMenu;
    }

    public void setCollapseTips(String collapseTips) {
        this.collapseTips = collapseTips;
    }

    public void setCollect(Boolean collect) {
        isCollect = collect;
    }

    public void setPraise(Boolean praise) {
        isPraise = praise;
    }

    public void setRankInfo(String rankInfo) {
        this.rankInfo = rankInfo;
    }

    public void setReward(Boolean reward) {
        isReward = reward;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setShowManageMenu(boolean showManageMenu) {
        this.showManageMenu = showManageMenu;
    }

    public void setShowManageUserMenu(boolean showManageUserMenu) {
        this.showManageUserMenu = showManageUserMenu;
    }

    public void setShowReportMenu(boolean showReportMenu) {
        this.showReportMenu = showReportMenu;
    }
}
