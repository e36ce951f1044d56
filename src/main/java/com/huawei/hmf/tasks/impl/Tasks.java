/*
 * Helpers for running a callable on an executor as a task, reading a finished task's outcome and
 * checking the calling thread; AwaitListener supplies a one-shot latch released by either success
 * or failure.
 */
package com.huawei.hmf.tasks.impl;

import app.tasks.core.api.OnFailureListener;
import app.tasks.core.api.OnSuccessListener;
import app.tasks.core.api.Task;
import app.tasks.core.api.TaskCompletionSource;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Tasks {


    public final <TResult> Task<TResult> submit(final Executor executor, final Callable<TResult> callable) {

        final TaskCompletionSource<TResult> completionSource = new TaskCompletionSource<TResult>();
        // Any exception from the callable, or from execute itself such as a rejection, fails the
        // returned task instead of reaching the caller.
        try {
            executor.execute(new Runnable() {
                public final void run() {
                    try {
                        completionSource.setResult(callable.call());
                    } catch (Exception e) {
                        completionSource.setException(e);
                    }
                }
            });
        }  catch (Exception e) {
            completionSource.setException(e);
        }
        return completionSource.getTask();
    }

    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException {
        // Does not block: an unfinished task is not successful, so it throws ExecutionException
        // with whatever getException returns, possibly null.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    public static void checkNotMainThread(String errorMessage) {
        // A thread with no looper has a null myLooper and so passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }
    public static final class AwaitListener<TResult> implements OnSuccessListener<TResult>, OnFailureListener {
        public final CountDownLatch latch = new CountDownLatch(1);
        public AwaitListener() {
        }

        public final void onFailure(Exception exception) {
            latch.countDown();
        }

        public final void onSuccess(TResult result) {
            latch.countDown();

        }
    }
}
