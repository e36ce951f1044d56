/*
 * Declares the calls the chapter editor's screens make on its presenter: setup and back, picking
 * and uploading images, choosing a user, and saving drafts and content. It also covers submitting
 * a chapter with title and order number, plus formatting events. Many calls take a Context each
 * time instead of a stored one.
 */
package com.telvedex.mindlib.view.trpg;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.data.user.UserHolder;

import java.util.List;

/**
 * The chapter editor's presenter as UpdateTrpgChapterFragment and UpdateTrpgChapterActivity call
 * it.
 */
public interface ToolView extends Destroyable {
    void init(Context context);
    void onBack();

    void pickImages(Fragment fragment, int imageCount, int requestCode);
    void uploadImages(Context context, List<String> paths, boolean isOriginal);
    void onUserSelected(UserHolder userHolder);

    void saveDraft(Context context, String content);
    void submitChapter(Context context, String title, String content, int orderNum);
    void saveContent(Context context, String content);
    void requestChapterInfo(Context context, String html);

    void cacheHtml(String html);
    /**
     * This one returns a boolean so the caller can branch on how the change was handled.
     */
    boolean onContentChanged(Context context, String content);
    void onDecorationChanged();
    void onTextColorSelected(int color);
}
