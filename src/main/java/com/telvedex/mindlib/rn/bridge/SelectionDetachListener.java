/*
 * Cleans up a selection binding when its view leaves the window. The binding is removed from the
 * module's map only if it is still the one stored under the tag, and the pending request is
 * removed only if it matches. The module then releases the binding in every case.
 */
package com.telvedex.mindlib.rn.bridge;

import android.view.View;

class SelectionDetachListener implements View.OnAttachStateChangeListener {
    final MindMessageSelectionModule module;
    final MindMessageSelectionModule.BindingKey request;
    final MindMessageSelectionModule.SelectionBinding binding;

    SelectionDetachListener(MindMessageSelectionModule module, MindMessageSelectionModule.BindingKey request, MindMessageSelectionModule.SelectionBinding binding) {
        this.module = module;
        this.request = request;
        this.binding = binding;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (module.bindings.get(request.tag) == binding)
            module.bindings.remove(request.tag);

        module.requested.remove(request.tag, request);
        module.release(binding);
    }
}
