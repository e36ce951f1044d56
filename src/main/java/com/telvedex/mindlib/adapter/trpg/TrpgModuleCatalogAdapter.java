/*
 * Lists a module's chapters, one title per row, and reports a tap on a row through an ItemCallback
 * with the chapter and an index. It takes the inflater's Context from each parent directly and
 * keeps none of its own.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.common.ItemCallback;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleChapterInfo;

import java.util.List;

public class TrpgModuleCatalogAdapter extends RecyclerView.Adapter<TrpgModuleCatalogAdapter.ViewHolder> {

    private List<TrpgModuleChapterInfo> dataList;
    private ItemCallback<TrpgModuleChapterInfo> simpleItemClickListener;

    public TrpgModuleCatalogAdapter(List<TrpgModuleChapterInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor each time, so the count follows changes made to
        // that same list.
        return dataList.size();
    }

    public void setSimpleItemClickListener(ItemCallback<TrpgModuleChapterInfo> simpleItemClickListener) {
        this.simpleItemClickListener = simpleItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        final TrpgModuleChapterInfo chapterInfo = dataList.get(i);
        holder.titleView.setText(chapterInfo.getTitle());
        // The reported index is i as it was when this row was bound, and the chapter is the one
        // dataList held at that index then.
        holder.itemView.setOnClickListener(view -> {
            if (simpleItemClickListener != null) {
                simpleItemClickListener.onItem(chapterInfo, i);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_trpg_module_catalog, viewGroup, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder, so binding only has to set the text.
         */
        private TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
        }
    }
}
