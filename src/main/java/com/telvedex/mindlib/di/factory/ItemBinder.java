/*
 * Holds one DrawingActionView and uses it, with an ApiService passed in, to build a
 * DrawingPresenter that is returned as a DrawingListView.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.DrawingActionView;
import com.telvedex.mindlib.presenter.contract.DrawingListView;
import com.telvedex.mindlib.presenter2.DrawingPresenter;

public class ItemBinder
{
    private DrawingActionView owner;

    public ItemBinder(DrawingActionView owner) {
        this.owner = owner;
    }

    public DrawingListView createItem(ApiService service) {
        // Each call builds a new presenter, so separate callers get separate presenters that share
        // the same owner view.
        return new DrawingPresenter(owner, service);
    }
}
