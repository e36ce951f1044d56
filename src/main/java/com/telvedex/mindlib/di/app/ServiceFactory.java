/*
 * Keeps a SubjectPagedView and, on each create call, builds a new AllSubjectPresenter from it and
 * the supplied ApiMarker2 and ApiService, returned as a SettingsView-free TagView.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.inject.provider.SubjectPagedView;
import com.telvedex.mindlib.inject.provider.TagView;
import com.telvedex.mindlib.presenter.AllSubjectPresenter;

public class ServiceFactory {
    private SubjectPagedView subjectPagedView;

    public ServiceFactory(SubjectPagedView subjectPagedView) {
        this.subjectPagedView = subjectPagedView;
    }

    public TagView create(ApiMarker2 apiMarker, ApiService apiService) {
        return new AllSubjectPresenter(subjectPagedView, apiMarker, apiService);
    }
}
