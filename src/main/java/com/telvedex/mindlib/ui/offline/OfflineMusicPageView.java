/*
 * Page contract for the offline music list paired with OfflineMusicView, covering loading, refresh
 * and load-more states, empty and end-of-list states, page numbers, playback controls, the
 * now-playing item, download progress and tag-list states.
 */
package com.telvedex.mindlib.ui.offline;

import com.telvedex.mindlib.entity.help.tools.MusicInfo;
import com.telvedex.mindlib.view.base.PagedView;

public interface OfflineMusicPageView extends PagedView<OfflineMusicView> {


    /**
     * 显示加载数据对话框
     */
    void showLoadingMore();

    /**
     * 传入页码范围
     *
     * @param from 起始页码
     * @param to   结束页码
     */
    void setPageRange(int from, int to);

    /**
     * 隐藏加载数据对话框
     */
    void hideLoadingMore();

    /**
     * 清空
     */
    void clearMusics();

    /**
     * 结束
     */
    void onMusicListEnd();

    /**
     * 显示空
     */
    void showMusicEmpty();

    /**
     * 隐藏空
     */
    void hideMusicEmpty();

    /**
     * 显示当前页码
     *
     * @param currentPage 当前页码
     */
    void setCurrentPage(int currentPage);


    /**
     * 结束刷新
     */
    void hideRefreshing();

    /**
     * 显示音频后
     */
    void onMusicsLoaded();

    /**
     * 展示控件
     */
    void setPlayControls(boolean hasPrevious, boolean hasNext);

    /**
     * 正在播放
     */
    void showNowPlaying(MusicInfo musicInfo);

    void closePage();

    void notifyMusicsChanged();

    /**
     * 显示或隐藏下载进度
     */
    void setDownloading(boolean downloading);

    /**
     * The four tag-state methods take no arguments; of the two music interfaces, only
     * OfflineMusicView has a method that receives a tag list.
     */
    void showTags();

    void showTagsEmpty();

    void showTagsError();

    void showTagsLoading();

    void onLoadComplete();

    void showNoMoreMusics();

    void showLoadMoreError();

    void showLoadingMusics();

    void showRefreshFailed();

    /**
     * Takes a string resource id rather than text, like the toast in OfflineEditPageView.
     */
    void showToast(int msgResId);
}
