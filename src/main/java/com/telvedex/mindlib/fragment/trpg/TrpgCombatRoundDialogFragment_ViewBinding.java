/*
 * Connects the combat round dialog to its inflated layout. The constructor looks up each view by
 * id and stores it in the fragment's fields, and unbind sets them back to null. ButterKnife.bind
 * in the fragment creates it, and the fragment calls unbind from onDestroy.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvedex.mindlib.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class TrpgCombatRoundDialogFragment_ViewBinding implements Unbinder {
  private TrpgCombatRoundDialogFragment target;

  @UiThread
  public TrpgCombatRoundDialogFragment_ViewBinding(TrpgCombatRoundDialogFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.startBtn = Utils.findRequiredViewAsType(source, R.id.trpg_btn_combat_start, "field 'startBtn'", Button.class);
    // doAddBtn accepts any View, so only its presence is checked.
    target.doAddBtn = Utils.findRequiredView(source, R.id.trpg_btn_do_add, "field 'doAddBtn'");
    target.addNpcBtn = Utils.findRequiredViewAsType(source, R.id.trpg_btn_add_npc, "field 'addNpcBtn'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.trpg_recycler_role_list, "field 'recyclerView'", SwipeRecyclerView.class);
    target.npcNameView = Utils.findRequiredViewAsType(source, R.id.trpg_et_add_npc_name, "field 'npcNameView'", EditText.class);
    target.npcDexView = Utils.findRequiredViewAsType(source, R.id.trpg_et_add_npc_dex, "field 'npcDexView'", EditText.class);
    target.addNpcLayout = Utils.findRequiredViewAsType(source, R.id.trpg_layout_add_npc, "field 'addNpcLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrpgCombatRoundDialogFragment target = this.target;
    // A second unbind call fails here because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startBtn = null;
    target.doAddBtn = null;
    target.addNpcBtn = null;
    target.recyclerView = null;
    target.npcNameView = null;
    target.npcDexView = null;
    target.addNpcLayout = null;
  }
}
