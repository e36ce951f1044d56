/*
 * Lists TrpgWeaponInfo entries as rows showing each weapon's name, description and extra text, and
 * marks the name with a fixed suffix when the weapon's breakthrough flag is set. An empty
 * description or extra is hidden so it takes no space. The list given to the constructor is read
 * directly for counting and binding, and a row tap passes the weapon and its current position to
 * an optional ItemCallback.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.common.ItemCallback;
import com.telvedex.mindlib.entity.help.trpg.TrpgWeaponInfo;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

public class TrpgWeaponAdapter extends RecyclerView.Adapter<TrpgWeaponAdapter.ViewHolder> {

    private List<TrpgWeaponInfo> dataList;
    private ItemCallback<TrpgWeaponInfo> onItemClickListener;

    public TrpgWeaponAdapter(List<TrpgWeaponInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly with no check.
        return dataList.size();
    }

    public void setOnItemClickListener(ItemCallback<TrpgWeaponInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        TrpgWeaponInfo weaponInfo = dataList.get(position);

        String text = weaponInfo.getName();
        // booleanOrFalse lets a missing flag count as not set, so only an explicit true adds the
        // suffix.
        if (BooleanUtils.booleanOrFalse(weaponInfo.getBreakthrough())) {
            // The suffix uses full-width parentheses and goes after the name, e.g. a name "Spear"
            // becomes "Spear（贯穿）".
            text += "（贯穿）";
        }
        holder.nameView.setText(text);
        holder.contentView.setText(weaponInfo.getDescription());
        holder.extraView.setText(weaponInfo.getExtra());

        // Visibility is set on every bind in both directions, so a recycled row that hid a field
        // shows it again when the next weapon has text for it.
        holder.contentView.setVisibility(HtmlTextUtils.isEmptyString(weaponInfo.getDescription()) ? View.GONE : View.VISIBLE);
        holder.extraView.setVisibility(HtmlTextUtils.isEmptyString(weaponInfo.getExtra()) ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, so it follows later moves, and is
                // RecyclerView.NO_POSITION (-1) if the row can no longer be resolved.
                onItemClickListener.onItem(weaponInfo, holder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trpg_weapon, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView nameView;
        @BindView(R.id.tvContent)
        TextView contentView;
        @BindView(R.id.tvExtra)
        TextView extraView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
