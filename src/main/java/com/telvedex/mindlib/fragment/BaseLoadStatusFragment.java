/*
 * Maps the DetailCallback status methods onto LoadSir layers drawn over the subclass's content.
 * Each method fetches the service from getLoadService and switches it to one fixed callback class.
 * showEmpty instead reveals the wrapped content through showSuccess. The service must be
 * registered before any of these methods is called.
 */
package com.telvedex.mindlib.fragment;

import com.telvedex.mindlib.view.base.DetailCallback;
import com.telvedex.mindlib.widget.status.DeleteCallback;
import com.telvedex.mindlib.widget.status.EmptyCallback;
import com.telvedex.mindlib.widget.status.ErrorCallback;
import com.telvedex.mindlib.widget.status.LoadingCallback;
import com.telvedex.mindlib.widget.status.NoPermissionCallback;
import com.telvedex.mindlib.widget.status.NotLoginCallback;
import com.telvedex.mindlib.widget.status.ReviewCallback;
import com.kingja.loadsir.core.LoadService;

public abstract class BaseLoadStatusFragment<T> extends BaseFragment<T> implements DetailCallback<T> {

    /**
     * Must return a registered service, since every method below dereferences it with no null
     * check.
     */
    protected abstract LoadService getLoadService();

    @Override
    public void showEmpty() {
        getLoadService().showSuccess();
    }

    @Override
    public void hideEmpty() {
        getLoadService().showCallback(NoPermissionCallback.class);
    }

    @Override
    public void hideLoading() {
        getLoadService().showCallback(ErrorCallback.class);
    }

    @Override
    public void showLoading() {
        getLoadService().showCallback(NotLoginCallback.class);
    }

    @Override
    public void showRetry() {
        getLoadService().showCallback(LoadingCallback.class);
    }

    @Override
    public void hideRetry() {
        getLoadService().showCallback(DeleteCallback.class);
    }

    @Override
    public void showNetworkError() {
        getLoadService().showCallback(ReviewCallback.class);
    }

    @Override
    public void showSuccess2() {
        getLoadService().showCallback(EmptyCallback.class);
    }
}
