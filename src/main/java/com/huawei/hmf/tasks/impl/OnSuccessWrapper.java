package com.huawei.hmf.tasks.impl;

import app.tasks.core.api.OnSuccessListener;
import app.tasks.core.api.Task;
import app.tasks.core.api.TaskListener;

import java.util.concurrent.Executor;

/**
 * Delivers a successful task's result to a success listener on the given executor; a lock lets
 * cancel clear the listener so a scheduled callback does nothing.
 */
public final class OnSuccessWrapper<TResult> implements TaskListener<TResult> {
    private final Object lock = new Object();

    private OnSuccessListener<TResult> listener;
    private Executor executor;
    OnSuccessWrapper(Executor executor, OnSuccessListener<TResult> listener) {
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
        // Failed and cancelled tasks are ignored, so the runnable reads getResult only for a task
        // that completed successfully.
        if (!task.isSuccessful() || task.isCancelled()) {
            return;
        }
        this.executor.execute(new Runnable() {
            public final void run() {
                synchronized (lock) {
                    if (listener !=null) {
                        listener.onSuccess(task.getResult());
                    }
                }
            }
        });
    }
}
