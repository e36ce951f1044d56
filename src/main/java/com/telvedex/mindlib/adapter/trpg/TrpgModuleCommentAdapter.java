/*
 * Shows a list of module comments in a RecyclerView and turns taps and a long-press menu into
 * listener callbacks. The first onCreateViewHolder call caches the context, the current user id,
 * the user type and the secondary text color. onBindViewHolder fills each row's avatar, name, body
 * or collapse notice, quote, time, pinned badge, level and tags, then attaches click handlers. A
 * long press on the body opens showPopupMenu. Its item visibility depends on the cached user type,
 * the id given to setModuleAuthorId, and the comment's priority and status. The host receives all
 * actions through OnItemClickListener, which may be unset.
 */
package com.telvedex.mindlib.adapter.trpg;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.table.trpg.BmobTrpgModuleComment;
import com.telvedex.mindlib.rn.page.RnLauncher;
import com.telvedex.mindlib.utils.ClipboardHelper;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.ddiehl.timesincetextview.TimeSinceTextView;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

import java.util.List;

public class TrpgModuleCommentAdapter extends RecyclerView.Adapter<TrpgModuleCommentAdapter.ViewHolder> {

    /**
     * A comment counts as pinned when its priority is at least this value, with null read as 0.
     * For example, 100 is pinned and 99 is not. The row badge and the menu use the same test.
     */
    public static final int TOP_COMMENT_MIN_PRIORITY = 100;
    /**
     * The list is used as given, so the item count and positions follow its current contents.
     */
    private List<BmobTrpgModuleComment> dataList;
    /**
     * Filled in lazily from the first parent view in onCreateViewHolder. Binding and the menu
     * actions depend on it, which works because RecyclerView creates rows before binding them.
     */
    private Context context;
    private OnItemClickListener onItemClickListener;
    private String userId;
    /**
     * Stays -1 until the first row is created, which matches none of the types 2, 3 or 4 that
     * unlock moderation items.
     */
    private int userType = -1;
    private int secondaryColor;
    /**
     * Compared with userId to let the module author pin and unpin. It stays null until
     * setModuleAuthorId is called, which leaves that path off.
     */
    private String moduleAuthorId;

    public TrpgModuleCommentAdapter(List<BmobTrpgModuleComment> dataList) {
        this.dataList = dataList;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only the first call reads the preferences and the theme color. Later changes to the
        // stored user are not seen by this adapter instance.
        if (context == null) {
            context = viewGroup.getContext();
            this.userId = UserPrefs.getObjectId(context);
            userType = UserPrefs.getType(context);
            secondaryColor = ThemeUtils.getColorById(context, R.color.SecondaryTextTint);
        }
        // Inflated with attachToRoot false, so RecyclerView adds the row itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_mindcraft_note_comment, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        BmobTrpgModuleComment mindCraftNoteComment = dataList.get(i);
        // These defaults let a comment with no author, or an author with no header image, still
        // bind. The name shows empty, and loading the empty URL leaves the placeholder avatar in
        // place.
        String nickname = "";
        String headUrl = "";
        BmobUser author = mindCraftNoteComment.getAuthor();
        if (author != null) {
            nickname = mindCraftNoteComment.getAuthor().getNickname();
            if (mindCraftNoteComment.getAuthor().getHeaderImage() != null) {
                headUrl = HtmlTextUtils.nullToEmpty(mindCraftNoteComment.getAuthor().getHeaderImage().getUrl());
            }
        }

        // Loads the avatar as a bitmap cropped to a circle. DATA caching stores the original
        // downloaded bytes on disk, not the transformed result.
        Glide.with(context).asBitmap()
                .load(headUrl)
                .placeholder(R.drawable.user_avatar_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new CircleCrop())
                .into(viewHolder.headerView);
        viewHolder.nameView.setText(nickname);
        // A null status is read as 0, so only an explicit 1 marks the comment as collapsed.
        int status = ParseUtils.intOrDefault(mindCraftNoteComment.getStatus(), 0);

        // 正常展示
        if (status != 1) {
            ViewDialogUtils.disableTextInteraction(viewHolder.contentView);
            // A normal comment shows its content joined with its replyTo target, built by
            // createReplyText.
            viewHolder.contentView.setText(HtmlTextUtils.createReplyText(
                    context, mindCraftNoteComment.getReplyTo(), mindCraftNoteComment.getContent()));
        } else {
            // 被设置为折叠，展示原因
            String reason = String.format("【系统提示】该评论已被折叠，原因：%s", mindCraftNoteComment.getStatusInfo());
            // A collapsed comment shows only this notice with its statusInfo; the original content
            // is hidden.
            viewHolder.contentView.setText(reason);
        }

        // The quote block appears only for a reply. Even then it stays hidden when the built
        // mention text is empty.
        if (mindCraftNoteComment.getReplyComment() != null) {
            Editable spannable = HtmlTextUtils.createMentionText(context,
                    mindCraftNoteComment.getReplyComment().getAuthor(),
                    mindCraftNoteComment.getReplyComment().getDescription());

            viewHolder.quoteTextView.setText(spannable);
            viewHolder.quoteTextView.setVisibility(HtmlTextUtils.isEmptySequence(spannable) ? View.GONE : View.VISIBLE);
            // LinkMovementMethod makes link spans inside the quote respond to taps.
            viewHolder.quoteTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Visibility is reset explicitly because rows are recycled; a row reused from a reply
            // would otherwise keep its quote.
            viewHolder.quoteTextView.setVisibility(View.GONE);
        }

        viewHolder.timeView.setDate(mindCraftNoteComment.getCreatedAt());
        // The color cached at creation is reapplied on every bind.
        viewHolder.timeView.setTextColor(secondaryColor);

        // Uses the same priority threshold as the menu, so the badge and the pin/unpin choice stay
        // consistent.
        boolean isTop = ParseUtils.intOrDefault(mindCraftNoteComment.getPriority(), 0) >= TOP_COMMENT_MIN_PRIORITY;
        if (isTop) {
            viewHolder.topTagView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topTagView.setVisibility(View.GONE);
        }

        if (author != null) {
            // The level defaults to 1 when the author has none.
            int level = ParseUtils.intOrDefault(author.getLevel(), 1);
            viewHolder.levelView.setVisibility(View.VISIBLE);
            ViewDialogUtils.applyColorBadge(context, viewHolder.levelView, level);
        } else {
            viewHolder.levelView.setVisibility(View.GONE);
        }

        // With no author, both helpers hide their views.
        ViewDialogUtils.bindOfficialTag(context, viewHolder.officalTagView, viewHolder.officalIconView, author);
        ViewDialogUtils.bindCurrentTag(context, viewHolder.tagView, viewHolder.tagIconView, author);

        // Row taps and body taps do the same thing. They are ignored when no listener is set or
        // the comment has no author.
        viewHolder.itemView.setOnClickListener(v -> {
            // The listener and author are checked when the tap happens, so a listener set after
            // binding still receives clicks.
            if (onItemClickListener != null && mindCraftNoteComment.getAuthor() != null) {
                onItemClickListener.onItemClick(mindCraftNoteComment.getAuthor(), mindCraftNoteComment);
            }
        });
        viewHolder.contentView.setOnClickListener(v -> {
            if (onItemClickListener != null && mindCraftNoteComment.getAuthor() != null) {
                onItemClickListener.onItemClick(mindCraftNoteComment.getAuthor(), mindCraftNoteComment);
            }
        });
        // Returning true consumes the long press, so the click handler on the same view does not
        // also fire.
        viewHolder.contentView.setOnLongClickListener(v -> {
            showPopupMenu(v, mindCraftNoteComment, viewHolder);
            return true;
        });
        // An avatar tap reports only the author, through onHeaderClick.
        viewHolder.headerView.setOnClickListener(v -> {
            if (onItemClickListener != null && mindCraftNoteComment.getAuthor() != null) {
                onItemClickListener.onHeaderClick(mindCraftNoteComment.getAuthor());
            }
        });
    }

    /**
     * 显示评论的长按菜单（复制、删除、置顶/取消置顶、折叠/解开折叠、删除用户评论、管理）。
     * 菜单项的可见性由当前用户的身份和评论的置顶状态 / 折叠状态共同控制。
     *
     * @param anchor    触发菜单的锚点视图
     * @param comment   当前操作的评论对象
     * @param viewHolder 触发操作的列表项，用于获取位置供回调使用
     */
    private void showPopupMenu(View anchor, BmobTrpgModuleComment comment, ViewHolder viewHolder) {
        // A fresh menu view is inflated for each long press, so visibility set for one comment
        // never carries over to another.
        View content = View.inflate(anchor.getContext(), R.layout.popup_user_comment_menu, null);
        View copyView = content.findViewById(R.id.more_copy);
        View deleteView = content.findViewById(R.id.more_delete);
        View topView = content.findViewById(R.id.more_top);
        View unTopView = content.findViewById(R.id.more_un_top);
        View collapseView = content.findViewById(R.id.more_collapse);
        View unCollapseView = content.findViewById(R.id.more_un_collapse);
        View deleteUserView = content.findViewById(R.id.more_delete_user);

        // 控制是否可以置顶/取消置顶、折叠/取消折叠
        if (userType == 2 ||
                userType == 3 ||
                userType == 4
        ) {
            // The visibility rules run in order, and later steps override earlier ones. For
            // example, a type 3 user long-pressing their own pinned, uncollapsed comment ends with
            // copy, delete, un-top and collapse. The type check shows all four moderation items
            // and delete-user. Ownership then shows delete and hides delete-user. Pinned hides
            // top, and not collapsed hides un-collapse.
            topView.setVisibility(View.VISIBLE);
            unTopView.setVisibility(View.VISIBLE);
            collapseView.setVisibility(View.VISIBLE);
            unCollapseView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
            unTopView.setVisibility(View.GONE);
            collapseView.setVisibility(View.GONE);
            unCollapseView.setVisibility(View.GONE);
        }

        // 控制是否可以删除用户评论
        if (userType == 3 ||
                userType == 4
        ) {
            // Deleting other users' comments is limited to types 3 and 4, a narrower set than the
            // pin and collapse items.
            deleteUserView.setVisibility(View.VISIBLE);
        } else {
            deleteUserView.setVisibility(View.GONE);
        }

        // 当前用户是模组作者 - 启用置顶功能
        if (!HtmlTextUtils.isEmptyString(userId) && userId.equals(this.moduleAuthorId)) {
            // The module author gets pin and unpin even without a moderation type. The collapse
            // items keep the visibility set above.
            topView.setVisibility(View.VISIBLE);
            unTopView.setVisibility(View.VISIBLE);
        }

        // 当前用户是评论作者，可以删除
        if (!HtmlTextUtils.isEmptyString(userId) && comment.getAuthor() != null && (comment.getAuthor().getObjectId() != null) && userId.equals(comment.getAuthor().getObjectId())) {
            // Delete shows only when userId is non-empty and equals the comment author's object
            // id.
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }

        // 可以删除用户评论，又可以删除自己的，优先展示自己的
        if (deleteView.getVisibility() == View.VISIBLE) {
            // When a user could delete both as author and as moderator, their own delete wins, so
            // at most one delete item shows.
            deleteUserView.setVisibility(View.GONE);
        }

        // 已置顶则隐藏置顶，未置顶则隐藏取消置顶
        boolean isTop = ParseUtils.intOrDefault(comment.getPriority(), 0) >= TOP_COMMENT_MIN_PRIORITY;
        if (isTop) {
            // This runs after the role checks, so it can only hide items, never reveal them. A
            // pinned comment hides top even for a moderator.
            topView.setVisibility(View.GONE);
        } else {
            unTopView.setVisibility(View.GONE);
        }
        // 已折叠则隐藏折叠，未折叠则隐藏取消折叠
        if (comment.getStatus() != null && comment.getStatus() == 1) {
            // A null status counts as not collapsed, which matches how the row is rendered.
            collapseView.setVisibility(View.GONE);
        } else {
            unCollapseView.setVisibility(View.GONE);
        }

        // The popup is created before the handlers so each handler can dismiss it.
        RelativePopupWindow popupWindow = ViewDialogUtils.createPopupWindow(content);
        copyView.setOnClickListener(v -> {
            // Copies the raw comment content, not the reply-formatted text. The returned flag
            // chooses between the success and failure toasts.
            boolean ret = ClipboardHelper.copyText(context, comment.getContent());
            Toast.makeText(context, ret ? R.string.copy_done : R.string.copy_fail, Toast.LENGTH_SHORT).show();
            popupWindow.dismiss();
        });
        deleteView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read when the item is tapped, so it gives the row's
                // current position. It is NO_POSITION (-1) if the row has left the adapter.
                onItemClickListener.onDeleteComment(comment, viewHolder.getAdapterPosition());
            }
            popupWindow.dismiss();
        });
        topView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onTopUserComment(comment, viewHolder.getAdapterPosition());
            }
            popupWindow.dismiss();
        });
        unTopView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onUnTopUserComment(comment, viewHolder.getAdapterPosition());
            }
            popupWindow.dismiss();
        });
        collapseView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onCollapseUserComment(comment, viewHolder.getAdapterPosition());
            }
            popupWindow.dismiss();
        });
        unCollapseView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onUnCollapseUserComment(comment, viewHolder.getAdapterPosition());
            }
            popupWindow.dismiss();
        });
        deleteUserView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onDeleteUserComment(comment, viewHolder.getAdapterPosition());
            }
            popupWindow.dismiss();
        });

        View moreView = content.findViewById(R.id.more_manage);
        // The manage item depends on a flag on the comment, not on the user type.
        if (comment.isShowManageMenu()) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
        moreView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Opens the ManageCommentVC page with the comment id and a fixed type value.
            bundle.putString("mainid", comment.getObjectId());
            bundle.putInt("type", 6);
            RnLauncher.launchWithBundle(context, "ManageCommentVC", bundle);
            popupWindow.dismiss();
        });

        popupWindow.showOnAnchor(anchor, 3, 0);
    }

    @Override
    public int getItemCount() {
        // The size is read from the shared list each time. Callers that change the list must
        // notify the adapter.
        return dataList.size();
    }

    /**
     * Only menus opened after this call use the new id; visibility is decided when a menu opens.
     */
    public void setModuleAuthorId(String id) {
        this.moduleAuthorId = id;
    }

    /**
     * May be null; every handler checks for it before calling.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the matching _ViewBinding
     * class, so they are non-null after construction.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_author_name)
        TextView nameView;
        @BindView(R.id.comment_time)
        TimeSinceTextView timeView;
        @BindView(R.id.comment_content)
        TextView contentView;
        @BindView(R.id.comment_header)
        ImageView headerView;
        @BindView(R.id.comment_top_tag)
        TextView topTagView;
        @BindView(R.id.comment_official_tag)
        TextView officalTagView;
        @BindView(R.id.comment_official_tag_icon)
        ImageView officalIconView;
        @BindView(R.id.comment_tag)
        TextView tagView;
        @BindView(R.id.comment_tag_icon)
        ImageView tagIconView;
        @BindView(R.id.comment_level)
        TextView levelView;
        @BindView(R.id.comment_quote)
        TextView quoteTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each position argument is the adapter position read when the menu item is tapped.
     * onItemClick and onHeaderClick fire only for comments that have an author.
     */
    public interface OnItemClickListener {
        void onItemClick(BmobUser user, BmobTrpgModuleComment comment);

        void onHeaderClick(BmobUser user);

        void onDeleteComment(BmobTrpgModuleComment comment, int position);

        /**
         * 置顶评论
         */
        void onTopUserComment(BmobTrpgModuleComment comment, int position);

        /**
         * 取消置顶评论
         */
        void onUnTopUserComment(BmobTrpgModuleComment comment, int position);

        /**
         * 折叠评论
         */
        void onCollapseUserComment(BmobTrpgModuleComment comment, int position);

        /**
         * 取消折叠评论
         */
        void onUnCollapseUserComment(BmobTrpgModuleComment comment, int position);

        /**
         * 删除用户评论
         */
        void onDeleteUserComment(BmobTrpgModuleComment comment, int position);
    }
}
