/*
 * Adapts a completion listener to the task listener interface: onComplete hands the task to the
 * given executor, and the callback runs there only if cancel has not cleared the listener first.
 * The shared lock makes cancel and the delivery check atomic, so a cancel that finishes first
 * suppresses the callback.
 */
package com.huawei.hmf.tasks.impl;

import app.tasks.core.api.OnCompleteListener;
import app.tasks.core.api.Task;
import app.tasks.core.api.TaskListener;

import java.util.concurrent.Executor;

public final class OnCompleteWrapper<TResult> implements TaskListener<TResult> {
    private final Object lock = new Object();

    private OnCompleteListener<TResult> listener;
    Executor executor;
    OnCompleteWrapper(Executor executor, OnCompleteListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public void onComplete(final Task<TResult> task) {
        executor.execute(new Runnable() {
            public final void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onComplete(task);
                    }
                }
            }
        });
    }
}
