/*
 * Lists subject applications for a manager to vote on, showing title, expandable description,
 * works type, author avatar, creation time, an optional header image and the agree and disagree
 * counts. onBindViewHolder fills each recycled row from the application at that position and
 * routes author, agree and disagree taps to one SubjectApplyListener set through
 * setOnItemClickListener. It follows the series-application adapter but adds the header image and
 * vote counts and has no subject link. The listener decides what a vote changes and when to notify
 * the adapter.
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
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.table.BmobSubjectApply;
import com.telvedex.mindlib.utils.DateUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ManagerSubjectApplyAdapter extends RecyclerView.Adapter<ManagerSubjectApplyAdapter.ViewHolder> {

    private Context context;
    private List<BmobSubjectApply> applies;

    /**
     * Null until setOnItemClickListener is called; taps that arrive before then are dropped.
     */
    private SubjectApplyListener listener;

    public ManagerSubjectApplyAdapter(List<BmobSubjectApply> applies) {
        this.applies = applies;
    }

    /**
     * Falls back to an empty string when the application has no author or the author has no header
     * image, so Glide always receives a non-null string.
     */
    private String getAuthorAvatarUrl(BmobSubjectApply subject) {
        if (subject.getAuthor() == null ||
                subject.getAuthor().getHeaderImage() == null) {
            return "";
        } else {
            return subject.getAuthor().getHeaderImage().getUrl();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context comes from the first parent and is reused for every later Glide load and string
        // lookup.
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_subject_apply, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BmobSubjectApply subject = applies.get(position);
        holder.titleView.setText(subject.getTitle());
        holder.descriptionView.setText(subject.getDescription());

        String worksType = subject.getWorksTypeText();
        holder.worksTypeView.setText(worksType);

        // Author avatar: placeholder while loading, no error drawable, cropped to a circle, with
        // source data cached on disk.
        Glide.with(context)
                .asBitmap()
                .load(getAuthorAvatarUrl(subject))
                .placeholder(R.drawable.ic_default_photo)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new CircleCrop())
                .into(holder.authorImageView);
        // Only the first author tap in any one-second window reaches the listener.
        RxView.clicks(holder.authorLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (listener != null) listener.onAuthorLayoutClick(subject.getAuthor());
                    }
                });

        // Creation time is shown on a 24-hour clock down to the second.
        String time = DateUtils.format2(subject.getCreatedAt(), "yyyy-MM-dd HH:mm:ss");
        holder.updateTimeView.setText(time);

        // A missing header image yields an empty URL, which the check below treats as no image,
        // hiding the view so that it takes no space in the row.
        String headerUrl = (subject.getHeaderImage() != null) ? subject.getHeaderImage().getUrl() : "";
        if (!HtmlTextUtils.isEmptyString(headerUrl)) {
            holder.avatarView.setVisibility(View.VISIBLE);
            // Unlike the author avatar, this image is not cropped and uses the large default
            // drawable as both placeholder and error image.
            Glide.with(context)
                    .asBitmap()
                    .load(headerUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.ic_default_big)
                    .error(R.drawable.ic_default_big)
                    .into(holder.avatarView);
        } else {
            holder.avatarView.setVisibility(View.GONE);
        }

        // Both counts go through ParseUtils.intOrDefault with 0 as the fallback, so the text below
        // always gets two ints.
        int agreeCount = ParseUtils.intOrDefault(subject.getAgreeCount(), 0);
        int disagreeCount = ParseUtils.intOrDefault(subject.getDisagreeCount(), 0);
        // The agree count is the first format argument and the disagree count the second: 3 agrees
        // and 1 disagree fill subject_vote_count with 3, then 1.
        holder.infoView.setText(context.getString(R.string.subject_vote_count, agreeCount, disagreeCount));
        RxView.clicks(holder.agreeView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The position is read at tap time, so it follows later list changes; it
                        // is NO_POSITION (-1) if the row has been removed.
                        if (listener != null)
                            listener.onAgree(subject, holder.getAdapterPosition());
                    }
                });
        RxView.clicks(holder.disagreeView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (listener != null)
                            listener.onDisagree(subject, holder.getAdapterPosition());
                    }
                });
    }

    @Override
    public int getItemCount() {
        return applies.size();
    }

    /**
     * Replaces any earlier listener; rows already bound use the new one because their handlers
     * read the field when tapped.
     */
    public void setOnItemClickListener(SubjectApplyListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_author)
        ImageView authorImageView;
        @BindView(R.id.tv_update_time)
        TextView updateTimeView;
        @BindView(R.id.tv_info)
        TextView infoView;
        @BindView(R.id.tv_title)
        TextView titleView;
        @BindView(R.id.tv_description)
        ExpandableTextView descriptionView;
        @BindView(R.id.tv_agree)
        TextView agreeView;
        @BindView(R.id.tv_disagree)
        TextView disagreeView;
        @BindView(R.id.layout_author)
        ViewGroup authorLayout;
        @BindView(R.id.iv_avatar)
        ImageView avatarView;
        @BindView(R.id.tv_works_type)
        TextView worksTypeView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the three row actions; the adapter only reports them and does not change its
     * list.
     */
    public interface SubjectApplyListener {

        /**
         * 通过
         *
         * @param subject
         * @param position
         */
        void onAgree(BmobSubjectApply subject, int position);

        /**
         * 拒绝
         *
         * @param subject
         * @param position
         */
        void onDisagree(BmobSubjectApply subject, int position);

        /**
         * 作者布局点击
         *
         * @param targetUser
         */
        void onAuthorLayoutClick(BmobUser targetUser);

    }
}
