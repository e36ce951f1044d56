/*
 * Lists saved sets of base attributes, one row per TrpgBaseAttribute, each shown as a single
 * formatted line of text. onBindViewHolder formats that text with the Context cached in
 * onCreateViewHolder. Tapping either the row or its select button fires the same callback with the
 * attribute and its current adapter position.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.common.ItemCallback;
import com.telvedex.mindlib.entity.help.trpg.TrpgBaseAttribute;

import java.util.List;

public class TrpgAttrHistoryAdapter extends RecyclerView.Adapter<TrpgAttrHistoryAdapter.ViewHolder> {

    private List<TrpgBaseAttribute> dataList;
    private Context context;
    /**
     * Comes from the common adapter package; onItem is the only method called on it in this
     * adapter.
     */
    private ItemCallback<TrpgBaseAttribute> onItemClickListener;

    public TrpgAttrHistoryAdapter(List<TrpgBaseAttribute> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(ItemCallback<TrpgBaseAttribute> simpleItemClickListener) {
        this.onItemClickListener = simpleItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TrpgBaseAttribute baseAttribute = dataList.get(position);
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

        // Takes eleven format arguments: the nine attributes str, con, siz, dex, app, inte, pow,
        // edu and luck, then base total and total with luck. The order must match the placeholders
        // in trpg_role_attribute_history.
        String contentText = context.getString(R.string.trpg_role_attribute_history, str, con, siz, dex,
                app, inte, pow, edu, luck, baseTotal, totalWithLuck);
        holder.contentView.setText(contentText);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItem(baseAttribute, holder.getAdapterPosition());
                }
            }
        });

        // Uses the same callback as the row click, so the button and the row select the item in
        // the same way.
        holder.selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItem(baseAttribute, holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (context == null) {
            // Only the first parent's Context is kept, and every later row reuses it.
            context = viewGroup.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_trpg_attr_history, viewGroup,
                false);
        return new ViewHolder(view);
    }

    /**
     * Views are found with findViewById rather than ButterKnife, and findViewById returns null if
     * the row layout lacks either id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        TextView selectBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.attr_content);
            selectBtn = itemView.findViewById(R.id.select_btn);
        }
    }
}
