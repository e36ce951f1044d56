/*
 * Backs the user center screen with three server calls: registering an inviter and showing the
 * resulting message, loading the user center data that fills caller-owned rank and task lists, and
 * marking a task complete. Each call fills its request body through PostInfoFiller, runs on the io
 * scheduler and handles the reply on the main thread, where the result string is parsed with Gson.
 * The taskInProgress flag is shared state that lets only one completion request run at a time.
 * destroy drops the view.
 */
package com.telvedex.mindlib.presenter2;

import android.content.Context;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.LoginActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.BmobToolModuleItem;
import com.telvedex.mindlib.entity.bmob.post.TaskInfoType;
import com.telvedex.mindlib.entity.bmob.post.UserInfoType;
import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.UserCenterInfo;
import com.telvedex.mindlib.entity.local.TaskItemBean;
import com.telvedex.mindlib.presenter.contract.TaskView;
import com.telvedex.mindlib.presenter.contract.UserCenterView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.FuncMsgConverter;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

// ============================== 用户中心 ==============================
public class UserCenterPresenter extends BasePresenterImpl implements TaskView {

    private final ApiService api;
    private UserCenterView view;
    /**
     * True from the moment updateTask sends a request until its reply or error arrives, and it
     * blocks further completion requests meanwhile.
     */
    private boolean taskInProgress;

    public UserCenterPresenter(UserCenterView view, ApiService api) {
        this.view = view;
        this.api = api;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    @Override
    public void showTaskTitle(Context context, String inviterId) {
        if (context == null) {
            return;
        }
        // Unlike the other methods, a missing session here opens the login screen instead of
        // showing a loading state.
        if (!SessionManager.isLoggedIn(context)) {
            LoginActivity.launch(context);
            return;
        }

        final String defaultMsg = context.getString(R.string.default_task_title);
        // Without an inviter id there is nothing to register, so the default title is shown and no
        // request is made.
        if (HtmlTextUtils.isEmptyString(inviterId)) {
            view.showNickname(defaultMsg);
            return;
        }

        UserInfoType bodyType = new UserInfoType();
        PostInfoFiller.fillPostInfo(context, bodyType);
        bodyType.setUserId(inviterId);

        addSubscription(api.addInviter(bodyType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        // A failed request still puts the default title in place, so a title is
                        // shown either way.
                        view.showNickname(defaultMsg);
                        AppLog.warn("UserCenterPresenter", error.toString());
                        AppLog.warn("UserCenterPresenter", "添加邀请人失败");
                    }

                    @Override
                    public void onNext(FuncMsgResult funcMsgResult) {
                        String msg = funcMsgResult.getMsg();
                        String tips = funcMsgResult.getTips();
                        // The reply's msg selects the branch, and tips goes through defaultIfEmpty
                        // with a fallback for each branch: the default title for hasInviter, the
                        // nickname-changed text for succeed, and defaultMsg for anything else.
                        if ("hasInviter".equals(msg)) {
                            String text = HtmlTextUtils.defaultIfEmpty(tips, context.getString(R.string.default_task_title));
                            view.showNickname(text);
                        } else if ("succeed".equals(msg)) {
                            String text = HtmlTextUtils.defaultIfEmpty(tips, context.getString(R.string.nickname_changed_tips));
                            view.showNickname(text);
                            // Only a successful registration ends with view.logout, after its
                            // message is shown.
                            view.logout();
                        } else {
                            String text = HtmlTextUtils.defaultIfEmpty(tips, defaultMsg);
                            view.showNickname(text);
                        }
                    }
                }));
    }

    @Override
    public void showTaskList(final Context context, boolean showRetry, final List<BmobToolModuleItem> rankList, final List<TaskItemBean> taskList) {
        if (context == null) {
            return;
        }
        if (!SessionManager.isLoggedIn(context)) {
            view.showLoading();
            return;
        }
        // showRetry selects which loading indicator is shown while the request runs.
        if (showRetry) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }

        // The user center is requested for the signed-in user's stored id, not for an id passed
        // in.
        String userId = UserPrefs.getObjectId(context);
        UserInfoType bodyType = new UserInfoType();
        PostInfoFiller.fillPostInfo(context, bodyType);
        bodyType.setUserId(userId);
        addSubscription(api.getUserCenterInfo(bodyType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(funcResult -> {
                    String result = funcResult.getResult();
                    // The TypeToken subclass keeps the generic FuncMsgDataResult<UserCenterInfo>
                    // type for Gson, and the cast fixes the lambda's result type; inside the
                    // lambda, this is the presenter.
                    Type type = new UserCenterTypeToken(this).getType();
                    return (FuncMsgDataResult<UserCenterInfo>) GsonUtils.getGson().fromJson(result, type);
                })
                .subscribe(new Subscriber<FuncMsgDataResult<UserCenterInfo>>() {
                    // Records a non-success reply so the completion callback can skip showEmpty.
                    private boolean failed;

                    @Override
                    public void onCompleted() {
                        // This runs after onNext; the failure branch keeps its own state.
                        if (!failed) {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        AppLog.warn("UserCenterPresenter", error.toString());
                        AppLog.warn("UserCenterPresenter", "用户中心请求失败");
                        // Both indicators are dismissed, and the rank and task lists keep their
                        // previous contents.
                        view.onRefreshEnd();
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FuncMsgDataResult<UserCenterInfo> funcMsgDataResult) {
                        UserCenterInfo dataObject = funcMsgDataResult.getDataObject();
                        view.onRefreshEnd();
                        // Success needs both msg succeed and a non-null data object; if either is
                        // missing, the failure branch shows the server's tips.
                        if ("succeed".equals(funcMsgDataResult.getMsg()) && dataObject != null) {
                            view.showEmpty();
                            view.showUserCenter(dataObject);

                            // The caller's lists are replaced only when the reply carries a
                            // non-empty list; a null or empty one leaves the previous contents in
                            // place and only sets the view flag to false.
                            if (dataObject.getRankList() != null && !dataObject.getRankList().isEmpty()) {
                                rankList.clear();
                                rankList.addAll(dataObject.getRankList());
                                view.setLoading(true);
                            } else {
                                view.setLoading(false);
                            }

                            if (dataObject.getTaskList() != null && !dataObject.getTaskList().isEmpty()) {
                                taskList.clear();
                                taskList.addAll(dataObject.getTaskList());
                                view.setFollowState(true);
                            } else {
                                view.setFollowState(false);
                            }

                            // The inviter flag from the reply is reduced to a primitive through
                            // booleanOrFalse before it reaches the view.
                            boolean isShowInviter = BooleanUtils.booleanOrFalse(dataObject.isShowInviter());
                            view.showUserInfo(isShowInviter, dataObject.getInviter());
                        } else {
                            failed = true;
                            view.hideLoading();
                            view.showName(funcMsgDataResult.getTips());
                        }
                    }
                }));
    }

    @Override
    public void updateTask(final Context context, final TaskItemBean taskItem, final int position) {
        if (context == null) {
            return;
        }
        // A second tap while a request is pending only shows the in-progress message; the flag is
        // cleared in both onNext and onError.
        if (taskInProgress) {
            view.setProgress(R.string.task_in_progress);
            return;
        }
        taskInProgress = true;

        String userId = UserPrefs.getObjectId(context);
        // The body carries the signed-in user's id and the task id before the shared post info is
        // added.
        TaskInfoType bodyType = new TaskInfoType(userId, taskItem.getTaskId());
        PostInfoFiller.fillPostInfo(context, bodyType);
        addSubscription(api.completeTask(bodyType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgResult>() {
                    @Override
                    public FuncMsgResult call(FuncResult funcResult) {
                        String result = funcResult.getResult();
                        // An anonymous TypeToken supplies the Type for FuncMsgResult, and parsing
                        // runs on the main thread because map follows observeOn.
                        return GsonUtils.getGson().fromJson(result, new TypeToken<FuncMsgResult>() {
                        }.getType());
                    }
                })
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        // Cleared first so the user can retry after the failure message.
                        taskInProgress = false;
                        view.showAvatar(context.getString(R.string.task_complete_failed));
                        AppLog.error("UserCenterPresenter", "尝试完成任务时请求失败");
                        AppLog.error("UserCenterPresenter", error.toString());
                    }

                    @Override
                    public void onNext(FuncMsgResult funcMsgResult) {
                        taskInProgress = false;
                        // On success the item is updated in place, its action swapped for the
                        // completed action, and only that position is refreshed; any other msg
                        // leaves the item unchanged.
                        if ("succeed".equals(funcMsgResult.getMsg())) {
                            AppLog.error("UserCenterPresenter", "尝试完成任务时成功");
                            taskItem.setComplete(Boolean.TRUE);
                            taskItem.setAction(taskItem.getCompleteAction());
                            view.showBadge(position);
                        } else {
                            AppLog.error("UserCenterPresenter", "尝试完成任务时失败");
                        }
                        // The server's tips are shown for both outcomes.
                        view.showAvatar(funcMsgResult.getTips());
                    }
                }));
    }

}
