package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.PagedView;

/**
 * The comment screen as ModuleCommentPresenter drives it. notify* calls assume the presenter has
 * already changed the list it shares with the screen.
 */
public interface TrpgCommentPresenter extends PagedView<TrpgCommentView> {
    void closeView();
    void finishLoadMore();
    void finishLoadMoreWithNoMoreData();
    void finishRefresh();
    void notifyDataSetChanged();
    void notifyItemChanged(int position);
    void notifyItemRangeInserted(int positionStart, int itemCount);
    void notifyItemRemoved(int position);
    void onCommentSendError();
    void onCommentSent();
    void setModuleAuthorId(String authorId);
    void setReplyHint(String hint);
    void setSortType(int sortType);
    void showCannotReplyToSelf();
    void showContent();
    void showDeleteResult(boolean success);
    void showFirstLoading();
    void showLoadError();
    void showLoadMoreError();
    void showLoadingMore();
    void showManageResult(boolean success);
    void showMessageRes(int resId);
    void showNoMoreComments();
    void showRefreshError();
    void showRefreshing();
    void showSilenced();
}
