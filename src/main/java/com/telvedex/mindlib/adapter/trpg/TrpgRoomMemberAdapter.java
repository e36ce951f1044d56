/*
 * Lists the members of a room, each built from a TrpgMemberInfo and its BmobUser.
 * onCreateViewHolder caches the Context from the first parent. onBindViewHolder sets the name and
 * extra text and loads the avatar as a circle-cropped bitmap. It hands the official tag, level
 * badge and current tag to ViewDialogUtils. No click handling is set on the rows.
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
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.help.trpg.TrpgMemberInfo;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

/**
 * 房间中的成员列表Adapter，无需实现点击监听
 */
public class TrpgRoomMemberAdapter extends RecyclerView.Adapter<TrpgRoomMemberAdapter.ViewHolder> {

    private List<TrpgMemberInfo> dataList;
    private Context context;

    public TrpgRoomMemberAdapter(List<TrpgMemberInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The user is dereferenced directly, so every member entry must carry a user.
        final TrpgMemberInfo info = dataList.get(i);
        final BmobUser user = info.getUser();
        viewHolder.nameView.setText(user.getNickname());
        viewHolder.infoView.setText(info.getExtra());
        // A missing header image and an empty URL both end up as "". Glide is still called with
        // it, so the new request takes over the view and an avatar from a recycled row does not
        // stay on screen.
        String headerUrl = user.getHeaderImage() == null ? "" : user.getHeaderImage().getUrl();
        if (HtmlTextUtils.isEmptyString(headerUrl)) {
            headerUrl = "";
        }
        // Uses the Context cached in onCreateViewHolder, which RecyclerView runs before it binds a
        // holder.
        Glide.with(context).asBitmap()
                .load(headerUrl)
                .placeholder(R.drawable.ic_account_circle_gray)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(viewHolder.headerView);
        ViewDialogUtils.bindOfficialTag(context, viewHolder.officalView, viewHolder.officalIconView, user);
        // Reads the level from user.getLevel(), with 1 passed to intOrDefault as the fallback. If
        // the fallback is used, the colour badge is drawn for level 1.
        int level = ParseUtils.intOrDefault(user.getLevel(), 1);
        ViewDialogUtils.applyColorBadge(context, viewHolder.levelView, level);
        ViewDialogUtils.bindCurrentTag(context, viewHolder.tagView, viewHolder.tagIconView, user);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_trpg_room_member, viewGroup, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageview_header)
        ImageView headerView;

        @BindView(R.id.textview_name)
        TextView nameView;

        @BindView(R.id.textview_info)
        TextView infoView;

        @BindView(R.id.textview_tag)
        TextView tagView;

        @BindView(R.id.imageview_tag)
        ImageView tagIconView;

        @BindView(R.id.textview_offical)
        TextView officalView;

        @BindView(R.id.imageview_offical)
        ImageView officalIconView;

        @BindView(R.id.textview_level)
        TextView levelView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
