/*
 * Feeds a RecyclerView with one row per SubjectInfo, and all rows share one layout and the one
 * view type given at construction. Binding fills the name, brief and extra info, then loads the
 * header image with Glide, or draws a rounded letter tile when there is no URL. A select button
 * appears only for view types 2 and 3, and a tap on it goes to the registered
 * OnSubjectClickListener. A tap anywhere else on the row opens the subject through DeepLinkRouter.
 */
package com.telvedex.mindlib.adapter;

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
import com.telvedex.mindlib.entity.help.SubjectInfo;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;

import java.util.List;

public class AllSubjectAdapter extends RecyclerView.Adapter<AllSubjectAdapter.ViewHolder> {

    /**
     * Taken from the first parent in onCreateViewHolder and reused by Glide and DisplayUtils
     * during binding, which RecyclerView always runs after a holder is created.
     */
    private Context context;
    private OnSubjectClickListener listener;
    private List<SubjectInfo> subjects;
    /**
     * Returned for every position, so the list holds a single view type; onBindViewHolder reads it
     * back to decide whether the select button shows.
     */
    private int viewType;

    public AllSubjectAdapter(List<SubjectInfo> subjects, int viewType) {
        this.subjects = subjects;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_subject, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SubjectInfo subjectInfo = subjects.get(position);
        int viewType = getItemViewType(position);
        holder.titleView.setText(subjectInfo.getName());
        holder.descriptionView.setText(subjectInfo.getBrief());
        holder.followCountView.setText(subjectInfo.getExtraInfo());

        // The remote image is used only when both the image object and its URL are present; a null
        // image or an empty URL falls through to the letter tile.
        if (subjectInfo.getHeaderImage() != null && !HtmlTextUtils.isEmptyString(subjectInfo.getHeaderImage().getUrl())) {
            Glide.with(this.context).load(subjectInfo.getHeaderImage().getUrl()).placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.headerImageView);
        } else {
            // No header image: show the first letter of the name instead
            Glide.with(this.context).clear(holder.headerImageView);
            // Builds a rounded rectangle with 4dp corners in the fixed colour and a 15sp label.
            // The name must hold at least one character, because substring(0, 1) throws on an
            // empty string; a name such as "Algebra" yields the label "A".
            final TextDrawable.IConfigBuilder builder = TextDrawable.builder().beginConfig();
            int fontSize = DisplayUtils.spToPx(this.context, 15.0F);
            builder.fontSize(fontSize);
            final TextDrawable textDrawable = builder
                    .endConfig()
                    .buildRoundRect(subjectInfo.getName().substring(0, 1), Color.parseColor("#26C6DA"),
                            DisplayUtils.dpToPxInt(this.context, 4.0F));
            holder.headerImageView.setImageDrawable(textDrawable);
        }
        // Only view types 2 and 3 expose the select button; every other type hides it with GONE,
        // so it takes no space.
        if (viewType == 2 || viewType == 3) {
            holder.selectView.setVisibility(View.VISIBLE);
            // A new listener is set on each bind, so a recycled button always reports the subject
            // at its current position. The listener field is read at click time, so a later
            // setOnItemClickListener call still takes effect.
            holder.selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSubjectClick(subjectInfo);
                    }
                }
            });
        } else {
            holder.selectView.setVisibility(View.GONE);
        }
        // The row itself ignores the listener and always opens the subject screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeepLinkRouter.openSubject(context, subjectInfo);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageview_header)
        ImageView headerImageView;
        @BindView(R.id.textview_title)
        TextView titleView;
        @BindView(R.id.textview_follow_count)
        TextView followCountView;
        @BindView(R.id.textview_description)
        TextView descriptionView;
        @BindView(R.id.textview_select)
        TextView selectView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnSubjectClickListener listener) {
        this.listener = listener;
    }

    public interface OnSubjectClickListener {
        void onSubjectClick(SubjectInfo subjectInfo);
    }
}
