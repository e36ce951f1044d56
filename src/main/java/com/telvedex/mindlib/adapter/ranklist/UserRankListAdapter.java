/*
 * Binds a list of UserInfo to rank rows. Each row shows its place, the user's nickname, the rank
 * text and a circular avatar loaded with Glide. A tap opens UserProfileActivity for the user's
 * objectId. The list is kept by reference from the constructor. The context used by Glide and by
 * the click listener is the one cached at the first onCreateViewHolder.
 */
package com.telvedex.mindlib.adapter.ranklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.account.UserProfileActivity;
import com.telvedex.mindlib.entity.help.UserInfo;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

/**
 * Rows of one user rank: position, avatar, nickname and the rank text served with each user.
 */
public class UserRankListAdapter extends RecyclerView.Adapter<UserRankListAdapter.ViewHolder> {
    private final List<UserInfo> users;
    /**
     * Null until the first onCreateViewHolder fills it from that parent. Glide and every click
     * listener use it afterwards.
     */
    private Context context;
    private int rankId;

    public UserRankListAdapter(List<UserInfo> users) {
        this.users = users;
    }

    public void onItemChanged(int rankId) {
        this.rankId = rankId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final UserInfo user = users.get(position);
        // Zero-based positions are shown one higher, so position 0 reads "1".
        holder.rankView.setText(String.valueOf(position + 1));
        holder.nameView.setText(user.getNickname());
        holder.rankInfoView.setText(user.getRankInfo());
        // Empty is the fallback both for a user with no header image and for a header whose URL is
        // empty. In either case Glide still gets a non-null string, and the row falls back to the
        // gray account placeholder.
        String headerUrl = "";
        if (user.getHeaderImage() != null && !HtmlTextUtils.isEmptyString(user.getHeaderImage().getUrl())) {
            headerUrl = user.getHeaderImage().getUrl();
        }
        // asBitmap with CircleCrop draws the avatar as a circle. DiskCacheStrategy.DATA stores
        // only the downloaded original on disk, so the circle crop is applied again whenever the
        // image is decoded from that cache.
        Glide.with(context)
                .asBitmap()
                .load(headerUrl)
                .placeholder(R.drawable.ic_account_circle_gray)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(holder.headerView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the user captured in this bind, so a recycled row opens the profile it
                // currently shows.
                UserProfileActivity.start(context, user.getObjectId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView rankView;
        final ImageView headerView;
        final TextView nameView;
        final TextView rankInfoView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in item_rank_user. The view with id imageview_rank has to be a
            // TextView, since its text is set.
            rankView = itemView.findViewById(R.id.imageview_rank);
            headerView = itemView.findViewById(R.id.ig_author_header);
            nameView = itemView.findViewById(R.id.textview_nickname);
            rankInfoView = itemView.findViewById(R.id.textview_extra_info);
        }
    }
}
