/*
 * Renders one TrpgModuleInfo as the header row of a multitype list. onCreateViewHolder inflates
 * the row, and on its first call it also caches the context and the current user's id and type
 * from UserPrefs. onBindViewHolder fills in the images, texts, counters and icon states, then
 * handleClickEvent wires the row's clicks to an optional OnItemClickListener. Praise, collect and
 * reward clicks change the flags on the item itself and ask the adapter to rebind the row, so the
 * icons are redrawn from the item. The more button opens a popup whose delete entries depend on
 * the cached user id and type.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.utils.ClipboardHelper;
import com.telvedex.mindlib.utils.DateUtils;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;

import rx.android.schedulers.AndroidSchedulers;

public class TrpgModuleHeaderViewBinder extends ItemViewBinder<TrpgModuleInfo, TrpgModuleHeaderViewBinder.ViewHolder> {

    /**
     * Null until the first onCreateViewHolder. Binding, the popup and its toasts all depend on it,
     * so a row is never bound before a holder has been created.
     */
    private Context context;
    /**
     * Object id of the signed-in user, compared against the author's id to decide whether the
     * author's own delete entry is shown.
     */
    private String userId;
    /**
     * -1 until read from prefs. In showPopupMenu, values 3 and 4 show the second delete entry.
     */
    private int userType = -1;
    /**
     * Optional. Every handler checks it for null, so the clicks still toggle local state when no
     * listener is set.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Recycled holders get every view reset here, including each visibility and icon, so no state
     * from the previous item carries over.
     */
    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull TrpgModuleInfo item) {
        // Returns an empty string when the item has no header image, which selects the
        // letter-badge branch below.
        String headerUrl = safeGetHeaderUrl(item);
        if (!HtmlTextUtils.isEmptyString(headerUrl)) {
            Glide.with(context).load(headerUrl)
                    .placeholder(R.drawable.bg_trpg_header)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.headerImageView);
        } else {
            // No header image: draw the first character of the title instead
            com.amulyakhare.textdrawable.TextDrawable.IConfigBuilder builder = com.amulyakhare.textdrawable.TextDrawable.builder().beginConfig();
            builder.fontSize(DisplayUtils.spToPx(context, 15));
            // Draws the title's first character on a round badge with a fixed colour and a 15sp
            // font, converted to pixels.
            com.amulyakhare.textdrawable.TextDrawable drawable = builder.endConfig().buildRound(
                    HtmlTextUtils.firstChar(item.getTitle()), Color.parseColor("#26C6DA"));
            holder.headerImageView.setImageDrawable(drawable);
        }
        holder.titleView.setText(item.getTitle());
        holder.descriptionView.setText(item.getDescription());
        // Hidden when the description is empty, so no blank gap is left.
        holder.descriptionView.setVisibility(HtmlTextUtils.isEmptyString(item.getDescription()) ? View.GONE : View.VISIBLE);
        // The author avatar is loaded as a bitmap and cropped to a circle. The URL is empty when
        // the author or their image is missing.
        Glide.with(context).asBitmap()
                .load(safeGetAuthorHeaderUrl(item))
                .placeholder(R.drawable.img_user)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new CircleCrop())
                .into(holder.authorImageView);
        holder.nicknameView.setText(safeGetNickName(item));
        holder.extraInfoView.setText(item.getExtra());

        // Starts from the server's updatedAt. A non-empty modifyDate ISO string overrides it, and
        // is parsed with the seconds-precision pattern.
        Date tempStampDate = item.getUpdatedAt();
        if (item.getModifyDate() != null && !HtmlTextUtils.isEmptyString(item.getModifyDate().getIso())) {
            tempStampDate = DateUtils.parseWithPattern(item.getModifyDate().getIso(), "yyyy-MM-dd HH:mm:ss");
        }
        // getTime() is in milliseconds, and dividing by 1000 yields seconds. For example,
        // 1,500,000 ms becomes 1500 s before formatting.
        String time = context.getString(
                R.string.publish_at,
                com.ddiehl.timesincetextview.TimeSince.getFormattedDateString(tempStampDate.getTime() / 1000, false, context));
        holder.updateTimeView.setText(time);
        holder.roleView.setText(item.getRuleInfo());

        // mutate() gives this view its own drawable state, so recolouring does not change other
        // views sharing the same background. Backgrounds that are not a GradientDrawable keep
        // their own colour.
        if (holder.roleView.getBackground() instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) holder.roleView.getBackground().mutate();
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.color_blue_light));
        }

        // A null flag counts as false, and a null count as 0, which hides that counter's text.
        updatePraiseView(holder.thumbUpBtn, BooleanUtils.booleanOrFalse(item.isPraise()));
        updatePraiseView(holder.thumbUpTextView, ParseUtils.intOrDefault(item.getLikeCount(), 0));

        updateCollectView(holder.collectBtn, BooleanUtils.booleanOrFalse(item.isCollect()));
        updateCollectView(holder.collectTextView, ParseUtils.intOrDefault(item.getCollectCount(), 0));

        updateRewardView(holder.rewardBtn, BooleanUtils.booleanOrFalse(item.isReward()));
        updateRewardView(holder.rewardTextView, ParseUtils.intOrDefault(item.getRewardCoin(), 0));

        // The comment count follows the same rule as the other counters: it is shown only when
        // above zero.
        if (ParseUtils.intOrDefault(item.getCommentCount(), 0) > 0) {
            holder.commentTextView.setVisibility(View.VISIBLE);
            holder.commentTextView.setText(HtmlTextUtils.formatCount(ParseUtils.intOrDefault(item.getCommentCount(), 0)));
        } else {
            holder.commentTextView.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, so a recycled holder's handlers capture the
        // current item and holder.
        handleClickEvent(item, holder);
    }

    private void handleClickEvent(final TrpgModuleInfo item, final ViewHolder holder) {
        // throttleFirst lets only the first author tap in each one-second window through. Taps at
        // 0 ms and 400 ms produce one callback, and a tap at 1200 ms produces another.
        com.jakewharton.rxbinding.view.RxView.clicks(holder.authorLayout).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onAuthorLayoutClick(item.getAuthor());
                    }
                });
        holder.commentView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onCommentClick(item);
            }
        });
        // The listener sees the item before its flag flips. The flag is then toggled and the row
        // is rebound, which redraws the icon through updatePraiseView. The like count itself is
        // not changed here.
        holder.thumbUpView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onThumbUpClick(item);
            }
            if (!BooleanUtils.booleanOrFalse(item.isPraise())) {
                item.setPraise(true);
                getAdapter().notifyItemChanged(holder.getAdapterPosition());
            } else {
                item.setPraise(false);
                getAdapter().notifyItemChanged(holder.getAdapterPosition());
            }
        });
        // Same order as the praise toggle: notify the listener, flip isCollect, then rebind so the
        // icon follows the item.
        holder.collectView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onCollectClick(item);
            }
            if (!BooleanUtils.booleanOrFalse(item.isCollect())) {
                item.setCollect(true);
                getAdapter().notifyItemChanged(holder.getAdapterPosition());
            } else {
                item.setCollect(false);
                getAdapter().notifyItemChanged(holder.getAdapterPosition());
            }
        });
        // Reward only goes one way. Once set to true, later taps just notify the listener and
        // change nothing.
        holder.rewardView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onRewardClick(item);
            }
            if (!BooleanUtils.booleanOrFalse(item.isReward())) {
                item.setReward(true);
                getAdapter().notifyItemChanged(holder.getAdapterPosition());
            }
        });
        holder.moreView.setOnClickListener(view -> {
            showPopupMenu(holder.moreView, item, holder);
        });
    }

    /**
     * Builds a fresh popup on every tap. The copy entry is always present, and at most one of the
     * two delete entries stays visible.
     */
    private void showPopupMenu(View anchor, final TrpgModuleInfo item, final ViewHolder holder) {
        View contentView = View.inflate(anchor.getContext(), R.layout.popup_article_dialog, null);
        View copyView = contentView.findViewById(R.id.btn_copy);
        View deleteArticleCollectView = contentView.findViewById(R.id.btn_delete_article_collect);
        View deleteUserArticleCollectView = contentView.findViewById(R.id.btn_delete_user_article_collect);
        // User types 3 and 4 get the second delete entry, before the author check below can hide
        // it.
        if (userType == 3 || userType == 4) {
            deleteUserArticleCollectView.setVisibility(View.VISIBLE);
        } else {
            deleteUserArticleCollectView.setVisibility(View.GONE);
        }
        // The author entry needs a non-empty cached user id that equals the author's object id. A
        // missing author or author id hides it.
        if (!HtmlTextUtils.isEmptyString(userId) && item.getAuthor() != null
                && item.getAuthor().getObjectId() != null
                && userId.equals(item.getAuthor().getObjectId())) {
            deleteArticleCollectView.setVisibility(View.VISIBLE);
        } else {
            deleteArticleCollectView.setVisibility(View.GONE);
        }
        // The author's own delete entry replaces the other one
        if (deleteArticleCollectView.getVisibility() == View.VISIBLE) {
            deleteUserArticleCollectView.setVisibility(View.GONE);
        }
        // The window is created before the handlers are attached, so each handler can dismiss it
        // after acting.
        final RelativePopupWindow popupWindow = ViewDialogUtils.createPopupWindow(contentView);
        copyView.setOnClickListener(v -> {
            // Copies the title and reports success or failure with a short toast.
            boolean success = ClipboardHelper.copyText(context, item.getTitle());
            Toast.makeText(context, success ? R.string.copy_success : R.string.copy_failed, Toast.LENGTH_SHORT).show();
            popupWindow.dismiss();
        });
        deleteArticleCollectView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time. It can be RecyclerView.NO_POSITION (-1) if
                // the row is no longer in the adapter.
                onItemClickListener.onDeleteArticleCollect(item, holder.getAdapterPosition());
            }
            popupWindow.dismiss();
        });
        deleteUserArticleCollectView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onDeleteUserArticleCollect(item, holder.getAdapterPosition());
            }
            popupWindow.dismiss();
        });
        popupWindow.showOnAnchor(anchor, 1, 0);
    }

    /**
     * The icon is chosen only from the view's selected state, so setSelected must run first, as
     * updatePraiseView does.
     */
    private void invalidatePraiseButton(ImageView thumbUpBtn) {
        if (thumbUpBtn.isSelected()) {
            thumbUpBtn.setImageResource(R.drawable.ic_light_praise_24dp);
        } else {
            thumbUpBtn.setImageResource(R.drawable.ic_light_praise_normal_24dp);
        }
    }

    /**
     * Each of the three actions has a pair of overloads chosen by argument type: the ImageView
     * form sets the selected state and the icon, and the TextView form shows or hides the count.
     */
    private void updatePraiseView(ImageView thumbUpBtn, boolean isSelected) {
        thumbUpBtn.setSelected(isSelected);
        invalidatePraiseButton(thumbUpBtn);
    }

    /**
     * Shows a formatted count only when it is above zero, and otherwise removes the text from the
     * layout.
     */
    private void updatePraiseView(TextView thumbUpTextView, int thumbUpCount) {
        if (thumbUpCount > 0) {
            thumbUpTextView.setVisibility(View.VISIBLE);
            thumbUpTextView.setText(HtmlTextUtils.formatCount(thumbUpCount));
        } else {
            thumbUpTextView.setVisibility(View.GONE);
        }
    }

    private void invalidateCollectButton(ImageView collectBtn) {
        if (collectBtn.isSelected()) {
            collectBtn.setImageResource(R.drawable.ic_light_collect_24dp);
        } else {
            collectBtn.setImageResource(R.drawable.ic_light_collect_normal_24dp);
        }
    }

    private void updateCollectView(ImageView collectBtn, boolean isSelected) {
        collectBtn.setSelected(isSelected);
        invalidateCollectButton(collectBtn);
    }

    private void updateCollectView(TextView collectTextView, int collectCount) {
        if (collectCount > 0) {
            collectTextView.setVisibility(View.VISIBLE);
            collectTextView.setText(HtmlTextUtils.formatCount(collectCount));
        } else {
            collectTextView.setVisibility(View.GONE);
        }
    }

    private void invalidateRewardButton(ImageView rewardBtn) {
        if (rewardBtn.isSelected()) {
            rewardBtn.setImageResource(R.drawable.ic_light_reward_24dp);
        } else {
            rewardBtn.setImageResource(R.drawable.ic_light_reward_normal_24dp);
        }
    }

    private void updateRewardView(ImageView rewardBtn, boolean isSelected) {
        rewardBtn.setSelected(isSelected);
        invalidateRewardButton(rewardBtn);
    }

    private void updateRewardView(TextView rewardTextView, int rewardCount) {
        if (rewardCount > 0) {
            rewardTextView.setVisibility(View.VISIBLE);
            rewardTextView.setText(HtmlTextUtils.formatCount(rewardCount));
        } else {
            rewardTextView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The context, user id and type are read once, on the first holder created, and reused for
        // all later rows of this binder.
        if (context == null) {
            context = viewGroup.getContext();
            userId = UserPrefs.getObjectId(context);
            userType = UserPrefs.getType(context);
        }
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_trpg_module, viewGroup, false));
    }

    /**
     * Returns an empty string when the author is missing, so the text view is cleared rather than
     * left holding a recycled name.
     */
    private String safeGetNickName(TrpgModuleInfo item) {
        if (item.getAuthor() != null) {
            return item.getAuthor().getNickname();
        } else {
            return "";
        }
    }

    private String safeGetHeaderUrl(TrpgModuleInfo item) {
        if (item.getHeaderImage() != null) {
            return item.getHeaderImage().getUrl();
        } else {
            return "";
        }
    }

    /**
     * Both the author and the author's header image must be present. Otherwise an empty URL is
     * passed to Glide.
     */
    private String safeGetAuthorHeaderUrl(TrpgModuleInfo item) {
        if (item.getAuthor() != null && item.getAuthor().getHeaderImage() != null) {
            return item.getAuthor().getHeaderImage().getUrl();
        } else {
            return "";
        }
    }

    /**
     * Hooks for the host screen. Each one receives the item, and the delete hooks also receive the
     * adapter position at click time.
     */
    public interface OnItemClickListener {
        void onAuthorLayoutClick(BmobUser author);

        void onDeleteArticleCollect(TrpgModuleInfo item, int position);

        void onDeleteUserArticleCollect(TrpgModuleInfo item, int position);

        void onCommentClick(TrpgModuleInfo item);

        void onThumbUpClick(TrpgModuleInfo item);

        void onCollectClick(TrpgModuleInfo item);

        void onRewardClick(TrpgModuleInfo item);
    }

    /**
     * Field names and ids must match the paired binding class, which assigns each annotated field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_header)
        ImageView headerImageView;
        @BindView(R.id.tv_title)
        TextView titleView;
        @BindView(R.id.tv_description)
        ExpandableTextView descriptionView;
        @BindView(R.id.iv_author_header)
        ImageView authorImageView;
        @BindView(R.id.tv_username)
        TextView nicknameView;
        @BindView(R.id.tv_extra_info)
        TextView extraInfoView;
        @BindView(R.id.layout_author)
        ViewGroup authorLayout;
        @BindView(R.id.tv_update_date)
        TextView updateTimeView;
        @BindView(R.id.tv_role)
        TextView roleView;
        @BindView(R.id.btn_thumb_up)
        ImageView thumbUpBtn;
        @BindView(R.id.view_thumb_up)
        View thumbUpView;
        @BindView(R.id.view_comment)
        View commentView;
        @BindView(R.id.view_more_button)
        View moreView;
        @BindView(R.id.tv_comment)
        TextView commentTextView;
        @BindView(R.id.tv_praise_count)
        TextView thumbUpTextView;
        @BindView(R.id.view_collect)
        View collectView;
        @BindView(R.id.btn_collect)
        ImageView collectBtn;
        @BindView(R.id.tv_collect_count)
        TextView collectTextView;
        @BindView(R.id.view_reward)
        View rewardView;
        @BindView(R.id.btn_reward)
        ImageView rewardBtn;
        @BindView(R.id.tv_reward_count)
        TextView rewardTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. The fields must not be read before this
            // line runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
