/*
 * Contract for share actions: each share method takes only a Context, while setShareEnabled takes
 * an Activity and a flag; destroy is inherited from Destroyable.
 */
package com.telvedex.mindlib.inject.provider;

import android.app.Activity;
import android.content.Context;

import com.telvedex.mindlib.view.base.Destroyable;

public interface ShareView extends Destroyable {
    void shareText(Context context);

    void shareRecord(Context context);

    void setShareEnabled(Activity activity, boolean enabled);

    void sharePoster(Context context);

    void shareLink(Context context);

    void shareTarget(Context context);

    void shareFile(Context context);

    void shareQr(Context context);

    void shareImage(Context context);
}
