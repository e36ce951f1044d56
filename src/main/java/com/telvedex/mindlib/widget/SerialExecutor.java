/*
 * Runs submitted tasks on a shared two-thread pool and holds at most one main-thread task until no
 * submitted task is running. enqueue replaces any waiting task and posts a check. Each finished
 * worker task posts back to the main thread to lower the count and retry the waiting task.
 */
package com.telvedex.mindlib.widget;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class SerialExecutor implements Executor {
    /**
     * The pool and handler are static, so every instance shares them.
     */
    private static final ExecutorService workerPool = Executors.newFixedThreadPool(2);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable pending;
    private int activeCount;

    private void runPending() {
        final Runnable next;
        synchronized (this) {
            if (activeCount != 0 || pending == null) return;
            next = pending;
            pending = null;
        }
        next.run();
    }

    void enqueue(Runnable task) {
        synchronized (this) {
            // Only the latest enqueued task survives; an earlier unrun one is dropped.
            pending = task;
        }
        mainHandler.post(this::runPending);
    }

    @Override
    public void execute(Runnable task) {
        synchronized (this) {
            activeCount++;
        }
        workerPool.execute(() -> {
            try {
                task.run();
            } finally {
                // Posted from finally, so the count drops even when the task throws.
                mainHandler.post(() -> {
                    synchronized (this) {
                        activeCount--;
                    }
                    runPending();
                });
            }
        });
    }
}
