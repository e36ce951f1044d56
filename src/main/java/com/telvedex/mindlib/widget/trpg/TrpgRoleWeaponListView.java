/*
 * Shows a list of weapons in a RecyclerView inside a FrameLayout, each row being one
 * TrpgAttributeView, followed by an add row unless brow mode is on. The outer view owns one
 * ArrayList that the private WeaponAdapter reads directly, so the public add, remove and set
 * methods change it and then notify the adapter. Clicks go out through WeaponItemListener: a row's
 * body, its delete icon and the add row each map to their own callback. Row text is only
 * displayed; no weapon values are edited here.
 */
package com.telvedex.mindlib.widget.trpg;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.help.trpg.TrpgWeaponInfo;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.ArrayList;
import java.util.List;

public class TrpgRoleWeaponListView extends FrameLayout {

    private List<TrpgWeaponInfo> weaponList;
    private WeaponAdapter adapter;

    /**
     * Runs once from the three-argument constructor; the public methods rely on weaponList and
     * adapter set here. It reads the add-row label from the styled attributes and recycles the
     * TypedArray afterwards.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_trpg_weapon_list, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrpgRoleWeaponListView, defStyleAttr, 0);
        CharSequence addText = typedArray.getText(0);

        RecyclerView dataList = findViewById(R.id.weapon_data_list);
        dataList.setLayoutManager(new LinearLayoutManager(context));

        // The adapter shares this list instance, so it must be mutated in place, never reassigned.
        weaponList = new ArrayList<>();
        adapter = new WeaponAdapter(weaponList);
        adapter.setAddText(addText);
        dataList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        typedArray.recycle();
    }

    /**
     * Appends and announces only the new last position. Weapon rows have no last-row styling, so
     * no neighbouring row needs rebinding.
     */
    public void addWeapon(TrpgWeaponInfo info) {
        weaponList.add(weaponList.size(), info);
        adapter.notifyItemInserted(weaponList.size() - 1);
    }

    /**
     * index must be valid, or List.remove throws before the adapter is told anything.
     */
    public void removeWeapon(int index) {
        weaponList.remove(index);
        adapter.notifyItemRemoved(index);
    }

    /**
     * Returns the live list shared with the adapter. Direct changes are not announced to the
     * RecyclerView.
     */
    public List<TrpgWeaponInfo> getDataList() {
        return weaponList;
    }

    public void setBrowMode(boolean browMode) {
        adapter.setBrowMode(browMode);
    }

    /**
     * Refills the shared list in place; null leaves it empty. A full refresh follows because every
     * position may have changed.
     */
    public void setDataList(List<TrpgWeaponInfo> weapons) {
        weaponList.clear();
        if (weapons != null) {
            weaponList.addAll(weapons);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(TrpgRoleWeaponListView.WeaponItemListener listener) {
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    /**
     * onItemClick is fired from the row body, and onIconClick from the row's icon, outside brow
     * mode only. Both pass the adapter position read at click time. onAddClick is fired from the
     * trailing add row.
     */
    public interface WeaponItemListener {
        void onItemClick(TrpgWeaponInfo weapon, int position);
        void onIconClick(TrpgWeaponInfo weapon, int position);
        void onAddClick();
    }

    public TrpgRoleWeaponListView(@NonNull Context context) {
        this(context, null);
    }

    public TrpgRoleWeaponListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrpgRoleWeaponListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs, defStyleAttr);
    }


    private static class WeaponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<TrpgWeaponInfo> weapons;
        private WeaponItemListener itemListener;
        private CharSequence addText;
        private Context context;
        private boolean browMode = false;

        static class WeaponViewHolder extends RecyclerView.ViewHolder {

            private TrpgAttributeView weaponAttr;

            WeaponViewHolder(@NonNull View itemView) {
                super(itemView);

                weaponAttr = itemView.findViewById(R.id.id_weapon_main_attr);
            }
        }

        static class WeaponAddViewHolder extends RecyclerView.ViewHolder {

            private TextView label;

            WeaponAddViewHolder(@NonNull View itemView) {
                super(itemView);

                label = itemView.findViewById(R.id.id_weapon_add_label);
            }
        }

        private void setBrowMode(boolean mode) {
            this.browMode = mode;
            notifyDataSetChanged();
        }

        public void setAddText(CharSequence text) {
            this.addText = HtmlTextUtils.isEmptySequence(text) ? "+ 点击添加武器" : text;
        }

        @Override
        public int getItemCount() {
            // One extra slot holds the add row outside brow mode: two weapons give three items, or
            // two in brow mode.
            return weapons.size() + (browMode ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1000 marks weapon rows and 2000 the add row. These values must match the checks
            // in onCreateViewHolder.
            if (position < weapons.size()) {
                return 1000;
            }

            return 2000;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof WeaponViewHolder) {
                TrpgWeaponInfo weapon = weapons.get(position);
                WeaponViewHolder viewHolder = (WeaponViewHolder) holder;

                viewHolder.weaponAttr.setName(weapon.getName());

                // Joins the skill name and harm with " | ", so "Brawl" and "1D3" give "Brawl |
                // 1D3".
                String value = weapon.getSkillName() + " | " + weapon.getHarm();
                viewHolder.weaponAttr.setValue(value);

                // The icon is set on every bind, because recycled rows keep whatever visibility
                // the previous bind gave them.
                if (browMode) {
                    viewHolder.weaponAttr.setShowIcon(false);
                } else {
                    viewHolder.weaponAttr.setShowIcon(true);
                    viewHolder.weaponAttr.setOnIconClickListener(() -> {
                        if (itemListener != null) {
                            itemListener.onIconClick(weapon, viewHolder.getAdapterPosition());
                        }
                    });
                }

                // This listener is attached in both modes, so tapping a row reports onItemClick
                // even in brow mode.
                viewHolder.weaponAttr.setOnItemClickListener((attrView) -> {
                    if (itemListener != null) {
                        itemListener.onItemClick(weapon, viewHolder.getAdapterPosition());
                    }
                });

            } else if (holder instanceof WeaponAddViewHolder) {
                WeaponAddViewHolder viewHolder = (WeaponAddViewHolder) holder;
                viewHolder.label.setText(addText);
                holder.itemView.setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.onAddClick();
                    }
                });
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (context == null) {
                context = parent.getContext();
            }
            if (viewType == 1000) {
                // The inflated root is cast to TrpgAttributeView, so item_trpg_weapon_main must
                // have that view as its root. The delete icon is set once here; onBindViewHolder
                // later decides per mode whether it shows.
                TrpgAttributeView layout = (TrpgAttributeView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trpg_weapon_main, parent, false);
                layout.setShowIcon(true);
                layout.setIcon(R.drawable.ic_delete);
                return new WeaponViewHolder(layout);
            } else {
                View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trpg_weapon_add, parent, false);
                return new WeaponAddViewHolder(layout);
            }
        }

        public void setOnItemClickListener(TrpgRoleWeaponListView.WeaponItemListener listener) {
            itemListener = listener;
        }

        /**
         * Starts with the built-in label; initView then calls setAddText with the styled value.
         */
        private WeaponAdapter(List<TrpgWeaponInfo> weaponList) {
            this.weapons = weaponList;
            this.addText = "+ 点击添加武器";
        }
    }

}
