/*
 * Shows a list of tag strings, one text row each, with no tap handling. The adapter keeps the list
 * passed to its constructor and updates it in place: updateData swaps its whole contents for the
 * new entries and redraws every row.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvedex.mindlib.R;

import java.util.List;

public class UpdateTrpgRoomTagAdapter extends RecyclerView.Adapter<UpdateTrpgRoomTagAdapter.ViewHolder> {

    /**
     * The same list object is kept for the adapter's whole life; updateData changes its contents
     * rather than replacing it, so the list passed in must allow clear and addAll.
     */
    private final List<String> dataList;

    public UpdateTrpgRoomTagAdapter(List<String> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Replaces the whole set of tags and redraws every row, since no per-item change is worked
     * out.
     */
    public void updateData(List<String> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String data = dataList.get(position);
        holder.tagView.setText(data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update_trpg_room_tag, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tagView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row view is found directly by id, with no binding library, so a missing id
            // leaves tagView null and binding then fails.
            tagView = itemView.findViewById(R.id.tv_tag);
        }
    }

}
