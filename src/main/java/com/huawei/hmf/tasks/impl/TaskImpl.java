/*
 * Implements a task whose outcome is set once, as a result, an exception or a cancellation, and
 * which dispatches to listeners wrapped by the wrapper classes. Every state change happens under
 * one lock; the first completing call wins and later ones are ignored. Listeners added before
 * completion are queued and notified by the completing call; those added afterwards are called at
 * once by the adding thread.
 */
package com.huawei.hmf.tasks.impl;

import app.tasks.core.api.ListenerExecutors;
import app.tasks.core.api.OnCompleteListener;
import app.tasks.core.api.OnFailureListener;
import app.tasks.core.api.OnSuccessListener;
import app.tasks.core.api.Task;
import app.tasks.core.api.TaskListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends Task<TResult> {

    private TResult result;

    private Exception exception;

    private boolean completed;

    private final Object lock = new Object();

    /**
     * Set to null once notified; addListener never touches it afterwards because it checks
     * completion under the same lock.
     */
    private List<TaskListener<TResult>> listeners = new ArrayList<TaskListener<TResult>>();

    /**
     * Volatile so isCancelled can be read without taking the lock.
     */
    private volatile boolean cancelled;

    private Task<TResult> addListener(TaskListener<TResult> listener) {
        boolean isComplete;
        synchronized (lock) {
            isComplete = isComplete();
            if (!isComplete) {
                listeners.add(listener);
            }
        }
        // Runs outside the lock, so for an already complete task the wrapper is called directly
        // and then hands off to its executor.
        if (isComplete) {
            listener.onComplete(this);
        }
        return this;
    }

    /**
     * Called with the lock held by the completing setter; each wrapper schedules the user callback
     * on its own executor rather than calling it here.
     */
    private void notifyListeners() {
        synchronized (lock) {
            for (TaskListener<TResult> listener : listeners) {
                try {
                    listener.onComplete(this);
                }
                catch (RuntimeException e){
                    throw e;
                }
                catch(Exception e) {
                    throw new RuntimeException(e);
                }
            }
            listeners = null;
        }
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(ListenerExecutors.getDefault(), listener);
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(ListenerExecutors.getDefault(), listener);
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return addOnSuccessListener(ListenerExecutors.getDefault(), listener);
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            // A failed task throws here with the stored exception as cause; a cancelled task
            // returns the unset result, null.
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // Completing through setException with a null exception therefore counts as success.
            return completed && !isCancelled() && exception == null;
        }
    }

    public void setException(Exception exception) {
        synchronized (lock) {
            if (completed) {
                return;
            }
            completed = true;
            this.exception = exception;
            // Wakes any thread waiting on the lock for completion.
            lock.notifyAll();
            notifyListeners();
        }
    }

    public void setResult(TResult result) {
        synchronized (lock) {
            if (completed) {
                return;
            }
            completed = true;
            this.result = result;
            lock.notifyAll();
            notifyListeners();
        }
    }

    public boolean trySetCancelled() {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            this.completed = true;
            this.cancelled = true;
            lock.notifyAll();
            notifyListeners();
            return true;
        }
    }

    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        addListener(new OnFailureWrapper<TResult>(executor, listener));
        return this;
    }

    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        addListener(new OnCompleteWrapper<TResult>(executor, listener));
        return this;
    }

    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<TResult> listener) {
        addListener(new OnSuccessWrapper<TResult>(executor, listener));
        return this;
    }
}
