/*
 * Shows BmobUser search results, one row per user, with avatar, nickname, words, level badge,
 * official mark and current tag. onCreateViewHolder inflates the row and keeps the Context from
 * the first parent. onBindViewHolder reuses that Context for strings, Glide and the
 * ViewDialogUtils helpers, so it relies on RecyclerView creating a holder before binding one. A
 * row tap goes to the listener set through setOnItemClickListener, or opens UserProfileActivity
 * with the user's object id when no listener is set.
 */
package com.telvedex.mindlib.adapter.search;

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
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.ViewHolder> {

    private List<BmobUser> users = new ArrayList<>();
    private Context context;
    private OnUserClickListener onItemClickListener;

    public SearchUserAdapter() {
    }

    public SearchUserAdapter(List<BmobUser> users) {
        this.users = users;
    }

    @NonNull
    @Override
    public SearchUserAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The Context is captured once, from the first parent, and every later bind shares it.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchUserAdapter.ViewHolder holder, int position) {
        final BmobUser user = users.get(position);
        holder.authorNameView.setText(user.getNickname());
        String words = user.getWords();
        // Falls back to a fixed string resource when HtmlTextUtils.isEmptyString reports the words
        // empty. The text is set on every bind, so a recycled row never keeps the previous user's
        // words.
        words = HtmlTextUtils.isEmptyString(words) ? context.getString(R.string.user_info_default_words) : user.getWords();
        holder.authorWordsView.setText(words);
        String url = "";
        // The URL is taken only when a header image exists and its URL is non-empty. Otherwise the
        // initial value is passed to Glide, with the placeholder set as for any other load.
        if (user.getHeaderImage() != null && !HtmlTextUtils.isEmptyString(user.getHeaderImage().getUrl())) {
            url = user.getHeaderImage().getUrl();
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.ic_account_circle_gray)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(holder.authorHeaderView);

        // The level goes through ParseUtils.intOrDefault with 1 as the default, so the badge
        // helper always receives an int.
        int levelValue = ParseUtils.intOrDefault(user.getLevel(), 1);
        ViewDialogUtils.applyColorBadge(context, holder.levelView, levelValue);
        ViewDialogUtils.bindOfficialTag(context, holder.officalView, holder.officalIconView, user);
        ViewDialogUtils.bindCurrentTag(context, holder.tagView, holder.tagIconView, user);

        // The user is captured per bind, so a tap reports the user this row showed when it was
        // last bound.
        RxView.clicks(holder.itemView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void router) {
                        // A listener set through setOnItemClickListener fully replaces the default
                        // profile navigation.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(user);
                        } else {
                            UserProfileActivity.start(context, user.getObjectId());
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void setOnItemClickListener(OnUserClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnUserClickListener {
        void onItemClick(BmobUser user);
    }

    /**
     * The fields are package-private so the binding class in this package can assign them.
     * ButterKnife.bind fills them from the row's views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profile_header_img)
        ImageView authorHeaderView;
        @BindView(R.id.profile_nickname)
        TextView authorNameView;
        @BindView(R.id.profile_user_words)
        TextView authorWordsView;
        @BindView(R.id.user_tag_text)
        TextView tagView;
        @BindView(R.id.user_tag_icon)
        ImageView tagIconView;
        @BindView(R.id.identifier_text)
        TextView officalView;
        @BindView(R.id.identifier_icon)
        ImageView officalIconView;
        @BindView(R.id.level_text)
        TextView levelView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
