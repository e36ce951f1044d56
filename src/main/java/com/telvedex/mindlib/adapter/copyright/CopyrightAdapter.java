package com.telvedex.mindlib.adapter.copyright;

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
import com.telvedex.mindlib.entity.table.BmobCopyright;

import java.util.List;

public class CopyrightAdapter extends RecyclerView.Adapter<CopyrightAdapter.ViewHolder> {
    private Context context;
    private List<BmobCopyright> copyrights;
    private OnItemClickListener onItemClickListener;

    public CopyrightAdapter(List<BmobCopyright> copyrights) {
        this.copyrights = copyrights;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView only passes positions from 0 to getItemCount() - 1.
        BmobCopyright copyright = copyrights.get(position);
        holder.copyrightView.setText(copyright.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(copyright);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context comes from the first parent seen and is reused for every later inflation.
        if (context == null) {
            context = parent.getContext();
        }
        // attachToRoot is false, so RecyclerView adds the view itself, while parent still supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_copyrights, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return copyrights.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_copyright)
        TextView copyrightView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped entry itself, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(BmobCopyright copyright);
    }
}
