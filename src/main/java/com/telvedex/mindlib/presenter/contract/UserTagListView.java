/*
 * Declares the user-tag operations that UserTagActionView is bound to: showing, appending,
 * refreshing, opening by position, clearing and removing tags.
 */
package com.telvedex.mindlib.presenter.contract;

import android.content.Context;

import com.telvedex.mindlib.entity.help.UserTagInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Loads user tags and handles actions on them.
 */
public interface UserTagListView extends Destroyable {

    void showUserTags(Context context, List<UserTagInfo> tags);

    void appendUserTags(Context context, List<UserTagInfo> tags);

    void refreshUserTags(Context context);

    /**
     * Removal takes both the tag and the list it belongs to.
     */
    void removeUserTag(Context context, UserTagInfo tag, List<UserTagInfo> tags);

    void openUserTag(Context context, int position);

    void clearUserTags(Context context);
}
