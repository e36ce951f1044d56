/*
 * Shows a list of GameInfo entries in a RecyclerView, one item_all_game row each, and reports row
 * and play-button taps to an optional listener. onCreateViewHolder captures the Context from the
 * first parent and inflates rows. onBindViewHolder then uses that shared context to fill the
 * header image or a letter tile, the title, the description, the extra text, the author nickname
 * and a round avatar. The constructor stores the caller's list itself, so a caller that changes it
 * must notify the adapter.
 */
package com.telvedex.mindlib.adapter.game;

import com.amulyakhare.textdrawable.TextDrawable;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.telvedex.mindlib.entity.help.GameInfo;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

public class AllGameAdapter extends RecyclerView.Adapter<AllGameAdapter.ViewHolder> {
    private List<GameInfo> games;
    private OnItemClickListener itemClickListener;
    /**
     * Set from the first parent in onCreateViewHolder. onBindViewHolder uses it for Glide and
     * TextDrawable and relies on RecyclerView creating a holder before binding it.
     */
    private Context context;

    public AllGameAdapter(List<GameInfo> games) {
        this.games = games;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GameInfo gameInfo = games.get(position);
        // A missing image object and an image with an empty URL both take the letter-tile branch,
        // so a Glide load starts only for a non-empty URL.
        if (gameInfo.getHeaderImage() == null || HtmlTextUtils.isEmptyString(gameInfo.getHeaderImage().getUrl())) {
            // No cover image: draw the first character of the title instead
            TextDrawable.IConfigBuilder builder = TextDrawable.builder()
                    .beginConfig();
            // The font size is given as 15sp and converted to pixels for this context.
            builder.fontSize(DisplayUtils.spToPx(context, 15.0F));
            TextDrawable drawable = builder.endConfig().buildRect(HtmlTextUtils.firstChar(gameInfo.getTitle()), Color.parseColor("#26C6DA"));
            holder.headerImageView.setImageDrawable(drawable);
        } else {
            // DATA caching keeps the downloaded source data on disk. The placeholder shows until
            // the load finishes.
            Glide.with(context)
                    .load(gameInfo.getHeaderImage().getUrl())
                    .placeholder(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.headerImageView);
        }
        holder.titleView.setText(gameInfo.getTitle());
        // Visibility is set in both branches because holders are recycled. Without this, a row
        // that hid its description for one game would stay hidden for the next.
        if (HtmlTextUtils.isEmptyString(gameInfo.getDescription())) {
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            holder.descriptionView.setText(gameInfo.getDescription());
            holder.descriptionView.setVisibility(View.VISIBLE);
        }
        // These defaults cover a game with no author: an empty nickname, and an empty avatar URL
        // that is still passed to Glide. The gray account icon is given there as both the
        // placeholder and the error drawable.
        String nickname = "";
        String authorAvatar = "";
        if (gameInfo.getAuthor() != null) {
            nickname = gameInfo.getAuthor().getNickname();
            authorAvatar = gameInfo.getAuthor().getHeaderImage() == null ? "" : HtmlTextUtils.nullToEmpty(gameInfo.getAuthor().getHeaderImage().getUrl());
        }
        // Null extra text is shown as empty, and the view is hidden whenever the text is empty.
        holder.extraView.setText(HtmlTextUtils.nullToEmpty(gameInfo.getExtra()));
        holder.extraView.setVisibility(HtmlTextUtils.isEmptyString(gameInfo.getExtra()) ? View.GONE : View.VISIBLE);
        holder.nicknameView.setText(nickname);
        Glide.with(context)
                .asBitmap()
                .load(authorAvatar)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.ic_account_circle_gray)
                .error(R.drawable.ic_account_circle_gray)
                .transform(new CircleCrop())
                .into(holder.authorView);
        // Listeners are replaced on every bind so the captured gameInfo matches the row's current
        // item. getAdapterPosition is read at click time, so it reflects moves since binding and
        // is RecyclerView.NO_POSITION once the item is removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(gameInfo, holder.getAdapterPosition());
                }
            }
        });
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onPlayClick(gameInfo, holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_game, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, so they are set before any bind
     * call.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headerImageView)
        ImageView headerImageView;
        @BindView(R.id.titleView)
        TextView titleView;
        @BindView(R.id.authorView)
        ImageView authorView;
        @BindView(R.id.nicknameView)
        TextView nicknameView;
        @BindView(R.id.descriptionView)
        TextView descriptionView;
        @BindView(R.id.playButton)
        Button playButton;
        @BindView(R.id.extraView)
        TextView extraView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The listener may be null. Both click handlers check for it, so taps are ignored until one is
     * set.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * onItemClick fires for a tap anywhere on the row, and onPlayClick only for the play button.
     * Both receive the item and its current adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(GameInfo data, int position);

        void onPlayClick(GameInfo data, int position);
    }
}
