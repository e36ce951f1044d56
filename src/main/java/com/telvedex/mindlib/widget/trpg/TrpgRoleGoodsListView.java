/*
 * Vertical list of goods rows followed by one trailing "add" row. The view owns a single dataList
 * shared with its adapter. setDataList copies into that list and notifies the adapter, while
 * getDataList returns the same list, so edits made through it show only after the adapter is
 * notified. The adapter binds each Goods to a TrpgAttributeView row and the last position to a
 * text row. Icon taps and add taps go to the OnGoodsClickListener.
 */
package com.telvedex.mindlib.widget.trpg;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.utils.HtmlTextUtils;

import java.util.ArrayList;
import java.util.List;

public class TrpgRoleGoodsListView extends FrameLayout {
    private List<Goods> dataList;
    private GoodsAdapter adapter;

    public TrpgRoleGoodsListView(@NonNull Context context) {
        this(context, null);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.content_trpg_role_goods_view, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrpgRoleGoodsListView, defStyleAttr, 0);
        // May be null when the attribute is absent; setAddText then substitutes the default label.
        CharSequence addText = typedArray.getText(R.styleable.TrpgRoleGoodsListView_text_add_goods);

        RecyclerView goodsList = findViewById(R.id.list_trpg_role_goods);
        goodsList.setLayoutManager(new LinearLayoutManager(context));

        dataList = new ArrayList<>();
        adapter = new GoodsAdapter(dataList);
        adapter.setAddText(addText);
        goodsList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        typedArray.recycle();
    }

    public List<Goods> getDataList() {
        return dataList;
    }

    /**
     * Copies the elements instead of keeping the caller's list. A null argument leaves the list
     * empty, so only the add row remains.
     */
    public void setDataList(List<Goods> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The listener is stored on the adapter and read when a row is tapped, so rows already bound
     * also use the new listener.
     */
    public void setOnItemClickListener(OnGoodsClickListener listener) {
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    public TrpgRoleGoodsListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrpgRoleGoodsListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private static class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Distinct view types let RecyclerView keep goods rows and the add row in separate
         * recycling pools.
         */
        private final static int TYPE_NORMAL = 1000;
        private final static int TYPE_ADD = 2000;
        private List<Goods> goods;
        private CharSequence addText;
        private OnGoodsClickListener itemListener;

        private GoodsAdapter(List<Goods> data) {
            this.goods = data;
            // Default add label, used until setAddText supplies non-empty text.
            this.addText = "+ 点击添加武器";
        }

        public void setAddText(CharSequence addText) {
            this.addText = HtmlTextUtils.isEmptySequence(addText) ? "+ 点击添加武器" : addText;
        }

        @Override
        public int getItemCount() {
            // One extra slot for the add row. Example: 2 goods give 3 items, where positions 0 and
            // 1 are goods and position 2 is the add row.
            return goods.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Any position at or past the data size is the add row, which with getItemCount means
            // only the last one.
            return position < goods.size() ? TYPE_NORMAL : TYPE_ADD;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binding dispatches on the holder's class, which onCreateViewHolder chose from the
            // view type.
            if (holder instanceof AttributeViewHolder) {
                Goods item = goods.get(position);
                AttributeViewHolder attrHolder = (AttributeViewHolder) holder;
                attrHolder.attributeView.setName(item.name);
                // The value is a String, so this calls the setValue(String) overload.
                attrHolder.attributeView.setValue(item.value);
                attrHolder.attributeView.setOnIconClickListener(new TrpgAttributeView.OnIconClickListener() {
                    @Override
                    public void onIconClick() {
                        if (itemListener != null) {
                            // The position is read at tap time, so it reflects later moves. It can
                            // be RecyclerView.NO_POSITION if the row has already been removed.
                            itemListener.onIconClick(item, attrHolder.getAdapterPosition());
                        }
                    }
                });
            } else if (holder instanceof TextViewHolder) {
                ((TextViewHolder) holder).textView.setText(addText);
                // The click listener is set again on every bind, and it reads itemListener at tap
                // time.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onAddClick();
                        }
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every type other than TYPE_NORMAL gets the text row layout.
            if (viewType == TYPE_NORMAL) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trpg_attribute_view, parent, false);
                return new AttributeViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trpg_text_view, parent, false);
                return new TextViewHolder(view);
            }
        }

        public void setOnItemClickListener(OnGoodsClickListener listener) {
            this.itemListener = listener;
        }

        static class AttributeViewHolder extends RecyclerView.ViewHolder {
            private TrpgAttributeView attributeView;

            AttributeViewHolder(@NonNull View itemView) {
                super(itemView);
                attributeView = itemView.findViewById(R.id.view_trpg_attr);
            }
        }

        static class TextViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;

            TextViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.text_trpg_text);
            }
        }
    }

    /**
     * Callbacks for tapping the trailing add row and for tapping a goods row's icon, which passes
     * the bound item and its current adapter position.
     */
    public interface OnGoodsClickListener {
        void onAddClick();

        void onIconClick(Goods item, int position);
    }

    /**
     * Holds the name and value text shown in one row. The adapter reads these private fields
     * directly, which Java permits inside the enclosing class.
     */
    public static class Goods {
        private String name;
        private String value;
    }
}
