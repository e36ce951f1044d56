/*
 * Stores the given OfflineArticleEditView in a ScanActivity's presenter field by direct
 * assignment, with no checks.
 */
package com.telvedex.mindlib.activity.tools;

import com.telvedex.mindlib.ui.offline.OfflineArticleEditView;

public final class ScanActivityMembersInjector {
    public static void injectArticleEditView(ScanActivity target, OfflineArticleEditView presenter) {
        target.presenter = presenter;
    }
}
