/*
 * Shows a search filter panel as a vertical list of filter group rows followed by one footer row
 * holding reset and search buttons. Each group row nests a two-column grid run by
 * TrpgRoomFilterGroupAdapter. That grid receives references to the group's own TrpgFilterType
 * objects, so a tap there changes their select flags, and this adapter later reads those same
 * flags. Search collects the first selected type of each group and passes the list to
 * OnActionClickListner. Reset clears every flag, rebinds all rows and then notifies the listener.
 * Spacing values are converted from dp once, when the first view holder is created.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.decoration.GridItemDecoration;
import com.telvedex.mindlib.entity.help.trpg.TrpgFilterGroup;
import com.telvedex.mindlib.entity.help.trpg.TrpgFilterType;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间列表搜索适配器
 */
public class TrpgRoomFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types for group rows and for the single trailing button row; getItemViewType chooses
     * between them by position alone.
     */
    private static final int TYPE_FILTER = 100;
    private static final int TYPE_FOOTER = 200;

    /**
     * Grid decoration spacing in dp (16, 10 and 8), turned into pixels by initDecorationMargin
     * before any group row is built.
     */
    private static final int COLUMN_MARGIN = 16;
    private static final int COLUMN_SPACING = 10;
    private static final int ROW_SPACING = 8;

    /**
     * Set from the first parent passed to onCreateViewHolder and kept afterwards.
     */
    private Context context;
    private OnActionClickListner onActionClickListner;

    /**
     * -1 marks a pixel value not yet computed; once set, it is reused for every later holder.
     */
    private int columnMargin = -1;
    private int columnSpacing = -1;
    private int rowSpacing = -1;

    /**
     * Groups shown as rows; the footer has no entry here and is added only through getItemCount.
     */
    private List<TrpgFilterGroup> dataList;

    public TrpgRoomFilterAdapter(List<TrpgFilterGroup> dataList) {
        this.dataList = dataList;
    }

    /**
     * Fills each still-unset pixel value from its dp constant and leaves values already computed
     * untouched; a null context returns without any change.
     */
    private void initDecorationMargin(Context context) {
        if (context == null) {
            return;
        }

        if (columnMargin == -1) {
            columnMargin = DisplayUtils.dpToPxInt(context, COLUMN_MARGIN);
        }
        if (columnSpacing == -1) {
            columnSpacing = DisplayUtils.dpToPxInt(context, COLUMN_SPACING);
        }
        if(rowSpacing == -1) {
            rowSpacing = DisplayUtils.dpToPxInt(context, ROW_SPACING);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so even an empty group list still shows the buttons.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits right after the last group: with 3 groups, positions 0 to 2 are group
        // rows and position 3 is the footer.
        if (position == dataList.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_FILTER;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof FilterViewHolder) {
            FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
            // Safe as a group index, because only positions below dataList.size() are given
            // TYPE_FILTER.
            TrpgFilterGroup group = dataList.get(position);
            // 设置类目
            filterViewHolder.groupNameView.setText(group.getGroupName());
            // 设置选项
            filterViewHolder.adapter.swapDataList(group.getFilterTypes());
            // The nested adapter now holds the group's own type objects, so selections made in the
            // grid change the objects that search and reset read here; the notify redraws the grid
            // after the swap.
            filterViewHolder.adapter.notifyDataSetChanged();
        }
        else if(holder instanceof ActionViewHolder) {
            // Both listeners are set again on every bind, and the selection is gathered when the
            // button is clicked, not when the row is bound.
            ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
            // 设置搜索按钮
            actionViewHolder.actionBtn.setOnClickListener(view -> {
                if(onActionClickListner != null) {
                    List<TrpgFilterType> selectedTypes = new ArrayList<>();
                    for (TrpgFilterGroup group : dataList) {
                        for (TrpgFilterType type : group.getFilterTypes()) {
                            // Only the first selected type of a group is kept, and the break moves
                            // on to the next group. Example: if group A has nothing selected and
                            // group B has its second type selected, the list holds just that one
                            // type.
                            if(BooleanUtils.booleanOrFalse(type.getSelect())) {
                                selectedTypes.add(type);
                                break;
                            }
                        }
                    }
                    onActionClickListner.onActionClick(selectedTypes);
                }
            });
            // 设置重置按钮
            actionViewHolder.resetBtn.setOnClickListener(view -> {
                // Clears the flag on every type of every group, which are the same objects the
                // nested grids display.
                for (TrpgFilterGroup group : dataList) {
                    for (TrpgFilterType type : group.getFilterTypes()) {
                        type.setSelect(false);
                    }
                }
                // Rebinding each group row swaps the cleared types back into its nested adapter
                // and notifies it, which removes the selected look from every grid.
                this.notifyDataSetChanged();
                // The listener hears of the reset only after the flags are cleared and the rows
                // are refreshed.
                if(onActionClickListner != null) {
                    onActionClickListner.onResetClick();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(context == null) {
            context = parent.getContext();
        }
        // Pixel values come from the first parent; later calls find them already set.
        initDecorationMargin(parent.getContext());
        if(viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_trpg_filter_footer, parent, false);
            return new ActionViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_trpg_filter_group, parent, false);
            // Spacing is passed in at creation because each holder adds its GridItemDecoration
            // once, in its constructor, so rebinding never stacks more decorations.
            return new FilterViewHolder(view, columnMargin, columnSpacing, rowSpacing);
        }
    }

    public void setOnActionClickListner(OnActionClickListner onActionClickListner) {
        this.onActionClickListner = onActionClickListner;
    }

    /**
     * Group row: a title and a nested two-column vertical grid whose adapter starts empty and is
     * filled on each bind.
     */
    static class FilterViewHolder extends RecyclerView.ViewHolder {

        private TextView groupNameView;
        private RecyclerView recyclerView;
        private TrpgRoomFilterGroupAdapter adapter;

        public FilterViewHolder(@NonNull View view, int columnMargin, int columnSpacing, int rowSpacing) {
            super(view);
            // 设置类别名称
            groupNameView = view.findViewById(R.id.tv_group_name);
            // 设置筛选项
            recyclerView = view.findViewById(R.id.rv_filter_items);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 2);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            // A fresh mutable list is needed because swapDataList clears and refills it.
            adapter = new TrpgRoomFilterGroupAdapter(new ArrayList<>());
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new GridItemDecoration(columnMargin, columnSpacing, rowSpacing));
            ViewDialogUtils.disableChangeAnimations(recyclerView);
        }
    }

    /**
     * Footer row holding the reset and search buttons; their click listeners are attached in
     * onBindViewHolder.
     */
    static class ActionViewHolder extends RecyclerView.ViewHolder {

        private Button resetBtn;
        private Button actionBtn;

        public ActionViewHolder(@NonNull View view) {
            super(view);
            // 按钮
            resetBtn = view.findViewById(R.id.btn_reset);
            actionBtn = view.findViewById(R.id.btn_search);
        }
    }

    /**
     * Callbacks for the footer buttons: onActionClick receives at most one type per group, and
     * onResetClick runs after every selection has been cleared.
     */
    public interface OnActionClickListner {
        void onActionClick(List<TrpgFilterType> selectedTypes);
        void onResetClick();
    }
}
