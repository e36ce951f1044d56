/*
 * Lists TRPG rooms as cards, optionally preceded by one header row. The header nests a two-column
 * grid of BmobTrpgRoomListHeader entries and a tap area that opens a closing notice. When the
 * header is on, every adapter position is one past its room index, which getRealPosition and
 * getFirstDataPosition account for. Each card binds a cover image or letter tile, a joined tag
 * line, colored status and type badges, player and visitor text and the owner's avatar. It also
 * reports throttled taps to an ItemCallback. Pixel sizes and the Context used by Glide and colors
 * are set up in onCreateViewHolder, so they exist before any bind.
 */
package com.telvedex.mindlib.adapter.trpg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.common.ItemCallback;
import com.telvedex.mindlib.adapter.decoration.GridItemDecoration;
import com.telvedex.mindlib.entity.help.trpg.TrpgRoomInfo;
import com.telvedex.mindlib.entity.table.trpg.BmobTrpgRoomListHeader;
import com.telvedex.mindlib.utils.ClosingNotice;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * TRPG房间列表适配器
 */
public class TrpgRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types for the optional header row and for room cards.
     */
    private static final int TYPE_HEADER = 1000;
    private static final int TYPE_DEFAULT = 2000;

    /**
     * Grid spacing and cover corner radius in dp; initDecorationMargin converts them to pixels
     * once.
     */
    private static final int COLUMN_MARGIN = 12;
    private static final int COLUMN_SPACING = 10;
    private static final int ROW_SPACING = 8;

    private static final int IMAGE_RADIUS = 8;

    /**
     * Set from the first parent in onCreateViewHolder; onBindViewHolder uses it for Glide, colors
     * and the closing notice.
     */
    private Context context;
    private ItemCallback<TrpgRoomInfo> onItemClickListener;

    /**
     * -1 means not yet converted; strokeWidth is the badge outline width, 2 dp.
     */
    private int columnMargin = -1;
    private int columnSpacing = -1;
    private int rowSpacing = -1;
    private int imageRadius = -1;
    private int strokeWidth = -1;

    private List<TrpgRoomInfo> dataList;
    private List<BmobTrpgRoomListHeader> headerList;
    /**
     * When true, position 0 is the header row and rooms start at position 1.
     */
    private boolean needHeader = false;

    /**
     * This constructor always turns the header on.
     */
    public TrpgRoomListAdapter(List<TrpgRoomInfo> dataList, List<BmobTrpgRoomListHeader> headerList) {
        this.dataList = dataList;
        this.headerList = headerList;
        this.needHeader = true;
    }

    public TrpgRoomListAdapter(List<TrpgRoomInfo> dataList, List<BmobTrpgRoomListHeader> headerList, boolean needHeader) {
        this.dataList = dataList;
        this.headerList = headerList;
        this.needHeader = needHeader;
    }

    /**
     * Maps an adapter position to a room index: with the header, position 3 is room 2; without it,
     * the number is unchanged.
     */
    private int getRealPosition(int position) {
        return needHeader ? position - 1 : position;
    }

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

        if (imageRadius == -1) {
            imageRadius = DisplayUtils.dpToPxInt(context, IMAGE_RADIUS);
        }
        if (strokeWidth == -1) {
            strokeWidth = DisplayUtils.dpToPxInt(context, 2);
        }
    }

    /**
     * Adapter position of the first room card: 1 with the header and 0 without it.
     */
    public int getFirstDataPosition() {
        return needHeader ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Example: 5 rooms with the header give 6 items, and 5 rooms without it give 5.
        return dataList.size() + (needHeader ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only when needHeader is set; every other position
        // is a room card.
        if(position == 0 && needHeader) {
            return TYPE_HEADER;
        } else {
            return TYPE_DEFAULT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The whole header list is handed over on each bind, and then the nested grid is
            // redrawn.
            headerViewHolder.adapter.swapDataList(headerList);
            headerViewHolder.adapter.notifyDataSetChanged();
            // Uses the stored context, which onCreateViewHolder has already set before any bind.
            headerViewHolder.offlineLayout.setOnClickListener(view -> ClosingNotice.showClosingNotice(context));
        }
        else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // 获取真实数据
            final int realPosition = getRealPosition(position);
            TrpgRoomInfo data = dataList.get(realPosition);
            // 设置宣传图
            if (data.getHeaderImage() != null && !HtmlTextUtils.isEmptyString(data.getHeaderImage().getUrl())) {
                // A cover URL loads with its corners rounded to imageRadius pixels, and the
                // downloaded data is kept in Glide's disk cache.
                Glide.with(context)
                        .load(data.getHeaderImage().getUrl())
                        .placeholder(R.drawable.ic_image_white_24dp)
                        .transform(new RoundedCorners(imageRadius))
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(viewHolder.headerImageView);

            } else {
                // 使用房间名首字生成图片
                com.amulyakhare.textdrawable.TextDrawable.IConfigBuilder drawableBuilder = com.amulyakhare.textdrawable.TextDrawable.builder().beginConfig();
                // Without a cover URL, a rounded tile with the same radius shows the first
                // character of the room name on a fixed color, with its text size of 15 sp
                // converted to pixels.
                drawableBuilder.fontSize(DisplayUtils.spToPx(context, 15));
                Drawable drawable = drawableBuilder.endConfig().buildRoundRect(HtmlTextUtils.firstChar(data.getName()), Color.parseColor("#26C6DA"), imageRadius);
                viewHolder.headerImageView.setImageDrawable(drawable);
            }
            // 房间名称
            viewHolder.titleView.setText(data.getName());
            // 房间描述
            if(HtmlTextUtils.isEmptyString(data.getDescription())) {
                // Visibility is set in both branches because a recycled holder may still carry the
                // state of a previous room.
                viewHolder.descriptionView.setVisibility(View.GONE);
            } else {
                viewHolder.descriptionView.setText(data.getDescription());
                viewHolder.descriptionView.setVisibility(View.VISIBLE);
            }
            // 作者昵称、头像URL
            String authorImageUrl = "";
            // Both values stay empty when there is no owner. The nickname then shows empty text,
            // and Glide gets an empty URL, with the author icon set as both the placeholder and
            // the error image.
            String authorNickname = "";
            if(data.getOwner() != null) {
                authorNickname = data.getOwner().getNickname();
                if(data.getOwner().getHeaderImage() != null) {
                    authorImageUrl = HtmlTextUtils.nullToEmpty(data.getOwner().getHeaderImage().getUrl());
                }
            }
            // 将标签信息拼接在一起
            StringBuilder tagsInfoBuilder = new StringBuilder();
            // Version and rule are each followed by two spaces, and text tags are joined by two
            // spaces with none after the last. Example: version "v7", rule "COC" and tags "A" and
            // "B" give "v7  COC  A  B".
            if(!HtmlTextUtils.isEmptyString(data.getVersionInfo())) {
                tagsInfoBuilder.append(data.getVersionInfo());
                tagsInfoBuilder.append("  ");
            }
            if(data.getRule() != null) {
                tagsInfoBuilder.append(data.getRule().getName());
                tagsInfoBuilder.append("  ");
            }
            List<String> textTags = data.getTextTags();
            if(textTags != null && !textTags.isEmpty()) {
                for (int i = 0; i < textTags.size(); i++) {
                    tagsInfoBuilder.append(textTags.get(i));
                    if (i < textTags.size() - 1) {
                        tagsInfoBuilder.append("  ");
                    }
                }
            }
            String tagsInfo = tagsInfoBuilder.toString();
            // 填入标签信息
            viewHolder.tagsView.setText(tagsInfo);
            // The tag line is hidden only when nothing at all was appended.
            viewHolder.tagsView.setVisibility(HtmlTextUtils.isEmptyString(tagsInfo) ? View.GONE : View.VISIBLE);
            // 房间状态
            int roomStatus = ParseUtils.intOrDefault(data.getStatus(), 0);
            String roomStatusText = getRoomStatusInfo(roomStatus);
            viewHolder.roomStatusTextView.setText(roomStatusText);
            // mutate() gives this view its own drawable state, so changing the outline color does
            // not spread to other cards sharing the same background. The instanceof check skips
            // coloring when the background is another drawable type.
            if(viewHolder.roomStatusView.getBackground() instanceof GradientDrawable) {
                GradientDrawable mDrawable = (GradientDrawable) viewHolder.roomStatusView.getBackground().mutate();
                // Status 1 and 4 share green, 2 is yellow, 3 is red, and any other value is
                // orange.
                if (roomStatus == 1 || roomStatus == 4) {     // 游戏中或招募中
                    mDrawable.setStroke(strokeWidth, ContextCompat.getColor(context, R.color.colorGreen));
                } else if (roomStatus == 2) {      // 暂停中
                    mDrawable.setStroke(strokeWidth, ContextCompat.getColor(context, R.color.colorYellow));
                } else if (roomStatus == 3) {      // 已结团
                    mDrawable.setStroke(strokeWidth, ContextCompat.getColor(context, R.color.colorRed));
                } else {
                    mDrawable.setStroke(strokeWidth, ContextCompat.getColor(context, R.color.colorOrange));
                }
            }
            // 房间类型
            int roomType = ParseUtils.intOrDefault(data.getRoomType(), 1);
            String roomTypeText = roomType == 2 ? "私密" : "公开";
            viewHolder.roomTypeTextView.setText(roomTypeText);
            if(viewHolder.roomTypeView.getBackground() instanceof GradientDrawable) {
                GradientDrawable mDrawable = (GradientDrawable) viewHolder.roomTypeView.getBackground().mutate();
                if (roomType == 2) {
                    mDrawable.setStroke(strokeWidth, ContextCompat.getColor(context, R.color.colorYellow));
                } else {
                    mDrawable.setStroke(strokeWidth, ContextCompat.getColor(context, R.color.colorGreen));
                }
            }
            // 玩家及访客信息
            viewHolder.playerView.setText(data.getPlayerInfo());
            viewHolder.visitorView.setText(data.getVisitorInfo());
            // 作者昵称
            viewHolder.nicknameView.setText(authorNickname);
            // 作者头像
            Glide.with(context)
                    .asBitmap()
                    .load(authorImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.ic_author_24dp)
                    .error(R.drawable.ic_author_24dp)
                    .transform(new CircleCrop())
                    .into(viewHolder.authorView);
            // 设置Item单击事件
            RxView.clicks(viewHolder.itemView).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(v -> {
                        // throttleFirst lets the first tap through and drops further taps for the
                        // next second. The callback gets the room captured at bind time and
                        // getAdapterPosition, which includes the header offset, so with the header
                        // the first room reports 1.
                        if(onItemClickListener != null) {
                            onItemClickListener.onItem(data, viewHolder.getAdapterPosition());
                        }
                    });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The first parent's context is kept and reused for every later holder and bind.
        if(context == null) {
            context = parent.getContext();
        }
        // Pixel values are computed only on the first call; later calls find them already set.
        initDecorationMargin(context);
        if(viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_recommend_header, parent, false);
            // Spacing goes to the header's constructor, where its grid decoration is added once.
            return new HeaderViewHolder(view, columnMargin, columnSpacing, rowSpacing);
        }
        else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_trpg_room_item, parent, false);
            return new ViewHolder(view);
        }
    }

    public void setOnItemClickListener(ItemCallback<TrpgRoomInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Header row: a two-column vertical grid over the header entries, plus a tap area for the
     * closing notice.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        View offlineLayout;
        GridLayoutManager gridLayoutManager;
        /**
         * Starts on an empty list and is filled with headerList on each bind.
         */
        TrpgRoomListHeaderAdapter adapter;

        HeaderViewHolder(@NonNull View view, int columnMargin, int columnSpacing, int rowSpacing) {
            super(view);
            recyclerView = view.findViewById(R.id.recycler_header);
            offlineLayout = view.findViewById(R.id.view_clock_layout);
            // 设置RecyclerView样式
            gridLayoutManager = new GridLayoutManager(view.getContext(), 2);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = new TrpgRoomListHeaderAdapter(new ArrayList<>());
            recyclerView.setAdapter(adapter);
            recyclerView.addItemDecoration(new GridItemDecoration(columnMargin, columnSpacing, rowSpacing, true));
            ViewDialogUtils.disableChangeAnimations(recyclerView);
        }
    }

    /**
     * Room card holder; TrpgRoomListAdapter$ViewHolder_ViewBinding fills the annotated fields
     * through ButterKnife.bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        // 宣传头图
        @BindView(R.id.img_trpg_room_header)
        ImageView headerImageView;
        // 房间名称
        @BindView(R.id.tv_trpg_room_name)
        TextView titleView;
        // 作者头像
        @BindView(R.id.img_trpg_room_author)
        ImageView authorView;
        // 作者昵称
        @BindView(R.id.tv_trpg_room_nickname)
        TextView nicknameView;
        // 房间简介
        @BindView(R.id.tv_trpg_room_description)
        TextView descriptionView;
        // 玩家信息
        @BindView(R.id.tv_trpg_room_player)
        TextView playerView;
        // 状态
        @BindView(R.id.tv_trpg_room_status)
        TextView roomStatusTextView;
        // 状态类型（公开/私密）
        @BindView(R.id.tv_trpg_room_type)
        TextView roomTypeTextView;
        // 访客信息
        @BindView(R.id.tv_trpg_room_visitor)
        TextView visitorView;
        // 房间状态
        @BindView(R.id.view_trpg_room_status)
        View roomStatusView;
        // 房间状态类型（公开/私密）
        @BindView(R.id.view_trpg_room_type)
        View roomTypeView;
        // 标签
        TextView tagsView;

        ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // tagsView has no annotation, so it is looked up by id after the binding runs.
            tagsView = view.findViewById(R.id.tv_trpg_room_tags);
        }
    }

    /**
     * Maps status codes to display text; 0 and any unknown code fall to the default.
     */
    private String getRoomStatusInfo(int status) {
        switch (status) {
            case 1:
                return "游戏中";
            case 2:
                return "暂停中";
            case 3:
                return "已结团";
            case 4:
                return "招募中";
            default:
                return "未开始";
        }
    }
}
