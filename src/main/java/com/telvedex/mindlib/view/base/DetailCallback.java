/*
 * Extends ListCallback with paired show and hide calls for the loading, empty and retry states,
 * plus success and network-error signals.
 */
package com.telvedex.mindlib.view.base;

public interface DetailCallback<T> extends ListCallback<T> {

    void hideLoading();

    void showLoading();

    void showEmpty();

    void hideEmpty();

    void showSuccess2();

    void showNetworkError();

    void hideRetry();

    void showRetry();
}
