/*
 * Binds five view fields of a GameParserFragment to views found by id under the source view, and
 * nulls them again on unbind. recyclerView and touchTipsView are type-checked through
 * findRequiredViewAsType. The other three are plain Views from findRequiredView, which only
 * requires that the view exists. Any missing view throws with the field named in the message, and
 * unbind may run only once.
 */
package com.telvedex.mindlib.fragment.game;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;

public class GameParserFragment_ViewBinding implements Unbinder {
  private GameParserFragment target;

  @UiThread
  public GameParserFragment_ViewBinding(GameParserFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_game_parser_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // No type is required here because the field is declared as a plain View.
    target.rootView = Utils.findRequiredView(source, R.id.fragment_game_parser_root_view, "field 'rootView'");
    target.touchTipsView = Utils.findRequiredViewAsType(source, R.id.view_touch_tips, "field 'touchTipsView'", TextView.class);
    target.placeHolderView = Utils.findRequiredView(source, R.id.fragment_game_parser_place_holder, "field 'placeHolderView'");
    target.bottomTouchLayout = Utils.findRequiredView(source, R.id.view_touch_layout, "field 'bottomTouchLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameParserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of nulling the fields twice.
    this.target = null;

    target.recyclerView = null;
    target.rootView = null;
    target.touchTipsView = null;
    target.placeHolderView = null;
    target.bottomTouchLayout = null;
  }
}
