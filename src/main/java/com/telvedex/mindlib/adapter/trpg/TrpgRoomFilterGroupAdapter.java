/*
 * Shows the options of one filter group as selectable items, with one selected item per group.
 * TrpgRoomFilterAdapter refills the list through swapDataList. A tap sets the select flag on the
 * shared TrpgFilterType objects and then redraws every item from those flags.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.SwappableDataAdapter;
import com.telvedex.mindlib.entity.help.trpg.TrpgFilterType;
import com.telvedex.mindlib.utils.BooleanUtils;

import java.util.List;

/**
 * 房间搜索筛选组适配器
 */
public class TrpgRoomFilterGroupAdapter extends RecyclerView.Adapter<TrpgRoomFilterGroupAdapter.ViewHolder>
        implements SwappableDataAdapter<TrpgFilterType> {

    /**
     * Owned list that swapDataList empties and refills, so the list passed to the constructor must
     * be mutable.
     */
    private List<TrpgFilterType> dataList;

    public TrpgRoomFilterGroupAdapter(List<TrpgFilterType> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void swapDataList(List<TrpgFilterType> newDataList) {
        // Clearing first means the argument must not be this same list, or it would come back
        // empty; the item objects are added by reference, so flag changes reach the caller's
        // objects.
        dataList.clear();
        dataList.addAll(newDataList);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int currentPos) {
        TrpgFilterType data = dataList.get(currentPos);
        holder.filterItemView.setText(data.getTitle());
        // The view's selected state is taken from the item's flag, so the rebind after any tap
        // shows the current choice.
        holder.filterItemView.setSelected(BooleanUtils.booleanOrFalse(data.getSelect()));
        holder.filterItemView.setOnClickListener(view -> {
            // 设置选择单选
            for (int i = 0;i < dataList.size();i++) {
                // Exactly one item ends up selected. Tapping index 1 of three gives false, true,
                // false, and tapping an item that is already selected keeps it selected.
                // currentPos is the position at bind time, and it stays current because every tap
                // rebinds all items.
                dataList.get(i).setSelect(i == currentPos);
            }
            // 更新选项
            this.notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_trpg_type_item, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView filterItemView;

        public ViewHolder(@NonNull View view) {
            super(view);
            // 设置筛选选项
            filterItemView = view.findViewById(R.id.tv_filter_item);
        }
    }
}
