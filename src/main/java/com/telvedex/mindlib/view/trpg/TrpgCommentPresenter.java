package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.PagedView;

public interface TrpgCommentPresenter extends PagedView<TrpgCommentView> {
    void setCommentType(int type);
    void loadComments();
    /**
     * loadMoreComments takes no page, so any paging position has to live in the implementation.
     */
    void loadCommentPage(int page, int pageSize);
    void refreshComments();
    void setCommentPage(int page);
    void setCommentSort(int sort);
    void setCommentChecked(boolean checked);
    void clearComments();
    void setCommentActive(boolean active);
    void loadMoreComments();
    void cancelComments();
    void setCommentKeyword(String text);
    void setCommentUser(String user);
    void reloadComments();
}
