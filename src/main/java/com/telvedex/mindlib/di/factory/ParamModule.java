/*
 * Holds a SubjectActionView and a name string, and combines both with a given ApiService to build
 * a SubjectFollowPresenter, returned as a SubjectListView.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.SubjectActionView;
import com.telvedex.mindlib.presenter.contract.SubjectListView;
import com.telvedex.mindlib.presenter2.SubjectFollowPresenter;

public class ParamModule
{
    private SubjectActionView owner;
    private String name;

    public ParamModule(SubjectActionView owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    public SubjectListView createParam(ApiService service) {
        // The stored name goes to every presenter built here unchanged, and this class does no
        // null or empty check on it.
        return new SubjectFollowPresenter(owner, service, name);
    }
}
