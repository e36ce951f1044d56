/*
 * Shows article scores in a RecyclerView, one row per ArticleScore, and sends row actions to a
 * ScoreActionListener. The first onCreateViewHolder loads shared state that onBindViewHolder and
 * the long-press menu read later: the context, the primary text color, the current user's id and
 * the management mode. Each bind fills the row from the score and its author and attaches its
 * click handlers again. A long press opens a popup whose buttons depend on the mode, the score's
 * validity and who wrote it. Every button reports the holder's current adapter position to the
 * listener and closes the popup.
 */
package com.telvedex.mindlib.adapter;

import android.content.Context;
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
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.help.article.ArticleScore;
import com.telvedex.mindlib.utils.ClipboardHelper;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.ddiehl.timesincetextview.TimeSinceTextView;
import com.github.florent37.viewtooltip.ViewTooltip;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

import java.text.DecimalFormat;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ArticleScoreAdapter extends RecyclerView.Adapter<ArticleScoreAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference, so the caller must notify this adapter before its
     * changes show up.
     */
    private List<ArticleScore> articles;

    private ScoreActionListener itemClickListener;
    private Context context;
    /**
     * -1 means not yet read; the first view holder creation replaces it with UserPrefs.getType. In
     * showManageMenu, values 2, 3 and 4 unlock the delete and validate buttons.
     */
    private int manageMode = -1;
    private int textColor;
    /**
     * Compared with the author's object id to decide whether the edit button is shown.
     */
    private String currentUserId;

    /**
     * The pattern prints one decimal place, so a score of 7 becomes "7.0".
     */
    DecimalFormat scoreFormat = new DecimalFormat("0.0");

    public ArticleScoreAdapter(List<ArticleScore> list) {
        this.articles = list;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_article_score_name)
        TextView nameView;
        @BindView(R.id.tv_item_article_score_time)
        TimeSinceTextView timeView;
        @BindView(R.id.tv_item_article_score_reason)
        TextView contentView;
        @BindView(R.id.iv_item_article_score_header)
        ImageView headerView;
        @BindView(R.id.tv_item_article_score_offical)
        TextView officalTagView;
        @BindView(R.id.iv_item_article_score_offical)
        ImageView officalIconView;
        @BindView(R.id.tv_item_article_score_tag)
        TextView tagView;
        @BindView(R.id.iv_item_article_score_tag)
        ImageView tagIconView;
        @BindView(R.id.tv_item_article_score_level)
        TextView levelView;
        @BindView(R.id.tv_item_article_score_invalid)
        TextView invalidScoreView;
        @BindView(R.id.rb_item_article_score_stars)
        MaterialRatingBar ratingBar;
        @BindView(R.id.tv_item_article_score_num)
        TextView scoreView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context and text color are taken once from the first parent and reused for every later
        // row, for Glide and for the menu.
        if (context == null) {
            this.context = parent.getContext();
            textColor = ThemeUtils.getColorById(context, R.color.colorPrimaryText);
        }
        // Read again on each creation while still empty, so a user id that becomes available later
        // is picked up.
        if (HtmlTextUtils.isEmptyString(currentUserId)) {
            currentUserId = UserPrefs.getObjectId(context);
        }

        if (manageMode == -1) {
            manageMode = UserPrefs.getType(context);
        }
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.recycler_item_article_score, parent, false);

        final ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ArticleScore article = articles.get(position);

        /************
         * User info
         ***********/
        String headerUrl = (article.getAuthor() == null || article.getAuthor().getHeaderImage() == null ||
                HtmlTextUtils.isEmptyString(article.getAuthor().getHeaderImage().getUrl())) ? "" :
                article.getAuthor().getHeaderImage().getUrl();
        // If the author, header image or URL is missing, Glide gets an empty string and the header
        // placeholder drawable stands in. Images are cropped to a circle and their source data is
        // cached on disk.
        Glide.with(context)
                .asBitmap()
                .load(headerUrl)
                .placeholder(R.drawable.header)
                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(holder.headerView);

        String authorName = article.getAuthor() == null ? "" : article.getAuthor().getNickname();
        holder.nameView.setText(authorName);

        // A null validity flag counts as invalid, so the warning label shows; only an explicit
        // true hides it.
        if (article.getValid() != null && article.getValid()) {
            holder.invalidScoreView.setVisibility(View.GONE);
        } else {
            holder.invalidScoreView.setVisibility(View.VISIBLE);
            // This listener is set only on invalid rows. When a recycled holder later shows a
            // valid score its label is gone, so a leftover listener cannot fire. The tooltip shows
            // the score's status text below the label and hides itself after 3000 ms.
            holder.invalidScoreView.setOnClickListener(v -> {
                ViewTooltip.on(holder.invalidScoreView)
                        .autoHide(true, 3000)
                        .color(0xFF000000)
                        .corner(30)
                        .position(ViewTooltip.Position.BOTTOM)
                        .text(article.getStatusInfo())
                        .show();
            });
        }
        // The score is read through ParseUtils.intOrDefault with 0 as the default.
        int scoreLevel = ParseUtils.intOrDefault(article.getScore(), 0);
        holder.scoreView.setText(scoreFormat.format(scoreLevel));

        // Stars are half the numeric score: a score of 7 shows "7.0" and a rating of 3.5. The
        // float cast keeps the half that integer division would drop.
        holder.ratingBar.setRating((float)scoreLevel / 2);

        /************
         * Time and content
         ***********/
        holder.timeView.setDate(article.getUpdatedAt());
        // Applies the theme's primary text color fetched in onCreateViewHolder.
        holder.timeView.setTextColor(textColor);

        // An empty reason hides the content view. Otherwise the text is set and the view made
        // visible again, because a recycled row may have been hidden.
        if (HtmlTextUtils.isEmptyString(article.getReason())) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setText(article.getReason());
            holder.contentView.setVisibility(View.VISIBLE);
        }

        BmobUser author = article.getAuthor();
        if (author != null) {
            // A missing author level counts as 1 for the badge color.
            int contributionLevel = ParseUtils.intOrDefault(author.getLevel(), 1);
            holder.levelView.setVisibility(View.VISIBLE);
            ViewDialogUtils.applyColorBadge(context, holder.levelView, contributionLevel);
        } else {
            holder.levelView.setVisibility(View.GONE);
        }

        // With no author, both helpers hide their views.
        ViewDialogUtils.bindOfficialTag(context, holder.officalTagView, holder.officalIconView, author);
        ViewDialogUtils.bindCurrentTag(context, holder.tagView, holder.tagIconView, author);

        // Returning true consumes the long press, so no ordinary click follows it.
        holder.itemView.setOnLongClickListener(v -> {
            showManageMenu(v, article, holder);
            return true;
        });

        // The author is checked again at click time, and nothing happens when no listener is set.
        holder.headerView.setOnClickListener(v -> {
            if (itemClickListener != null && article.getAuthor() != null) {
                itemClickListener.onHeaderClick(article.getAuthor());
            }
        });
    }

    /**
     * Builds the popup menu for one row. Delete and validate start visible only in modes 2, 3 or
     * 4, and validity then narrows them: a valid or unset score can only be deleted and an invalid
     * one only validated. Invalidate follows the score's own isShowManageMenu flag. Edit needs a
     * logged-in session whose user id matches the author's.
     */
    private void showManageMenu(View anchorView, ArticleScore article, ViewHolder holder) {
        View menuView = View.inflate(anchorView.getContext(), R.layout.layout_popup_article_content_menu, null);
        View btnCopy = menuView.findViewById(R.id.ll_content_pop_menu_copy);
        View btnEdit = menuView.findViewById(R.id.ll_content_pop_menu_edit);
        View btnDelete = menuView.findViewById(R.id.ll_content_pop_menu_delete);
        View btnValidate = menuView.findViewById(R.id.ll_content_pop_menu_validate);
        View btnInvalidate = menuView.findViewById(R.id.ll_content_pop_menu_invalidate);

        btnInvalidate.setVisibility(article.isShowManageMenu() ? View.VISIBLE : View.GONE);

        if (manageMode == 2 || manageMode == 3 || manageMode == 4) {
            btnDelete.setVisibility(View.VISIBLE);
            btnValidate.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
            btnValidate.setVisibility(View.GONE);
        }

        // Runs after the mode check and only hides buttons, never shows them, so non-managers
        // still see neither.
        if (article.getValid() == null || article.getValid()) {
            btnValidate.setVisibility(View.GONE);
        } else {
            btnDelete.setVisibility(View.GONE);
        }

        if (SessionManager.isLoggedIn(context) && article.getAuthor() != null && 
                currentUserId.equals(article.getAuthor().getObjectId())) {
            btnEdit.setVisibility(View.VISIBLE);
        } else {
            btnEdit.setVisibility(View.GONE);
        }

        // Created once every button's visibility is settled; each handler below closes it after
        // acting.
        final RelativePopupWindow popupWindow = ViewDialogUtils.createPopupWindow(menuView);

        // Copy is offered to every user, and the toast says whether ClipboardHelper.copyText
        // succeeded.
        btnCopy.setOnClickListener(v -> {
            boolean result = ClipboardHelper.copyText(context, article.getReason());
            Toast.makeText(context, result ? 
                    R.string.copied_to_clipboard : R.string.no_permission, Toast.LENGTH_SHORT).show();
            popupWindow.dismiss();
        });

        btnEdit.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // getAdapterPosition is read when the button is pressed, not when the menu opened,
                // so it reflects rows inserted or removed in between. It is
                // RecyclerView.NO_POSITION if the row is gone.
                itemClickListener.onEdit(article, holder.getAdapterPosition());
            }
            popupWindow.dismiss();
        });

        btnDelete.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onDelete(article, holder.getAdapterPosition());
            }
            popupWindow.dismiss();
        });

        btnValidate.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onValidate(article, holder.getAdapterPosition());
            }
            popupWindow.dismiss();
        });

        btnInvalidate.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onInvalidate(article, holder.getAdapterPosition());
            }
            popupWindow.dismiss();
        });

        popupWindow.showOnAnchor(anchorView, 3, 0);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public void setOnItemClickListener(ScoreActionListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Callbacks for row actions; each position is the row's adapter position at the moment of the
     * click.
     */
    public interface ScoreActionListener {
        void onEdit(ArticleScore article, int position);
        void onDelete(ArticleScore article, int position);
        void onValidate(ArticleScore article, int position);
        void onInvalidate(ArticleScore article, int position);
        void onHeaderClick(BmobUser author);
    }
}
