/*
 * A fragment that, when its host stops, cancels every task listener still reachable from its
 * weak-reference list and then empties the list.
 */
package com.huawei.hmf.tasks.impl;

import app.tasks.core.api.TaskListener;

import android.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class TaskCancelFragment extends Fragment {
    static {
        new WeakHashMap<>();
    }

    /**
     * Weak references let listeners be garbage collected; entries already cleared are skipped in
     * onStop.
     */
    private final List<WeakReference<TaskListener<?>>> pendingListeners = new ArrayList<WeakReference<TaskListener<?>>>();

    @Override
    public final void onStop() {
        super.onStop();
        synchronized (pendingListeners) {
            for (WeakReference<TaskListener<?>> ref : pendingListeners) {
                TaskListener<?> listener = ref.get();
                if (listener != null) {
                    listener.cancel();
                }
            }
            // Clearing after cancelling means a later stop does not cancel the same listeners
            // again.
            pendingListeners.clear();
        }
    }
}
