/*
 * Shows comments on an article collection, one row each, and turns taps and long-presses into
 * calls on one OnCommentActionListener. onCreateViewHolder caches the context, user id, list type
 * and time colour once; onBindViewHolder fills a row from the comment at its position, and a
 * long-press on the content opens showPopupMenu. The menu's items depend on the list type, the
 * viewer's relation to the collection owner and comment author, and the comment's priority and
 * status; each action reports the holder's current position and dismisses the popup.
 */
package com.telvedex.mindlib.adapter.articlcollect;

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
import com.telvedex.mindlib.entity.table.BmobArticleCollectComment;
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

public class ArticleCollectCommentAdapter extends RecyclerView.Adapter<ArticleCollectCommentAdapter.ViewHolder> {

    /**
     * Taken from the first parent in onCreateViewHolder and null until then; bind and the popup
     * use it for Glide, text helpers, toasts and launching screens.
     */
    private Context context;
    private List<BmobArticleCollectComment> comments;

    /**
     * Signed-in user's id, read once; compared with ownerId and with each comment author's id when
     * building the menu.
     */
    private String currentUserId;
    /**
     * When it equals currentUserId, the set-top and cancel-top items are offered whatever the list
     * type.
     */
    private String ownerId;
    /**
     * -1 until onCreateViewHolder reads the stored type; 2, 3 and 4 unlock pin and fold items, 3
     * and 4 also delete.
     */
    private int listType = -1;
    private int textColor;

    /**
     * May stay null; every callback checks it first, so menu actions then only close the popup.
     */
    private OnCommentActionListener listener;

    /**
     * Position-taking callbacks receive the holder's adapter position at the moment of the tap,
     * not the position given to onBindViewHolder.
     */
    public interface OnCommentActionListener {
        void onSetTop(BmobArticleCollectComment comment, int position);
        void onFoldClick(BmobArticleCollectComment comment, int position);
        void onCancelTop(BmobArticleCollectComment comment, int position);
        void onHeaderClick(BmobUser user);
        void onDeleteClick(BmobArticleCollectComment comment, int position);
        void onEditClick(BmobArticleCollectComment comment, int position);
        void onContentClick(BmobUser author, BmobArticleCollectComment comment);
        void onUnfoldClick(BmobArticleCollectComment comment, int position);
    }

    /**
     * Keeps the caller's list itself, not a copy, so changes to it need matching notify calls
     * before rows update.
     */
    public ArticleCollectCommentAdapter(List<BmobArticleCollectComment> comments) {
        this.comments = comments;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Each view's text or visibility is set on both branches of its condition, because holders are
     * recycled and would otherwise keep a previous comment's state.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final BmobArticleCollectComment comment = comments.get(position);

        BmobUser author = comment.getAuthor();
        // Empty defaults cover a comment without author: the name is blank and the avatar request
        // gets an empty URL.
        String name = "";
        String headerUrl = "";
        if (author != null) {
            name = comment.getAuthor().getNickname();
            if (comment.getAuthor().getHeaderImage() != null) {
                headerUrl = HtmlTextUtils.nullToEmpty(comment.getAuthor().getHeaderImage().getUrl());
            }
        }

        // DiskCacheStrategy.DATA keeps the downloaded source on disk rather than the cropped
        // bitmap, so the circle crop is redone on each load.
        Glide.with(context).asBitmap().load(headerUrl).placeholder(R.drawable.ic_account_circle_gray).diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new CircleCrop()).into(holder.headerView);
        holder.nameView.setText(name);

        // Status 1 shows a fixed notice with getStatusInfo() in place of %s instead of the
        // content; any other status, or a missing one taken as 0, shows the content built below.
        if(ParseUtils.intOrDefault(comment.getStatus(),0) == 1) {
            String content = "【系统提示】该评论已被折叠，原因：%s";
            content = String.format(content, comment.getStatusInfo());
            holder.contentView.setText(content);
        } else {
            ViewDialogUtils.disableTextInteraction(holder.contentView);
            holder.contentView.setText(HtmlTextUtils.createReplyText(context, comment.getReplyTo(), comment.getContent()));
        }



        // The quote row shows the quoted comment's author and description as mention text, and
        // stays hidden when that text comes out empty or there is no quoted comment.
        if (comment.getReplyComment() != null) {
            Editable quoteText = HtmlTextUtils.createMentionText(context, comment.getReplyComment().getAuthor(), comment.getReplyComment().getDescription());
            holder.quoteTextView.setText(quoteText);
            holder.quoteTextView.setVisibility(HtmlTextUtils.isEmptySequence(quoteText) ? View.GONE : View.VISIBLE);
            holder.quoteTextView.setMovementMethod(LinkMovementMethod.getInstance()); // 确保链接可点击
        } else {
            holder.quoteTextView.setVisibility(View.GONE);
        }

        holder.timeView.setDate(comment.getCreatedAt());
        holder.timeView.setTextColor(textColor);

        // Priority at or above 100 marks a pinned comment: 100 or 150 shows the top tag, 99 or a
        // missing priority (taken as 0) hides it; showPopupMenu uses the same threshold.
        if (ParseUtils.intOrDefault(comment.getPriority(),0) >= 100) {
            holder.topTagView.setVisibility(View.VISIBLE);
        } else {
            holder.topTagView.setVisibility(View.GONE);
        }

        BmobUser authormap = comment.getAuthor();
        if (authormap != null) {
            // The badge is drawn with 1 passed as the default level and is hidden only for a
            // comment without author.
            int level = ParseUtils.intOrDefault(authormap.getLevel(), 1);
            holder.levelView.setVisibility(View.VISIBLE);
            ViewDialogUtils.applyColorBadge(context, holder.levelView, level);
        } else {
            holder.levelView.setVisibility(View.GONE);
        }

        // With no author, both helpers hide their views.
        ViewDialogUtils.bindOfficialTag(context, holder.officalTagView, holder.officalIconView, authormap);
        ViewDialogUtils.bindCurrentTag(context, holder.tagView, holder.tagIconView, authormap);

        // A row tap and a content tap both go to onContentClick; comments without an author report
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && comment.getAuthor() != null) {
                    listener.onContentClick(comment.getAuthor(), comment);
                }
            }
        });

        // The content view has its own listener, so a tap on it is handled here rather than by the
        // row listener; each tap is also logged at error level.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.error("Adapter","holder.contentView.setOnClickListener");
                if (listener != null && comment.getAuthor() != null) {
                    listener.onContentClick(comment.getAuthor(), comment);
                }
            }
        });

        // Returning true consumes the long press, so the content's click listener does not also
        // fire when the finger lifts.
        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopupMenu(v, comment, holder);
                return true;
            }
        });

        holder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && comment.getAuthor() != null) {
                    listener.onHeaderClick(comment.getAuthor());
                }
            }
        });
    }

    /**
     * Only the first call fills the cached fields; later calls reuse them, so a change to the
     * stored user id or type is not seen by this adapter.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
            currentUserId = UserPrefs.getObjectId(context);
            listType = UserPrefs.getType(context);
            textColor = ThemeUtils.getColorById(context, R.color.text_common_secondary);
        }
        // attachToRoot false lets the RecyclerView add the row itself while still applying the
        // parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_article_collect_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public void setOnItemClickListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields, so they are ready before the
     * first onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_json_name)
        TextView nameView;
        @BindView(R.id.tv_json_time)
        TimeSinceTextView timeView;
        @BindView(R.id.tv_json_content)
        TextView contentView;
        @BindView(R.id.iv_json_header)
        ImageView headerView;
        @BindView(R.id.tv_tag_top)
        TextView topTagView;
        @BindView(R.id.tv_tag_offical)
        TextView officalTagView;
        @BindView(R.id.iv_tag_offical)
        ImageView officalIconView;
        @BindView(R.id.tv_tag_cur)
        TextView tagView;
        @BindView(R.id.iv_tag_cur)
        ImageView tagIconView;
        @BindView(R.id.tv_tag_level)
        TextView levelView;
        @BindView(R.id.tv_quote_content)
        TextView quoteTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds and shows the long-press menu; later checks override earlier ones, so their order
     * matters. Example: type 3, viewer is the author, priority 120, status 0 leaves edit,
     * cancel-top and fold shown and delete, set-top and unfold hidden; copy keeps its layout
     * visibility and manage follows the comment's flag.
     */
    private void showPopupMenu(View anchor, BmobArticleCollectComment opinion, ViewHolder holder) {
        View popupView = View.inflate(anchor.getContext(),R.layout.popup_comment_menu,null);

        View copyView = popupView.findViewById(R.id.view_popup_copy);
        View editView = popupView.findViewById(R.id.view_popup_edit);

        View setTopView = popupView.findViewById(R.id.view_popup_settop);
        View cancelTopView = popupView.findViewById(R.id.view_popup_canceltop);
        View foldView = popupView.findViewById(R.id.view_popup_fold);
        View unfoldView = popupView.findViewById(R.id.view_popup_unfold);
        View manageView = popupView.findViewById(R.id.view_popup_manage);

        View deleteView = popupView.findViewById(R.id.view_popup_delete);

        if (listType == 2 || listType == 3 || listType == 4) {
            setTopView.setVisibility(View.VISIBLE);
            cancelTopView.setVisibility(View.VISIBLE);
            foldView.setVisibility(View.VISIBLE);
            unfoldView.setVisibility(View.VISIBLE);
        } else {
            setTopView.setVisibility(View.GONE);
            cancelTopView.setVisibility(View.GONE);
            foldView.setVisibility(View.GONE);
            unfoldView.setVisibility(View.GONE);
        }
        if (listType == 3 || listType == 4) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }

        // Only adds the pin pair; the priority check below still hides one of them.
        if (!HtmlTextUtils.isEmptyString(currentUserId) && currentUserId.equals(ownerId)) {
            setTopView.setVisibility(View.VISIBLE);
            cancelTopView.setVisibility(View.VISIBLE);
        }
        // Edit appears only when the signed-in user wrote the comment; the null checks cover a
        // comment without author or author id.
        if (!HtmlTextUtils.isEmptyString(currentUserId) && opinion.getAuthor() != null && opinion.getAuthor().getObjectId() != null && currentUserId.equals(opinion.getAuthor().getObjectId())) {
            editView.setVisibility(View.VISIBLE);
        } else {
            editView.setVisibility(View.GONE);
        }
        // Runs after the list-type rule so an author with type 3 or 4 sees edit instead of delete.
        if (editView.getVisibility() == View.VISIBLE) {
            deleteView.setVisibility(View.GONE);
        }

        // Can only hide: a pinned comment offers cancel-top, any other set-top, if the pair was
        // shown at all.
        if (ParseUtils.intOrDefault(opinion.getPriority(),0) >= 100) {
            setTopView.setVisibility(View.GONE);
        } else {
            cancelTopView.setVisibility(View.GONE);
        }

        // Likewise a folded comment (status 1) offers unfold and any other, including a null
        // status, offers fold.
        if (opinion.getStatus() != null && opinion.getStatus() == 1) {
            foldView.setVisibility(View.GONE);
        } else {
            unfoldView.setVisibility(View.GONE);
        }

        final RelativePopupWindow popupWindow = ViewDialogUtils.createPopupWindow(popupView);

        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the raw content field, not the folded notice or reply text shown in the
                // row.
                boolean success = ClipboardHelper.copyText(context,opinion.getContent());
                int result = success ? R.string.comment_copy_succeed : R.string.comment_copy_fail;
                Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });

        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Read at tap time so moves since binding are reflected; it is
                    // RecyclerView.NO_POSITION if the row has been removed meanwhile.
                    listener.onEditClick(opinion,holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });

        setTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSetTop(opinion,holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });

        cancelTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelTop(opinion,holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });

        foldView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFoldClick(opinion,holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });

        unfoldView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUnfoldClick(opinion,holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(opinion,holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });

        // Manage visibility follows only the comment's own flag, independent of list type and
        // user.
        manageView.setVisibility(opinion.isShowManageMenu() ? View.VISIBLE : View.GONE);
        manageView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The manage screen gets the comment's object id under mainid and type 2, launched by
            // name through RnLauncher.
            bundle.putString("mainid",opinion.getObjectId());
            bundle.putInt("type",2);
            RnLauncher.launchWithBundle(context,"ManageCommentVC",bundle);
            popupWindow.dismiss();
        });

        popupWindow.showOnAnchor(anchor, 3, 0);
    }
}
