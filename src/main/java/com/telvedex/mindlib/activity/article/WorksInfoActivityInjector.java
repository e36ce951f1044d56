/*
 * Holds one static setter that writes a DetailView into WorksInfoActivity.worksInfoHandler, the
 * field the back and up handlers dereference.
 */
package com.telvedex.mindlib.activity.article;

import com.telvedex.mindlib.presenter.contract.detail.DetailView;

/**
 * Assigns the injected presenter to {@link WorksInfoActivity}.
 */
public final class WorksInfoActivityInjector {

    public static void injectHandler(WorksInfoActivity activity,
                                     DetailView worksInfoHandler) {

        activity.worksInfoHandler = worksInfoHandler;
    }
}
