/*
 * Shows a list of TrpgOccupationInfo rows, each with a name, a class skill description and extra
 * text. The adapter reads straight from the list it was given. onCreateViewHolder inflates a row,
 * and ButterKnife binds its views. onBindViewHolder fills the texts, hides the empty ones and sets
 * a row click that reports the item and its current position to an optional ItemCallback.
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
import com.telvedex.mindlib.entity.help.trpg.TrpgOccupationInfo;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

public class TrpgOccupationAdapter extends RecyclerView.Adapter<TrpgOccupationAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so later changes to this list show up after the caller
     * notifies the adapter. It must not be null, because getItemCount reads its size.
     */
    private List<TrpgOccupationInfo> dataList;
    /**
     * Optional. A click without a callback does nothing.
     */
    private ItemCallback<TrpgOccupationInfo> onItemClickListener;

    public TrpgOccupationAdapter(List<TrpgOccupationInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(ItemCallback<TrpgOccupationInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final TrpgOccupationInfo info = dataList.get(position);
        holder.nameView.setText(info.getName());
        holder.contentView.setText(info.getClassSkillDesc());
        holder.extraView.setText(info.getExtra());
        // Empty description and extra texts are hidden, so a recycled row never keeps a stale or
        // blank line.
        holder.contentView.setVisibility(HtmlTextUtils.isEmptyString(info.getClassSkillDesc()) ? View.GONE : View.VISIBLE);
        holder.extraView.setVisibility(HtmlTextUtils.isEmptyString(info.getExtra()) ? View.GONE : View.VISIBLE);
        // A new listener is set on each bind. It captures this item but reads the position only at
        // click time, so moves are reflected, and a removed row reports NO_POSITION (-1).
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItem(info, holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mod_occupation, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Static, so a holder keeps no reference to the adapter. Its fields are filled by
     * ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView nameView;
        @BindView(R.id.tv_content)
        TextView contentView;
        @BindView(R.id.tv_extra)
        TextView extraView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
