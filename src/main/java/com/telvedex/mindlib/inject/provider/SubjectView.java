/*
 * Contract for the subject list screen: it initialises the toolbar and list, and binds and
 * refreshes subject lists and a UserHolder. It shows titles, subtitles, dialogs, messages and
 * settings for a subject, places fragments by index, and handles saving, opening and permission
 * requests. Subject parameters use the raw BmobSubject type.
 */
package com.telvedex.mindlib.inject.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.data.user.UserHolder;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.rn.params.LabeledKeyValue;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface SubjectView extends Destroyable {
    void initToolbar(Context context);

    /**
     * Pairs LabeledKeyValue params with a list of raw BmobSubject values.
     */
    void loadReactSubjects(LabeledKeyValue params, List<BmobSubject> subjects);

    void initSubjectList(Context context);

    void setColumnCount(int columns);

    void startSubjectEdit(Context context);

    void showDetail();

    /**
     * Takes the permission names and a persist flag.
     */
    void requestPermissions(Context context, List<String> permissions, boolean persist);

    void bindUser(UserHolder userHolder);

    void saveSubject(Context context, String id);

    void init(Context context);

    void refreshSubjects();

    boolean isSubjectSaved(Context context, String id);

    void showSubjectSubtitle(String text, String id);

    void onSubjectClicked(BmobSubject subject);

    /**
     * Argument order is Context, subject, id, message text, then the open flag.
     */
    void showSubjectDialog(Context context, BmobSubject subject, String id, String message, boolean open);

    void showTitleText(String text);

    void showFragment(Fragment fragment, int index);

    void showSubjectTitle(String text, String id);

    void hideSubjectSettings();

    void replaceFragment(Fragment fragment, int index);

    /**
     * Subjects first, then an id, a title and an index.
     */
    void showSubjectList(List<BmobSubject> subjects, String id, String title, int index);

    /**
     * Like replaceFragment, but also takes a container id after the index.
     */
    void attachFragment(Fragment fragment, int index, int containerId);

    String getSelectedTag();

    void bindSubjects(Context context, List<BmobSubject> subjects);

    void showSubjectMessage(Context context, String text, String title);

    void clearSubjects();

    void setSubjectTag(String tag);

    void showHint(Context context, String colorResId);

    void openSubject(Context context, String id);

    /**
     * Unlike its neighbours, this takes the text before the Context, then four boolean flags, a
     * URL and an open flag.
     */
    void showSubjectSettings(String text, Context context, boolean titleEnabled, boolean selectable, boolean dividerEnabled, boolean pickerEnabled, String url, boolean open);

    void setSubjectName(String name);

    void setTabIndex(int index);
}
