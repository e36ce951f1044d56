/*
 * Lists the NPCs of a room from a list of BmobTrpgRoomNpc, with a number starting at 1 beside
 * each. onCreateViewHolder caches the Context from the first parent. onBindViewHolder sets the
 * name and number and loads either a circle-cropped avatar or a default account icon. Row clicks
 * are forwarded, with the NPC and its position, to OnItemClickListener.
 */
package com.telvedex.mindlib.adapter.trpg;

import com.telvedex.mindlib.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.telvedex.mindlib.entity.table.trpg.BmobTrpgRoomNpc;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

/**
 * 房间里的NPC列表Adapter
 */
public class TrpgRoomNpcAdapter extends RecyclerView.Adapter<TrpgRoomNpcAdapter.ViewHolder> {

    private List<BmobTrpgRoomNpc> dataList;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public TrpgRoomNpcAdapter(List<BmobTrpgRoomNpc> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final BmobTrpgRoomNpc npc = dataList.get(i);
        viewHolder.nameView.setText(npc.getNickname());
        // Shows the position plus one, so the first row reads "1" and the fifth reads "5". The
        // number is fixed when the row is bound.
        viewHolder.actionNumberView.setText(String.valueOf(i + 1));
        // An avatar loads only when the header image exists and its URL is non-empty. Otherwise
        // the default icon is loaded through Glide, which also replaces any avatar request left on
        // a recycled row.
        if (npc.getHeaderImage() != null && !HtmlTextUtils.isEmptyString(npc.getHeaderImage().getUrl())) {
            Glide.with(context)
                    .load(npc.getHeaderImage().getUrl())
                    .placeholder(R.drawable.placeholder_round)
                    .transform(new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(viewHolder.headerView);
        } else {
            Glide.with(context)
                    .load(R.drawable.ic_account_circle_gray)
                    .placeholder(R.drawable.placeholder_round)
                    .into(viewHolder.headerView);
        }

        // The NPC is captured when the row is bound, but the position is read when the click
        // happens. The listener is also looked up on each click, so it can be set after binding.
        viewHolder.itemView.setOnClickListener((view) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(npc, viewHolder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_trpg_room_npc, viewGroup, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_name)
        TextView nameView;

        @BindView(R.id.imageview_header)
        ImageView headerView;

        @BindView(R.id.textview_action_number)
        TextView actionNumberView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BmobTrpgRoomNpc npc, int i);
    }
}
