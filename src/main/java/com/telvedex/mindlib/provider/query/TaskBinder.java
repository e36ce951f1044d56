/*
 * Holds a SubjectTagPresenter and a name, and bind combines them with a per-call ApiService and
 * ApiMarker options to create a new ModifySubjectTagPresenter.
 */
package com.telvedex.mindlib.provider.query;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.articleseries.ModifySubjectTagPresenter;
import com.telvedex.mindlib.view.series.SubjectTagPresenter;
import com.telvedex.mindlib.view.series.SubjectTagView;

public class TaskBinder {
    private SubjectTagPresenter cursor;
    private String name;

    public TaskBinder(SubjectTagPresenter cursor, String name) {
        this.cursor = cursor;
        this.name = name;
    }

    public SubjectTagView bind(ApiService string, ApiMarker options) {
        // The constructor takes the view first and the name last, with the service and options in
        // between.
        return new ModifySubjectTagPresenter(cursor, string, options, name);
    }
}
