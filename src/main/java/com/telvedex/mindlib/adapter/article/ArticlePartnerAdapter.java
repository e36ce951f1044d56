/*
 * Shows a list of UserInfo entries as partner rows in a RecyclerView: nickname, words, a circular
 * header image, official tag, level badge and current tag. Tapping a row opens that user's
 * profile. onCreateViewHolder inflates the row and captures a Context from the first parent.
 * onBindViewHolder then uses that Context for strings, image loading and the ViewDialogUtils
 * helpers, so binding depends on creation having run first. The list given to the constructor is
 * held as is and read on every bind and every count.
 */
package com.telvedex.mindlib.adapter.article;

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
import com.telvedex.mindlib.entity.help.UserInfo;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ArticlePartnerAdapter extends RecyclerView.Adapter<ArticlePartnerAdapter.ViewHolder> {

    private List<UserInfo> users;
    private Context context;

    public ArticlePartnerAdapter(List<UserInfo> users) {
        this.users = users;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final UserInfo item = users.get(position);

        holder.nicknameView.setText(item.getNickname());

        // Empty words are replaced by the default string resource, and isEmptyString decides what
        // counts as empty.
        String words = HtmlTextUtils.isEmptyString(item.getWords())? context.getString(R.string.user_info_default_words) : item.getWords();
        holder.wordsView.setText(words);

        // Uses an empty URL rather than null when the header image or its URL is missing, and the
        // gray account placeholder is set for the load either way.
        String headerUrl = item.getHeaderImage() != null && !HtmlTextUtils.isEmptyString(item.getHeaderImage().getUrl()) ? item.getHeaderImage().getUrl() : "";

        // DiskCacheStrategy.DATA keeps only the original downloaded data on disk, not the
        // circle-cropped bitmap.
        Glide.with(context).asBitmap().load(headerUrl)
                .placeholder(R.drawable.ic_account_circle_gray).transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.headerView);

        ViewDialogUtils.bindOfficialTag(context, holder.officalView, holder.officalIconView, item);

        // When intOrDefault cannot supply a level, 1 is used before the badge colour is applied.
        int level = ParseUtils.intOrDefault(item.getLevel(), 1);
        ViewDialogUtils.applyColorBadge(context, holder.levelView, level);

        ViewDialogUtils.bindCurrentTag(context, holder.tagView, holder.tagIconView, item);

        // Each bind subscribes a fresh click stream on the row view. throttleFirst lets only the
        // first tap in each one-second window through, so a quick double tap opens the profile
        // once. The final item captured here ties the click to the user bound at this position.
        RxView.clicks(holder.itemView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        UserProfileActivity.start(context, item.getObjectId());
                    }
                });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The Context is taken once from the first parent and reused for every later row and bind.
        if (context == null) {
            context = parent.getContext();
        }
        // Passing false for attachToRoot lets RecyclerView add the row itself while still applying
        // the parent's layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_article_partner, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.article_partner_header_image) ImageView headerView;
        @BindView(R.id.article_partner_nickname_text) TextView nicknameView;
        @BindView(R.id.article_partner_words_text) TextView wordsView;
        @BindView(R.id.tag_tag_text) TextView tagView;
        @BindView(R.id.tag_tag_icon) ImageView tagIconView;
        @BindView(R.id.article_partner_offical_tag_text) TextView officalView;
        @BindView(R.id.article_partner_offical_tag_icon) ImageView officalIconView;
        @BindView(R.id.article_partner_level_text) TextView levelView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
