/*
 * Shows tool module items as grid cells, each with an icon loaded through Glide and a title, and
 * sends a tap either to a message dialog or to the router. The list passed to the constructor is
 * kept, and swapDataList changes it in place, so the caller and the adapter share one list object.
 * onCreateViewHolder takes the Context from the first parent it sees, and onBindViewHolder uses
 * that Context for image loading, dialogs and routing.
 */
package com.telvedex.mindlib.adapter.tools;

import android.content.Context;
import android.net.Uri;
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
import com.telvedex.mindlib.adapter.SwappableDataAdapter;
import com.telvedex.mindlib.entity.BmobToolModuleItem;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GridToolModuleAdapter extends RecyclerView.Adapter<GridToolModuleAdapter.ViewHolder> implements SwappableDataAdapter<BmobToolModuleItem> {

    /**
     * Taken from the first parent in onCreateViewHolder and null until then, so binding needs at
     * least one holder to have been created.
     */
    private Context context;
    private List<BmobToolModuleItem> items;

    public GridToolModuleAdapter(List<BmobToolModuleItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public GridToolModuleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_tool_grid, parent, false);
        return new GridToolModuleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridToolModuleAdapter.ViewHolder holder, int position) {
        // Declared final so the click callback below can capture the item bound at this position.
        final BmobToolModuleItem item = items.get(position);
        Glide.with(context).load(item.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.ic_placeholder_logo)
                .placeholder(R.drawable.ic_placeholder_logo)
                .into(holder.toolIconView);
        holder.toolTitleView.setText(HtmlTextUtils.nullToEmpty(item.getTitle()));
        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // quick double tap opens only one dialog or route.
        com.jakewharton.rxbinding.view.RxView.clicks(holder.itemView).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Type 1 schemes show a popup dialog instead of being opened.
                        if (RouterUtils.isActionUri(item.getScheme())
                                && (RouterUtils.getTypeParam(item.getScheme()) == 1)) {
                            // The dialog's title and text come from the scheme's title and msg
                            // query parameters; a parameter that is absent gives null.
                            Uri currentUri = Uri.parse(item.getScheme());
                            String title = currentUri.getQueryParameter("title");
                            String message = currentUri.getQueryParameter("msg");
                            ViewDialogUtils.showMessageDialogText(context, title, message);
                        } else {
                            // Any scheme that is not an action URI of type 1 goes to the router.
                            RouterUtils.openOnline(context, item.getScheme());
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void swapDataList(List<BmobToolModuleItem> list) {
        // Clears and refills the same list object instead of replacing the reference, so the
        // caller's list changes too.
        items.clear();
        items.addAll(list);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_tool_icon)
        ImageView toolIconView;
        @BindView(R.id.tv_tool_title)
        TextView toolTitleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
