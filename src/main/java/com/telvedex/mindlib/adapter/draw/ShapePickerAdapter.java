/*
 * Lists shape names as tappable rows in a RecyclerView and reports the tapped row's index to an
 * OnItemClickListener. The context is taken from the parent on the first view creation and reused
 * to inflate every later row.
 */
package com.telvedex.mindlib.adapter.draw;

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

import java.util.List;

public class ShapePickerAdapter extends RecyclerView.Adapter<ShapePickerAdapter.ViewHolder> {

    private Context context;
    private List<String> shapes;

    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String shape = shapes.get(position);
        holder.nameCardview.setText(shape);
        // The index is read when the tap happens; getAdapterPosition returns
        // RecyclerView.NO_POSITION (-1) for a row that is being removed, and that value is passed
        // to onShapeClick unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onShapeClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_drawing_shape, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // An unset list counts as empty.
        return shapes == null ? 0 : shapes.size();
    }

    /**
     * A null listener turns taps into no-ops, because onBindViewHolder checks for null first.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onShapeClick(int index);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shape_name)
        TextView nameCardview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
