/*
 * Lists subject tags with a title, an optional description and an action button whose text and
 * fill colour depend on the tag's status. Rows are inflated with the Context captured from the
 * first parent. onBindViewHolder also uses that Context to resolve the button colours, so binding
 * relies on a holder having been created first. A button tap passes the row's current adapter
 * position and the bound tag to the OnTagActionListener, if one is set.
 */
package com.telvedex.mindlib.adapter.subject;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.help.SubjectTagInfo;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

public class SubjectDetailTagAdapter extends RecyclerView.Adapter<SubjectDetailTagAdapter.ViewHolder> {

    private List<SubjectTagInfo> tags;
    private Context context;
    private OnTagActionListener actionListener;

    public SubjectDetailTagAdapter(List<SubjectTagInfo> tags) {
        this.tags = tags;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final SubjectTagInfo tag = tags.get(position);
        holder.titleView.setText(tag.getTitle());

        // Both visibility states are written because recycled holders keep their last value.
        if (!HtmlTextUtils.isEmptyString(tag.getDescription())) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(tag.getDescription());
        } else {
            holder.contentView.setVisibility(View.GONE);
        }

        // The status goes through ParseUtils.intOrDefault with 1 as the default. Only status 2
        // selects the second text and colour pair; 1 and every other value get the first pair.
        int status = ParseUtils.intOrDefault(tag.getStatus(), 1);
        // mutate gives this button its own drawable state, so setColor does not recolour other
        // buttons built from the same background resource. The cast requires the background to be
        // a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) holder.actionView.getBackground().mutate();
        if (status == 2) {
            holder.actionView.setText(R.string.subject_tag_remove_tag);
            drawable.setColor(ContextCompat.getColor(context, R.color.color_mind_red));
        } else {
            holder.actionView.setText(R.string.subject_tag_add_tag);
            drawable.setColor(ContextCompat.getColor(context, R.color.color_mind_blue));
        }
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // getAdapterPosition is read at tap time instead of using the bound position,
                    // so it reflects any moves since the bind. The tag, however, is the object
                    // captured at bind.
                    actionListener.onTagAction(holder.getAdapterPosition(), tag);
                }
            }
        });
    }

    @NonNull
    @Override
    public SubjectDetailTagAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_subject_detail_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public void setOnItemClickListener(OnTagActionListener clickListener) {
        this.actionListener = clickListener;
    }

    public interface OnTagActionListener {
        void onTagAction(int position, SubjectTagInfo tag);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView titleView;
        @BindView(R.id.description)
        TextView contentView;
        @BindView(R.id.action)
        TextView actionView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
