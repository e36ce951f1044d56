/*
 * Shows role cards in a RecyclerView, each with a header image, a framed nickname, an extra line
 * and an edit and delete area. onCreateViewHolder keeps the parent's Context and computes the
 * header height once from the screen width; onBindViewHolder then sizes each header to that height
 * and loads its image through Glide. switchManageLayout flips whether the edit and delete area
 * shows on every card and redraws them all. Taps on the card, the edit view and the delete view go
 * to one optional OnItemClickListener.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.content.Context;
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
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

public class TrpgRoomRoleCardAdapter extends RecyclerView.Adapter<TrpgRoomRoleCardAdapter.ViewHolder> {

    /**
     * Card margin in dp; it is converted to pixels only when the header height is worked out.
     */
    private static final int ITEM_MARGIN = 8;

    private Context context;
    private String loginUserId = "";
    private final List<TrpgRoleCardInfo> dataList;
    private OnItemClickListener onItemClickListener;
    /**
     * Shared by all cards: when true, every bound card shows its action area.
     */
    private boolean showManageLayout = false;
    private boolean isOwnerMode;
    /**
     * -1 marks "not yet computed"; onCreateViewHolder sets the real pixel height before any holder
     * exists, so binding always sees it computed.
     */
    private int headerImageHeight = -1;

    public TrpgRoomRoleCardAdapter(List<TrpgRoleCardInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOwnerMode(boolean ownerMode) {
        isOwnerMode = ownerMode;
    }

    /**
     * Changes every card at once, which is why the whole data set is redrawn instead of single
     * items.
     */
    public void switchManageLayout() {
        showManageLayout = !showManageLayout;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        TrpgRoleCardInfo item = dataList.get(position);

        // set header image
        ViewGroup.LayoutParams layoutParams = holder.headerView.getLayoutParams();
        // Every header gets the same height whatever its image, so cards line up whether or not an
        // image loads.
        layoutParams.height = headerImageHeight;
        holder.headerView.setLayoutParams(layoutParams);

        // Glide loads the image as a bitmap, shows the placeholder meanwhile, and keeps the
        // fetched source data in its disk cache.
        if (item.getHeaderImage() != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(HtmlTextUtils.nullToEmpty(item.getHeaderImage().getUrl()))
                    .placeholder(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.headerView);
        } else {
            // A recycled holder may still have a pending or finished load from an earlier card;
            // clearing it and removing the drawable stops that card's image showing here.
            Glide.with(context).clear(holder.headerView);
            holder.headerView.setImageDrawable(null);
        }

        // set name
        String name = item.getNickname();
        // The nickname is framed with dashes, e.g. "Ava" shows as "- Ava -".
        holder.nameView.setText(String.format("- %s -", name));

        // set extra
        holder.extraView.setText(item.getExtra());

        // set action
        holder.actionLayout.setVisibility(showManageLayout ? View.VISIBLE : View.GONE);

        // add listener
        holder.editView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // getAdapterPosition gives the card's current place at tap time, which can differ
                // from the bind position after changes, and is RecyclerView.NO_POSITION (-1) if it
                // can no longer be resolved.
                onItemClickListener.onEditClick(item, holder.getAdapterPosition());
            }
        });
        holder.deleteView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onDeleteClick(item, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only the first parent's Context is kept; Glide and the height calculation both use it.
        if (context == null) {
            context = parent.getContext();
        }

        // calculate header image height based on the screen width
        if (headerImageHeight == -1) {
            // The screen width less three margins, split in two: with a 1080 px screen and 8 dp
            // equal to 24 px, (1080 - 72) / 2 gives 504 px.
            headerImageHeight = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPxInt(context, ITEM_MARGIN) * 3) / 2;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_trpg_room_role_card, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Has one callback per tappable target; each receives the card and its position at tap time.
     */
    public interface OnItemClickListener {
        void onEditClick(TrpgRoleCardInfo info, int position);

        void onDeleteClick(TrpgRoleCardInfo info, int position);

        void onItemClick(TrpgRoleCardInfo info, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivBackground)
        ImageView headerView;
        @BindView(R.id.tvNickname)
        TextView nameView;
        @BindView(R.id.tvEdit)
        TextView editView;
        @BindView(R.id.tvDelete)
        TextView deleteView;
        @BindView(R.id.llAction)
        ViewGroup actionLayout;
        @BindView(R.id.tvExtra)
        TextView extraView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
