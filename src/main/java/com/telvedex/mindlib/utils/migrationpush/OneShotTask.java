/*
 * Runs a Boolean callable at most once, or cancels it before it starts; both paths release the
 * latch, so await returns true after either one and isSucceeded tells them apart.
 */
package com.telvedex.mindlib.utils.migrationpush;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** 只执行一次的任务：可在开始前取消，等待方可区分成功与失败。 */
public final class OneShotTask {
    private static final int PENDING = 0;
    private static final int RUNNING = 1;
    private static final int FINISHED = 2;
    private static final int CANCELLED = 3;

    private final CountDownLatch latch = new CountDownLatch(1);
    private int state = PENDING;
    private boolean result;

    public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return latch.await(timeout, unit);
    }

    public synchronized boolean cancel() {
        if (state != PENDING) return false;
        state = CANCELLED;
        latch.countDown();
        return true;
    }

    public synchronized boolean isSucceeded() {
        return state == FINISHED && result;
    }

    public synchronized void run(Callable<Boolean> operation) {
        // The lock is held while the operation runs, so a concurrent cancel blocks until it
        // finishes and then returns false.
        if (state != PENDING) return;
        state = RUNNING;
        try {
            // Only a returned Boolean.TRUE counts; null, false or an exception all record failure.
            result = Boolean.TRUE.equals(operation.call());
        } catch (Exception exception) {
            result = false;
        } finally {
            state = FINISHED;
            latch.countDown();
        }
    }
}
