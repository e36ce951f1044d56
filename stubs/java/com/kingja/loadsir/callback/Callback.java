// Stand-in for LoadSir's Callback (com.kingja.loadsir:loadsir), which no registry here serves.
// Written from the app's callers: one status page (loading, empty, error...) of a LoadService.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class Callback implements Serializable {

    public interface OnReloadListener {
        void onReload(View v);
    }

    transient View rootView;
    private transient Context context;

    /** The layout of this status page. */
    protected abstract int onCreateView();

    /** Returns true when the tap is handled here and the reload listener must not run. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Called once, after the status view is inflated. */
    protected void onViewCreate(Context context, View view) {
    }

    /** Called each time the status view is shown. */
    public void onAttach(Context context, View view) {
    }

    /** Inflates the status view on first use; a tap on it reloads unless onReloadEvent takes it. */
    public View getRootView(Context context, OnReloadListener listener) {
        if (rootView == null) {
            this.context = context;
            rootView = View.inflate(context, onCreateView(), null);
            rootView.setOnClickListener(v -> {
                if (!onReloadEvent(this.context, rootView) && listener != null) {
                    listener.onReload(v);
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    /** Each LoadService gets its own copy of the registered callback, which holds one view. */
    public Callback copy() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(this);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (Callback) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot copy " + getClass().getName(), e);
        }
    }
}
