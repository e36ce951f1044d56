/*
 * Shows user tags in a RecyclerView, one row per tag, with the tag title inserted into a formatted
 * string resource. The Context used for both inflation and formatting is taken from the first
 * parent passed to onCreateViewHolder.
 */
package com.telvedex.mindlib.adapter.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.BmobUserTag;

import java.util.ArrayList;
import java.util.List;

public class DesignationTagAdapter extends RecyclerView.Adapter<DesignationTagAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount reports zero rows until the list holds tags.
     */
    private List<BmobUserTag> tags = new ArrayList<>();
    /**
     * Set lazily in onCreateViewHolder; onBindViewHolder reads it, which works because
     * RecyclerView creates a holder before it binds one.
     */
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BmobUserTag tag = tags.get(position);

        // profile_user_designation is used as a format string with the tag title as its single
        // argument.
        String title = context.getString(R.string.profile_user_designation, tag.getTitle());
        holder.titleView.setText(title);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first parent's context is kept; later calls reuse it.
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_designation_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_title)
        TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills titleView through the generated binding class for this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
