package com.telvedex.mindlib.adapter.tools;

import android.content.Context;
import android.graphics.Color;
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.help.tools.MusicInfo;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

import com.amulyakhare.textdrawable.TextDrawable;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.ViewHolder> {

    /**
     * The fields are filled by ButterKnife.bind in the constructor and stay null until that call
     * succeeds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headerView)
        ImageView headerView;
        @BindView(R.id.titleView)
        TextView titleView;
        @BindView(R.id.extraView)
        TextView extraView;
        @BindView(R.id.descriptionView)
        TextView descriptionView;
        @BindView(R.id.playView)
        TextView playView;
        @BindView(R.id.downloadView)
        View downloadView;
        @BindView(R.id.selectView)
        View selectView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The list is kept by reference and not copied, so any later change to it must be followed by
     * a notify call before the RecyclerView reads it again.
     */
    public MusicAdapter(List<MusicInfo> musicList) {
        this.musicList = musicList;
    }

    private List<MusicInfo> musicList;
    private Context context;

    /**
     * Adapter-wide switch. A row's download control shows only when this and the item's own
     * allowDownload flag are both true. Changing it does not notify, so rows already bound keep
     * their state until they are bound again.
     */
    private boolean downloadEnabled = true;
    private boolean selectionEnabled = false;

    /**
     * Both are pixel values and stay 0 until the first onCreateViewHolder call sets them.
     */
    private int cornerRadius = 0;
    private int textSize = 0;

    public void setDownloadEnabled(boolean downloadEnabled) {
        this.downloadEnabled = downloadEnabled;
    }

    @NonNull
    @Override
    public MusicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Runs only for the first holder. The context and the 4dp radius and 15dp text size are
        // computed once, then reused for every row.
        if (context == null) {
            this.context = parent.getContext();
            cornerRadius = DisplayUtils.dpToPxInt(context, 4);
            textSize = DisplayUtils.dpToPxInt(context, 15);
        }
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MusicInfo musicInfo = musicList.get(position);
        // Both a missing header object and a null URL become an empty string, so the single
        // emptiness check below covers both cases.
        String headerUrl = (musicInfo.getHeader() == null) ? "" : HtmlTextUtils.nullToEmpty(musicInfo.getHeader().getUrl());
        if (!HtmlTextUtils.isEmptyString(headerUrl)) {
            // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image.
            // DiskCacheStrategy.DATA keeps the downloaded source data on disk.
            Glide.with(context).load(headerUrl)
                    .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                    .placeholder(R.drawable.pic_placeholder_01).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.headerView);
        } else {
            // No header image: show the first letter of the title instead
            TextDrawable.IConfigBuilder builder = TextDrawable.builder().beginConfig();
            builder.fontSize(textSize);
            // The fallback tile is a rounded rectangle with the title's first character, drawn
            // with the same corner radius as loaded images so both kinds of header match.
            TextDrawable drawable = builder.endConfig()
                    .buildRoundRect(HtmlTextUtils.firstChar(musicInfo.getTitle()), Color.parseColor("#26C6DA"), cornerRadius);
            holder.headerView.setImageDrawable(drawable);
        }
        String title = musicInfo.getTitle();
        holder.titleView.setText(title);
        String description = musicInfo.getDescription();
        holder.descriptionView.setText(description);
        String extra = musicInfo.getExtra();
        holder.extraView.setText(extra);
        boolean allowDownload = BooleanUtils.booleanOrFalse(musicInfo.getAllowDownload());
        // Visibility is set on every bind, in both directions, because recycled holders keep
        // whatever state the previous row left.
        holder.downloadView.setVisibility(downloadEnabled && allowDownload ? View.VISIBLE : View.GONE);
        holder.selectView.setVisibility(selectionEnabled ? View.VISIBLE : View.GONE);
        boolean playing = isPlaying(musicInfo);
        // The label and the selected state come from the same playing value, so they cannot
        // disagree for one row.
        holder.playView.setText(playing ? R.string.music_pause : R.string.music_play);
        holder.playView.setSelected(playing);

        // The position is read when the click happens, because the bind-time position can go stale
        // after inserts or moves. A playing row refreshes only itself. Otherwise every row is
        // rebound, so a row that showed playing can reset. The listener receives the play state as
        // it was before the click.
        holder.playView.setOnClickListener(view -> {
            int position1 = holder.getAdapterPosition();
            boolean isPlaying = isPlaying(musicInfo);
            if (isPlaying) {
                notifyItemChanged(position1);
            } else {
                notifyDataSetChanged();
            }
            if (onMusicItemListener != null)
                onMusicItemListener.onPlayClick(holder.getAdapterPosition(), musicInfo, isPlaying);
        });

        // The click handler is attached only while the download control is visible.
        if (downloadEnabled && allowDownload) {
            holder.downloadView.setOnClickListener(view -> {
                if (onMusicItemListener != null)
                    onMusicItemListener.onDownloadClick(holder.getAdapterPosition(), musicInfo);
            });
        }

        if (selectionEnabled) {
            holder.selectView.setOnClickListener(view -> {
                if (onMusicItemListener != null)
                    onMusicItemListener.onSelectClick(holder.getAdapterPosition(), musicInfo);
            });
        }
    }

    /**
     * Like setDownloadEnabled, this only stores the flag; call a notify method to update rows
     * already bound.
     */
    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    private boolean isPlaying(MusicInfo musicInfo) {
        return false;
    }

    /**
     * The boolean passed as isPause is the item's playing state from before the click.
     */
    public interface OnMusicItemListener {
        void onPlayClick(int position, MusicInfo musicInfo, boolean isPause);

        void onDownloadClick(int position, MusicInfo musicInfo);

        void onSelectClick(int position, MusicInfo musicInfo);
    }

    private OnMusicItemListener onMusicItemListener;

    /**
     * This replaces any earlier listener. Passing null stops the callbacks, but the refresh on a
     * play click still happens.
     */
    public void setOnItemClickListener(OnMusicItemListener itemClickListener) {
        this.onMusicItemListener = itemClickListener;
    }

}
