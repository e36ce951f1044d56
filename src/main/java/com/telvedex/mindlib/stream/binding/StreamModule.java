/*
 * Builds the settings view as a new SettingsPresenter from the stored settings page view and an
 * ApiService the caller passes in.
 */
package com.telvedex.mindlib.stream.binding;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.settings.SettingsPresenter;
import com.telvedex.mindlib.ui.settings.SettingsPageView;
import com.telvedex.mindlib.ui.settings.SettingsView;

public class StreamModule {
  private SettingsPageView pageView;

  public StreamModule(SettingsPageView pageView) {
    this.pageView = pageView;
  }

  /**
   * Every call yields a distinct presenter on the same page view.
   */
  public SettingsView provideSettingsView(ApiService apiService) {
    return new SettingsPresenter(pageView, apiService);
  }
}
