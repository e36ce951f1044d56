/*
 * Presenter calls tied, through DetailCallback, to TrpgModuleChapterView. They mix loading,
 * paging, search, user binding, text saving, item delete and open, and submission with show* calls
 * that report content, errors, tips and messages. The *Res variants take an int resource id where
 * the others take a String. updateState hands over the refresh flag, page and offset in one call.
 * submit carries three Strings and an int status, so argument order is checked only by position.
 */
package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.view.base.DetailCallback;

public interface TrpgBasePresenter extends DetailCallback<TrpgModuleChapterView> {
    void loadData();
    void setPage(int page);
    void setChecked2(boolean checked);
    void setRefreshing(boolean refreshing);
    void search(String keyword);
    void bindUser(BmobUser user);
    void updateState(boolean refresh, int page, int offset);
    void saveText(String text, boolean checked);
    void deleteItem(String id);
    void openItem(String id);
    void submit(String title, String content, String type, int status);
    void clearCache();
    void showContent();
    void showError();
    void showErrorRes(int resId);
    void showMessageRes(int resId);
    void showNotFound();
    void showResultMessage(String message);
    void showTips(String tips);
    void showUnavailable();
}
