/*
 * Builds the offline article view as a new OfflineCenterPresenter around the stored page view. No
 * ApiService is involved.
 */
package com.telvedex.mindlib.cache.binding;

import com.telvedex.mindlib.presenter.library.OfflineCenterPresenter;
import com.telvedex.mindlib.ui.offline.OfflineArticlePageView;
import com.telvedex.mindlib.ui.offline.OfflineArticleView;

public class CacheModule {
  private OfflineArticlePageView pageView;

  public CacheModule(OfflineArticlePageView pageView) {
    this.pageView = pageView;
  }

  /**
   * Returns a new presenter on every call, all sharing the one page view.
   */
  public OfflineArticleView provideOfflineArticleView() {
    return new OfflineCenterPresenter(pageView);
  }
}
