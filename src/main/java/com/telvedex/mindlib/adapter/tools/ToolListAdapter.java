/*
 * Lists tool modules, each row showing a module title above a nested RecyclerView of that module's
 * items. The items are laid out as a three-column grid when the module's show type is 1 and as a
 * vertical list otherwise. Each holder builds its nested adapter, layout manager and spacing
 * decoration once in its constructor, so binding only updates the title and swaps the child item
 * list. Spacing values are converted from dp when the first holder is created and reused for every
 * later holder.
 */
package com.telvedex.mindlib.adapter.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.SwappableDataAdapter;
import com.telvedex.mindlib.adapter.decoration.GridItemDecoration;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.entity.BmobToolModule;
import com.telvedex.mindlib.entity.BmobToolModuleItem;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.widget.ModuleTitleView;

import java.util.ArrayList;
import java.util.List;

public class ToolListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BmobToolModule> modules;
    private Context context;
    /**
     * A value of -1 marks a margin that has not yet been converted to pixels; initDecorationMargin
     * fills each one once.
     */
    private int gridEdgeMarginLarge = -1;
    private int gridSpacing = -1;
    private int gridEdgeMargin = -1;
    private int linearEdgeMargin = -1;

    public ToolListAdapter(List<BmobToolModule> modules) {
        this.modules = modules;
    }

    private void bindTitle(ModuleTitleView moduleTitleView, BmobToolModule module) {
        moduleTitleView.setTitleStyle(14, ContextCompat.getColor(context, R.color.colorPrimary), false);
        moduleTitleView.setTitleInfo(module.getTitle(), "", "");
    }

    private void bindChildItems(SwappableDataAdapter<BmobToolModuleItem> adapter, BmobToolModule module) {
        // The nested adapter is reused across modules, so its data is replaced and the whole
        // nested list is redrawn on every bind.
        adapter.swapDataList(module.getChildItemList());
        adapter.notifyDataSetChanged();
    }

    private void initDecorationMargin(Context context) {
        // Without a context nothing is converted, and the margins stay at -1.
        if (context == null) return;
        if (gridEdgeMarginLarge == -1) {
            gridEdgeMarginLarge = DisplayUtils.dpToPxInt(context, 16);
        }
        if (gridSpacing == -1) {
            gridSpacing = DisplayUtils.dpToPxInt(context, 10);
        }
        if (gridEdgeMargin == -1) {
            gridEdgeMargin = DisplayUtils.dpToPxInt(context, 24);
        }
        if (linearEdgeMargin == -1) {
            linearEdgeMargin = DisplayUtils.dpToPxInt(context, 12);
        }
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The module's show type doubles as the view type; onCreateViewHolder treats 1 as grid and
        // every other value as linear.
        return modules.get(position).getShowType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BmobToolModule module = modules.get(position);
        // Both holder types bind the same way; they differ only in how their nested list was set
        // up.
        if (holder instanceof GridViewHolder) {
            GridViewHolder h = (GridViewHolder) holder;
            bindTitle(h.moduleTitleView, module);
            bindChildItems(h.adapter, module);
        } else if (holder instanceof LinearViewHolder) {
            LinearViewHolder h = (LinearViewHolder) holder;
            bindTitle(h.moduleTitleView, module);
            bindChildItems(h.adapter, module);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // This runs on every create, but the -1 checks make each conversion happen only once.
        initDecorationMargin(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_tool_list, parent, false);
        // The grid holder receives 16dp, 10dp and 24dp as largeOffset, gap and smallOffset, in
        // that order; the linear holder receives 12dp.
        if (viewType == 1) {
            return new GridViewHolder(view, gridEdgeMarginLarge, gridSpacing, gridEdgeMargin);
        }
        return new LinearViewHolder(view, linearEdgeMargin);
    }

    static class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mind_info_module_title_view)
        ModuleTitleView moduleTitleView;
        @BindView(R.id.mind_module_rv)
        RecyclerView recyclerView;
        GridToolModuleAdapter adapter;

        GridViewHolder(@NonNull View itemView, int largeOffset, int gap, int smallOffset) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The decoration is added here rather than in bind, because each addItemDecoration
            // call stacks another decoration and the offsets would grow with every rebind.
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
            adapter = new GridToolModuleAdapter(new ArrayList<>());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new GridItemDecoration(largeOffset, gap, smallOffset));
            ViewDialogUtils.disableChangeAnimations(recyclerView);
        }
    }

    static class LinearViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mind_info_module_title_view)
        ModuleTitleView moduleTitleView;
        @BindView(R.id.mind_module_rv)
        RecyclerView recyclerView;
        LinearToolModuleAdapter adapter;

        /**
         * Same setup as GridViewHolder but with a vertical linear layout; the adapter starts empty
         * and gets its items from bindChildItems.
         */
        LinearViewHolder(@NonNull View itemView, int spacing) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            adapter = new LinearToolModuleAdapter(new ArrayList<>());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new LinearItemDecoration(spacing, RecyclerView.VERTICAL, false));
            ViewDialogUtils.disableChangeAnimations(recyclerView);
        }
    }
}
