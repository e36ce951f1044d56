/*
 * Binds a list of trend comments into rows that show the author's avatar, name, level and tags,
 * the content or a fold notice, an optional quoted reply, the post time and a top tag. Each bind
 * re-attaches click handlers that capture that row's comment and forward clicks to a single
 * CommentActionListener. A long press on the content opens a popup menu whose options depend on
 * userRole, on whether the current user owns the post or wrote the comment, and on the comment's
 * priority and status. Context, theme color, current user id and role are filled lazily in
 * onCreateViewHolder, so binding relies on that having run first.
 */
package com.telvedex.mindlib.adapter.trends;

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
import com.telvedex.mindlib.entity.BmobTrendsComment;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.rn.page.RnLauncher;
import com.telvedex.mindlib.utils.ClipboardHelper;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.ddiehl.timesincetextview.TimeSinceTextView;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * comments starts empty; getItemCount and onBindViewHolder read it directly.
 */
public class TrendsCommentAdapter extends RecyclerView.Adapter<TrendsCommentAdapter.ViewHolder> {
    private Context context;
    private List<BmobTrendsComment> comments = new ArrayList<>();
    /**
     * Theme color for colorContent, resolved once in onCreateViewHolder and applied to every time
     * view.
     */
    private int textColor;
    /**
     * Object id of the signed-in user, compared with ownerId and with each comment author's object
     * id to decide which menu options appear; it is loaded from UserPrefs while still empty at
     * view creation.
     */
    private String currentUserId;
    /**
     * Role code from UserPrefs; only the value -1 triggers a reload in onCreateViewHolder. Values
     * 2, 3 and 4 unlock the top and fold options, and only 3 and 4 unlock highlight.
     */
    private int userRole = -1;
    /**
     * Object id of the post's owner; when it equals currentUserId, the top options are shown for
     * every comment.
     */
    private String ownerId;
    /**
     * Receives every row and menu action; while it is null, those clicks do nothing except copy
     * and manage, which do not use it.
     */
    private CommentActionListener itemClickListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.trends_comment_name)
        TextView nameView;
        @BindView(R.id.trends_comment_time)
        TimeSinceTextView timeView;
        @BindView(R.id.trends_comment_content_text)
        TextView contentView;
        @BindView(R.id.trends_comment_header)
        ImageView headerView;
        @BindView(R.id.trends_comment_item_top_tag)
        TextView topTagView;
        @BindView(R.id.trends_comment_official_tag)
        TextView officalTagView;
        @BindView(R.id.trends_discovery_item_official_icon)
        ImageView officalIconView;
        @BindView(R.id.trends_comment_tag)
        TextView tagView;
        @BindView(R.id.trends_discovery_item_tag_icon)
        ImageView tagIconView;
        @BindView(R.id.trends_comment_level)
        TextView levelView;
        @BindView(R.id.trends_comment_item_quote)
        TextView quoteTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Views are recycled, so each branch below sets its views both ways, and the listeners are
        // replaced on every bind to capture this comment.
        final BmobTrendsComment comment = comments.get(position);
        final BmobUser author = comment.getAuthor();
        // The name and header URL stay empty when the comment has no author or the author has no
        // header image.
        String authorNickname = "";
        String authorHeaderUrl = "";
        if (author != null) {
            authorNickname = comment.getAuthor().getNickname();
            if (comment.getAuthor().getHeaderImage() != null) {
                authorHeaderUrl = HtmlTextUtils.nullToEmpty(comment.getAuthor().getHeaderImage().getUrl());
            }
        }
        // Loads the header as a bitmap, with the default header placeholder shown until it
        // arrives.
        Glide.with(context).asBitmap().load(authorHeaderUrl)
                .placeholder(R.drawable.ic_default_header)
                .diskCacheStrategy(DiskCacheStrategy.DATA).transform(new CircleCrop()).into(holder.headerView);

        holder.nameView.setText(authorNickname);

        // A status that intOrDefault turns into 1 replaces the content with a fixed system
        // notice that includes getStatusInfo. Any other result shows the reply text built from
        // getReplyTo and getContent.
        if (ParseUtils.intOrDefault(comment.getStatus(),0)==1){
            holder.contentView.setText(
                    String.format("【系统提示】该评论已被折叠，原因：%s", comment.getStatusInfo()));
        }else {
            ViewDialogUtils.disableTextInteraction(holder.contentView);
            holder.contentView.setText(HtmlTextUtils.createReplyText(context, comment.getReplyTo(), comment.getContent()));
        }

        // The quote is shown only when a reply comment exists and its mention text is non-empty;
        // LinkMovementMethod makes the spans in the quote clickable.
        if (comment.getReplyComment() != null) {
            Editable quoteText = HtmlTextUtils.createMentionText(context, comment.getReplyComment().getAuthor(),
                    comment.getReplyComment().getDescription());
            holder.quoteTextView.setText(quoteText);
            holder.quoteTextView.setVisibility(
                    HtmlTextUtils.isEmptySequence(quoteText) ? View.GONE : View.VISIBLE);
            holder.quoteTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.quoteTextView.setVisibility(View.GONE);
        }
        holder.timeView.setDate(comment.getCreatedAt());
        holder.timeView.setTextColor(textColor);

        // A priority of 100 or more shows the top tag; for example, 120 shows it and 99 hides it.
        if (ParseUtils.intOrDefault( comment.getPriority(),0) >= 100) {
            holder.topTagView.setVisibility(View.VISIBLE);
        } else {
            holder.topTagView.setVisibility(View.GONE);
        }
        if (author != null) {
            // The level defaults to 1 when parsing fails, and it selects the badge color.
            int userLevel = ParseUtils.intOrDefault(author.getLevel(), 1);
            holder.levelView.setVisibility(View.VISIBLE);
            ViewDialogUtils.applyColorBadge(context, holder.levelView, userLevel);
        } else {
            holder.levelView.setVisibility(View.GONE);
        }
        // With no author, both helpers hide their views.
        ViewDialogUtils.bindOfficialTag(context, holder.officalTagView, holder.officalIconView, author);
        ViewDialogUtils.bindCurrentTag(context, holder.tagView, holder.tagIconView, author);
        // Row clicks and content clicks both report onContentClick, and nothing is sent when the
        // listener or the author is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && comment.getAuthor() != null) {
                    itemClickListener.onContentClick(comment.getAuthor(), comment);
                }
            }
        });
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.error("Adapter","holder.contentView.setOnClickListener");
                if (itemClickListener != null && comment.getAuthor() != null) {
                    itemClickListener.onContentClick(comment.getAuthor(), comment);
                }
            }
        });

        // Returning true consumes the long press, so the content click does not also fire as the
        // menu opens.
        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
				showMoreMenu(v, comment, holder);
                return true;
            }
        });
        // Header clicks report only the author, and only when both the listener and the author
        // exist.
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
     * Visibility is set in stages: the role and ownership steps may show options, then the
     * priority and status steps only hide them, so at most one option of each top pair and each
     * fold pair stays visible. Example: a role-2 user who wrote a comment with priority 50 and
     * status 0 gets delete, cancelTopOption and foldOption. Highlight is hidden by role, topOption
     * by priority and unfoldOption by status.
     */
    private void showMoreMenu(View v, final BmobTrendsComment comment, final ViewHolder holder) {
        View contentView = View.inflate(v.getContext(), R.layout.popup_trends_comment, null);
        View copyTextOption = contentView.findViewById(R.id.popup_comment_copyText);
        View deleteOption = contentView.findViewById(R.id.popup_comment_delete);
        View cancelTopOption = contentView.findViewById(R.id.popup_comment_untop);
        View topOption = contentView.findViewById(R.id.popup_comment_top);
        View foldOption = contentView.findViewById(R.id.popup_comment_fold);
        View unfoldOption = contentView.findViewById(R.id.popup_comment_unfold);
        View highlightOption = contentView.findViewById(R.id.popup_comment_highlight);
        if (userRole == 2 || userRole == 3 || userRole == 4) {
            cancelTopOption.setVisibility(View.VISIBLE);
            topOption.setVisibility(View.VISIBLE);
            foldOption.setVisibility(View.VISIBLE);
            unfoldOption.setVisibility(View.VISIBLE);
        } else {
            cancelTopOption.setVisibility(View.GONE);
            topOption.setVisibility(View.GONE);
            foldOption.setVisibility(View.GONE);
            unfoldOption.setVisibility(View.GONE);
        }
        if (userRole == 3 || userRole == 4) {
            highlightOption.setVisibility(View.VISIBLE);
        } else {
            highlightOption.setVisibility(View.GONE);
        }
        // the post owner can also change the top state of comments
        if (!HtmlTextUtils.isEmptyString(currentUserId) && currentUserId.equals(ownerId)) {
            cancelTopOption.setVisibility(View.VISIBLE);
            topOption.setVisibility(View.VISIBLE);
        }
        // Only the author can delete the comment
        if (!HtmlTextUtils.isEmptyString(currentUserId) && comment.getAuthor() != null
                && comment.getAuthor().getObjectId() != null &&
                currentUserId.equals(comment.getAuthor().getObjectId())) {
            deleteOption.setVisibility(View.VISIBLE);
        } else {
            deleteOption.setVisibility(View.GONE);
        }
        // This runs after the role step, so a user who can delete this comment never sees
        // highlight, whatever the role.
        if (deleteOption.getVisibility() == View.VISIBLE) {
			highlightOption.setVisibility(View.GONE);		
		}
        // From here on, at most one top option survives: 100 or more hides cancelTopOption, and
        // anything lower hides topOption. If the role and owner steps showed neither, both stay
        // hidden.
        if (ParseUtils.intOrDefault(comment.getPriority(), 0) >= 100) {
            cancelTopOption.setVisibility(View.GONE);
        } else {
            topOption.setVisibility(View.GONE);
        }
        // The fold pair works the same way: status 1 hides foldOption, and a null or any other
        // status hides unfoldOption.
        if (comment.getStatus() != null && comment.getStatus() == 1) {
            foldOption.setVisibility(View.GONE);
        } else {
            unfoldOption.setVisibility(View.GONE);
        }

        // Each option handler below dismisses this window after it acts.
        final RelativePopupWindow popupWindow = ViewDialogUtils.createPopupWindow(contentView);

        copyTextOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the raw content even when the row shows the fold notice, then toasts
                // whether the copy succeeded.
                boolean isSuccess = ClipboardHelper.copyText(context, comment.getContent());
                Toast.makeText(context, isSuccess ? R.string.copy_text_success : R.string.copy_text_error, Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });

        deleteOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // getAdapterPosition is read at click time, so the listener gets the row's
                    // current position even if items shifted after binding; it can be
                    // RecyclerView.NO_POSITION if the row was removed.
                    itemClickListener.onDeleteClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        cancelTopOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onCancelTopClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        topOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onTopClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        foldOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onFoldClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        unfoldOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUnfoldClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        highlightOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onHighlightClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
		// The manage option depends only on isShowManageMenu, not on role. It opens the
		// ManageCommentVC page through RnLauncher, passing the comment's object id as mainid and
		// type 5.
		View manageCommentOption = contentView.findViewById(R.id.popup_comment_manage);
        manageCommentOption.setVisibility(comment.isShowManageMenu() ? View.VISIBLE : View.GONE);
        manageCommentOption.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("mainid", comment.getObjectId());
            bundle.putInt("type", 5);
            RnLauncher.launchWithBundle(context, "ManageCommentVC", bundle);
            popupWindow.dismiss();
        });

        // The window is shown only after every option has its visibility and handler set.
        popupWindow.showOnAnchor(v, 3, 0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Context and theme color are resolved once from the first parent, and later calls reuse
        // them.
        if (context == null) {
            context = viewGroup.getContext();
            textColor = ThemeUtils.getColorById(context, R.color.colorContent);
        }
        // currentUserId is reloaded from UserPrefs on each creation while it is still empty.
        if (HtmlTextUtils.isEmptyString(currentUserId)) {
            currentUserId = UserPrefs.getObjectId(context);
        }
        // userRole is reloaded only while it holds -1; any other value, including 0, is kept as it
        // is.
        if (userRole == -1) {
            userRole = UserPrefs.getType(context);
        }
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_trends_comment,
                viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Replaces any earlier listener; passing null stops actions from being forwarded.
     */
    public void setOnItemClickListener(CommentActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The position arguments come from getAdapterPosition at click time, not from the position at
     * bind time.
     */
    public interface CommentActionListener {
        void onContentClick(BmobUser user, BmobTrendsComment comment);
		void onDeleteClick(BmobTrendsComment comment, int position);
		void onFoldClick(BmobTrendsComment comment, int position);
        void onUnfoldClick(BmobTrendsComment comment, int position);
        void onHighlightClick(BmobTrendsComment comment, int position);
        void onTopClick(BmobTrendsComment comment, int position);
        void onCancelTopClick(BmobTrendsComment comment, int position);
        void onHeaderClick(BmobUser user);
    }

}
