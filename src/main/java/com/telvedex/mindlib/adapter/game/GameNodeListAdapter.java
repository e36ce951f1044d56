/*
 * Lists game nodes in a RecyclerView, one row per element of the list given to the constructor.
 * Each row shows a title formatted from the row's position and the node's name. A tap passes the
 * node and its current adapter position to an ItemCallback, if one is set.
 */
package com.telvedex.mindlib.adapter.game;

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
import com.telvedex.mindlib.adapter.common.ItemCallback;
import com.telvedex.mindlib.entity.local.SimpleGameNode;

import java.util.List;

public class GameNodeListAdapter extends RecyclerView.Adapter<GameNodeListAdapter.ViewHolder> {
    private List<SimpleGameNode> nodes;
    private Context context;
    private ItemCallback<SimpleGameNode> listener;

    public GameNodeListAdapter(List<SimpleGameNode> nodes) {
        this.nodes = nodes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();
        // This line inflates from parent's context, while the title string uses the context cached
        // above.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_node_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final SimpleGameNode node = nodes.get(position);
        // The position here is the zero-based bind position, so the first node's title is
        // formatted with 0. Titles of rows below a removed node keep their old numbers until they
        // are rebound.
        holder.nameView.setText(context.getString(R.string.game_editor_node_title, position, node.getNodeName()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is clicked rather than captured at bind, so it
                // follows later moves. It can be NO_POSITION while a removal is pending.
                if (listener != null) listener.onItem(node, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    /**
     * A later call replaces the callback, and null makes taps do nothing.
     */
    public void setOnItemClickListener(ItemCallback<SimpleGameNode> listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView_name)
        TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
