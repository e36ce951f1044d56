/*
 * Shows a list of tasks in a RecyclerView, each with an icon, title, reward, optional description
 * and optional action button. A click on the action, at most once per two seconds, goes one of
 * three ways. With no action scheme it goes to ItemActionListener. An action URI of type 1 shows a
 * message dialog, and any other scheme goes to RouterUtils.openOnline. context comes from the
 * first parent in onCreateViewHolder and is used by Glide, the dialog and the router.
 */
package com.telvedex.mindlib.adapter.account;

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
import com.telvedex.mindlib.entity.local.TaskItemBean;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder> {
    private Context context;
    private List<TaskItemBean> tasks;
    private ItemActionListener itemListener;

    public TaskListAdapter(List<TaskItemBean> tasks) {
        this.tasks = tasks;
    }

    @NonNull
    @Override
    public TaskListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_profile_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TaskListAdapter.ViewHolder holder, int position) {
        final TaskItemBean task = tasks.get(position);

        // An empty icon loads the local default head; both branches show ic_account_circle while
        // loading and on error.
        if (HtmlTextUtils.isEmptyString(task.getIcon())) {
            Glide.with(context).load(R.drawable.ic_default_head)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.drawable.ic_account_circle).placeholder(R.drawable.ic_account_circle)
                    .into(holder.iconView);
        } else {
            Glide.with(context).load(task.getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.drawable.ic_account_circle).placeholder(R.drawable.ic_account_circle)
                    .into(holder.iconView);
        }
        holder.titleView.setText(HtmlTextUtils.nullToEmpty(task.getTitle()));
        // The reward text is set without a null check, unlike the title.
        holder.rewardView.setText(task.getReward());
        // Visibility is set in both branches, because a recycled holder may still carry the other
        // state.
        if (HtmlTextUtils.isEmptyString(task.getDescription())) {
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(task.getDescription());
        }
        // A null showAction counts as false and hides the button.
        if (BooleanUtils.booleanOrFalse(task.getShowAction())) {
            holder.actionView.setVisibility(View.VISIBLE);
            holder.actionView.setText(task.getAction());
            // throttleFirst passes the first click and drops further clicks for two seconds, so a
            // double tap acts once.
            RxView.clicks(holder.actionView).throttleFirst(2L, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (HtmlTextUtils.isEmptyString(task.getActionScheme())) {
                        if (itemListener != null) {
                            // getAdapterPosition is read at click time, so it reflects moves since
                            // binding and can be -1 (RecyclerView.NO_POSITION) once the row has
                            // gone.
                            itemListener.onItemAction(task, holder.getAdapterPosition());
                        }
                    } else {
                        // Only an action URI whose type parameter is 1 shows a local dialog; its
                        // title and msg come from the URI's query parameters.
                        if (RouterUtils.isActionUri(task.getActionScheme()) && RouterUtils.getTypeParam(task.getActionScheme()) == 1) {
                            Uri uri = Uri.parse(task.getActionScheme());
                            String title = uri.getQueryParameter("title");
                            String msg = uri.getQueryParameter("msg");
                            ViewDialogUtils.showMessageDialogText(context, title, msg);
                        } else {
                            RouterUtils.openOnline(context, task.getActionScheme());
                        }
                    }
                }
            });
        } else {
            holder.actionView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.taskIconView)
        ImageView iconView;
        @BindView(R.id.taskTitleView)
        TextView titleView;
        @BindView(R.id.taskDescriptionView)
        TextView descriptionView;
        @BindView(R.id.taskRewardView)
        TextView rewardView;
        @BindView(R.id.taskActionView)
        TextView actionView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * position is the holder's adapter position at click time.
     */
    public interface ItemActionListener {
        /**
         * 点击按钮
         */
        void onItemAction(TaskItemBean task, int position);
    }

    /**
     * Read at each click, so a listener set after binding still receives actions.
     */
    public void setOnItemClickListener(ItemActionListener listener) {
        this.itemListener = listener;
    }
}
