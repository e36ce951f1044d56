/*
 * Wraps an uncaught-exception handler so a callback sees the first throwable; each call then
 * passes the throwable to the delegate handler if one was given, otherwise runs the fallback
 * action.
 */
package com.telvedex.mindlib.diagnostics;

import java.util.concurrent.atomic.AtomicBoolean;

final class FallbackExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler fallbackHandler;
    private final ExceptionCallback callback;
    private final Runnable fallbackAction;
    /**
     * Set once by compareAndSet, so the callback runs only for the first throwable across all
     * threads using this handler, even if that call throws.
     */
    private final AtomicBoolean handled = new AtomicBoolean();

    FallbackExceptionHandler(Thread.UncaughtExceptionHandler fallbackHandler, ExceptionCallback callback, Runnable fallbackAction) {
        this.fallbackHandler = fallbackHandler;
        this.callback = callback;
        this.fallbackAction = fallbackAction;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            if (handled.compareAndSet(false, true)) {
                callback.handle(throwable);
            }
        } catch (Throwable ignored) {
            if (fallbackHandler != null) {
                fallbackHandler.uncaughtException(thread, throwable);
            } else {
                fallbackAction.run();
            }
            return;
        }
        if (fallbackHandler == null) {
            fallbackAction.run();
        } else {
            fallbackHandler.uncaughtException(thread, throwable);
        }
    }

    interface ExceptionCallback {
        void handle(Throwable throwable) throws Exception;
    }
}
