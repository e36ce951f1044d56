/*
 * Exposes four dependencies that per-activity components read through its getters;
 * AppComponentImpl implements it and returns one cached instance each.
 */
package com.telvedex.mindlib.di.component;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.BmobFileApi;

public interface ActivityComponent {

    ApiService getRepository();

    ApiMarker2 getArticleCommentInjector();

    BmobFileApi getAllSubjectInjector();

    ApiMarker getArticleInjector();

}
