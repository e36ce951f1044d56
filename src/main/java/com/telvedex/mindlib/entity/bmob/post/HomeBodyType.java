/*
 * Extends PostBodyType with a single tabId. It also declares int codes for sort order, filter and
 * tab that callers put into request fields. The groups reuse the same numbers, so a code means
 * something only together with the field it is stored in.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.google.gson.annotations.Expose;

/**
 * 主页内容请求主体类型
 */
public class HomeBodyType extends PostBodyType {
    // 排序
    public static final int SORT_NEW_PUBLISH = 1000; // 最新发布
    public static final int SORT_NEW_COMMENT = 2000; // 最新评论
    public static final int SORT_RECOMMEND = 3000; // 精品推荐

    // 过滤
    public static final int FILTER_ALL = 1000; // 全部
    public static final int FILTER_RECOMMEND = 2000; // 推荐阅读
    public static final int FILTER_FOLLOW = 3000; // 我的关注

    // 动态
    public static final int TAB_NEWST = 1000; // 最新发布
    public static final int TAB_HOT = 2000; // 精品推荐
    public static final int TAB_TRENDS = 3000; // 全部动态
    public static final int TAB_FOLLOW = 4000; // 我的关注

    // 作品
    public static final int TAB_ARTICLE = 1000; // 图文
    public static final int TAB_ARTICLE_COLLECT = 5000; // 图文收藏
    /**
     * TAB_GAME and TAB_FOLLOW are both 4000. A tabId of 4000 therefore cannot tell these two tabs
     * apart by value alone.
     */
    public static final int TAB_GAME = 4000; // ISRPG
    public static final int TAB_DRAWING = 6000; // 像素画
    public static final int TAB_COURSE = 7000; // 开课

    @Expose private Integer tabId;

    public Integer getTabId() {
        return tabId;
    }

    public void setTabId(Integer tabId) {
        this.tabId = tabId;
    }
}
