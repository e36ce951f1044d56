package com.huawei.hmf.tasks.impl;

import app.tasks.core.api.OnFailureListener;
import app.tasks.core.api.Task;
import app.tasks.core.api.TaskListener;

import java.util.concurrent.Executor;

/**
 * Delivers a failed task's exception to a failure listener on the given executor, with a lock so
 * that cancel can clear the listener and suppress a callback still waiting to run.
 */
public final class OnFailureWrapper<TResult> implements TaskListener<TResult> {
    private final Object lock = new Object();

    private OnFailureListener listener;

    private Executor executor;
    OnFailureWrapper(Executor executor, OnFailureListener listener) {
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
        // A completed task that succeeded or was cancelled delivers nothing; only the remaining
        // case, failure, reaches the listener.
        if (task.isSuccessful() || task.isCancelled()) {
            return;
        }
        this.executor.execute(new Runnable() {
            public final void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onFailure(task.getException());
                    }
                }
            }
        });
    }
}
