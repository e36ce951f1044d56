/*
 * Lists series applications for a manager to approve or reject, showing title, expandable content,
 * author avatar, creation time and an optional subject link in each row. onBindViewHolder fills a
 * recycled row from the application at that position and wires its author, agree and disagree taps
 * to one SeriesApplyListener, which the caller sets through setOnItemClickListener. The adapter
 * keeps no decision state: the listener receives the application and its current adapter position
 * and decides what to change and when to notify the adapter.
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
import com.telvedex.mindlib.entity.BmobApply;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.utils.DateUtils;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;
import com.jakewharton.rxbinding.view.RxView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ManagerSeriesApplyAdapter extends RecyclerView.Adapter<ManagerSeriesApplyAdapter.ViewHolder> {

    private Context context;
    private List<BmobApply> applies;

    /**
     * May stay null; each tap handler checks it and otherwise drops the tap.
     */
    private SeriesApplyListener listener;

    public ManagerSeriesApplyAdapter(List<BmobApply> applies) {
        this.applies = applies;
    }

    /**
     * Returns an empty string in place of a URL when the application has no target user or that
     * user has no header image, so the Glide call below always gets a non-null string.
     */
    private String getAuthorAvatarUrl(BmobApply apply) {
        if (apply.getTargetUser() == null ||
                apply.getTargetUser().getHeaderImage() == null) {
            return "";
        } else {
            return apply.getTargetUser().getHeaderImage().getUrl();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_series_apply, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BmobApply apply = applies.get(position);
        holder.titleView.setText(apply.getName());
        holder.descriptionView.setText(apply.getContent());
        // The placeholder shows while loading; no error drawable is set, and the result is cropped
        // to a circle.
        Glide.with(context)
                .asBitmap()
                .load(getAuthorAvatarUrl(apply))
                .placeholder(R.drawable.ic_default_photo)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new CircleCrop())
                .into(holder.authorImageView);
        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap raises only one callback.
        RxView.clicks(holder.authorLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (listener != null) listener.onAuthorLayoutClick(apply.getTargetUser());
                    }
                });
        // Creation time is shown on a 24-hour clock down to the second.
        String time = DateUtils.format2(apply.getCreatedAt(), "yyyy-MM-dd HH:mm:ss");
        holder.updateTimeView.setText(time);
        // The subject line and its link appear only when the application names a subject;
        // otherwise the view is hidden.
        if (apply.getSubject() != null) {
            holder.infoView.setText(apply.getSubject().getName());
            holder.infoView.setVisibility(View.VISIBLE);
            holder.infoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the linked subject through DeepLinkRouter with the adapter's context.
                    DeepLinkRouter.openSubject(context, apply.getSubject());
                }
            });
        } else {
            holder.infoView.setVisibility(View.GONE);
        }
        RxView.clicks(holder.agreeView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The position is read when the tap happens, not at bind time, so it
                        // follows later inserts and removals; RecyclerView returns NO_POSITION
                        // (-1) if the row is no longer in the adapter.
                        if (listener != null)
                            listener.onAgree(apply, holder.getAdapterPosition());
                    }
                });
        RxView.clicks(holder.disagreeView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (listener != null)
                            listener.onDisagree(apply, holder.getAdapterPosition());
                    }
                });
    }

    @Override
    public int getItemCount() {
        return applies.size();
    }

    /**
     * 设置列表项点击监听
     *
     * @param listener 点击监听器
     */
    public void setOnItemClickListener(SeriesApplyListener listener) {
        // Replaces any earlier listener; rows already bound use the new one, since their handlers
        // read the field at tap time.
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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the three actions on a row; implementations decide what agreeing or
     * disagreeing does.
     */
    public interface SeriesApplyListener {

        /**
         * 通过
         *
         * @param apply
         * @param position
         */
        void onAgree(BmobApply apply, int position);

        /**
         * 拒绝
         *
         * @param apply
         * @param position
         */
        void onDisagree(BmobApply apply, int position);

        /**
         * 作者布局点击
         *
         * @param targetUser
         */
        void onAuthorLayoutClick(BmobUser targetUser);

    }
}
