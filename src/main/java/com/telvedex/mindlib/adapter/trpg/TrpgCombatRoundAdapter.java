/*
 * Shows the characters of a combat round in a RecyclerView, numbered by their place in the list,
 * with occupation and an attribute summary. onCreateViewHolder caches the parent's Context, which
 * onBindViewHolder uses to format the attribute text. The list is held by reference, so its order
 * decides the action numbers. Row taps call onItemClick with the card and its adapter position.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.help.trpg.TrpgBaseAttribute;
import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;

import java.util.List;

public class TrpgCombatRoundAdapter extends RecyclerView.Adapter<TrpgCombatRoundAdapter.ViewHolder> {

    private List<TrpgRoleCardInfo> dataList;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public TrpgCombatRoundAdapter(List<TrpgRoleCardInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final TrpgRoleCardInfo roleCardInfo = dataList.get(position);

        holder.nameView.setText(roleCardInfo.getNickname());

        // A missing occupation hides the view instead of showing empty text. The visible branch
        // restores it for recycled rows.
        if (roleCardInfo.getOccupation() != null) {
            holder.occupationView.setVisibility(View.VISIBLE);
            holder.occupationView.setText(roleCardInfo.getOccupation().getName());
        } else {
            holder.occupationView.setVisibility(View.GONE);
        }

        // Numbers start at 1: the card at position 0 shows 1, and position 2 shows 3. The number
        // is fixed when the row is bound, so after the list is reordered the rows must be rebound
        // for the numbers to follow.
        holder.actionNumberView.setText(String.valueOf(position + 1));

        if (roleCardInfo.getBaseAttribute() != null) {
            TrpgBaseAttribute baseAttribute = roleCardInfo.getBaseAttribute();
            int str = baseAttribute.getStr();
            int con = baseAttribute.getCon();
            int siz = baseAttribute.getSiz();
            int dex = baseAttribute.getDex();
            int app = baseAttribute.getApp();
            int inte = baseAttribute.getInte();
            int pow = baseAttribute.getPow();
            int edu = baseAttribute.getEdu();
            int luck = baseAttribute.getLuck();
            int baseTotal = baseAttribute.getBaseTotal();
            int totalWithLuck = baseAttribute.getTotalWithLuck();

            // Uses the same two resources as the role card list: the two totals, then the nine
            // attributes from str through luck in the same order.
            String totalAttributeText = context.getString(R.string.trpg_role_total_attribute, baseTotal, totalWithLuck);
            String attributeText = context.getString(R.string.trpg_myrole_attribute, str, con, siz, dex, app, inte, pow, edu, luck);

            holder.totalAttributeView.setVisibility(View.VISIBLE);
            holder.attributeView.setVisibility(View.VISIBLE);
            holder.totalAttributeView.setText(totalAttributeText);
            holder.attributeView.setText(attributeText);
        } else {
            holder.totalAttributeView.setVisibility(View.GONE);
            holder.attributeView.setVisibility(View.GONE);
        }

        // The lambda captures the card but reads the position at click time through
        // getAdapterPosition, which can be NO_POSITION while the row is being removed.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(roleCardInfo, holder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_trpg_combat_round,
                viewGroup, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.role_card_name)
        TextView nameView;
        @BindView(R.id.role_card_occupation)
        TextView occupationView;
        @BindView(R.id.role_card_total_attr)
        TextView totalAttributeView;
        @BindView(R.id.role_card_attr)
        TextView attributeView;
        @BindView(R.id.action_number)
        TextView actionNumberView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declares edit and delete callbacks besides onItemClick, so every implementer must provide
     * all three.
     */
    public interface OnItemClickListener {

        void onEditClick(TrpgRoleCardInfo trpgRoleCardInfo, int position);

        void onDeleteClick(TrpgRoleCardInfo trpgRoleCardInfo, int position);

        void onItemClick(TrpgRoleCardInfo roleCardInfo, int adapterPosition);
    }
}
