/*
 * Shows the header cards of the room list page from a list of BmobTrpgRoomListHeader items.
 * onCreateViewHolder caches the Context from the first parent and inflates a row, and the
 * ViewHolder binds its views with ButterKnife. onBindViewHolder fills in the image, title and
 * subtitle, and sets a click handler that opens the item's scheme through RouterUtils. The adapter
 * keeps the list passed to the constructor, and swapDataList changes that list in place, so the
 * caller and the adapter share it.
 */
package com.telvedex.mindlib.adapter.trpg;

import com.telvedex.mindlib.R;
import android.content.Context;
import android.graphics.Color;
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
import com.telvedex.mindlib.adapter.SwappableDataAdapter;
import com.telvedex.mindlib.entity.table.trpg.BmobTrpgRoomListHeader;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

/**
 * 房间列表页Header内容Adapter
 */
public class TrpgRoomListHeaderAdapter extends RecyclerView.Adapter<TrpgRoomListHeaderAdapter.ViewHolder> implements SwappableDataAdapter<BmobTrpgRoomListHeader> {

    private static final String TAG = "TrpgRoomListHeaderAdapter";

    private List<BmobTrpgRoomListHeader> dataList;
    /**
     * Set by the first onCreateViewHolder and reused for Glide and routing. RecyclerView creates a
     * holder before it binds one, so onBindViewHolder finds it set.
     */
    private Context context;

    public TrpgRoomListHeaderAdapter(List<BmobTrpgRoomListHeader> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Empty text makes the view INVISIBLE rather than GONE, so it still keeps its space in the
     * layout. Visibility must be set back to VISIBLE, because a recycled row may arrive hidden.
     */
    private void bindTextView(TextView textView, String text) {
        if (HtmlTextUtils.isEmptyString(text)) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    private void itemClick(BmobTrpgRoomListHeader item) {
        if (context != null) {
            AppLog.debug(TAG, "Scheme:" + item.getScheme());
            RouterUtils.openOnline(context, item.getScheme());
        }
    }

    @Override
    public void swapDataList(List<BmobTrpgRoomListHeader> newDataList) {
        // Empties and refills the shared list instead of replacing the reference. No change
        // notification is sent here, so the rows update only after a notify call.
        dataList.clear();
        dataList.addAll(newDataList);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final BmobTrpgRoomListHeader item = dataList.get(position);
        if (!HtmlTextUtils.isEmptyString(item.getIcon())) {
            Glide.with(context)
                    .load(item.getIcon())
                    .placeholder(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(viewHolder.imageView);
        } else {
            // With no icon, any pending load from a recycled row is cancelled and the image is
            // removed so the background colour shows. getBackground must return a string that
            // Color.parseColor accepts, such as "#RRGGBB".
            Glide.with(context).clear(viewHolder.imageView);
            viewHolder.imageView.setImageDrawable(null);
            viewHolder.imageView.setBackgroundColor(Color.parseColor(item.getBackground()));
        }
        bindTextView(viewHolder.titleView, item.getTitle());
        bindTextView(viewHolder.subtitleView, item.getSubTitle());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(item);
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
                .inflate(R.layout.item_trpg_room_list_header, viewGroup, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageview_background)
        ImageView imageView;

        @BindView(R.id.textview_title)
        TextView titleView;

        @BindView(R.id.textview_subtitle)
        TextView subtitleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
