/*
 * Shows role cards in a RecyclerView, one row per TrpgRoleCardInfo, with avatar, nickname,
 * occupation, an attribute summary and optional edit and delete buttons. onCreateViewHolder caches
 * the parent's Context, and onBindViewHolder uses it for Glide and string formatting, so binding
 * relies on a holder having been created first. The list is held by reference, so callers that
 * change it must notify the adapter. Clicks go to one OnItemClickListener that is read at click
 * time, so it can be set or replaced after rows are bound.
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
import com.telvedex.mindlib.entity.help.trpg.TrpgBaseAttribute;
import com.telvedex.mindlib.entity.help.trpg.TrpgRoleCardInfo;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;

public class MyTrpgRoleCardAdapter extends RecyclerView.Adapter<MyTrpgRoleCardAdapter.ViewHolder> {

    private List<TrpgRoleCardInfo> dataList;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Applies to every row, but a change only shows on rows bound afterwards, since it is read in
     * onBindViewHolder.
     */
    private boolean showAction = true;

    public MyTrpgRoleCardAdapter(List<TrpgRoleCardInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setShowAction(boolean showAction) {
        this.showAction = showAction;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final TrpgRoleCardInfo roleCardInfo = dataList.get(position);

        // 加载头像
        if (roleCardInfo.getHeaderImage() != null) {
            // asBitmap decodes the result as a Bitmap, and DiskCacheStrategy.DATA keeps the
            // originally fetched data in the disk cache rather than transformed copies. The
            // placeholder shows until the load finishes.
            Glide.with(context)
                    .asBitmap()
                    .load(HtmlTextUtils.nullToEmpty(roleCardInfo.getHeaderImage().getUrl()))
                    .placeholder(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.headerView);
        } else {
            // Clearing first cancels any load still pending from the recycled row's previous item,
            // which would otherwise replace the placeholder when it finished.
            Glide.with(context).clear(holder.headerView);
            holder.headerView.setImageResource(R.drawable.placeholder);
        }

        holder.nameView.setText(roleCardInfo.getNickname());

        // 加载职业
        if (roleCardInfo.getOccupation() != null) {
            holder.occupationView.setText(roleCardInfo.getOccupation().getName());
        } else {
            // Sets empty text rather than leaving the view untouched, since a recycled row would
            // still show the previous card's occupation.
            holder.occupationView.setText("");
        }

        // 加载基本属性
        if (roleCardInfo.getBaseAttribute() != null) {
            TrpgBaseAttribute baseAttribute = roleCardInfo.getBaseAttribute();
            int str = baseAttribute.getStr();
            int con = baseAttribute.getCon();
            int siz = baseAttribute.getSiz();
            int dex = baseAttribute.getDex();
            int app = baseAttribute.getApp();
            int inte = baseAttribute.getInte();
            int pow = baseAttribute.getPow();
            int edu = baseAttribute.getEdu();
            int luck = baseAttribute.getLuck();
            int baseTotal = baseAttribute.getBaseTotal();
            int totalWithLuck = baseAttribute.getTotalWithLuck();

            // The total line takes two arguments, base total then total with luck. The detail line
            // takes nine, in the order str, con, siz, dex, app, inte, pow, edu, luck, which must
            // match the placeholders of the string resources.
            String totalAttributeText = context.getString(R.string.trpg_role_total_attribute, baseTotal, totalWithLuck);
            String attributeText = context.getString(R.string.trpg_myrole_attribute, str, con, siz, dex, app, inte, pow, edu, luck);

            holder.totalAttributeView.setVisibility(View.VISIBLE);
            holder.attributeView.setVisibility(View.VISIBLE);
            holder.totalAttributeView.setText(totalAttributeText);
            holder.attributeView.setText(attributeText);
        } else {
            // Both views are hidden, not cleared; the branch above sets visibility again, so
            // recycled rows switch back correctly.
            holder.totalAttributeView.setVisibility(View.GONE);
            holder.attributeView.setVisibility(View.GONE);
        }

        holder.actionLayout.setVisibility(showAction ? View.VISIBLE : View.GONE);
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at click time rather than using the captured
                    // position, so the index stays current after inserts or removals. It can be
                    // RecyclerView.NO_POSITION while the row is being removed.
                    onItemClickListener.onEditClick(roleCardInfo, holder.getAdapterPosition());
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDeleteClick(roleCardInfo, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(roleCardInfo, holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_trpg_role_card, viewGroup,
                false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.role_card_header)
        ImageView headerView;
        @BindView(R.id.role_card_name)
        TextView nameView;
        @BindView(R.id.role_card_occupation)
        TextView occupationView;
        @BindView(R.id.role_card_total_attr)
        TextView totalAttributeView;
        @BindView(R.id.role_card_attr)
        TextView attributeView;
        @BindView(R.id.role_action_update)
        TextView editView;
        @BindView(R.id.role_action_delete)
        TextView deleteView;
        @BindView(R.id.btn_layout)
        ViewGroup actionLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback gets the card shown in the row and its adapter position at click time.
     */
    public interface OnItemClickListener {

        void onEditClick(TrpgRoleCardInfo trpgRoleCardInfo, int position);

        void onDeleteClick(TrpgRoleCardInfo trpgRoleCardInfo, int position);

        void onItemClick(TrpgRoleCardInfo trpgRoleCardInfo, int position);
    }
}
