/*
 * Contract for rendering article comments; each show method takes an Android Context and a list of
 * BmobArticleComment typed with PointerType and BmobUser. The methods differ in how that list is
 * scoped: by article, by ordering and page, newly inserted, as child replies of a parent, as
 * sub-comments, as hot or top comments, or inside a reply dialog. It also reports likes and
 * inherits destroy from Destroyable.
 */
package com.telvedex.mindlib.inject.provider;

import android.content.Context;

import com.telvedex.mindlib.entity.BmobArticleComment;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface CommentView extends Destroyable {
    void showCommentEmpty(Context context);

    void showCommentsFor(Context context, String articleId, List<BmobArticleComment<PointerType, BmobUser>> comments);

    void showCommentsPage(Context context, String orderBy, int page, List<BmobArticleComment<PointerType, BmobUser>> comments);

    /**
     * Two marker strings come first, then an insert position, then the new comments.
     */
    void showNewComments(Context context, String before, String after, int position, List<BmobArticleComment<PointerType, BmobUser>> comments);

    void showChildReplies(Context context, String parentId, int page, String hint, List<BmobArticleComment<PointerType, BmobUser>> comments);

    void showSubComments(Context context, boolean expandable, String orderBy, int page, List<BmobArticleComment<PointerType, BmobUser>> comments);

    void showHotComments(Context context, List<BmobArticleComment<PointerType, BmobUser>> comments);

    void showTopComments(Context context, List<BmobArticleComment<PointerType, BmobUser>> comments);

    /**
     * A tag, a like count and a user string precede the replies list.
     */
    void showReplyDialog(Context context, String tag, int likes, String user, List<BmobArticleComment<PointerType, BmobUser>> replies);

    /**
     * Carries an authentication flag and the acting user along with the liked comment.
     */
    void onCommentLiked(Context context, boolean authenticated, BmobUser user, BmobArticleComment<PointerType, BmobUser> comment);
}
