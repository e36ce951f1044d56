/*
 * Supplies two kinds of executors: fresh background thread pools sized from the CPU count, and a
 * shared executor that posts work to the Android main thread's message queue.
 */
package com.huawei.hmf.tasks.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {

    private static final TaskExecutors INSTANCE = new TaskExecutors();

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * With 4 processors, the core size is 5 and the maximum 9.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    private final Executor mainThreadExecutor;

    public static ExecutorService newBackgroundExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            1L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
        // With the 1-second keep-alive, even core threads end when idle, so an unused pool holds
        // no threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    static final class MainThreadExecutor implements Executor {
        public final void execute(Runnable runnable) {
            // Posting always queues the runnable, even when called on the main thread, so it never
            // runs inline.
            new Handler(Looper.getMainLooper()).post(runnable);
        }

    }

    public TaskExecutors() {
        mainThreadExecutor = new MainThreadExecutor();
    }

    public static Executor getMainThreadExecutor() {
        return INSTANCE.mainThreadExecutor;
    }

}
