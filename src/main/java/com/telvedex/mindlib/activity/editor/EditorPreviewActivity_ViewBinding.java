/*
 * Finds the toolbar and the rich editor by id in the source view, casting each to its class, and
 * assigns them to the preview activity; unbind nulls both fields and releases the activity.
 */
package com.telvedex.mindlib.activity.editor;

import com.telvedex.mindlib.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.widget.MindRichEditor;

public class EditorPreviewActivity_ViewBinding implements Unbinder {
  private EditorPreviewActivity target;

  @UiThread
  public EditorPreviewActivity_ViewBinding(EditorPreviewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mindRichEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'mindRichEditor'", MindRichEditor.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorPreviewActivity target = this.target;
    // After the first unbind target is null, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mindRichEditor = null;
  }
}
