/*
 * Holds one static setter that writes a UserDetailListView into
 * ArticlePartnerActivity.articlePartnerHandler, the field onCreate hands to the fragment.
 */
package com.telvedex.mindlib.activity.article;

import com.telvedex.mindlib.presenter.contract.detail.UserDetailListView;

/**
 * Assigns the injected presenter to {@link ArticlePartnerActivity}.
 */
public final class ArticlePartnerActivityInjector {
    public static void injectHandler(ArticlePartnerActivity activity,
                                     UserDetailListView articleStarPartner) {

        activity.articlePartnerHandler = articleStarPartner;
    }
}
