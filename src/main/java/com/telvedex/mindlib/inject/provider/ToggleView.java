/*
 * Contract to show a toggle with a title, hide it or reset it, each given a Context.
 */
package com.telvedex.mindlib.inject.provider;

import android.content.Context;

import com.telvedex.mindlib.view.base.Destroyable;

public interface ToggleView extends Destroyable {
    void showToggle(Context context, String title);

    void hideToggle(Context context);

    void resetToggle(Context context);
}
