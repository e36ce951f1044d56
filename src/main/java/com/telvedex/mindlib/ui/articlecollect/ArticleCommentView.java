/*
 * Display contract for comments on article collections, with separate entry points for each source
 * of a comment list (paging, replies, updates, search, filtering by user or by article), plus a
 * like change and an empty state. Every method receives the Context to draw with.
 */
package com.telvedex.mindlib.ui.articlecollect;

import android.content.Context;

import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.table.BmobArticleCollectComment;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface ArticleCommentView extends Destroyable {
    /**
     * 展示文章评论
     */
    void showComments(Context context, String userId, int position, String isReply, List<BmobArticleCollectComment> comments);

    void showCommentList(Context context, List<BmobArticleCollectComment> comments);

    void showMoreComments(Context context, List<BmobArticleCollectComment> comments);

    /**
     * Unlike showComments, the element id here is a String and a like flag travels with the list.
     */
    void showCommentReplies(Context context, boolean isLike, String elementId, int position, List<BmobArticleCollectComment> comments);

    void showCommentUpdates(Context context, String userId, int position, String isReply, List<BmobArticleCollectComment> comments);

    void showCommentSearch(Context context, String keyword, String userId, int position, List<BmobArticleCollectComment> comments);

    void showCommentsByUser(Context context, String userId, int position, List<BmobArticleCollectComment> comments);

    void showCommentsByArticle(Context context, String userId, List<BmobArticleCollectComment> comments);

    /**
     * Reports a like change for one comment together with the user it concerns, rather than a
     * list.
     */
    void showCommentLike(Context context, boolean isLike, BmobUser bmobUser, BmobArticleCollectComment bmobArticleCollectComment);

    void showCommentEmpty(Context context);
}
