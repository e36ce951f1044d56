/*
 * Lists a user's tags in a RecyclerView, with a header row holding a mode radio group above one
 * row per tag. Position 0 is the header (view type 1000), and each later position p shows
 * tags.get(p - 1) (type 2000). An empty list shows no rows at all, not even the header. The mode
 * field is shared by the header's checked radio and by user picks, and TagActionListener hears
 * mode changes and taps on a row's action button. context is taken from the first parent seen in
 * onCreateViewHolder, so binding needs a holder to have been created first.
 */
package com.telvedex.mindlib.adapter.account;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.help.UserTagInfo;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;

import java.util.List;

public class MyTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once from the first parent in onCreateViewHolder, then used by every bind for colors and
     * images.
     */
    private Context context;
    private List<UserTagInfo> tags;
    private TagActionListener listener;
    /**
     * 2 shows as modeFirst; a user pick of any other radio stores 1; the default 0 shows as
     * modeSecond.
     */
    private int mode;

    public MyTagAdapter(List<UserTagInfo> tags) {
        this.tags = tags;
    }

    /**
     * Only stores the value: the header shows it at its next bind, and no refresh is asked for
     * here.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so 3 tags give 4 rows, while 0 tags give 0 rows.
        return tags.isEmpty() ? 0 : tags.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // Mode 2 checks modeFirst. Any other value, including the default 0, checks
            // modeSecond. The listener of an earlier bind is taken off first, so that redrawing the
            // header sends no mode change.
            headerHolder.modeGroup.setOnCheckedChangeListener(null);
            headerHolder.modeGroup.check(mode == 2 ? R.id.modeFirst : R.id.modeSecond);
            headerHolder.modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // With no listener set, a user pick leaves mode unchanged, so the next bind of
                    // the header checks the radio for the old mode again.
                    if (listener != null) {
                        // Any checked id other than modeFirst maps to 1.
                        int mode = checkedId == R.id.modeFirst ? 2 : 1;
                        MyTagAdapter.this.mode = mode;
                        listener.onModeChanged(mode);
                    }
                }
            });
            return;
        }
        // Position 1 is the first tag row and reads tags.get(0).
        final UserTagInfo tag = tags.get(getTagPosition(position));

        ContentViewHolder contentHolder = (ContentViewHolder) holder;
        contentHolder.titleView.setText(tag.getTitle());
        contentHolder.contentView.setText(tag.getDescription());
        // An empty description hides its view, so the row closes up instead of leaving a blank
        // line.
        contentHolder.contentView.setVisibility(HtmlTextUtils.isEmptyString(tag.getDescription()) ? View.GONE : View.VISIBLE);
        ViewDialogUtils.applyTagView(context, contentHolder.tagView, tag);
        ViewDialogUtils.loadTypeImage(context, contentHolder.tagIconView,
                tag.getImage());
        // A null worn flag counts as not worn, so that tag gets the equip label and the
        // colorBanText background.
        boolean hasUsed = BooleanUtils.booleanOrDefault(tag.isWeared(), false);
        // The action view's background must be a GradientDrawable, or this cast throws.
        GradientDrawable bgDrawable = (GradientDrawable) contentHolder.actionView.getBackground();
        if (hasUsed) {
            contentHolder.actionView.setText(R.string.tag_action_unequip);
            bgDrawable.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            contentHolder.actionView.setText(R.string.tag_action_equip);
            bgDrawable.setColor(ContextCompat.getColor(context, R.color.colorBanText));
        }
        // The listener is read at click time, so one set after binding still gets taps; tag is the
        // item fixed at this bind.
        contentHolder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onTagAction(tag);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) context = parent.getContext();
        // 1000 is the header type returned by getItemViewType for position 0; every other type
        // inflates a tag row.
        if (viewType == 1000) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_header_tag, parent, false);
            return new HeaderViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_profile_tag, parent, false);
        return new ContentViewHolder(view);
    }

    public void setOnItemClickListener(TagActionListener listener) {
        this.listener = listener;
    }

    /**
     * Subtracts one to skip the header row.
     */
    private int getTagPosition(int holderPosition) {
        return holderPosition - 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1000 : 2000;
    }

    /**
     * Fields are filled by ButterKnife.bind from their resource ids.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleView)
        TextView titleView;
        @BindView(R.id.tagView)
        TextView tagView;
        @BindView(R.id.tagIconView)
        ImageView tagIconView;
        @BindView(R.id.contentView)
        TextView contentView;
        @BindView(R.id.actionView)
        TextView actionView;

        private ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * modeGroup must contain radios with ids modeFirst and modeSecond, which bind and the pick
     * listener check for.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.modeGroup)
        RadioGroup modeGroup;

        private HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onModeChanged gets 2 or 1; onTagAction gets the tag of the tapped row.
     */
    public interface TagActionListener {
        void onTagAction(UserTagInfo tag);

        void onModeChanged(int mode);
    }
}
