/*
 * Shows a list of article comments in a RecyclerView and sends the user's actions to an
 * OnCommentActionListener. onCreateViewHolder reads the shared state once: context, theme time
 * color, current user id and manage mode. onBindViewHolder fills each row and sets its click
 * handlers. A long press on the content opens showCommentMenu. There, the menu items shown depend
 * on the manage mode, on whether the user wrote the article or the comment, and on the comment's
 * priority and fold status. Each menu action passes the holder's position at click time to the
 * listener, except copy and manage, which are handled here.
 */
package com.telvedex.mindlib.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.BmobArticleComment;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PointerType;
import com.telvedex.mindlib.rn.page.RnLauncher;
import com.telvedex.mindlib.utils.ClipboardHelper;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.ddiehl.timesincetextview.TimeSinceTextView;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

import java.util.List;

public class ArticleCommentAdapter extends RecyclerView.Adapter<ArticleCommentAdapter.ViewHolder> {
    /**
     * Stays null until the first onCreateViewHolder. Binding and the menu both use it.
     */
    private Context context;
    private OnCommentActionListener itemClickListener;
    private List<BmobArticleComment<PointerType, BmobUser>> comments;
    /**
     * Read from the theme once, together with the context, and applied to every row's time view.
     */
    @ColorInt
    private int timeColor;
    private String currentUserId; // 当前用户id
    /**
     * Only the values 2, 3 and 4 unlock extra items in showCommentMenu.
     */
    private int manageMode = -1; // 当前用户的管理类型，-1表示尚未读取
    /**
     * Null until setArticleAuthorId is called. Since equals(null) is false, the author-only pin
     * rights are then simply never granted.
     */
    private String articleAuthorId;

    /**
     * Stores the caller's list reference itself, so later changes to it show up in getItemCount
     * and binding once the adapter is notified.
     */
    public ArticleCommentAdapter(List<BmobArticleComment<PointerType, BmobUser>> comments) {
        this.comments = comments;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context comes from the first parent only and is reused for all later holders.
        if (context == null) {
            context = parent.getContext();
            timeColor = ThemeUtils.getColorById(context, R.color.colorContentText);
        }
        // Read again on each holder creation while the id is empty, so a login is picked up on a
        // later creation. Once the id is set, it is never refreshed.
        if (HtmlTextUtils.isEmptyString(currentUserId))
            currentUserId = UserPrefs.getObjectId(context);
        // Read from preferences only on the first creation.
        if (manageMode == -1)
            manageMode = UserPrefs.getType(context);
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final BmobArticleComment<PointerType, BmobUser> comment = comments.get(position);
        // Empty defaults make sure a row without an author overwrites the recycled holder's
        // previous name and avatar.
        String nickname = "";
        String headImgUrl = "";
        if (comment.getAuthor() != null) {
            nickname = comment.getAuthor().getNickname();
            if (comment.getAuthor().getHeaderImage() != null) {
                headImgUrl = HtmlTextUtils.nullToEmpty(comment.getAuthor().getHeaderImage().getUrl());
            }
        }
        // Loads the avatar as a circle-cropped bitmap with a placeholder shown while loading, and
        // keeps the source data in the disk cache.
        Glide.with(context).asBitmap().load(headImgUrl)
                .placeholder(R.drawable.ic_default_avatar)
                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.headerView);

        holder.nameView.setText(nickname);
        // A null status counts as not folded. The null check must come first because comparing the
        // boxed value with 1 unboxes it.
        if (comment.getStatus() != null && comment.getStatus() == 1) {
            // 评论已被折叠，只显示折叠原因
            holder.contentView.setText(String.format("【系统提示】该评论已被折叠，原因：%s", comment.getStatusInfo()));
        } else {
            // Text interaction is turned off before the reply text is set on a comment that is not
            // folded.
            ViewDialogUtils.disableTextInteraction(holder.contentView);
            holder.contentView.setText(HtmlTextUtils.createReplyText(context, comment.getReplyTo(), comment.getContent()));
        }

        // Visibility is set in both branches because holders are recycled. The quote hides when
        // there is no reply comment or when the mention text comes out empty.
        if (comment.getReplyComment() != null) {
            Editable editable = HtmlTextUtils.createMentionText(context, comment.getReplyComment().getAuthor(), comment.getReplyComment().getDescription());
            holder.quoteTextView.setText(editable);
            holder.quoteTextView.setVisibility(HtmlTextUtils.isEmptySequence(editable) ? View.GONE : View.VISIBLE);
            // Makes the link spans in the quote text respond to taps.
            holder.quoteTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.quoteTextView.setVisibility(View.GONE);
        }
        holder.timeView.setDate(comment.getCreatedAt());
        holder.timeView.setTextColor(timeColor);
        // A priority of 100 or more marks a pinned comment. For example, 100 shows the tag and 99
        // or null hides it. showCommentMenu uses the same threshold.
        if (comment.getPriority() != null && comment.getPriority() >= 100) {
            holder.topTagView.setVisibility(View.VISIBLE);
        } else {
            holder.topTagView.setVisibility(View.GONE);
        }
        BmobUser user = comment.getAuthor();
        if (user != null) {
            // A missing level falls back to 1 through ParseUtils.intOrDefault before the badge
            // color is applied.
            int level = ParseUtils.intOrDefault(user.getLevel(), 1);
            holder.levelView.setVisibility(View.VISIBLE);
            ViewDialogUtils.applyColorBadge(this.context, holder.levelView, level);
        } else {
            holder.levelView.setVisibility(View.GONE);
        }
        // With no author, both helpers hide their views.
        ViewDialogUtils.bindOfficialTag(this.context, holder.officalTagView, holder.officalIconView, user);
        ViewDialogUtils.bindCurrentTag(this.context, holder.tagView, holder.tagIconView, user);

        // Taps on the row and on the content both call onContentClick. The listener and author are
        // checked when the tap happens, so a listener set after binding still works.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null && comment.getAuthor() != null) {
                itemClickListener.onContentClick(comment, comment.getAuthor());
            }
        });
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.error("Adapter","holder.contentView.setOnClickListener");
                if (itemClickListener != null && comment.getAuthor() != null) {
                    itemClickListener.onContentClick(comment, comment.getAuthor());
                }
            }
        });
        // Returning true consumes the long press, so the content's click handler does not also
        // fire.
        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCommentMenu(v, comment, holder);
                return true;
            }
        });
        holder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && comment.getAuthor() != null) {
                    itemClickListener.onHeaderClick(comment.getAuthor());
                }
            }
        });
    }

    /**
     * Read each time a menu is built, so it only needs to be set before the first long press.
     */
    public void setArticleAuthorId(String articleAuthorId) {
        this.articleAuthorId = articleAuthorId;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * May stay null: every handler checks it before calling.
     */
    public void setOnItemClickListener(OnCommentActionListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Position arguments come from getAdapterPosition at click time. That can be
     * RecyclerView.NO_POSITION if the row was removed or is waiting for layout.
     */
    public interface OnCommentActionListener {
        void onTop(BmobArticleComment<PointerType, BmobUser> comment, int position);

        void onDelete(BmobArticleComment<PointerType, BmobUser> comment, int position);

        void onCancelTop(BmobArticleComment<PointerType, BmobUser> comment, int position);

        void onFold(BmobArticleComment<PointerType, BmobUser> comment, int position);

        void onUnfold(BmobArticleComment<PointerType, BmobUser> comment, int position);

        void onReply(BmobArticleComment<PointerType, BmobUser> comment, int position);

        void onContentClick(BmobArticleComment<PointerType, BmobUser> comment, BmobUser author);

        void onHeaderClick(BmobUser author);
    }

    /**
     * Builds a new popup on each long press. The visibility steps run in order and later steps
     * override earlier ones. Example: mode 3, the user wrote the comment, priority 100 and status
     * 0. Step one shows top, cancel-top, fold and unfold, then reply is shown. Delete shows and
     * hides reply again. The priority check hides top, and the status check hides unfold. The
     * final menu is copy, delete, cancel-top and fold.
     */
    private void showCommentMenu(View view, final BmobArticleComment<PointerType, BmobUser> comment, final ViewHolder holder) {
        View viewMenu = View.inflate(view.getContext(), R.layout.window_menu_comment, null);
        View choice_copy = viewMenu.findViewById(R.id.choice_copy);
        View choice_delete = viewMenu.findViewById(R.id.choice_delete);
        View choice_top = viewMenu.findViewById(R.id.choice_top);
        View choice_cancel_top = viewMenu.findViewById(R.id.choice_cancel_top);
        View choice_fold = viewMenu.findViewById(R.id.choice_fold);
        View choice_unfold = viewMenu.findViewById(R.id.choice_unfold);
        View choice_reply = viewMenu.findViewById(R.id.choice_reply);
        View choice_manage = viewMenu.findViewById(R.id.choice_manage);
        // The manage item depends only on the comment's own flag, not on the manage mode.
        choice_manage.setVisibility(comment.isShowManageMenu() ? View.VISIBLE : View.GONE);
        if (manageMode == 2 || manageMode == 3 || manageMode == 4) {
            choice_top.setVisibility(View.VISIBLE);
            choice_cancel_top.setVisibility(View.VISIBLE);
            choice_fold.setVisibility(View.VISIBLE);
            choice_unfold.setVisibility(View.VISIBLE);
        } else {
            choice_top.setVisibility(View.GONE);
            choice_cancel_top.setVisibility(View.GONE);
            choice_fold.setVisibility(View.GONE);
            choice_unfold.setVisibility(View.GONE);
        }
        if (manageMode == 3 || manageMode == 4) {
            choice_reply.setVisibility(View.VISIBLE);
        } else {
            choice_reply.setVisibility(View.GONE);
        }

        // The article author gets the pin pair whatever the mode is. The priority step below still
        // leaves only one of the two items.
        if (!HtmlTextUtils.isEmptyString(currentUserId) && currentUserId.equals(articleAuthorId)) { //文章作者都有置顶权
            choice_top.setVisibility(View.VISIBLE);
            choice_cancel_top.setVisibility(View.VISIBLE);
        }
        // Delete shows only when both ids are present and the comment author's objectId equals the
        // current user's.
        if (HtmlTextUtils.isEmptyString(currentUserId) ||
                comment.getAuthor() == null ||
                comment.getAuthor().getObjectId() == null ||
                !currentUserId.equals(comment.getAuthor().getObjectId())) { //不是评论者-不能删除
            choice_delete.setVisibility(View.GONE);
        } else {//若是评论者-可以删除，删除优先级最高
            choice_delete.setVisibility(View.VISIBLE);
        }
        // This step depends on order: it must run after the delete decision, and it hides a reply
        // that the mode check had shown.
        if (choice_delete.getVisibility() == View.VISIBLE) {
            choice_reply.setVisibility(View.GONE);
        }

        // Keeps only whichever of top or cancel-top fits the current pin state. Neither item is
        // forced visible here.
        if (comment.getPriority() != null && comment.getPriority() >= 100) {
            choice_top.setVisibility(View.GONE);
        } else {
            choice_cancel_top.setVisibility(View.GONE);
        }

        // In the same way, only fold or only unfold can remain, depending on status.
        if (comment.getStatus() != null && comment.getStatus() == 1) {
            choice_fold.setVisibility(View.GONE);
        } else {
            choice_unfold.setVisibility(View.GONE);
        }
        // The popup is created after all visibility is decided, from the finished menu view.
        final RelativePopupWindow popupWindow = ViewDialogUtils.createPopupWindow(viewMenu);

        choice_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the raw comment content, not the rendered reply text. The result of the
                // copy picks the toast message.
                boolean isSuccess = ClipboardHelper.copyText(context, comment.getContent());
                Toast.makeText(context, isSuccess ? R.string.comment_copied : R.string.comment_copied_filed, Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });
        choice_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read when the item is tapped, not when the menu opened.
                    itemClickListener.onDelete(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        choice_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onTop(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        choice_cancel_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onCancelTop(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        choice_fold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onFold(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        choice_unfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUnfold(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        choice_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onReply(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        // Opens the comment-management page directly with the comment's objectId and type 1,
        // without going through the listener.
        choice_manage.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("mainid", comment.getObjectId());
            bundle.putInt("type", 1);
            RnLauncher.launchWithBundle(this.context, "ManageCommentVC", bundle);
            popupWindow.dismiss();
        });
        // Anchors the popup to the content view that was long-pressed.
        popupWindow.showOnAnchor(view, 3, 0);
    }

    /**
     * The fields are package-private so the binding class can assign them during ButterKnife.bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_header)
        ImageView headerView;
        @BindView(R.id.comment_user)
        TextView nameView;
        @BindView(R.id.comment_content)
        TextView contentView;
        @BindView(R.id.comment_time)
        TimeSinceTextView timeView;
        @BindView(R.id.comment_top_tag)
        TextView topTagView;

        @BindView(R.id.comment_top_tag_offical)
        TextView officalTagView;
        @BindView(R.id.comment_top_offical_icon)
        ImageView officalIconView;
        @BindView(R.id.comment_top_tag_adminofgroup_tag)
        TextView tagView;
        @BindView(R.id.comment_top_tag_admin_tag_icon)
        ImageView tagIconView;
        @BindView(R.id.comment_level)
        TextView levelView;
        @BindView(R.id.comment_one_reply)
        TextView quoteTextView;

        public ViewHolder(@NonNull View view) {
            super(view);
            // Fills the fields through the binding class; a missing or mistyped ID throws here.
            ButterKnife.bind(this, view);
        }
    }
}
