package com.telvedex.mindlib.view.game;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.data.misc.PageRange;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.view.base.Destroyable;

/**
 * 游戏主界面视图.
 */
public interface GameMainView extends Destroyable {

    /**
     * 初始化.
     *
     * @param context Context
     */
    void init(Context context);

    void publishGame(Context context, String title, String description, String content,
                     boolean openSource, BmobSubject subject);

    /**
     * 选择图片.
     *
     * @param fragment  当前Fragment
     * @param requestId 请求码
     * @param selected  选择的个数
     */
    void selectImage(Fragment fragment, int requestId, int selected);

    void onImageCropped(Context context, Uri uri);

    void onEditorContentChanged(String content);

    void cacheEditorData(Context context, String title, String description, String content,
                         boolean openSource, BmobSubject subject);

    void previewContent(Context context, String content);

    void saveDraft(Context context, String title, String description, String content,
                   boolean openSource, BmobSubject subject);

    /**
     * 清理缓存.
     *
     * @param context Context
     */
    void clearCache(Context context, String title);

    void resetHeaderBlur(Context context, String title, String description, boolean openSource);

    void setHeaderBlurEnabled(boolean enabled);

    boolean isHeaderBlurEnabled();

    boolean isEditLocked();

    int getGameState();

    void onSelectNode(PageRange pageRange);

    void shareContent(Context context, String content);

    void syncFromServer(Context context);
}
