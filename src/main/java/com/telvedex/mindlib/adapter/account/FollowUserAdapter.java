/*
 * Lists users in a RecyclerView with avatar, nickname, words, an offical tag, a level badge and a
 * current tag per row. Text and avatar are bound directly here, while the tags and badge are drawn
 * by ViewDialogUtils helpers that read the user. Clicks on a row go through an RxView stream
 * throttled to one per second and open UserProfileActivity for that user's object id. The Context
 * for inflation, Glide and navigation comes from the first parent given to onCreateViewHolder.
 */
package com.telvedex.mindlib.adapter.account;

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
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FollowUserAdapter extends RecyclerView.Adapter<FollowUserAdapter.ViewHolder> {
    /**
     * Held by reference; the row count tracks this list's size.
     */
    private List<BmobUser> users;
    private Context context;

    public FollowUserAdapter(List<BmobUser> users) {
        this.users = users;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BmobUser user = users.get(position);

        holder.authorNameView.setText(user.getNickname());
        // Empty words fall back to user_info_default_words, so the words line never shows an empty
        // value from an empty field.
        String words = HtmlTextUtils.isEmptyString(user.getWords()) ? context.getString(R.string.user_info_default_words) : user.getWords();
        holder.authorWordsView.setText(words);

        // Stays empty when there is no header image or its URL is empty; the gray account
        // placeholder covers the view while Glide loads.
        String authorHeaderUrl = "";
        if (user.getHeaderImage() != null && !HtmlTextUtils.isEmptyString(user.getHeaderImage().getUrl())) {
            authorHeaderUrl = user.getHeaderImage().getUrl();
        }
        // Loads the avatar as a bitmap, crops it to a circle, and caches the source data on disk
        // with DiskCacheStrategy.DATA.
        Glide.with(context)
                .asBitmap()
                .load(authorHeaderUrl)
                .placeholder(R.drawable.ic_account_circle_gray)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(holder.authorHeaderView);

        ViewDialogUtils.bindOfficialTag(context, holder.officalView, holder.officalIconView, user);
        // The level passes through ParseUtils.intOrDefault with 1 as the fallback before it
        // selects the colored badge.
        int level = ParseUtils.intOrDefault(user.getLevel(), 1);
        ViewDialogUtils.applyColorBadge(context, holder.levelView, level);
        ViewDialogUtils.bindCurrentTag(context, holder.tagView, holder.tagIconView, user);

        // throttleFirst passes the first click and drops any others within one second, so taps at
        // 0 ms and 400 ms open the profile once; a tap at 1200 ms opens it again.
        RxView.clicks(holder.itemView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void unused) {
                        // The profile is opened by object id, so the activity receives only the
                        // id, not the user object.
                        UserProfileActivity.start(context, user.getObjectId());
                    }
                });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first parent's context is kept; onBindViewHolder depends on it being set.
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_follow_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ig_author_header)
        ImageView authorHeaderView;
        @BindView(R.id.text_author_name)
        TextView authorNameView;
        @BindView(R.id.text_author_words)
        TextView authorWordsView;
        @BindView(R.id.text_level)
        TextView levelView;
        @BindView(R.id.text_designation)
        TextView tagView;
        @BindView(R.id.image_icon_tag)
        ImageView tagIconView;
        @BindView(R.id.text_offical)
        TextView officalView;
        @BindView(R.id.image_icon_offical)
        ImageView officalIconView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
