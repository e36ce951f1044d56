package com.telvedex.mindlib.ui.localdraft;

import android.content.Context;

import com.telvedex.mindlib.entity.local.LocalArticleDraft;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Parameter order differs between methods. showDrafts and showMoreDrafts take the list first,
 * while showDraftsFromCache and showDraftSaved take the Context first.
 */
public interface LocalArticleDraftView extends Destroyable {
    /**
     * 展示本地文章草稿
     *
     * @param data 数据
     */
    void showDrafts(List<LocalArticleDraft> data, Context context);

    /**
     * 展示更多
     */
    void showMoreDrafts(List<LocalArticleDraft> results, Context context);

    /**
     * 离线加载成功展示本地文章草稿
     *
     * @param context 上下文
     * @param data     草稿
     */
    void showDraftsFromCache(Context context, List<LocalArticleDraft> data);

    /**
     * 展示空
     */
    void showDraftEmpty();

    /**
     * 展示本地文章草稿保存
     *
     * @param context 上下文
     * @param data     草稿
     */
    void showDraftSaved(Context context, List<LocalArticleDraft> data);

    /**
     * Takes no Context. localId is a long, so keep that type when passing draft ids here.
     */
    void showDraftSyncResult(long localId, int syncStatus, List<LocalArticleDraft> drafts);

    void showDraftUploads(Context context, List<LocalArticleDraft> drafts);
}
