/*
 * Holds one static setter that writes an ArticleListView into
 * RecentBrowseActivity.recentBrowseHandler, the field onCreate later passes to the fragment.
 */
package com.telvedex.mindlib.activity.account;

import com.telvedex.mindlib.presenter.contract.ArticleListView;

/**
 * Assigns the injected presenter to {@link RecentBrowseActivity}.
 */
public final class RecentBrowseActivityInjector {

    public static void injectHandler(RecentBrowseActivity activity,
                                     ArticleListView browseRecordHandler) {

        activity.recentBrowseHandler = browseRecordHandler;
    }
}
