/*
 * Shows users as rows with a round avatar, a nickname, an optional silent-restore date and a tag
 * label chosen by tagType, and opens the user's profile on tap. onCreateViewHolder inflates the
 * row and binds its views, and onBindViewHolder fills them from the list entry at that position.
 * The adapter reads the caller's list directly, so changes show only after the caller notifies the
 * adapter.
 */
package com.telvedex.mindlib.adapter.manager;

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
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.account.UserProfileActivity;
import com.telvedex.mindlib.entity.BmobUser;

import java.util.List;

public class ManageUserAdapter extends RecyclerView.Adapter<ManageUserAdapter.ViewHolder> {

    private Context context;
    private List<BmobUser> users;
    /**
     * Selects the tag text in onBindViewHolder: 1 and 2 each pick a string, and any other value
     * leaves the tag text as it was.
     */
    private int tagType = 1;

    public ManageUserAdapter(List<BmobUser> users) {
        this.users = users;
    }

    /**
     * 设置标签类型
     *
     * @param type 类型
     */
    public void setTagType(int type) {
        this.tagType = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context is taken from the first parent and reused for inflation, Glide loads, string
        // lookups and the profile launch.
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_manage_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BmobUser user = users.get(position);
        holder.nicknameView.setText(user.getNickname());
        // When the user has no header image, headerView shows the default photo.
        if (user.getHeaderImage() != null) {
            Glide.with(context)
                    .load(user.getHeaderImage().getUrl())
                    .placeholder(R.drawable.ic_default_photo)
                    .error(R.drawable.ic_default_photo)
                    .transform(new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.headerView);
        } else {
            // Clearing first cancels any load still running for this recycled view, so a late
            // result from an earlier row cannot replace the default photo.
            Glide.with(context).clear(holder.headerView);
            holder.headerView.setImageResource(R.drawable.ic_default_photo);
        }
        if (user.getSilentRestore() != null) {
            // The restore time's ISO text is placed into the manager_user_silent_restore string.
            holder.restoreDateView.setText(context.getString(R.string.manager_user_silent_restore,
                    user.getSilentRestore().getIso()));
            holder.restoreDateView.setVisibility(View.VISIBLE);
        } else {
            holder.restoreDateView.setVisibility(View.GONE);
        }
        //设置标签
        if (tagType == 1) {
            // With tagType 1 the restore line is shown only when a silent restore date exists;
            // with tagType 2 it is hidden even when one exists.
            holder.tagView.setText(R.string.manager_user_tag_status);
            holder.restoreDateView.setVisibility(
                    user.getSilentRestore() != null ? View.VISIBLE : View.GONE);
        } else if (tagType == 2) {
            holder.tagView.setText(R.string.manager_user_tag_permission);
            holder.restoreDateView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind so that it captures this row's user,
                // whose object id opens the profile.
                UserProfileActivity.start(context, user.getObjectId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_header)
        ImageView headerView;
        @BindView(R.id.tv_nickname)
        TextView nicknameView;
        @BindView(R.id.tv_restore)
        TextView restoreDateView;
        @BindView(R.id.tv_tag)
        TextView tagView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
