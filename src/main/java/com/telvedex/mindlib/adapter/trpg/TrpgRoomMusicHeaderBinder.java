/*
 * Draws the fixed header row of the room music list, which has two entries: one from the library
 * and one from local. The bound item is ignored. Each bind sets click handlers on both views that
 * forward to OnHeaderItemClickListener.
 */
package com.telvedex.mindlib.adapter.trpg;

import com.telvedex.mindlib.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.ItemViewBinder;

public class TrpgRoomMusicHeaderBinder extends ItemViewBinder<Object, TrpgRoomMusicHeaderBinder.ViewHolder> {

    private OnHeaderItemClickListener onHeaderItemClickListener;

    public void setOnHeaderItemClickListener(OnHeaderItemClickListener listener) {
        onHeaderItemClickListener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Object item) {
        // The listener field is read when the click happens, not when the row is bound. A listener
        // set after binding therefore still receives clicks, and with a null listener a click does
        // nothing.
        holder.fromLocalView.setOnClickListener((view) -> {
            if (onHeaderItemClickListener != null) {
                onHeaderItemClickListener.onFromLocalItemClick();
            }
        });
        holder.fromLibraryView.setOnClickListener((view) -> {
            if (onHeaderItemClickListener != null) {
                onHeaderItemClickListener.onFromLibraryItemClick();
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_trpg_room_music_header, viewGroup, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View fromLibraryView;
        View fromLocalView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are found with findViewById, so an id missing from the layout leaves the field
            // null and the next bind fails when it sets a click handler.
            fromLibraryView = itemView.findViewById(R.id.view_from_library);
            fromLocalView = itemView.findViewById(R.id.view_from_local);
        }
    }

    public interface OnHeaderItemClickListener {
        void onFromLibraryItemClick();

        void onFromLocalItemClick();
    }
}
