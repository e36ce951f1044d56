/*
 * Gives each presenter one CompositeSubscription: requests are registered with addSubscription,
 * and destroy() cancels them together.
 */
package com.telvedex.mindlib.presenter;

import com.telvedex.mindlib.view.base.Destroyable;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenterImpl implements Destroyable {
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void destroy() {
        // unsubscribe is called only when hasSubscriptions() returns true.
        if (subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    protected void addSubscription(Subscription subscription) {
        // Once the composite has been unsubscribed, RxJava cancels any subscription added to it
        // right away.
        subscriptions.add(subscription);
    }
}
