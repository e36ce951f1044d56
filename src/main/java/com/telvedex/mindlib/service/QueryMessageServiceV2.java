package com.telvedex.mindlib.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.entity.bmob.post.MessageBodyType;
import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.message.QueryMessageInfo;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.state.MessageNotifier;
import com.telvedex.mindlib.utils.state.MessageSyncState;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 查询未读消息数量的任务（由 MessageJobScheduler 调度），结果交给 MessageNotifier 广播。
 */
public class QueryMessageServiceV2 extends JobService {
    private Subscription subscription;

    @Override
    public boolean onStartJob(final JobParameters params) {
        if (!SessionManager.isLoggedIn(this)) {
            return false;
        }
        final MessageSyncState.VersionToken token = MessageNotifier.getToken(this);
        MessageBodyType body = new MessageBodyType();
        PostInfoFiller.fillPostInfo(this, body);
        body.setStatus(MessageBodyType.STATUS_UNREAD);
        body.setCountType(MessageBodyType.COUNT_TYPE_GROUP);
        subscription = MindApplication.getMindComponent().getRepository().getPersonalMessageCount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FuncResult>() {
                    @Override
                    public void onNext(FuncResult result) {
                        FuncMsgDataResult<QueryMessageInfo> value = GsonUtils.getGson().fromJson(result.getResult(),
                                new QueryMessageResultTypeV2(QueryMessageServiceV2.this).getType());
                        if (value != null && FuncResult.MSG_SUCCEED.equals(value.getMsg()) && value.getDataObject() != null) {
                            MessageNotifier.recordMessage(QueryMessageServiceV2.this, token,
                                    value.getDataObject().getCount(), "");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        jobFinished(params, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("QueryMessageServiceV2", e.toString());
                        jobFinished(params, false);
                    }
                });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        return false;
    }
}
