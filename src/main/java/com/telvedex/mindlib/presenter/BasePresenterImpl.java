package com.telvedex.mindlib.presenter;

import com.telvedex.mindlib.view.base.Destroyable;

import rx.Subscription;
import rx.OooOo0o.OooO;

/**
 * Every subscription a subclass passes to addSubscription goes into one holder, which destroy()
 * releases.
 */
public abstract class BasePresenterImpl implements Destroyable {
    private OooO subscriptions = new OooO();

    @Override
    public void destroy() {
        // unsubscribe is called only when OooO0OO() returns true.
        if (subscriptions.OooO0OO()) {
            subscriptions.unsubscribe();
        }
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.OooO00o(subscription);
    }
}
