/*
 * Renders the music entries of a room for a MultiType list, each from a TrpgRoomMusicInfo that
 * holds a BmobMusic and a play status. The first onCreateViewHolder caches the Context and
 * converts 4dp and 15dp into pixel sizes. onBindViewHolder then draws a cover image or a lettered
 * tile, sets the texts and the play state, and wires play and delete clicks to
 * OnItemClickListener. The binder remembers the last item bound with status 2 and passes it with
 * every play click.
 */
package com.telvedex.mindlib.adapter.trpg;

import com.telvedex.mindlib.R;
import com.amulyakhare.textdrawable.TextDrawable;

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
import com.telvedex.mindlib.entity.help.trpg.TrpgRoomMusicInfo;
import com.telvedex.mindlib.entity.table.tools.BmobMusic;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import me.drakeet.multitype.ItemViewBinder;

public class TrpgRoomMusicViewBinder extends ItemViewBinder<TrpgRoomMusicInfo, TrpgRoomMusicViewBinder.ViewHolder> {

    private Context context;
    /**
     * Holds the most recent item bound with status 2. It is replaced only when another such item
     * is bound, and nothing here ever clears it.
     */
    private TrpgRoomMusicInfo lastPlayMusic;
    private int cornerRadius;
    /**
     * Font size of the header tile in pixels, converted from 15dp in onCreateViewHolder.
     */
    private int headerTextSise;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TrpgRoomMusicInfo musicInfo) {
        final BmobMusic music = musicInfo.getMusic();
        // A missing header and a null URL both give "", which sends the row to the lettered tile.
        final String imageUrl = music.getHeader() != null ? HtmlTextUtils.nullToEmpty(music.getHeader().getUrl())
                : "";
        if (!HtmlTextUtils.isEmptyString(imageUrl)) {
            Glide.with(context)
                    .load(imageUrl)
                    .transform(
                            new CenterCrop(),
                            new RoundedCorners(cornerRadius)
                    )
                    .placeholder(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.headerView);
        } else {
            // With no cover, a rounded tile shows the first character of the title on a fixed
            // colour. It uses the same corner radius as loaded covers.
            TextDrawable.IConfigBuilder builder = TextDrawable.builder().beginConfig();
            builder.fontSize(headerTextSise);
            TextDrawable headerDrawable = builder.endConfig().buildRoundRect(HtmlTextUtils.firstChar(music.getTitle()),
                    Color.parseColor("#26C6DA"), cornerRadius);
            holder.headerView.setImageDrawable(headerDrawable);
        }
        holder.titleView.setText(music.getTitle());
        holder.descriptionView.setText(music.getDescription());
        // A null status counts as 1, and only 2 means playing. For example, status 2 gives the
        // stop label with selected set to true, while status 1 or null gives the play label with
        // selected set to false.
        final int status = ParseUtils.intOrDefault(musicInfo.getStatus(), 1);
        final boolean playing = status == 2;
        holder.playView.setText(playing ? R.string.music_library_btn_stop : R.string.music_library_btn_play);
        holder.playView.setSelected(playing);
        if (status == 2) {
            lastPlayMusic = musicInfo;
        }

        // playing is fixed when the row is bound. lastPlayMusic and the adapter position are read
        // when the click happens, so they reflect the latest bind.
        holder.playView.setOnClickListener((v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onPlayClick(holder.getAdapterPosition(), musicInfo, lastPlayMusic, playing);
            }
        });
        holder.deleteView.setOnClickListener((v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onDeleteClick(holder.getAdapterPosition(), musicInfo);
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup viewGroup) {
        // These sizes are computed once, with the first parent's Context, and reused for every
        // row.
        if (context == null) {
            context = viewGroup.getContext();
            cornerRadius = DisplayUtils.dpToPxInt(context, 4f);
            headerTextSise = DisplayUtils.dpToPxInt(context, 15f);
        }
        View view = inflater.inflate(R.layout.item_trpg_room_music, viewGroup, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageview_header)
        ImageView headerView;

        @BindView(R.id.textview_title)
        TextView titleView;

        @BindView(R.id.textview_description)
        TextView descriptionView;

        @BindView(R.id.view_play)
        TextView playView;

        @BindView(R.id.view_delete)
        View deleteView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * 播放事件点击监听
         *
         * @param currentPlayMusic 当前点击的音乐{@link TrpgRoomMusicInfo}
         */
        void onPlayClick(int index, TrpgRoomMusicInfo currentPlayMusic, TrpgRoomMusicInfo lastPlayMusic, boolean isPlaying);

        /**
         * 删除事件点击监听
         *
         * @param musicInfo 待删除的音乐
         */
        void onDeleteClick(int index, TrpgRoomMusicInfo musicInfo);
    }
}
