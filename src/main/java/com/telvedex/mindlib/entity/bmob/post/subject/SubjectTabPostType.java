/*
 * Holds a subject tab request body with one Gson-exposed tabId. It extends PostBodyType, whereas
 * the other request beans here extend BasePostType. Its int constants fall into three groups:
 * filter, sort and tab codes.
 */
package com.telvedex.mindlib.entity.bmob.post.subject;

import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.google.gson.annotations.Expose;

/**
 * 获取专题TAB数据请求Bean
 */
public class SubjectTabPostType extends PostBodyType {

    /**
     * FILTER_ and SORT_ reuse the same numbers 1000, 2000 and 3000, so a raw value such as 2000
     * does not show which group it came from.
     */
    public static final int FILTER_ALL = 1000;
    public static final int FILTER_RECOMMEND = 2000;
    public static final int FILTER_SELECTED = 3000;

    public static final int SORT_NEW_PUBLISH = 1000;
    public static final int SORT_NEW_COMMENT = 2000;
    public static final int SORT_RECOMMEND = 3000;


    /**
     * The TAB_ codes run from 1 to 5, but setTabId takes any Integer, so nothing keeps tabId
     * within that range.
     */
    public static final int TAB_ARTICLE = 1;
    public static final int TAB_TRENDS = 2;
    public static final int TAB_GAME = 3;
    public static final int TAB_ARTICLE_COLLECT = 4;
    public static final int TAB_DRAWING = 5;

    @Expose
    private Integer tabId;

    public Integer getTabId() {
        return tabId;
    }

    public void setTabId(Integer tabId) {
        this.tabId = tabId;
    }

}
