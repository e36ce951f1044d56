/*
 * Contract for a paged comment screen, extending PagedView parameterised by CommentView; it adds
 * calls for the empty state, the comment input and text, reply, like and comment counters, and
 * follow and like flags.
 */
package com.telvedex.mindlib.inject.provider;

import com.telvedex.mindlib.view.base.PagedView;

public interface CommentPagedView extends PagedView<CommentView> {

    void showCommentsEmpty();

    void hideCommentsEmpty();

    void refreshComments();

    void showCommentInput();

    /**
     * Takes the current page before the total page count.
     */
    void setCommentRange(int currentPage, int totalPages);

    void setReplyCount(int count);

    void setFollowState(boolean hasFollow);

    void setLikeCount(int count);

    void setLikeState(boolean hasLike);

    void hideCommentInput();

    void setCommentText(String text);

    void clearComments();

    void showCommentText(String text);

    void scrollToComment();

    void setCommentCount(int count);
}
