/*
 * Display contract for offline music: showing a first or further batch of MusicInfo, a cleared
 * list, the tag list and the selected tag, and per-item actions to play, download, share or
 * remove. Most calls take the Context to use, and playback also takes a flag for offline mode.
 */
package com.telvedex.mindlib.ui.offline;

import android.content.Context;

import com.telvedex.mindlib.entity.help.tools.MusicInfo;
import com.telvedex.mindlib.entity.table.tools.BmobMusicTag;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface OfflineMusicView extends Destroyable {

    /**
     * 展示音频列表
     */
    void showMusics(Context context, List<MusicInfo> musics);

    /**
     * 展示更多
     */
    void showMoreMusics(Context context, List<MusicInfo> results);

    /**
     * 清空
     */
    void onMusicsCleared();


    /**
     * 显示数据
     */
    void showMusicTags(Context context, List<BmobMusicTag> tags);

    /**
     * 选中
     */
    void showMusicTagSelected(BmobMusicTag tag);

    /**
     * 导航
     */
    void playMusic(Context context, MusicInfo item, boolean isOffline);

    /**
     * 下载
     */
    void downloadMusic(Context context, MusicInfo item);

    /**
     * 分享
     */
    void shareMusic(Context context, MusicInfo item);

    /**
     * 移除
     */
    void removeMusic(Context context, MusicInfo item);


}
