/*
 * Page contract for offline article editing: reports a saved or cancelled edit and shows a toast
 * by resource id.
 */
package com.telvedex.mindlib.ui.offline;

import com.telvedex.mindlib.view.base.ListCallback;

public interface OfflineEditPageView extends ListCallback<OfflineArticleEditView> {

    /**
     * 保存成功
     */
    void onEditSaved();

    /**
     * 取消保存
     */
    void onEditCancelled();

    /**
     * 提示
     */
    void showToast(int msgResId);

}
