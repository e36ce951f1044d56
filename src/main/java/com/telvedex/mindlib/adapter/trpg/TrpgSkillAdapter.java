/*
 * Lists TrpgSkillInfo entries as rows showing each skill's name, description and extra text. Rows
 * are laid out so that an empty description or extra takes up no space, which keeps short entries
 * compact. The list given to the constructor is read directly for counting and binding, and a row
 * tap passes the entry and its current position to an optional ItemCallback.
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
import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

public class TrpgSkillAdapter extends RecyclerView.Adapter<TrpgSkillAdapter.ViewHolder> {

    private List<TrpgSkillInfo> dataList;
    private ItemCallback<TrpgSkillInfo> onItemClickListener;

    public TrpgSkillAdapter(List<TrpgSkillInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly with no check.
        return dataList.size();
    }

    public void setOnItemClickListener(ItemCallback<TrpgSkillInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        TrpgSkillInfo skillInfo = dataList.get(position);

        holder.nameView.setText(skillInfo.getName());
        holder.contentView.setText(skillInfo.getDescription());
        holder.extraView.setText(skillInfo.getExtra());

        // Visibility is set on every bind in both directions, so a recycled row that hid a field
        // for one skill shows it again for the next skill.
        holder.contentView.setVisibility(HtmlTextUtils.isEmptyString(skillInfo.getDescription()) ? View.GONE : View.VISIBLE);
        holder.extraView.setVisibility(HtmlTextUtils.isEmptyString(skillInfo.getExtra()) ? View.GONE : View.VISIBLE);

        // The listener field is read when the row is tapped, so one set after binding still
        // receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so it follows later moves, and is
                    // RecyclerView.NO_POSITION (-1) if the row can no longer be resolved.
                    onItemClickListener.onItem(skillInfo, holder.getAdapterPosition());
                }
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trpg_skill, parent, false);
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
