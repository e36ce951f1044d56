/*
 * Binds BmobGameComment items into comment rows and builds a long-press popup menu whose actions
 * depend on the viewer and the comment. On the first create, onCreateViewHolder reads the Context,
 * the viewer's object ID, the viewer's type and a theme text color, and onBindViewHolder and
 * showCommentMenu then share these fields. Each row shows an avatar, a nickname, the content or a
 * fold notice, an optional quoted reply, a relative time, a top tag, a level badge, and official
 * and current tags. Taps and menu choices go to an optional OnCommentActionListener. The manage
 * entry instead opens the ManageCommentVC page through RnLauncher.
 */
package com.telvedex.mindlib.adapter.game;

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
import com.telvedex.mindlib.entity.table.BmobGameComment;
import com.telvedex.mindlib.rn.page.RnLauncher;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ClipboardHelper;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.ddiehl.timesincetextview.TimeSinceTextView;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

import java.util.List;

public class GameCommentAdapter extends RecyclerView.Adapter<GameCommentAdapter.ViewHolder> {
    private Context context;
    private List<BmobGameComment> comments;
    private OnCommentActionListener actionListener;
    /**
     * The viewer's object ID from UserPrefs. It is compared with authorId and with each comment
     * author's ID to grant menu items.
     */
    private String currentUserId;
    /**
     * Null until setAuthorId is called. While it is null, the game-author grant in showCommentMenu
     * never applies.
     */
    private String authorId;
    /**
     * The viewer type, read once from UserPrefs. Values 2, 3 and 4 widen the long-press menu.
     */
    private int commentMode;
    /**
     * Resolved once through ThemeUtils and applied to every timeView on bind.
     */
    private int textColor;

    public GameCommentAdapter(@NonNull List<BmobGameComment> comments) {
        this.comments = comments;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final BmobGameComment comment = comments.get(position);
        String nickname = "";
        String avatarUrl = "";
        if (comment.getAuthor() != null) {
            nickname = comment.getAuthor().getNickname();
            // A null author leaves both strings empty, and an author without a header image gives
            // an empty avatar URL.
            avatarUrl = comment.getAuthor().getHeaderImage() == null ? "" : HtmlTextUtils.nullToEmpty(comment.getAuthor().getHeaderImage().getUrl());
        }
        Glide.with(context)
                .asBitmap()
                .load(avatarUrl)
                .placeholder(R.drawable.ic_account_circle_gray)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new CircleCrop())
                .into(holder.headerView);
        holder.nameView.setText(nickname);
        // Status is read with a default of 0, so only an explicit 1 replaces the content with the
        // fixed notice plus getStatusInfo(). Other rows build reply text from getReplyTo() and
        // getContent().
        if (ParseUtils.intOrDefault(comment.getStatus(), 0) == 1) {
            holder.contentView.setText("【系统提示】该评论已被折叠，原因：" + comment.getStatusInfo());
        } else {
            ViewDialogUtils.disableTextInteraction(holder.contentView);
            holder.contentView.setText(HtmlTextUtils.createReplyText(context, comment.getReplyTo(), comment.getContent()));
        }
        // Quote visibility is set on every path, including empty mention text, so a recycled row
        // never keeps an old quote. LinkMovementMethod makes the spans in the quote clickable.
        if (comment.getReplyComment() != null) {
            Editable text = HtmlTextUtils.createMentionText(context, comment.getReplyComment().getAuthor(), comment.getReplyComment().getDescription());
            holder.quoteTextView.setText(text);
            holder.quoteTextView.setVisibility(HtmlTextUtils.isEmptySequence(text) ? View.GONE : View.VISIBLE);
            holder.quoteTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.quoteTextView.setVisibility(View.GONE);
        }
        holder.timeView.setDate(comment.getCreatedAt());
        holder.timeView.setTextColor(textColor);
        // Priority defaults to 0. For example, priority 100 or 250 shows topTagView, while 99 or
        // null hides it. The menu uses the same threshold.
        if (ParseUtils.intOrDefault(comment.getPriority(), 0) >= 100) {
            holder.topTagView.setVisibility(View.VISIBLE);
        } else {
            holder.topTagView.setVisibility(View.GONE);
        }
        // Despite its name, this variable holds the comment's author, not the viewer. The author's
        // level defaults to 1 for the badge.
        BmobUser currentUser = comment.getAuthor();
        if (currentUser != null) {
            int level = ParseUtils.intOrDefault(currentUser.getLevel(), 1);
            holder.levelView.setVisibility(View.VISIBLE);
            ViewDialogUtils.applyColorBadge(context, holder.levelView, level);
        } else {
            holder.levelView.setVisibility(View.GONE);
        }
        // With no author, both helpers hide their views.
        ViewDialogUtils.bindOfficialTag(context, holder.officalTagView, holder.officalIconView, currentUser);
        ViewDialogUtils.bindCurrentTag(context, holder.tagView, holder.tagIconView, currentUser);
        // Row, content and avatar taps each need both a listener and a non-null author, and do
        // nothing otherwise. The listeners are set again on each bind so they capture this row's
        // comment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null && comment.getAuthor() != null) {
                    actionListener.onContentClick(comment.getAuthor(), comment);
                }
            }
        });
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLog.error("Adapter", "holder.contentView.setOnClickListener");
                if (actionListener != null && comment.getAuthor() != null) {
                    actionListener.onContentClick(comment.getAuthor(), comment);
                }
            }
        });
        // Returning true consumes the long press, so no click is delivered after it.
        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showCommentMenu(view, comment, holder);
                return true;
            }
        });
        holder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null && comment.getAuthor() != null) {
                    actionListener.onHeaderClick(comment.getAuthor());
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first create reads these values, so later changes to UserPrefs are not seen by
        // this adapter instance.
        if (context == null) {
            context = parent.getContext();
            currentUserId = UserPrefs.getObjectId(context);
            commentMode = UserPrefs.getType(context);
            textColor = ThemeUtils.getColorById(context, R.color.text_common_secondary);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_game_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameView)
        TextView nameView;
        @BindView(R.id.timeView)
        TimeSinceTextView timeView;
        @BindView(R.id.contentView)
        TextView contentView;
        @BindView(R.id.headerImageView)
        ImageView headerView;
        @BindView(R.id.topTagView)
        TextView topTagView;
        @BindView(R.id.officalTagView)
        TextView officalTagView;
        @BindView(R.id.officalIconView)
        ImageView officalIconView;
        @BindView(R.id.tagView)
        TextView tagView;
        @BindView(R.id.tagIconView)
        ImageView tagIconView;
        @BindView(R.id.levelView)
        TextView levelView;
        @BindView(R.id.quoteTextView)
        TextView quoteTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds the popup from popup_comment_menu and sets item visibility in a fixed order: grants
     * by viewer type, then grants to the game author and the comment's own author, then hides by
     * priority and status. The last two checks only hide, so they override every grant. Example:
     * commentMode 3, viewer wrote the comment, priority 0, status null. The type check shows
     * delete, top, block, report and fold. Edit is shown, so fold is hidden. Priority below 100
     * hides top, and a status other than 1 hides report. Of the items this method sets, edit,
     * delete and block remain.
     */
    private void showCommentMenu(View v, final BmobGameComment comment, final ViewHolder holder) {
        View layout = View.inflate(v.getContext(), R.layout.popup_comment_menu, null);
        View copyView = layout.findViewById(R.id.copyView);
        View editView = layout.findViewById(R.id.editView);
        View deleteView = layout.findViewById(R.id.deleteView);
        View topView = layout.findViewById(R.id.topView);
        View blockView = layout.findViewById(R.id.blockView);
        View reportView = layout.findViewById(R.id.reportView);
        View foldView = layout.findViewById(R.id.foldView);
        // Which actions are offered depends on the user's type
        if (commentMode == 2 || commentMode == 3 || commentMode == 4) {
            deleteView.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
            reportView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
            reportView.setVisibility(View.GONE);
        }
        if (commentMode == 3 || commentMode == 4) {
            foldView.setVisibility(View.VISIBLE);
        } else {
            foldView.setVisibility(View.GONE);
        }
        // The game author gets delete and top on any comment, even when the type check hid them.
        if (!HtmlTextUtils.isEmptyString(currentUserId) && currentUserId.equals(authorId)) {
            deleteView.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
        }
        // Edit appears only when the viewer's non-empty ID equals the comment author's ID. A
        // missing author or author ID hides it.
        if (!HtmlTextUtils.isEmptyString(currentUserId) && comment.getAuthor() != null && comment.getAuthor().getObjectId() != null && currentUserId.equals(comment.getAuthor().getObjectId())) {
            editView.setVisibility(View.VISIBLE);
        } else {
            editView.setVisibility(View.GONE);
        }
        // Fold and edit are never offered together.
        if (editView.getVisibility() == View.VISIBLE) {
            foldView.setVisibility(View.GONE);
        }
        // A comment at priority 100 or more can offer top but not delete. Below 100, it can offer
        // delete but not top.
        if (ParseUtils.intOrDefault(comment.getPriority(), 0) >= 100) {
            deleteView.setVisibility(View.GONE);
        } else {
            topView.setVisibility(View.GONE);
        }
        // Null status counts as not 1 here. Status 1 keeps report but drops block, and any other
        // value keeps block but drops report.
        if (comment.getStatus() != null && comment.getStatus() == 1) {
            blockView.setVisibility(View.GONE);
        } else {
            reportView.setVisibility(View.GONE);
        }
        final RelativePopupWindow popupWindow = ViewDialogUtils.createPopupWindow(layout);
        // Each menu item forwards to the listener when one is set and then dismisses the popup.
        // Positions come from getAdapterPosition at click time.
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the raw content, not the reply-formatted text, and reports success or
                // failure in a toast.
                boolean success = ClipboardHelper.copyText(context, comment.getContent());
                Toast.makeText(context, success ? R.string.comment_copy_succeed : R.string.comment_copy_fail, Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onEditClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onDeleteClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onTopClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        blockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onBlockClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onReportClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        foldView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onFoldClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        View manageCommentView = layout.findViewById(R.id.manageCommentView);
        // The manage entry follows the comment's own flag, independent of all the viewer checks
        // above.
        manageCommentView.setVisibility(comment.isShowManageMenu() ? View.VISIBLE : View.GONE);
        manageCommentView.setOnClickListener(v1 -> {
            Bundle bundle = new Bundle();
            // The comment's object ID is passed as "mainid", together with type 3, to the
            // ManageCommentVC page.
            bundle.putString("mainid", comment.getObjectId());
            bundle.putInt("type", 3);
            RnLauncher.launchWithBundle(context, "ManageCommentVC", bundle);
            popupWindow.dismiss();
        });
        popupWindow.showOnAnchor(v, 3, 0);
    }

    /**
     * The content and header callbacks receive the comment's author. The menu callbacks receive
     * the comment and its current adapter position.
     */
    public interface OnCommentActionListener {
        // 内容点击
        void onContentClick(BmobUser data, BmobGameComment comment);

        // 头像点击
        void onHeaderClick(BmobUser data);

        void onEditClick(BmobGameComment data, int position);

        void onDeleteClick(BmobGameComment data, int position);

        void onTopClick(BmobGameComment data, int position);

        void onFoldClick(BmobGameComment data, int position);

        void onBlockClick(BmobGameComment data, int position);

        void onReportClick(BmobGameComment data, int position);
    }

    /**
     * Replaces any previous listener. Passing null turns off all callbacks.
     */
    public void setOnItemClickListener(OnCommentActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * The game author's object ID. A viewer with this ID is offered delete and top on any comment,
     * as showCommentMenu describes.
     */
    public void setAuthorId(String authorId) {
        // Read on each long press, so a change here applies to rows that are already bound.
        this.authorId = authorId;
    }
}
