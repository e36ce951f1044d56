/*
 * Keeps a SeriesListPresenter source and a name in final fields, and bind adds an ApiService to
 * create a new ArticleSeriesPresenter on every call.
 */
package com.telvedex.mindlib.provider.query;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.articleseries.ArticleSeriesPresenter;
import com.telvedex.mindlib.view.series.SeriesListPresenter;
import com.telvedex.mindlib.view.series.SeriesListView;

public class QueryBinder {
    private final SeriesListPresenter source;
    private final String name;

    public QueryBinder(SeriesListPresenter source, String name) {
        this.source = source;
        this.name = name;
    }

    public SeriesListView bind(ApiService apiService) {
        // The service is passed between the source and the name, matching the presenter's
        // constructor order.
        return new ArticleSeriesPresenter(source, apiService, name);
    }
}
