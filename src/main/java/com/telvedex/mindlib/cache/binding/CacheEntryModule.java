/*
 * Builds the offline image view as a new ImageLibraryPresenter from the page view stored at
 * construction and an ApiService the caller passes in.
 */
package com.telvedex.mindlib.cache.binding;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.library.ImageLibraryPresenter;
import com.telvedex.mindlib.ui.offline.OfflineImagePageView;
import com.telvedex.mindlib.ui.offline.OfflineImageView;

public class CacheEntryModule {
  private OfflineImagePageView pageView;

  public CacheEntryModule(OfflineImagePageView pageView) {
    this.pageView = pageView;
  }

  /**
   * Each call creates a separate presenter, and every one of them shares the same page view.
   */
  public OfflineImageView provideOfflineImageView(ApiService apiService) {
    return new ImageLibraryPresenter(pageView, apiService);
  }
}
