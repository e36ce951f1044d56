/*
 * Holds one SubjectApplyPresenter and, on each createStorage call, wraps it with the given
 * ApiService in a new manage.apply presenter; StorageFactory calls it.
 */
package com.telvedex.mindlib.inject.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.view.user.SubjectApplyPresenter;
import com.telvedex.mindlib.view.user.SubjectApplyView;

public class StorageModule {
    private SubjectApplyPresenter storage;

    public StorageModule(SubjectApplyPresenter subjectApplyView) {
        this.storage = subjectApplyView;
    }

    public SubjectApplyView createStorage(ApiService apiService) {
        // The name is fully qualified because the imported SubjectApplyPresenter is the view.user
        // class used for the field.
        return new com.telvedex.mindlib.manage.apply.SubjectApplyPresenter(storage, apiService);
    }
}
