/*
 * Shows every attribute of one TrpgBaseAttribute as a tappable row, one row per index from zero up
 * to getAttrCount. onCreateViewHolder inflates each row and keeps the parent's Context, and
 * onBindViewHolder needs that Context to format the name and value through a string resource, so
 * binding relies on a holder having been created first. A tap hands the attribute name and its row
 * position to an optional ItemCallback set through setSimpleItemClickListener.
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
import com.telvedex.mindlib.adapter.common.ItemCallback;
import com.telvedex.mindlib.entity.help.trpg.TrpgBaseAttribute;

public class TrpgRoomQuickAttrAdapter extends RecyclerView.Adapter<TrpgRoomQuickAttrAdapter.ViewHolder> {

    private Context context;
    private TrpgBaseAttribute baseAttribute;
    private ItemCallback<String> simpleItemClickListener;

    public TrpgRoomQuickAttrAdapter(TrpgBaseAttribute baseAttribute) {
        this.baseAttribute = baseAttribute;
    }

    @Override
    public int getItemCount() {
        // A null source counts as zero rows, so onBindViewHolder is never called for it.
        return baseAttribute == null ? 0 : baseAttribute.getAttrCount();
    }

    public void setSimpleItemClickListener(ItemCallback<String> simpleItemClickListener) {
        this.simpleItemClickListener = simpleItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String attrName = baseAttribute.getNameByIndex(position);
        // The resource format gets the name and the value for the same index, e.g. index 2 reads
        // both through getNameByIndex(2) and getValueByIndex(2).
        String attrContent = context.getString(R.string.trpg_room_quick_attr_content, attrName, baseAttribute.getValueByIndex(position));
        holder.attrView.setText(attrContent);

        // The listener is checked when the row is tapped, not when it is bound, so a listener set
        // after binding still receives taps.
        holder.itemView.setOnClickListener(view -> {
            if (simpleItemClickListener != null) {
                simpleItemClickListener.onItem(attrName, position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only the first parent's Context is kept, and every later bind uses it.
        if (context == null) {
            context = parent.getContext();
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trpg_room_quick_attr, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTextView)
        TextView attrView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
