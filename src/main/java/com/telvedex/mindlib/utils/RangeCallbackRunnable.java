/*
 * Captures a target and a from/to pair when built, and each time run executes it passes that same
 * pair to target.notifyProgress.
 */
package com.telvedex.mindlib.utils;

public final class RangeCallbackRunnable implements Runnable {
    public final IllustrationLoader target;
    public final long from;
    public final long to;

    public RangeCallbackRunnable(IllustrationLoader target, long from, long to) {
        this.target = target;
        this.from = from;
        this.to = to;
    }

    @Override
    public final void run() {
        target.notifyProgress(from, to);
    }
}
