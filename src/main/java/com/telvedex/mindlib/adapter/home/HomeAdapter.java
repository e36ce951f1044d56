/*
 * Adapts a list of HomeBean items into a RecyclerView home feed that has one header row above the
 * data rows. Position 0 is always the header, and the header is either a filter/sort bar or a
 * banner, chosen by headerViewType. Every later position p shows beans.get(p - 1), with the layout
 * chosen by that bean's getType(). Sizes and colours are taken from the parent's Context on the
 * first onCreateViewHolder call, and the bind methods use them afterwards. Tag and sort choices
 * are kept in the adapter and passed on to the listeners that callers register.
 */
package com.telvedex.mindlib.adapter.home;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.entity.help.HomeBean;
import com.telvedex.mindlib.entity.help.OfficalListBean;
import com.telvedex.mindlib.utils.ColorUtils;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.widget.home.HomeFilterView;
import com.telvedex.mindlib.widget.home.HomeSortView;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.List;

/**
 * 首页列表界面适配器
 *
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stores the list the caller passed in, not a copy, so changes made to it outside the adapter
     * appear here once the caller notifies the adapter.
     */
    private final List<HomeBean> beans;

    private Context context;
    private int defaultTextColor;
    private int strokeWidth;
    private int coverHeight;
    private int pictureHeight;

    /**
     * 10000 selects the filter header in onCreateViewHolder and 20000 selects the banner header;
     * any other value falls through to the default card layout.
     */
    private int headerViewType = 10000;

    private List<OfficalListBean> bannerList;
    /**
     * The current filter and sort selections, kept here so that a recycled header view is rebound
     * with the same choice the user made.
     */
    private HomeFilterView.TagKind tagKind = HomeFilterView.TagKind.ALL;
    private HomeSortView.SortKind sortKind = HomeSortView.SortKind.NEW_PUBLISH;

    private OnItemClickListener itemClickListener;
    private HomeFilterView.OnTagSelectListener tagSelectListener;
    private HomeSortView.OnSortSelectListener sortSelectListener;

    public HomeAdapter(List<HomeBean> beans) {
        this.beans = beans;
    }

    /**
     * Picks a layout from the view type: 10000 and 20000 give the two headers, 200 to 500 give the
     * card variants, and any other type gives the default card.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 部分常量值初始化（用于少部分定制）
        if (context == null) {
            // Runs only once, because context stays non-null after the first call; every later
            // bind reads these cached values.
            context = parent.getContext();
            defaultTextColor = ContextCompat.getColor(context, R.color.color_normal);
            strokeWidth = DisplayUtils.dpToPxInt(context, 0.5f);
            // Both heights scale with the screen width; for a 1080px wide screen, coverHeight is
            // 864px and pictureHeight is 1188px.
            coverHeight = (int) (DisplayUtils.getScreenWidth(context) * 0.8f);
            pictureHeight = (int) (DisplayUtils.getScreenWidth(context) * 1.1f);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 10000) {
            return new FilterViewHolder(inflater.inflate(R.layout.item_home_header_filter, parent, false));
        } else if (viewType == 20000) {
            return new BannerViewHolder(inflater.inflate(R.layout.item_home_header_banner, parent, false));
        } else if (viewType == 200) {
            return new CoverViewHolder(inflater.inflate(R.layout.item_home_cover, parent, false));
        } else if (viewType == 300) {
            return new SpacerViewHolder(inflater.inflate(R.layout.item_home_spacer, parent, false));
        } else if (viewType == 400) {
            return new ActionViewHolder(inflater.inflate(R.layout.item_home_action, parent, false));
        } else if (viewType == 500) {
            return new PaddingViewHolder(inflater.inflate(R.layout.item_home_padding, parent, false));
        } else {
            return new DefaultViewHolder(inflater.inflate(R.layout.item_home_default, parent, false));
        }
    }

    /**
     * Banner auto-play follows the row's visibility: it starts when the banner row is attached and
     * stops when it scrolls off.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).banner.startAutoPlay();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).banner.stopAutoPlay();
        }
    }

    /**
     * Binds the header parts first and then returns at position 0; for data rows, bindCard runs on
     * every ItemViewHolder before the per-type steps below.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Filter header view
        if (holder instanceof FilterViewHolder) {
            FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
            filterViewHolder.filterView.setTagKind(tagKind);
            filterViewHolder.sortView.setSortKind(sortKind);
            // Each selection is first saved in the adapter field, so a later rebind restores it,
            // and then passed on to the external listener if one is set.
            filterViewHolder.filterView.setOnTagSelectListener(kind -> {
                tagKind = kind;
                if (tagSelectListener != null) {
                    tagSelectListener.onTagSelected(kind);
                }
            });
            filterViewHolder.sortView.setOnSortSelectListener(kind -> {
                sortKind = kind;
                if (sortSelectListener != null) {
                    sortSelectListener.onSortSelected(kind);
                }
            });
        }
        // Banner header view
        else if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            XBanner banner = bannerViewHolder.banner;
            // With a null or empty bannerList the banner is given no data and auto-play is not
            // configured here.
            if (bannerList != null && !bannerList.isEmpty()) {
                banner.setBannerData(R.layout.item_home_banner, bannerList, null);

                // 自动轮播时间
                banner.setAutoPlayAble(true);
                // The auto-play interval of 3000 means the banner advances to a new page every 3
                // seconds.
                banner.setAutoPlayTime(3000);

                // 设置动画
                banner.setPageTransformer(Transformer.Default);
                // Called once per banner page; model is one element of bannerList, so the cast to
                // OfficalListBean relies on that list's type.
                banner.loadImage((xBanner, model, itemView, position1) -> {
                    OfficalListBean entity = (OfficalListBean) model;
                    TextView bannerTitleText = itemView.findViewById(R.id.ihc_tvTitle);
                    TextView bannerTagNameText = itemView.findViewById(R.id.ihi_tvTag);
                    bannerTitleText.setText(entity.getTitle());
                    bannerTagNameText.setText(entity.getTagName());
                    // The show-more icon is visible only when getShowMore() is true; a null value
                    // is treated as false by BooleanUtils.booleanOrFalse.
                    itemView.findViewById(R.id.ibh_ivShowMore).setVisibility(!BooleanUtils.booleanOrFalse(entity.getShowMore()) ? View.GONE : View.VISIBLE);
                    itemView.setOnClickListener(view -> RouterUtils.openOnline(context, entity.getScheme()));
                });
                // 滚动数据
                banner.startAutoPlay();
            }
        }
        // 正常数据项
        if (position == 0) {
            // The header row has no matching bean, and going on would call beans.get(-1).
            return;
        }
        // Position p maps to bean p - 1, so position 1 binds the first bean.
        HomeBean item = beans.get(getRealPosition(position));
        // 基本信息绑定
        if (holder instanceof ItemViewHolder) {
            bindCard((ItemViewHolder) holder, item);
        }
        // 默认类型绑定
        if (holder instanceof DefaultViewHolder) {
            // The info row is hidden only when avatar, time, tag and marker are all empty; one
            // non-empty field keeps the row visible.
            DefaultViewHolder defaultHolder = (DefaultViewHolder) holder;
            bindTag(defaultHolder.tagView, item);
            // 头像、时间、标签与标记均为空时不需要信息视图
            if (HtmlTextUtils.isEmptyString(item.getAuthorAvator()) && HtmlTextUtils.isEmptyString(item.getTime()) &&
                    HtmlTextUtils.isEmptyString(item.getTag()) && HtmlTextUtils.isEmptyString(item.getMarker())) {
                defaultHolder.infoContainer.setVisibility(View.GONE);
            } else {
                defaultHolder.infoContainer.setVisibility(View.VISIBLE);
            }
        }
        // 封面类型绑定
        else if (holder instanceof CoverViewHolder) {
            CoverViewHolder coverHolder = (CoverViewHolder) holder;
            // The cover picture height is set on every bind to coverHeight, which is 0.8 times the
            // screen width, so cover cards keep the same height whatever image loads.
            FrameLayout.LayoutParams coverLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, coverHeight);
            coverHolder.pictureView.setLayoutParams(coverLayoutParams);
            bindTag(coverHolder.tagView, item);
            // 头像、时间、标签与标记均为空时不需要信息视图
            if (HtmlTextUtils.isEmptyString(item.getAuthorAvator()) && HtmlTextUtils.isEmptyString(item.getTime()) &&
                    HtmlTextUtils.isEmptyString(item.getTag()) && HtmlTextUtils.isEmptyString(item.getMarker())) {
                coverHolder.infoContainer.setVisibility(View.GONE);
            } else {
                coverHolder.infoContainer.setVisibility(View.VISIBLE);
            }
        }
        // 动作按钮绑定
        else if (holder instanceof ActionViewHolder) {
            ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
            // An empty action text hides the button, but the click listener is still attached.
            actionViewHolder.actionButton.setVisibility(HtmlTextUtils.isEmptyString(item.getActionText()) ? View.GONE : View.VISIBLE);
            actionViewHolder.actionButton.setText(item.getActionText());
            // The scheme is read when the button is clicked, and openScheme ignores empty schemes.
            actionViewHolder.actionButton.setOnClickListener(view -> openScheme(item.getActionScheme()));
        }
        // 比例绑定
        else if (holder instanceof PaddingViewHolder) {
            PaddingViewHolder paddingViewHolder = (PaddingViewHolder) holder;
            // The picture height is pictureHeight, 1.1 times the screen width, so this card is
            // slightly taller than it is wide.
            FrameLayout.LayoutParams actionLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pictureHeight);
            paddingViewHolder.pictureView.setLayoutParams(actionLayoutParams);
        }
    }

    /**
     * An empty bean list still gives a count of 1, so only the header row is shown.
     */
    @Override
    public int getItemCount() {
        // 加一是因为首位为头部视图
        return beans.size() + 1;
    }

    /**
     * For example, position 3 returns beans.get(2).getType(), and onCreateViewHolder then picks
     * the layout for that type.
     */
    @Override
    public int getItemViewType(int position) {
        // 头部视图
        if (position == 0) {
            return headerViewType;
        }
        // 逻辑数据获取
        int realPosition = getRealPosition(position);
        HomeBean item = beans.get(realPosition);
        return item.getType();
    }

    /**
     * 绑定基本卡片信息
     */
    private void bindCard(@NonNull ItemViewHolder holder, HomeBean item) {
        // Each view is null-checked because the card layouts differ, and findViewById returns null
        // for an id that is missing from the inflated layout.
        if (holder.avatarView != null) {
            // 作者头像
            if (!HtmlTextUtils.isEmptyString(item.getAuthorAvator())) {
                holder.avatarView.setVisibility(View.VISIBLE);
                // DATA disk caching stores the downloaded source data; the same placeholder
                // drawable is shown while loading and on failure, and the result is cropped to a
                // circle.
                Glide.with(context).asBitmap().load(item.getAuthorAvator()).diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.ic_avatar_placeholder).error(R.drawable.ic_avatar_placeholder).transform(new CircleCrop()).into(holder.avatarView);
            } else {
                holder.avatarView.setVisibility(View.GONE);
            }
        }
        if (holder.titleView != null) {
            holder.titleView.setText(item.getTitle());
            holder.titleView.setVisibility(HtmlTextUtils.isEmptyString(item.getTitle()) ? View.GONE : View.VISIBLE);
        }
        if (holder.descriptionView != null) {
            holder.descriptionView.setText(item.getDescription());
            holder.descriptionView.setVisibility(HtmlTextUtils.isEmptyString(item.getDescription()) ? View.GONE : View.VISIBLE);
        }
        if (holder.markerView != null) {
            holder.markerView.setText(item.getMarker());
            holder.markerView.setVisibility(HtmlTextUtils.isEmptyString(item.getMarker()) ? View.GONE : View.VISIBLE);
        }
        if (holder.authorNameView != null) {
            holder.authorNameView.setText(item.getAuthorName());
            holder.authorNameView.setVisibility(HtmlTextUtils.isEmptyString(item.getAuthorName()) ? View.GONE : View.VISIBLE);
        }
        if (holder.extraView != null) {
            holder.extraView.setText(item.getExtra());
            holder.extraView.setVisibility(HtmlTextUtils.isEmptyString(item.getExtra()) ? View.GONE : View.VISIBLE);
        }
        if (holder.heatContainer != null && holder.heatView != null) {
            String heat = item.getWorksHeat();
            // The heat row is shown only when isShowWorksHeat() is true and the heat text is
            // non-empty; if either check fails, the whole container is hidden.
            if (!item.isShowWorksHeat() || HtmlTextUtils.isEmptyString(heat)) {
                holder.heatContainer.setVisibility(View.GONE);
            } else {
                holder.heatContainer.setVisibility(View.VISIBLE);
                holder.heatView.setText(heat);
            }
        }
        // For default and cover cards bindTag runs again after this call with the same item, so
        // the result is the same.
        if (holder.tagView != null) {
            bindTag(holder.tagView, item);
        }
        if (holder.pictureView != null) {
            if (!HtmlTextUtils.isEmptyString(item.getPictureUrl())) {
                holder.pictureView.setVisibility(View.VISIBLE);
                // 图片内容加载
                Glide.with(context).asBitmap().load(item.getPictureUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_picture_error)
                        .error(R.drawable.ic_picture_error).into(holder.pictureView);
            } else {
                holder.pictureView.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on every bind so that it captures the item currently bound to
        // this recycled view.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });
    }

    /**
     * Gives the tag's text and its background stroke one colour: the parsed tagColor, or
     * defaultTextColor when tagColor is empty or ColorUtils returns the default.
     */
    private void bindTag(TextView tagView, HomeBean item) {
        if (HtmlTextUtils.isEmptyString(item.getTag())) {
            tagView.setVisibility(View.GONE);
            return;
        }
        tagView.setVisibility(View.VISIBLE);
        tagView.setText(item.getTag());
        int color = defaultTextColor;
        // 防止tagColor为空，解析出错
        if (!HtmlTextUtils.isEmptyString(item.getTagColor())) {
            color = ColorUtils.parseColorOrDefault(item.getTagColor(), defaultTextColor);
        }
        tagView.setTextColor(color);
        //设置描边颜色
        if (tagView.getBackground() instanceof GradientDrawable) {
            // mutate() gives this view its own copy of the drawable's state, so changing the
            // stroke colour does not also change other views that share the same background
            // resource.
            GradientDrawable drawable = (GradientDrawable) tagView.getBackground().mutate();
            drawable.setStroke(strokeWidth, color);
        }
    }

    /**
     * Passes the scheme to RouterUtils only when it is non-empty, so an action without a scheme
     * does nothing when clicked.
     */
    private void openScheme(String scheme) {
        if (!HtmlTextUtils.isEmptyString(scheme)) {
            RouterUtils.openOnline(context, scheme);
        }
    }

    /**
     * Only 10000 and 20000 produce a header holder; this value is read in getItemViewType for
     * position 0.
     */
    public void setHeaderViewType(int viewType) {
        headerViewType = viewType;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnSortSelectListener(HomeSortView.OnSortSelectListener sortSelectListener) {
        this.sortSelectListener = sortSelectListener;
    }

    public void setOnTagSelectListener(HomeFilterView.OnTagSelectListener tagSelectListener) {
        this.tagSelectListener = tagSelectListener;
    }

    /**
     * Removes the one header row from the adapter position to get the index into beans.
     */
    private int getRealPosition(int position) {
        return position - 1;
    }

    /**
     * Base holder for every data card; it looks up all possible child views once, and the ones
     * missing from a given layout stay null.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView authorNameView;
        TextView markerView;
        TextView titleView;
        TextView descriptionView;
        TextView extraView;
        TextView tagView;
        TextView heatView;

        ImageView pictureView;

        ImageView avatarView;

        ViewGroup heatContainer;

        /**
         * The private constructor means only this adapter's nested subclasses can create these
         * holders.
         */
        private ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ihi_ivAuthorAvator);
            authorNameView = itemView.findViewById(R.id.ihc_tvAuthorName);
            markerView = itemView.findViewById(R.id.ihc_tvMarker);
            titleView = itemView.findViewById(R.id.ihc_tvTitle);
            descriptionView = itemView.findViewById(R.id.ihc_tvDescription);
            pictureView = itemView.findViewById(R.id.ihc_ivPicture);
            extraView = itemView.findViewById(R.id.ihc_tvExtra);
            tagView = itemView.findViewById(R.id.ihi_tvTag);
            heatView = itemView.findViewById(R.id.ihi_tvWorksHeat);
            heatContainer = itemView.findViewById(R.id.ihi_vgWorksHeat);
        }
    }

    // 默认类型的卡片
    static class DefaultViewHolder extends ItemViewHolder {

        /**
         * The row holding avatar, time, tag and marker; onBindViewHolder hides it when all four
         * are empty.
         */
        ViewGroup infoContainer;

        private DefaultViewHolder(@NonNull View itemView) {
            super(itemView);
            infoContainer = itemView.findViewById(R.id.id_vgInfo);
        }
    }

    // 封面类型的卡片
    static class CoverViewHolder extends ItemViewHolder {

        ViewGroup infoContainer;

        private CoverViewHolder(@NonNull View itemView) {
            super(itemView);
            infoContainer = itemView.findViewById(R.id.id_vgInfo);
        }
    }

    // 留白类型的卡片
    static class SpacerViewHolder extends ItemViewHolder {
        /**
         * Adds no views of its own, so a spacer row gets only the common bindCard treatment.
         */
        private SpacerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    // 比例类型的卡片
    static class PaddingViewHolder extends ItemViewHolder {
        /**
         * Has no extra views; its pictureView height is set in onBindViewHolder.
         */
        private PaddingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    // 动作类型的卡片
    static class ActionViewHolder extends ItemViewHolder {

        Button actionButton;

        private ActionViewHolder(@NonNull View itemView) {
            super(itemView);
            actionButton = itemView.findViewById(R.id.ia_btnAction);
        }
    }

    /**
     * Holds the XBanner whose auto-play onViewAttachedToWindow and onViewDetachedFromWindow start
     * and stop.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {

        ViewGroup bannerContainer;

        /**
         * 卡片内容展示
         */
        XBanner banner;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerContainer = itemView.findViewById(R.id.ih_vgContainer);
            banner = itemView.findViewById(R.id.ihb_banner);
        }
    }

    /**
     * Holds the tag filter and sort views, which are set from tagKind and sortKind on each bind.
     */
    static class FilterViewHolder extends RecyclerView.ViewHolder {

        ViewGroup filterContainer;

        /**
         * 标签筛选视图
         */
        HomeFilterView filterView;
        /**
         * 内容排序视图
         */
        HomeSortView sortView;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            filterContainer = itemView.findViewById(R.id.ih_vgContainer);
            filterView = itemView.findViewById(R.id.ihf_filterView);
            sortView = itemView.findViewById(R.id.ihf_sortView);
        }
    }

    /**
     * Called with the bound bean when any data card is tapped, and only if a listener has been
     * set.
     */
    public interface OnItemClickListener {
        void onItemClick(HomeBean entity);
    }
}
