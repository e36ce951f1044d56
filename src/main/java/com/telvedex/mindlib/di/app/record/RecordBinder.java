/*
 * Holds a navigation view and three strings fixed at construction, and bind pairs them with an
 * ApiService to create a new WorksInfoPresenter on every call.
 */
package com.telvedex.mindlib.di.app.record;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.article.presenter.WorksInfoPresenter;
import com.telvedex.mindlib.presenter.contract.detail.DetailNavigationView;
import com.telvedex.mindlib.presenter.contract.detail.DetailView;

public class RecordBinder {
    private DetailNavigationView parser;
    private String name;
    private String label;
    private String tag;

    public RecordBinder(DetailNavigationView parser, String name, String label, String tag) {
        this.parser = parser;
        this.name = name;
        this.label = label;
        this.tag = tag;
    }

    public DetailView bind(ApiService string) {
        // The service goes second in the presenter's constructor, between the view and the three
        // strings, which keep the order name, label, tag.
        return new WorksInfoPresenter(parser, string, name, label, tag);
    }
}
