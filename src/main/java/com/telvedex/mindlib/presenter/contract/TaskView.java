package com.telvedex.mindlib.presenter.contract;

import android.content.Context;

import com.telvedex.mindlib.entity.BmobToolModuleItem;
import com.telvedex.mindlib.entity.local.TaskItemBean;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Loads tool modules and tasks.
 */
public interface TaskView extends Destroyable {
    /**
     * Shows the task list.
     *
     * @param context       View context.
     * @param isNoticeShown Notice flag.
     * @param modules       Task module items.
     * @param tasks         Task items.
     */
    void showTaskList(Context context, boolean isNoticeShown, List<BmobToolModuleItem> modules, List<TaskItemBean> tasks);

    /**
     * Shows the task title.
     *
     * @param context View context.
     * @param title   Task title.
     */
    void showTaskTitle(Context context, String title);

    /**
     * Updates the task at the given position.
     *
     * @param context  View context.
     * @param task     Task item.
     * @param position Task position.
     */
    void updateTask(Context context, TaskItemBean task, int position);
}
