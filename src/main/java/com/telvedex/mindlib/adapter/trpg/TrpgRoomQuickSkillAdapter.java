/*
 * Shows a list of TrpgSkillInfo entries as tappable rows, each reading the skill name and its
 * total point through one string resource. onCreateViewHolder keeps the parent's Context, and
 * onBindViewHolder formats text with it, so a holder must have been created before any bind. The
 * list given to the constructor is read directly for counting and binding, and a tap passes the
 * whole TrpgSkillInfo and its row position to an optional ItemCallback.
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
import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;

import java.util.List;

public class TrpgRoomQuickSkillAdapter extends RecyclerView.Adapter<TrpgRoomQuickSkillAdapter.ViewHolder> {

    private Context context;
    private List<TrpgSkillInfo> dataList;
    private ItemCallback<TrpgSkillInfo> simpleItemClickListener;

    public TrpgRoomQuickSkillAdapter(List<TrpgSkillInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly with no check.
        return dataList.size();
    }

    public void setSimpleItemClickListener(ItemCallback<TrpgSkillInfo> simpleItemClickListener) {
        this.simpleItemClickListener = simpleItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        TrpgSkillInfo item = dataList.get(position);

        String skillName = item.getName();
        // The format receives the skill name first and getTotalPoint second, in the order the
        // resource places them.
        String skillContent = context.getString(R.string.trpg_room_quick_skill_content, skillName, item.getTotalPoint());
        holder.skillView.setText(skillContent);

        // The listener field is read at tap time, so one set after binding still receives taps.
        holder.itemView.setOnClickListener(view -> {
            if (simpleItemClickListener != null) {
                // The whole entry is passed on, not only its name, so the receiver can read any of
                // its fields.
                simpleItemClickListener.onItem(item, position);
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

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trpg_room_quick_skill, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSkill)
        TextView skillView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
