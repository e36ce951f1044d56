/*
 * Builds the offline article edit view by wrapping the stored edit page view in a new
 * ScanPresenter. No ApiService is needed.
 */
package com.telvedex.mindlib.cache.binding;

import com.telvedex.mindlib.presenter.library.ScanPresenter;
import com.telvedex.mindlib.ui.offline.OfflineArticleEditView;
import com.telvedex.mindlib.ui.offline.OfflineEditPageView;

public class CacheSetModule {
  private OfflineEditPageView pageView;

  public CacheSetModule(OfflineEditPageView pageView) {
    this.pageView = pageView;
  }

  /**
   * A distinct presenter comes back from each call, sharing the same page view.
   */
  public OfflineArticleEditView provideOfflineArticleEditView() {
    return new ScanPresenter(pageView);
  }
}
