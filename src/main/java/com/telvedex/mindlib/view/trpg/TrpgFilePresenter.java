/*
 * Presenter for a file screen, tied through DetailCallback to TrpgFileView. It covers loading,
 * refresh, selection, naming, delete, rename and range setting, plus show calls for public,
 * hidden, logged-out and error states.
 */
package com.telvedex.mindlib.view.trpg;

import com.telvedex.mindlib.view.base.DetailCallback;

public interface TrpgFilePresenter extends DetailCallback<TrpgFileView> {
    void loadFiles();

    void refreshFiles();

    void setFileSelected(boolean path);

    void selectAllFiles();

    void setFileName(String path);

    void setFileTitle(String author);

    void deleteFile(String path);

    void setFileRange(int start, int end);

    /**
     * Both names are Strings with oldName first, so a swapped call compiles unnoticed.
     */
    void renameFile(String oldName, String newName);

    void clearFileSelection();

    void showError();

    void showTips(String tips);

    void showPublicState();

    void showHiddenState();

    void showNotLoggedIn();

    void showToast(int resId);
}
