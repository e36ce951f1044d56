/*
 * Captures the editor view, the author and works ids, and three display flags for one article
 * screen. Each create call builds a new ArticlePresenter from them and the two services, returned
 * as a SettingsView.
 */
package com.telvedex.mindlib.di.app;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.inject.provider.EditorView;
import com.telvedex.mindlib.inject.provider.SettingsView;
import com.telvedex.mindlib.presenter.ArticlePresenter;

public class ViewModelFactory {

    private EditorView editorView;
    private final String authorId;
    private final String worksId;
    private final boolean showSubject;
    private final boolean isPreview;
    private final boolean allowComments;

    public ViewModelFactory(EditorView editorView, String authorId, String worksId, boolean showSubject, boolean isPreview, boolean allowComments) {
        this.editorView = editorView;
        this.authorId = authorId;
        this.worksId = worksId;
        this.showSubject = showSubject;
        this.isPreview = isPreview;
        this.allowComments = allowComments;
    }

    /**
     * The flags go in the constructor's order, showSubject, isPreview, allowComments; swapping
     * them would still compile but change behaviour.
     */
    public SettingsView create(ApiService apiService, ApiMarker apiMarker) {
        return new ArticlePresenter(editorView, authorId, worksId, showSubject, isPreview, allowComments, apiService, apiMarker);
    }
}
