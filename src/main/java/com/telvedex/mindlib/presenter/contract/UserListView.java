/*
 * Declares the user handler that UserActionView is bound to: showUsers takes a full batch and
 * appendUsers a further one, each with a Context.
 */
package com.telvedex.mindlib.presenter.contract;

import android.content.Context;

import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Loads users.
 */
public interface UserListView extends Destroyable {

    void showUsers(List<BmobUser> data, Context context);

    void appendUsers(List<BmobUser> data, Context context);
}
