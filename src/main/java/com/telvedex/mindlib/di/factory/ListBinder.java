/*
 * Keeps one UserCenterView and, with an ApiService passed in, builds a UserCenterPresenter that is
 * handed back through the TaskView type.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.TaskView;
import com.telvedex.mindlib.presenter.contract.UserCenterView;
import com.telvedex.mindlib.presenter2.UserCenterPresenter;

public class ListBinder
{
    private UserCenterView owner;

    public ListBinder(UserCenterView owner) {
        this.owner = owner;
    }

    public TaskView createList(ApiService service) {
        // The presenter is typed as TaskView, so callers see only that contract.
        return new UserCenterPresenter(owner, service);
    }
}
