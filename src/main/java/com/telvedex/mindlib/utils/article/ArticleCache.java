/*
 * Keeps one article template string in a disk-backed store that each method opens by name, and
 * writes it with a 90-day expiry.
 */
package com.telvedex.mindlib.utils.article;

import android.content.Context;

import com.telvedex.mindlib.utils.DiskCache;
import com.telvedex.mindlib.utils.prefs.PrefsHelper;

/**
 * 文章缓存
 */
public class ArticleCache {

    /** 以下是文章模板缓存相关方法 */

    public static String getArticleTemplate(Context context) {
        DiskCache prefs = PrefsHelper.openPrefs(
                context, "com.telvedex.mindlib.articletemplatecache");
        // The getter and setter use the same store name and key, so they must change together.
        return prefs.getString("article_template");
    }

    public static void setArticleTemplate(Context context, String content) {
        DiskCache prefs = PrefsHelper.openPrefs(
                context, "com.telvedex.mindlib.articletemplatecache");
        // 缓存 90 天（单位：秒）
        prefs.putWithExpiry("article_template", content, 90 * 24 * 60 * 60);
    }
}
