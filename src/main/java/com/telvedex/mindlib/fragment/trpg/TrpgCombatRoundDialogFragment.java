/*
 * Shows a dialog where the user orders combatants for a combat round. The role list is sorted by
 * dex, with ties settled by dice, and shown in a swipeable list where rows can be reordered by
 * long-press drag or removed by swipe; NPCs typed into a name and dex form are added to it.
 * onCreateView binds the views and then runs setupViews, which sorts, wires the adapter and hooks
 * the three buttons, and addNpc appends a role and re-sorts. The start button hands a copy of the
 * final order to the OnActionListener and closes the dialog.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.trpg.TrpgDiceUtils;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.trpg.TrpgCombatRoundAdapter;
import com.telvedex.mindlib.entity.help.trpg.TrpgBaseAttribute;
import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * @Description: trpg combat round view
 */
public class TrpgCombatRoundDialogFragment extends DialogFragment {
  private Unbinder unbinder;
  @BindView(R.id.trpg_btn_combat_start) Button startBtn;
  @BindView(R.id.trpg_btn_add_npc) Button addNpcBtn;
  @BindView(R.id.trpg_btn_do_add) View doAddBtn;
  @BindView(R.id.trpg_recycler_role_list) SwipeRecyclerView recyclerView;
  @BindView(R.id.trpg_et_add_npc_name) EditText npcNameView;
  @BindView(R.id.trpg_et_add_npc_dex) EditText npcDexView;
  @BindView(R.id.trpg_layout_add_npc) ViewGroup addNpcLayout;

  /**
   * Role order shown in the list and handed to the listener; it starts empty, and within this
   * class only addNpc adds to it.
   */
  private List<TrpgRoleCardInfo> roleCards = new ArrayList<>();
  private TrpgCombatRoundAdapter adapter;
  /**
   * Held only in this field, not in the fragment arguments; when it is null, the start button just
   * dismisses the dialog.
   */
  private TrpgCombatRoundDialogFragment.OnActionListener listener;

  /**
   * on action listener
   */
  public interface OnActionListener {
    /**
     * call back when combat start
     * @param roleCards role card list
     */
    void onCombatStart(List<TrpgRoleCardInfo> roleCards);
  }

  private void setupViews() {
    recyclerView.setLongPressDragEnabled(true);
    recyclerView.setItemViewSwipeEnabled(true);
    // Sorting before the adapter is built means the first layout already shows dex order.
    sortRoles();
    adapter = new TrpgCombatRoundAdapter(roleCards);
    LinearLayoutManager layout = new LinearLayoutManager(getContext());
    layout.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layout);
    recyclerView.setAdapter(adapter);
    OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
      @Override
      public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        int fromPosition = srcHolder.getAdapterPosition();
        int toPosition = targetHolder.getAdapterPosition();
        // Swapping the entries keeps roleCards in the displayed order, so the list handed to
        // onCombatStart matches what the user dragged.
        Collections.swap(roleCards, fromPosition, toPosition);
        adapter.notifyItemMoved(fromPosition, toPosition);
        // Besides the move animation, both rows are rebound at their new positions.
        adapter.notifyItemChanged(fromPosition);
        adapter.notifyItemChanged(toPosition);
        return true;
      }

      @Override
      public void onItemDismiss(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // Removing by adapter position keeps roleCards in step with the rows, so a swiped-away
        // role is left out of the list sent on combat start.
        roleCards.remove(position);
        adapter.notifyItemRemoved(position);
      }
    };
    recyclerView.setOnItemMoveListener(onItemMoveListener);
    int divider = DisplayUtils.dpToPxInt(getActivity(), 6f);
    recyclerView.addItemDecoration(new LinearItemDecoration(divider, LinearLayoutManager.VERTICAL, false));
    ViewDialogUtils.disableChangeAnimations(recyclerView);

    // Listen to the start btn's click event
    com.jakewharton.rxbinding.view.RxView.clicks(startBtn)
      .throttleFirst(1, TimeUnit.SECONDS)
      .subscribeOn(AndroidSchedulers.mainThread())
      .subscribe(o -> {
        // throttleFirst drops taps within one second of the first, so a quick double tap cannot
        // call onCombatStart or dismiss twice.
        if (listener != null) {
          // A copy is passed, so later changes to roleCards do not alter the list the listener
          // received.
          listener.onCombatStart(new ArrayList<>(roleCards));
        }
        dismiss();
      });

    // Listen to the add npc btn's click event
    com.jakewharton.rxbinding.view.RxView.clicks(addNpcBtn)
      .throttleFirst(1, TimeUnit.SECONDS)
      .subscribeOn(AndroidSchedulers.mainThread())
      .subscribe(o -> {
        // Only reveals the NPC form; the role itself is added by the do-add button.
        addNpcLayout.setVisibility(View.VISIBLE);
      });

    // Listen to the do add npc's click event
    com.jakewharton.rxbinding.view.RxView.clicks(doAddBtn)
      .throttleFirst(1, TimeUnit.SECONDS)
      .subscribeOn(AndroidSchedulers.mainThread())
      .subscribe(o -> {
        addNpc();
      });
  }

  // Higher dex first; ties are broken by one d100 roll per role, made before sorting
  private void sortRoles() {
    TrpgDiceUtils diceUtils = TrpgDiceUtils.getInstance();
    Collections.sort(roleCards, new TrpgRoleCardComparator(diceUtils, roleCards));
  }

  /**
   * Returns a negative value when first should come earlier. For example, dex 70 against 55 gives
   * 55 - 70 = -15, so the 70-dex role sorts first; with both at dex 50 and stored rolls 30 for
   * first and 80 for second, Integer.compare(80, 30) is positive, so the role that rolled 80 goes
   * first.
   */
  static int compareRoleCards(Map<TrpgRoleCardInfo, Integer> rolls, TrpgRoleCardInfo first, TrpgRoleCardInfo second) {
    int dex = first.getBaseAttribute().getDex();
    int otherDex = second.getBaseAttribute().getDex();
    if (dex == otherDex) {
      // Higher stored roll first; equal rolls keep their order (the sort is stable).
      return Integer.compare(rolls.get(second), rolls.get(first));
    }
    return otherDex - dex;
  }

  private void addNpc() {
    // Both the name and the dex field must be non-empty; otherwise a toast is shown and nothing is
    // added.
    if (HtmlTextUtils.isEmptySequence(npcNameView.getText()) || HtmlTextUtils.isEmptySequence(npcDexView.getText())) {
      Toast.makeText(getContext(), R.string.trpg_error_npc_data, Toast.LENGTH_SHORT).show();
      return;
    }
    // The new role has only its nickname and a base attribute with dex set.
    TrpgRoleCardInfo roleCard = new TrpgRoleCardInfo();
    roleCard.setNickname(npcNameView.getText().toString());
    TrpgBaseAttribute baseAttribute = new TrpgBaseAttribute();
    // The dex text is parsed with ParseUtils.parseIntOrZero.
    baseAttribute.setDex(ParseUtils.parseIntOrZero(npcDexView.getText().toString()));
    roleCard.setBaseAttribute(baseAttribute);
    roleCards.add(roleCard);
    // The whole list is re-sorted, so any manual drag order is replaced by dex order;
    // notifyDataSetChanged is used because any position may have changed.
    sortRoles();
    adapter.notifyDataSetChanged();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_fragment_combat_round, container, false);
    // Binding must come before setupViews, which reads every bound view.
    unbinder = ButterKnife.bind(this, view);
    setupViews();
    return view;
  }

  @Override
  public void onDestroy() {
    if (unbinder != null) {
      // Clears the view references bound in onCreateView.
      unbinder.unbind();
    }
    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    if (getDialog().getWindow() != null && getContext() != null) {
      Window window = getDialog().getWindow();
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // Example: a 1080 px wide screen gives (int)(1080 * 0.9) = 972 px, and the height wraps the
      // content; the transparent window background leaves only the layout's own background
      // visible.
      int width = (int) (DisplayUtils.getScreenWidth(getContext()) * 0.9);
      int height = ViewGroup.LayoutParams.WRAP_CONTENT;
      window.setLayout(width, height);
    }
  }

  public void setOnActionListener(TrpgCombatRoundDialogFragment.OnActionListener listener) {
    this.listener = listener;
  }
}
