/*
 * Shows a vertical list of discovery modules, one row per BmobFindModule, with a footer row at the
 * end. getItemViewType turns each module's show type into a holder kind. onCreateViewHolder
 * inflates that layout and builds a holder whose nested RecyclerView, layout manager and
 * decoration are set up once. onBindViewHolder then pushes the module's title and child items into
 * that holder. Banner rows instead give their child items to an XBanner, which loads the images
 * with Glide. The Context and the pixel margins are taken from the first parent view and shared by
 * every holder created after that.
 */
package com.telvedex.mindlib.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.SwappableDataAdapter;
import com.telvedex.mindlib.adapter.decoration.GridItemDecoration;
import com.telvedex.mindlib.adapter.decoration.LinearItemDecoration;
import com.telvedex.mindlib.adapter.decoration.SingleGridItemDecoration;
import com.telvedex.mindlib.entity.BmobFindModule;
import com.telvedex.mindlib.entity.BmobFindModuleItem;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.widget.ModuleTitleView;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用模块适配器
 */
public class LibraryModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from the first parent in onCreateViewHolder, then reused by the banner's Glide loads on
     * every later bind.
     */
    private Context context;
    /**
     * The list given to the constructor is held by reference, in order, one element per row.
     * Changes the caller makes to it appear after a notify call.
     */
    private List<BmobFindModule> modules;

    /**
     * -1 marks a margin that has not yet been converted from dp to pixels. initDecorationMargin
     * fills each one once.
     */
    private int marginLarge = -1;
    private int marginMedium = -1;
    private int marginSmall = -1;


    public LibraryModuleAdapter(List<BmobFindModule> modules) {
        this.modules = modules;
    }

    /**
     * Returns one row per module plus the footer: three modules give a count of 4.
     */
    @Override
    public int getItemCount() {
        // 加上FOOTER布局的数量
        return modules.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个位置显示足部布局
        if (position == modules.size()) {
            // 100 is the footer type. With three modules only position 3 gets it, and case 100 in
            // onCreateViewHolder inflates the footer for it.
            return 100;
        }
        // Other show types pass through unchanged. Any value without a case in onCreateViewHolder
        // falls to the single-module layout.
        return modules.get(position).getShowType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 跳过足部布局
        if (position == modules.size()) return;
        // Indexing is in range here because the footer position already returned, so positions 0
        // to size-1 map directly to modules.
        BmobFindModule module = modules.get(position);
        // The holder classes share no parent other than ViewHolder, so at most one branch matches
        // and their order does not matter. FooterViewHolder matches none of them.
        if (holder instanceof BannerViewHolder) {
            // 绑定banner布局
            bindBanner(((BannerViewHolder) holder).topBanner, module);
        } else if (holder instanceof SubjectViewHolder) {
            // 绑定2*N布局
            bindModuleTitle(((SubjectViewHolder) holder).moduleTitleView, module);
            bindChildItems(((SubjectViewHolder) holder).adapter, module);
        } else if (holder instanceof HotSubjectViewHolder) {
            // 绑定3*N布局
            bindModuleTitle(((HotSubjectViewHolder) holder).moduleTitleView, module);
            bindChildItems(((HotSubjectViewHolder) holder).adapter, module);
        } else if (holder instanceof HotArticleViewHolder) {
            // 绑定文章列表布局
            bindModuleTitle(((HotArticleViewHolder) holder).moduleTitleView, module);
            bindChildItems(((HotArticleViewHolder) holder).adapter, module);
        } else if (holder instanceof SingleModuleViewHolder) {
            // 绑定单个模块布局
            applySpanSizeLookup(((SingleModuleViewHolder) holder).layoutManager, module);
            bindModuleTitle(((SingleModuleViewHolder) holder).moduleTitleView, module);
            bindChildItems(((SingleModuleViewHolder) holder).adapter, module);
        } else if (holder instanceof HorizontalScrollViewHolder) {
            // 绑定滑动模块布局
            bindModuleTitle(((HorizontalScrollViewHolder) holder).moduleTitleView, module);
            bindChildItems(((HorizontalScrollViewHolder) holder).adapter, module);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first parent's Context is kept. Later calls leave it as it is.
        if (context == null) context = parent.getContext();
        // Must run before any holder is built, because the holders take the margins in their
        // constructors and pass them to their decorations.
        initDecorationMargin(parent.getContext());
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View item;
        switch (viewType) {
            // 初始化，Banner布局
            case 1:
                return new BannerViewHolder(inflater.inflate(R.layout.item_find_banner, parent, false));
            // 初始化，书籍2*N布局
            case 2:
            // Types 2 and 3 share the same two-column layout and holder.
            case 3:
                item = inflater.inflate(R.layout.item_module_subject, parent, false);
                return new SubjectViewHolder(item, marginLarge, marginMedium, marginSmall);
            // 初始化，书籍3*N布局
            case 4:
                item = inflater.inflate(R.layout.item_module_subject, parent, false);
                return new HotSubjectViewHolder(item, marginLarge, marginMedium);
            // 初始化，文章列表布局
            case 6:
                item = inflater.inflate(R.layout.item_module_hot_articles, parent, false);
                return new HotArticleViewHolder(item, marginLarge);
            // 初始化，滑动模块布局
            case 7:
                item = inflater.inflate(R.layout.item_module_roller, parent, false);
                return new HorizontalScrollViewHolder(item, marginLarge, marginMedium);
            // 初始化，足部布局
            case 100:
                return new FooterViewHolder(inflater.inflate(R.layout.item_module_footer, parent, false));
            // 初始化，单个模块
            default:
                item = inflater.inflate(R.layout.item_module_single, parent, false);
                // Every type without a case, such as 5 or 0, gets the six-span single-module
                // layout.
                return new SingleModuleViewHolder(item, marginLarge, marginMedium);
        }
    }

    /**
     * 应用表格分割显示
     */
    private void applySpanSizeLookup(GridLayoutManager layoutManager, BmobFindModule module) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The count is read from the captured module on each call. In the six-span grid,
                // one item takes all 6 spans (a full row), two take 3 each, and three or more take
                // 2 each. So four items fill the first row with three and put one in the second.
                int count = module.getChildItemList().size();
                if (count == 1) {
                    return 6;
                } else if (count == 2) {
                    return 3;
                } else {
                    return 2;
                }
            }
        });
    }

    /**
     * 绑定模块标题
     */
    private void bindModuleTitle(ModuleTitleView moduleTitleView, BmobFindModule module) {
        moduleTitleView.setTitleInfo(module.getTitle(), module.getMoreTitle(), module.getMoreUrl());
    }

    /**
     * 绑定Banner布局
     */
    private void bindBanner(XBanner banner, BmobFindModule module) {
        // Each bind resets the banner's pages to the module's child items. Those same items come
        // back as the model in loadBanner and in BannerViewHolder's click listener.
        banner.setBannerData(R.layout.item_find_banner_item, module.getChildItemList(), null);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // 处理每个Banner样式
                BmobFindModuleItem data = (BmobFindModuleItem) model;
                // The root of item_find_banner_item must be a FrameLayout, or this cast throws
                // ClassCastException.
                FrameLayout layout = (FrameLayout) view;
                ImageView imageView = layout.findViewById(R.id.find_item_banner_pic_img);
                // DATA caches the fetched source data on disk. The same default drawable is shown
                // while loading and when the load fails.
                Glide.with(context)
                        .load(data.getIcon())
                        .placeholder(R.drawable.library_banner_default)
                        .error(R.drawable.library_banner_default)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .centerCrop()
                        .into(imageView);
                TextView titleTxv = view.findViewById(R.id.find_item_banner_title_txv);
                TextView subTitleTxv = view.findViewById(R.id.find_item_banner_sub_title_txv);
                titleTxv.setText(HtmlTextUtils.nullToEmpty(data.getTitle()));
                subTitleTxv.setText(HtmlTextUtils.nullToEmpty(data.getSubTitle()));
            }
        });
    }

    /**
     * 适配器的绑定数据方法
     */
    private void bindChildItems(SwappableDataAdapter<BmobFindModuleItem> adapter, BmobFindModule moduleItem) {
        adapter.swapDataList(moduleItem.getChildItemList());
        // Every child row is redrawn after the swap, because the whole list may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Converts 16, 10 and 8 dp to pixels, at most once each. A null context leaves the fields at
     * -1 so a later call can fill them.
     */
    private void initDecorationMargin(Context context) {
        if (context == null) return;
        if (marginLarge == -1) {
            marginLarge = DisplayUtils.dpToPxInt(context, 16.0F);
        }
        if (marginMedium == -1) {
            marginMedium = DisplayUtils.dpToPxInt(context, 10.0F);
        }
        if (marginSmall == -1) {
            marginSmall = DisplayUtils.dpToPxInt(context, 8.0F);
        }
    }

    // 底部提示视图
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds only the footer layout. onBindViewHolder returns for the footer position before
         * any holder check.
         */
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    // Banner的视图控制器
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.find_top_banner_xbb)
        XBanner topBanner;

        BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must come before the listener is set, because topBanner stays null until ButterKnife
            // assigns it.
            ButterKnife.bind(this, itemView);
            // 每个Banner的点击事件
            topBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    // The model is one of the BmobFindModuleItem objects given to setBannerData in
                    // bindBanner. Its scheme goes to RouterUtils with the row's Context.
                    BmobFindModuleItem data = (BmobFindModuleItem) model;
                    // 对每个Banner的具体操作
                    RouterUtils.openOnline(itemView.getContext(), data.getScheme());
                }
            });
        }
    }

    // 书籍2*N，封面样式控制器
    static class SubjectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.module_item_recycler)
        RecyclerView recyclerView;
        @BindView(R.id.module_title_view)
        ModuleTitleView moduleTitleView;

        /**
         * Created empty in the constructor and refilled through swapDataList on each bind, so one
         * child adapter serves every module this holder shows.
         */
        SubjectModuleAdapter adapter;

        SubjectViewHolder(@NonNull View itemView, int marginLarge, int marginMedium, int marginSmall) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Two columns give the 2*N cover grid.
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 2);
            adapter = new SubjectModuleAdapter(new ArrayList<BmobFindModuleItem>());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Decorations are added once here, because adding them at bind time would stack one
            // more decoration each time the holder is reused.
            recyclerView.addItemDecoration(new GridItemDecoration(marginLarge, marginMedium, marginSmall));
            ViewDialogUtils.disableChangeAnimations(recyclerView);
        }
    }

    // 书籍分表格样式控制器
    static class SingleModuleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.module_single_recycler)
        RecyclerView recyclerView;
        @BindView(R.id.module_title_view)
        ModuleTitleView moduleTitleView;

        /**
         * Kept as a field so that onBindViewHolder can set a span lookup matching each module's
         * child count.
         */
        GridLayoutManager layoutManager;
        SingleModuleAdapter adapter;

        SingleModuleViewHolder(@NonNull View itemView, int marginLarge, int marginMedium) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Six spans let applySpanSizeLookup split a row into one, two or three equal cells.
            layoutManager = new GridLayoutManager(itemView.getContext(), 6);
            adapter = new SingleModuleAdapter(new ArrayList<BmobFindModuleItem>());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(
                    new SingleGridItemDecoration(marginMedium, marginLarge, true));
            ViewDialogUtils.disableChangeAnimations(recyclerView);
        }
    }

    // 文章列表样式控制器
    static class HotArticleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.module_article_recycler)
        RecyclerView recyclerView;
        @BindView(R.id.module_title_view)
        ModuleTitleView moduleTitleView;

        HotArticleModuleAdapter adapter;

        HotArticleViewHolder(@NonNull View itemView, int marginLarge) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // Starts with an empty list, like the other holders, and gets the module's articles on
            // bind.
            adapter = new HotArticleModuleAdapter(new ArrayList<BmobFindModuleItem>());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(
                    new LinearItemDecoration(marginLarge, LinearLayoutManager.VERTICAL, false));
            ViewDialogUtils.disableChangeAnimations(recyclerView);
        }
    }

    // 热门书籍3*N样式控制器
    static class HotSubjectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.module_item_recycler)
        RecyclerView recyclerView;
        @BindView(R.id.module_title_view)
        ModuleTitleView moduleTitleView;

        HotSubjectModuleAdapter adapter;

        HotSubjectViewHolder(@NonNull View itemView, int marginLarge, int marginMedium) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Three columns give the 3*N grid, using the same layout file and recycler id as
            // SubjectViewHolder.
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
            adapter = new HotSubjectModuleAdapter(new ArrayList<BmobFindModuleItem>());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(
                    new SingleGridItemDecoration(marginMedium, marginLarge, true));
            ViewDialogUtils.disableChangeAnimations(recyclerView);
        }
    }

    // 滑动模块样式控制器
    static class HorizontalScrollViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.module_roller_recycler)
        RecyclerView recyclerView;
        @BindView(R.id.module_title_view)
        ModuleTitleView moduleTitleView;

        LinearLayoutManager layoutManager;
        ScrollViewModuleAdapter adapter;

        HorizontalScrollViewHolder(@NonNull View itemView, int marginLarge, int marginMedium) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layoutManager = new LinearLayoutManager(itemView.getContext());
            // Horizontal orientation lets the child items scroll sideways within one row of the
            // outer vertical list.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            adapter = new ScrollViewModuleAdapter(new ArrayList<BmobFindModuleItem>());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(
                    new LinearItemDecoration(marginLarge, LinearLayoutManager.HORIZONTAL, true));
            ViewDialogUtils.disableChangeAnimations(recyclerView);
        }
    }
}
