/*
 * A process-wide flag: tryAcquire returns true for only one caller until reset clears it.
 */
package com.telvedex.mindlib.rn.bridge;

import java.util.concurrent.atomic.AtomicBoolean;

final class SingleFlightGuard {
    private static final AtomicBoolean acquired = new AtomicBoolean(false);

    static void reset() {
        acquired.set(false);
    }

    static boolean tryAcquire() {
        return acquired.compareAndSet(false, true);
    }
}
