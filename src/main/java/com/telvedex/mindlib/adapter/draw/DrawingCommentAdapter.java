/*
 * Shows drawing comments in a RecyclerView and turns taps and long-presses on a row into callbacks
 * on OnCommentActionListener. onCreateViewHolder reads the current user's id, role and theme color
 * once, on its first call. onBindViewHolder then fills each row from a BmobDrawingComment and
 * wires its click handlers. A long-press on the content opens showCommentMenu, a popup whose
 * entries are shown or hidden from those cached values and the comment's own author, priority and
 * status. Each popup entry reports to the listener with the holder's current adapter position and
 * then dismisses the popup.
 */
package com.telvedex.mindlib.adapter.draw;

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
import com.telvedex.mindlib.entity.table.drawing.BmobDrawingComment;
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

public class DrawingCommentAdapter extends RecyclerView.Adapter<DrawingCommentAdapter.ViewHolder> {

    /**
     * Captured from the parent in the first onCreateViewHolder call and reused for inflation,
     * Glide, toasts and launches afterwards.
     */
    private Context context;
    private List<BmobDrawingComment> comments;

    private OnCommentActionListener listener;
    /**
     * These three are filled only on the first onCreateViewHolder call, so a change in UserPrefs
     * shows up only in a new adapter instance.
     */
    private String currentUserId;
    private String ownerId;
    private int userRole;
    private int themeColor;

    /**
     * Builds the long-press popup by running visibility rules in sequence, so later steps narrow
     * what earlier ones allowed. For example, a role-3 user long-pressing their own unfolded
     * comment at priority 100 first sees top, untop, fold, unfold and report. Delete then hides
     * report, and the priority check hides top, leaving copy, delete, untop, fold and possibly
     * manage.
     */
    private void showCommentMenu(View view, BmobDrawingComment comment, ViewHolder holder) {
        int layoutResId = R.layout.act_discuss_comment_menu;
        final View rootView = View.inflate(view.getContext(), layoutResId, null);

        View copy = rootView.findViewById(R.id.copy);
        View delete = rootView.findViewById(R.id.delete);
        View top = rootView.findViewById(R.id.top);
        View untop = rootView.findViewById(R.id.untop);
        View fold = rootView.findViewById(R.id.fold);
        View unfold = rootView.findViewById(R.id.unfold);
        View report = rootView.findViewById(R.id.report);

        // Roles 2, 3 and 4 get the pin and fold entries; every other value, including an unset
        // role, hides them.
        if (userRole == 2 || userRole == 3 || userRole == 4) {
            top.setVisibility(View.VISIBLE);
            untop.setVisibility(View.VISIBLE);
            fold.setVisibility(View.VISIBLE);
            unfold.setVisibility(View.VISIBLE);
        } else {
            top.setVisibility(View.GONE);
            untop.setVisibility(View.GONE);
            fold.setVisibility(View.GONE);
            unfold.setVisibility(View.GONE);
        }
        if (userRole == 3 || userRole == 4) {
            report.setVisibility(View.VISIBLE);
        } else {
            report.setVisibility(View.GONE);
        }
        // Whoever matches ownerId may pin and unpin regardless of role; the priority check below
        // still leaves only one of the two visible.
        if (!HtmlTextUtils.isEmptyString(currentUserId) && currentUserId.equals(ownerId)) {
            top.setVisibility(View.VISIBLE);
            untop.setVisibility(View.VISIBLE);
        }
        // 设置删除权限，仅自己的评论可删除
        if (!HtmlTextUtils.isEmptyString(currentUserId) && comment.getAuthor() != null && comment.getAuthor().getObjectId() != null && currentUserId.equals(comment.getAuthor().getObjectId())) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }
        // 如果有删除权限，则不显示举报功能
        if (delete.getVisibility() == View.VISIBLE) {
            report.setVisibility(View.GONE);
        }
        // 设置置顶或取消置顶
        if (ParseUtils.intOrDefault(comment.getPriority(), 0) >= 100) {
            top.setVisibility(View.GONE);
        } else {
            untop.setVisibility(View.GONE);
        }
        // 设置折叠或取消折叠
        if (comment.getStatus() != null && comment.getStatus() == 1) {
            fold.setVisibility(View.GONE);
        } else {
            unfold.setVisibility(View.GONE);
        }

        // 点击事件处理
        RelativePopupWindow popupWindow = ViewDialogUtils.createPopupWindow(rootView);
        
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copy entry is never hidden; the toast reports whether the clipboard write
                // succeeded.
                boolean copyResult = ClipboardHelper.copyText(context, comment.getContent());
                Toast.makeText(context, copyResult ? R.string.public_clipboard_copy_success : R.string.public_clipboard_copy_failed, Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows the item if the list has shifted since binding.
                    listener.onDeleteClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onTopClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        untop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onUntopClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        fold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFoldClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        unfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onUnfoldClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onReportClick(comment, holder.getAdapterPosition());
                }
                popupWindow.dismiss();
            }
        });
        // RN manage page
        View manage = rootView.findViewById(R.id.manage);
        // This entry is controlled only by the comment's own flag, independent of role or
        // authorship.
        manage.setVisibility(comment.isShowManageMenu() ? View.VISIBLE : View.GONE);
        manage.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The React Native page receives the comment's object id under mainid and a fixed type
            // of 4.
            bundle.putString("mainid", comment.getObjectId());
            bundle.putInt("type", 4);
            RnLauncher.launchWithBundle(context, "ManageCommentVC", bundle);
            popupWindow.dismiss();
        });

        popupWindow.showOnAnchor(view, 3, 0);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Throws if position is outside the comments list.
        final BmobDrawingComment comment = comments.get(position);
        BmobUser author = comment.getAuthor();
        String nickname = "";
        String headerUrl = "";
        // With no author, the name stays empty and the avatar gets an empty URL, so the
        // placeholder drawable stands in.
        if (author != null) {
            nickname = comment.getAuthor().getNickname();
            if (comment.getAuthor().getHeaderImage() != null) {
                headerUrl = HtmlTextUtils.nullToEmpty(comment.getAuthor().getHeaderImage().getUrl());
            }
        }
        Glide.with(context).asBitmap()
                .load(headerUrl)
                .placeholder(R.drawable.default_header)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new CircleCrop())
                .into(holder.headerView);
        holder.nameView.setText(nickname);

        // A folded comment (status 1) shows a system notice with the fold reason instead of its
        // text; other statuses show the reply text built from replyTo and content.
        if (ParseUtils.intOrDefault(comment.getStatus(), 0) == 1) {
            holder.contentView.setText(String.format("【系统提示】该评论已被折叠，原因：%s", comment.getStatusInfo()));
        } else {
            ViewDialogUtils.disableTextInteraction(holder.contentView);
            holder.contentView.setText(HtmlTextUtils.createReplyText(context, comment.getReplyTo(), comment.getContent()));
        }

        if (comment.getReplyComment() != null) {
            // The quote line appears only when a replied-to comment exists and its mention text is
            // not empty. LinkMovementMethod lets link spans inside the quote receive taps.
            Editable editable = HtmlTextUtils.createMentionText(context, comment.getReplyComment().getAuthor(), comment.getReplyComment().getDescription());
            holder.quoteTextView.setText(editable);
            holder.quoteTextView.setVisibility(HtmlTextUtils.isEmptySequence(editable) ? View.GONE : View.VISIBLE);
            holder.quoteTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.quoteTextView.setVisibility(View.GONE);
        }
        holder.timeView.setDate(comment.getCreatedAt());
        holder.timeView.setTextColor(themeColor);

        // 是否显示置顶文字
        if (ParseUtils.intOrDefault(comment.getPriority(), 0) >= 100) {
            holder.topTagView.setVisibility(View.VISIBLE);
        } else {
            holder.topTagView.setVisibility(View.GONE);
        }

        // The level is read as 1 when the author has none. The level badge shows only when an
        // author exists.
        if (author != null) {
            holder.levelView.setVisibility(View.VISIBLE);
            int level = ParseUtils.intOrDefault(author.getLevel(), 1);
            ViewDialogUtils.applyColorBadge(context, holder.levelView, level);
        } else {
            holder.levelView.setVisibility(View.GONE);
        }
        // With no author, both helpers hide their views.
        ViewDialogUtils.bindOfficialTag(context, holder.officalTagView, holder.officalIconView, author);
        ViewDialogUtils.bindCurrentTag(context, holder.tagView, holder.tagIconView, author);

        // 点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && comment.getAuthor() != null) {
                    listener.onCommentClick(comment.getAuthor(), comment);
                }
            }
        });
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLog.error("Adapter", "holder.contentView.setOnClickListener");
                if (listener != null && comment.getAuthor() != null) {
                    listener.onCommentClick(comment.getAuthor(), comment);
                }
            }
        });
        // 长按显示管理界面
        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showCommentMenu(view, comment, holder);
                // Returning true consumes the long-press, so no ordinary click is delivered after
                // the menu opens.
                return true;
            }
        });
        // 点击头像
        holder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && comment.getAuthor() != null) {
                    listener.onHeaderClick(comment.getAuthor());
                }
            }
        });
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first call does this setup; the context and user values are kept for all later
        // rows.
        if (context == null) {
            context = parent.getContext();
            currentUserId = UserPrefs.getObjectId(context);
            userRole = UserPrefs.getType(context);
            themeColor = ThemeUtils.getColorById(context, R.color.text_title_style_6);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_drawing_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reads the list each time; an unset list counts as empty.
        return comments == null ? 0 : comments.size();
    }

    /**
     * Replaces any earlier listener; passing null disables every callback, since each call site
     * checks for null.
     */
    public void setOnItemClickListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    public interface OnCommentActionListener {
        void onCommentClick(BmobUser author, BmobDrawingComment comment);
        void onHeaderClick(BmobUser author);
        void onTopClick(BmobDrawingComment comment, int position);
        void onUntopClick(BmobDrawingComment comment, int position);
        void onFoldClick(BmobDrawingComment comment, int position);
        void onUnfoldClick(BmobDrawingComment comment, int position);
        void onReportClick(BmobDrawingComment comment, int position);
        void onDeleteClick(BmobDrawingComment comment, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView nameView;
        @BindView(R.id.time)
        TimeSinceTextView timeView;
        @BindView(R.id.content)
        TextView contentView;
        @BindView(R.id.header)
        ImageView headerView;
        @BindView(R.id.top_tag)
        TextView topTagView;
        @BindView(R.id.offical_tag_msg)
        TextView officalTagView;
        @BindView(R.id.offical_tag_icon)
        ImageView officalIconView;
        @BindView(R.id.tag_msg)
        TextView tagView;
        @BindView(R.id.tag_icon)
        ImageView tagIconView;
        @BindView(R.id.level)
        TextView levelView;
        @BindView(R.id.quote)
        TextView quoteTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
