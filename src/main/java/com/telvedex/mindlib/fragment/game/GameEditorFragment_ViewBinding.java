/*
 * Binds twelve view fields of a GameEditorFragment to views found by id under the given source
 * view, and clears them again on unbind. The constructor looks up each id with Butter Knife's
 * Utils.findRequiredViewAsType, which throws if the view is missing or has the wrong type and
 * names the field in the message. unbind works only once, because it clears target before it nulls
 * the fields.
 */
package com.telvedex.mindlib.fragment.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.gamecore.view.GameEditor;
import com.telvedex.mindlib.gamecore.view.GameEditorToolLayout;
import com.telvedex.mindlib.widget.subject.SubjectSelectView;

public class GameEditorFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null here means the bindings are already cleared.
   */
  private GameEditorFragment target;

  @UiThread
  public GameEditorFragment_ViewBinding(GameEditorFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails at once with the quoted
    // field name rather than leaving a null field.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_game_editor_root_view, "field 'rootView'", ViewGroup.class);
    target.gameTitleView = Utils.findRequiredViewAsType(source, R.id.view_game_title, "field 'gameTitleView'", EditText.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.view_game_description, "field 'descriptionView'", EditText.class);
    target.headerImageView = Utils.findRequiredViewAsType(source, R.id.view_game_header_image, "field 'headerImageView'", ImageView.class);
    target.gameEditor = Utils.findRequiredViewAsType(source, R.id.view_game_content, "field 'gameEditor'", GameEditor.class);
    target.editorToolLayout = Utils.findRequiredViewAsType(source, R.id.view_editor_tool_layout, "field 'editorToolLayout'", GameEditorToolLayout.class);
    target.baseInfoLayout = Utils.findRequiredViewAsType(source, R.id.view_base_info_layout, "field 'baseInfoLayout'", ViewGroup.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.view_content_layout, "field 'contentLayout'", ViewGroup.class);
    target.textCountView = Utils.findRequiredViewAsType(source, R.id.view_text_count, "field 'textCountView'", TextView.class);
    target.openSourceCheckBox = Utils.findRequiredViewAsType(source, R.id.view_open_source_checkbox, "field 'openSourceCheckBox'", CheckBox.class);
    target.contentScrollView = Utils.findRequiredViewAsType(source, R.id.view_scroll_container, "field 'contentScrollView'", NestedScrollView.class);
    target.subjectSelectView = Utils.findRequiredViewAsType(source, R.id.view_subject_select, "field 'subjectSelectView'", SubjectSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be nulled after this.target is cleared.
    GameEditorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes a second unbind call hit the check above
    // and throw.
    this.target = null;

    // Nulling every field drops the fragment's references to the old view hierarchy so it is not
    // kept alive after the view goes away.
    target.rootView = null;
    target.gameTitleView = null;
    target.descriptionView = null;
    target.headerImageView = null;
    target.gameEditor = null;
    target.editorToolLayout = null;
    target.baseInfoLayout = null;
    target.contentLayout = null;
    target.textCountView = null;
    target.openSourceCheckBox = null;
    target.contentScrollView = null;
    target.subjectSelectView = null;
  }
}
