/*
 * Arranges the app's tasks when a startup recovery screen runs. bringExistingTaskToFront moves
 * another task of the app to the front and finishes the calling activity, but only a task whose
 * base activity is a regular screen. excludeOtherTasksFromRecents removes or hides other tasks
 * based on the recovery activity. Both read each task's base component and activity count through
 * resolveTaskEntry. They recognise the recovery activity, even through an alias, with
 * isStartupRecoveryActivity.
 */
package com.telvedex.mindlib.diagnostics;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class StartupTaskManager {

    /**
     * Removes the whole task only when the activity is its root and its task holds just the
     * recovery activity; otherwise, including a failed task query, it falls back to plain finish.
     */
    private static void finishTaskIfRoot(Activity activity, ActivityManager activityManager) {
        if (activity.isTaskRoot()) {
            try {
                for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
                    ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                    TaskEntry taskEntry = resolveTaskEntry(activityManager, taskInfo);
                    if (taskInfo.id == activity.getTaskId()
                            && taskEntry.activityCount == 1
                            && isStartupRecoveryActivity(taskEntry.component, activity.getPackageManager(), activity.getPackageName())) {
                        activity.finishAndRemoveTask();
                        return;
                    }
                }
            } catch (RuntimeException ignored) {
                // 回退到 finish，至少移除当前 Activity。
            }
        }
        activity.finish();
    }

    private static boolean isStartupRecoveryActivity(ComponentName component, PackageManager packageManager, String currentPackage) {
        if (component == null || !currentPackage.equals(component.getPackageName())) {
            return false;
        }
        try {
            // targetActivity is set when the component is an alias, so an alias pointing at the
            // recovery activity matches too; a component that cannot be found counts as not
            // matching.
            ActivityInfo activityInfo = packageManager.getActivityInfo(component, 512);
            String target = activityInfo.targetActivity == null ? activityInfo.name : activityInfo.targetActivity;
            return (currentPackage + ".diagnostics.StartupRecoveryActivity").equals(target);
        } catch (PackageManager.NameNotFoundException exception) {
            return false;
        }
    }

    /**
     * Returns true when the calling activity was finished because another task takes over, false
     * when no suitable task exists and the caller must carry on. A non-root activity is finished
     * at once with no transition.
     */
    public static boolean bringExistingTaskToFront(Activity activity) {
        if (!activity.isTaskRoot()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            return true;
        }
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager is an error here, unlike in excludeOtherTasksFromRecents,
        // which just returns.
        if (activityManager == null) {
            throw new IllegalStateException("STARTUP_TASK_SERVICE_UNAVAILABLE");
        }
        boolean internalState = false;
        try {
            for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
                ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                if (taskInfo.id == activity.getTaskId()) {
                    continue;
                }
                TaskEntry taskEntry = resolveTaskEntry(activityManager, taskInfo);
                ComponentName component = taskEntry.component;
                if (component == null || !activity.getPackageName().equals(component.getPackageName())) {
                    continue;
                }
                String className = component.getClassName();
                // Only tasks based on a class in the activity subpackage or on
                // rn.MindReactActivity qualify; e.g. for package pkg, pkg.activity.Home qualifies
                // and pkg.Other does not.
                boolean mindLibState = className.startsWith(activity.getPackageName() + ".activity.")
                        || className.equals(activity.getPackageName() + ".rn.MindReactActivity");
                if (!mindLibState) {
                    continue;
                }
                // The recovery activity is excluded even when it matches a name above, so control
                // never passes to another recovery task.
                if (isStartupRecoveryActivity(component, activity.getPackageManager(), activity.getPackageName())) {
                    continue;
                }
                task.moveToFront();
                // From here the other task has already moved, so a RuntimeException thrown later
                // still reports success instead of propagating.
                internalState = true;
                finishTaskIfRoot(activity, activityManager);
                activity.overridePendingTransition(0, 0);
                return true;
            }
            return false;
        } catch (RuntimeException exception) {
            if (internalState) {
                return true;
            }
            // Failures before any task moved are rethrown to the caller.
            throw exception;
        }
    }

    public static void excludeOtherTasksFromRecents(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return;
        }
        try {
            for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
                ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                if (taskInfo.id == activity.getTaskId()) {
                    continue;
                }
                TaskEntry taskEntry = resolveTaskEntry(activityManager, taskInfo);
                if (!isStartupRecoveryActivity(taskEntry.component, activity.getPackageManager(), activity.getPackageName())) {
                    continue;
                }
                // A count of 0 means the task is empty and is removed; a count of 1 keeps the task
                // but hides it from recents. The unknown count -1 and counts above 1 leave the
                // task alone.
                if (taskEntry.activityCount == 0) {
                    task.finishAndRemoveTask();
                } else if (taskEntry.activityCount == 1) {
                    task.setExcludeFromRecents(true);
                }
            }
        } catch (RuntimeException ignored) {
            // 枚举任务失败时忽略。
        }
    }

    private static TaskEntry resolveTaskEntry(ActivityManager activityManager, ActivityManager.RecentTaskInfo taskInfo) {
        // From API 23 RecentTaskInfo carries the base activity and the activity count itself.
        if (Build.VERSION.SDK_INT >= 23) {
            return new TaskEntry(
                    TaskInfoAccessor.getBaseActivity(taskInfo),
                    TaskInfoAccessor.getNumActivities(taskInfo));
        }
        try {
            // Older systems need the running task list, limited to 32 entries and matched by task
            // id.
            for (ActivityManager.RunningTaskInfo runningTask : activityManager.getRunningTasks(32)) {
                if (runningTask.id == taskInfo.id) {
                    return new TaskEntry(runningTask.baseActivity, runningTask.numActivities);
                }
            }
        } catch (RuntimeException ignored) {
            // 查询失败时回退到 baseIntent。
        }
        // Last resort: the base intent's component with count -1 for unknown, so callers that
        // compare the count with 0 or 1 take no count-based action.
        Intent baseIntent = taskInfo.baseIntent;
        return new TaskEntry(baseIntent == null ? null : baseIntent.getComponent(), -1);
    }

    // 只在 API 23+ 调用。
    private static final class TaskInfoAccessor {

        /**
         * The base activity may be null, which callers check before using it.
         */
        static ComponentName getBaseActivity(ActivityManager.RecentTaskInfo taskInfo) {
            return taskInfo.baseActivity;
        }

        static int getNumActivities(ActivityManager.RecentTaskInfo taskInfo) {
            return taskInfo.numActivities;
        }
    }

    /**
     * Pairs a task's base component with its activity count; the count is -1 when it could not be
     * read.
     */
    private static final class TaskEntry {
        final ComponentName component;
        final int activityCount;

        TaskEntry(ComponentName component, int activityCount) {
            this.component = component;
            this.activityCount = activityCount;
        }
    }
}
