/*
 * Renders chapter items in a MultiType list: each row shows a title and a numbered count, and row
 * taps go to an OnItemClickListener with the item. onCreateViewHolder keeps the first parent's
 * Context, which onBindViewHolder needs to format the count. Rows must therefore be created before
 * they are bound.
 */
package com.telvedex.mindlib.adapter.trpg;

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
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleChapterInfo;
import com.telvedex.mindlib.utils.ParseUtils;

import me.drakeet.multitype.ItemViewBinder;

public class TrpgModuleChapteViewBinder extends
        ItemViewBinder<TrpgModuleChapterInfo, TrpgModuleChapteViewBinder.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private Context context;
    private boolean mainState = false;

    public boolean isMainState() {
        return mainState;
    }

    public void setMainState(boolean mainState) {
        this.mainState = mainState;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TrpgModuleChapterInfo item) {
        holder.titleView.setText(item.getTitle());
        // getNum goes through ParseUtils.intOrDefault with 1 as the default before it fills the
        // trpg_module_chapter_num placeholder.
        holder.numView.setText(context.getString(R.string.trpg_module_chapter_num,
                ParseUtils.intOrDefault(item.getNum(), 1)));
        // The callback gets only the item and no position, so listeners identify the chapter by
        // the object itself.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        // attachToRoot is false because the list attaches the row itself; the parent is passed
        // only so the row gets its layout params.
        View view = inflater.inflate(R.layout.item_trpg_module_chapte, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView titleView;
        @BindView(R.id.sub_num)
        TextView numView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(TrpgModuleChapterInfo item);
    }
}
