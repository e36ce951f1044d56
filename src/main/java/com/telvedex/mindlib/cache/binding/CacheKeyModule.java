/*
 * Builds the offline music view as a new MusicLibraryPresenter from a page view, tag id and tag
 * name fixed at construction, plus an ApiService the caller passes in.
 */
package com.telvedex.mindlib.cache.binding;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.library.MusicLibraryPresenter;
import com.telvedex.mindlib.ui.offline.OfflineMusicPageView;
import com.telvedex.mindlib.ui.offline.OfflineMusicView;

public class CacheKeyModule {
  private OfflineMusicPageView pageView;
  private int tagId;
  private String tagName;

  public CacheKeyModule(OfflineMusicPageView pageView, int tagId, String tagName) {
    this.pageView = pageView;
    this.tagId = tagId;
    this.tagName = tagName;
  }

  /**
   * Each call yields a fresh presenter bound to the same tag id and tag name. A module built with
   * tagId 3 always produces presenters for tag 3.
   */
  public OfflineMusicView provideOfflineMusicView(ApiService apiService) {
    return new MusicLibraryPresenter(pageView, apiService, tagId, tagName);
  }
}
