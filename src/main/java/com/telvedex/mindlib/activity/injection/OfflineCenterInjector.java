/*
 * Single-method contract through which an OfflineCenterActivity receives its OfflineArticleView.
 */
package com.telvedex.mindlib.activity.injection;

import com.telvedex.mindlib.activity.tools.OfflineCenterActivity;

public interface OfflineCenterInjector {
    void inject(OfflineCenterActivity instance);
}
