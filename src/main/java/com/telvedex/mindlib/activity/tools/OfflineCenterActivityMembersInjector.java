/*
 * Stores the given OfflineArticleView in an OfflineCenterActivity's presenter field by direct
 * assignment, with no checks.
 */
package com.telvedex.mindlib.activity.tools;

import com.telvedex.mindlib.ui.offline.OfflineArticleView;

public final class OfflineCenterActivityMembersInjector {
    public static void injectArticleView(OfflineCenterActivity target, OfflineArticleView presenter) {
        target.presenter = presenter;
    }
}
