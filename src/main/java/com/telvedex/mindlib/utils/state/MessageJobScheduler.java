/*
 * Asks the system JobScheduler to run QueryMessageServiceV2 once any network is available, and
 * logs whether scheduling succeeded.
 */
package com.telvedex.mindlib.utils.state;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.telvedex.mindlib.service.QueryMessageServiceV2;
import com.telvedex.mindlib.utils.AppLog;

public class MessageJobScheduler {

    /**
     * 启动 JobScheduler 请求消息
     * 
     * @param context 上下文
     */
    public static void schedule(Context context) {
        ComponentName componentName = new ComponentName(context, QueryMessageServiceV2.class);
        // Because the id is fixed at 1001, a new schedule call replaces a still-pending job with
        // that id. setPersisted(false) drops the job on reboot.
        JobInfo.Builder builder = new JobInfo.Builder(1001, componentName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(false);

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Without a scheduler service the call does nothing and logs nothing.
        if (scheduler != null) {
            int result = scheduler.schedule(builder.build());
            if (result == JobScheduler.RESULT_SUCCESS) {
                AppLog.debug("MessageUtils", "startQueryMessageService, Job scheduled successfully");
            } else {
                AppLog.debug("MessageUtils", "startQueryMessageService, Job scheduling failed");
            }
        }
    }
}
