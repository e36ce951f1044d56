/*
 * Holds the settings for one add-article screen and turns them into an AddArticlePresenter once
 * the API services are supplied. The constructor fixes the view, series and subject names,
 * auto-save period, subject id and draft id. createPresenter combines these with the three
 * services.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.inject.provider.MainView;
import com.telvedex.mindlib.inject.provider.SubjectView;
import com.telvedex.mindlib.presenter.AddArticlePresenter;

public class ActivityFactory {

    private MainView view;
    private String seriesName;
    private String subjectName;
    private int autoSavePeriod;
    private String subjectId;
    private long draftId;

    public ActivityFactory(MainView view, String seriesName, String subjectName, int autoSavePeriod, String subjectId, long draftId) {
        this.view = view;
        this.seriesName = seriesName;
        this.subjectName = subjectName;
        this.autoSavePeriod = autoSavePeriod;
        this.subjectId = subjectId;
        this.draftId = draftId;
    }

    /**
     * Each call builds a new AddArticlePresenter from the stored settings and the given services.
     */
    public SubjectView createPresenter(ApiMarker2 apiMarker, BmobFileApi fileApi, ApiService apiService) {
        return new AddArticlePresenter(view, apiMarker, fileApi, apiService, seriesName, subjectName, autoSavePeriod, subjectId, draftId);
    }
}
