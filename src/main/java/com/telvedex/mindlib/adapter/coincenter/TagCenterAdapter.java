/*
 * Binds UserTagInfo entries to tag-center rows showing a title, an optional description, a tag
 * label and icon, and an action button. The button's text and colour depend on whether the tag can
 * be exchanged. onCreateViewHolder supplies the Context that onBindViewHolder uses for resources
 * and for the ViewDialogUtils helpers. Taps on the action button go to the listener set through
 * setOnItemClickListener whatever the exchange state, and do nothing when no listener is set.
 */
package com.telvedex.mindlib.adapter.coincenter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.help.UserTagInfo;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

public class TagCenterAdapter extends RecyclerView.Adapter<TagCenterAdapter.ViewHolder> {

    private List<UserTagInfo> tags;
    private Context context;
    private OnItemClickListener itemClickListener;

    public TagCenterAdapter(List<UserTagInfo> tags) {
        this.tags = tags;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final UserTagInfo item = tags.get(position);

        holder.titleView.setText(item.getTitle());
        holder.contentView.setText(item.getDescription());
        // An empty description is hidden with GONE, so the row takes no space for it.
        holder.contentView.setVisibility(HtmlTextUtils.isEmptyString(item.getDescription()) ? View.GONE : View.VISIBLE);

        ViewDialogUtils.applyTagView(context, holder.tagView, item);
        ViewDialogUtils.loadTypeImage(context, holder.tagIconView, item.getImage());

        // When getExchange gives no value, booleanOrDefault returns false, which hides the
        // condition text and shows the gray cannot-buy button.
        boolean exchange = BooleanUtils.booleanOrDefault(item.getExchange(), false);
        holder.conditionView.setText(item.getCondition());
        holder.conditionView.setVisibility(exchange? View.VISIBLE : View.GONE);

        // The cast requires the button background to be a GradientDrawable, and any other drawable
        // type throws ClassCastException. mutate gives this button its own drawable state, so
        // setting the colour does not recolour other rows that share the same background resource.
        GradientDrawable background = (GradientDrawable) holder.actionView.getBackground().mutate();
        if (exchange) {
            holder.actionView.setText(R.string.my_tag_buy_tag);
            background.setColor(ContextCompat.getColor(context, R.color.color_mind_blue));
        } else {
            holder.actionView.setText(R.string.my_tag_cant_buy_tag);
            background.setColor(ContextCompat.getColor(context, R.color.color_mind_gray));
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The item passed is the one bound at this position.
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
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
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_tag_center, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * Replaces any earlier listener, and passing null makes action-button taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(UserTagInfo item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_title_text) TextView titleView;
        @BindView(R.id.tag_tag_text) TextView tagView;
        @BindView(R.id.tag_content_text) TextView contentView;
        @BindView(R.id.tag_action_button) TextView actionView;
        @BindView(R.id.tag_condition_text) TextView conditionView;
        @BindView(R.id.tag_tag_icon) ImageView tagIconView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
