/*
 * Single-method contract through which a ScanActivity receives its OfflineArticleEditView.
 */
package com.telvedex.mindlib.activity.injection;

import com.telvedex.mindlib.activity.tools.ScanActivity;

public interface ScanInjector {
    void inject(ScanActivity instance);
}
