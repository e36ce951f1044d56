package com.telvedex.mindlib.article.presenter;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.WebActivity;
import com.telvedex.mindlib.activity.copyright.CopyrightListActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.bmob.post.WorksInfoType;
import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.WorksInfo;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.presenter.contract.detail.DetailNavigationView;
import com.telvedex.mindlib.presenter.contract.detail.DetailView;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.article.ArticleStatus;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class WorksInfoPresenter extends BasePresenterImpl implements DetailView {

    /**
     * Receives every call from the methods and callbacks below; destroy sets it to null after
     * super.destroy.
     */
    private DetailNavigationView view;
    private ApiService api;

    private String worksId;
    private String appVersion;
    /**
     * Sent with each fetch, and replaced by the objectId returned from a successful save so the
     * next fetch targets the saved record.
     */
    private String worksInfoId;

    /**
     * Starts true and is recomputed only in finishDetail, so until the first fetch begins,
     * openFragment and init do nothing and the query methods return false; it is also passed to
     * updateProfile as its first argument.
     */
    private boolean loading = true;
    /**
     * Set true by a fetch that found no record; cleared by a fetch that found one, and by
     * showDetail and reloadDetail.
     */
    private boolean emptyInfo;
    /**
     * Set true only by a fetch that returned a non-empty record.
     */
    private boolean hasInfo;
    /**
     * Cleared while a save request is in flight and restored when that save fails, so isEditable
     * returns false during the request.
     */
    private boolean saveEnabled;
    /**
     * True after showDetail or reloadDetail, false after a successful save or fetch; openFragment,
     * init, openLink and clearSelection branch on it.
     */
    private boolean editMode = false;
    /**
     * Taken from showTab, forced to 1 by showDetail, overwritten by a fetched record, and sent
     * with every save.
     */
    private int worksType = 0;
    private String copyrightId = "";

    public WorksInfoPresenter(DetailNavigationView view, ApiService api, String worksId,
                              String appVersion, String worksInfoId) {
        this.view = view;
        this.api = api;
        this.worksId = worksId;
        this.appVersion = appVersion;
        this.worksInfoId = worksInfoId;
    }

    /**
     * 发送作品信息已更新的本地广播
     *
     * @param context 上下文环境
     */
    private void sendUpdateBroadcast(Context context, String worksInfoId) {
        // Sent through LocalBroadcastManager, so it reaches only receivers in this process that
        // are registered for exactly this action string.
        Intent intent = new Intent("com.telvedex.mindlib.UPDATE_WORKSINFO ");
        intent.putExtra("KEY_WORKSINFO_ID", worksInfoId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void openFragment(Fragment fragment, int requestCode) {
        // Returns silently when there is no fragment, the fragment has no context, or the user is
        // not logged in.
        if (fragment == null || fragment.getContext() == null ||
                !SessionManager.isLoggedIn(fragment.getContext())) {
            return;
        }

        if (!loading && editMode) {
            CopyrightListActivity.start(fragment, requestCode, worksId,
                    1);
        }
    }

    @Override
    public void showTab(int index) {
        // The tab index is stored as the works type, and only index 3 enables the view; for
        // example, index 2 disables it.
        worksType = index;
        String title = ArticleStatus.getStatusText(index);
        view.showHeaderTitle(title);
        view.setEnabled(index == 3);
    }

    @Override
    public boolean isEditable() {
        return !loading && saveEnabled;
    }

    @Override
    public boolean isSignedIn() {
        return !loading && emptyInfo;
    }

    @Override
    public boolean isRefreshing() {
        return !loading && hasInfo;
    }

    @Override
    public void init(Context context) {
        // Acts only for a logged-in user, after loading is false and while in edit mode.
        if (context == null || !SessionManager.isLoggedIn(context)) {
            return;
        }

        if (!loading && editMode) {
            view.onRetry();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    @Override
    public void showTitle(String copyrightId) {
        this.copyrightId = copyrightId;
    }

    @Override
    public void showDetail(final Context context) {
        // Enters edit mode for a new entry with the type reset to 1, so isEditable becomes true
        // once loading is false while isSignedIn and isRefreshing return false.
        worksType = 1;
        view.showEmpty();

        editMode = true;
        saveEnabled = true;
        emptyInfo = false;
        hasInfo = false;

        // 刷新状态
        view.finishPage();
        // finishPage runs after all four flags change, so the view is refreshed against the new
        // values.
        view.setVisible(true);
    }

    @Override
    public void reloadDetail(final Context context) {
        // Same state change as showDetail, but keeps the current worksType and does not call
        // showEmpty.
        editMode = true;
        saveEnabled = true;
        emptyInfo = false;
        hasInfo = false;

        view.finishPage();
        view.setVisible(true);
    }

    @Override
    public void clearSelection() {
        // Hides the progress indicator in edit mode and shows it otherwise.
        if (editMode) {
            view.hideProgress();
        } else {
            view.showProgress();
        }
    }

    @Override
    public void shareDetail(final Context context,
                            String materialSource,
                            String partner,
                            String inspiration,
                            String note,
                            String honor,
                            String relate,
                            String originAuthor,
                            String originPlatform,
                            String originLink) {
        if (context == null) {
            return;
        }

        if (HtmlTextUtils.isEmptyString(copyrightId)) {
            view.showHint2(context.getString(R.string.hint_please_select_copyright));
            return;
        }

        // Saving is disabled and the view refreshed before the request, so isEditable returns
        // false until a callback restores it or the save succeeds.
        saveEnabled = false;
        view.finishPage();

        WorksInfoType worksInfoType = new WorksInfoType();
        // Shared post fields are filled first, then this record's fields; bizType 1 matches the
        // value used by finishDetail's fetch.
        PostInfoFiller.fillPostInfo(context, worksInfoType);
        worksInfoType.setBizType(1);
        worksInfoType.setWorksId(worksId);
        worksInfoType.setCopyrightId(copyrightId);
        worksInfoType.setWorksType(worksType);
        worksInfoType.setOriginAuthor(originAuthor);
        worksInfoType.setOriginLink(originLink);
        worksInfoType.setOriginPlatform(originPlatform);
        worksInfoType.setMaterialSource(materialSource);
        worksInfoType.setPartner(partner);
        worksInfoType.setInspiration(inspiration);
        worksInfoType.setNote(note);
        worksInfoType.setHonor(honor);
        worksInfoType.setRelate(relate);

        addSubscription(api.updateWorksInfo(worksInfoType)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers
                        .mainThread())
                .map(new Func1<FuncResult, FuncMsgResult>() {
                    @Override
                    public FuncMsgResult call(FuncResult funcResult) {
                        // The reply carries its payload as a JSON string inside FuncResult, which
                        // is parsed here into FuncMsgResult.
                        return GsonUtils.getGson().fromJson(
                                funcResult.getResult(), FuncMsgResult.class);
                    }
                })
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure shows save_error and re-enables saving while
                        // staying in edit mode.
                        AppLog.warn("WorksInfoPresenter", e.toString());
                        view.showHint2(context.getString(R.string.save_error));
                        saveEnabled = true;
                        view.finishPage();
                    }

                    @Override
                    public void onNext(final FuncMsgResult result) {
                        // Only the message "succeed" counts as success, and server tips replace
                        // the default text when present.
                        if ("succeed".equals(result.getMsg())) {
                            String msg = HtmlTextUtils.defaultIfEmpty(result.getTips(),
                                    context.getString(R.string.save_success));
                            view.showHint2(msg);

                            editMode = false;
                            view.setVisible(false);

                            // The saved record's objectId becomes worksInfoId; the broadcast is
                            // sent only when the data parses to a non-null WorksInfo.
                            WorksInfo info = GsonUtils.getGson().fromJson(result.getData(), WorksInfo.class);
                            if (info != null) {
                                worksInfoId = info.getObjectId();
                                sendUpdateBroadcast(context, worksInfoId);
                            }

                            // Refetches so the view shows the values as stored by the server
                            // rather than what was typed.
                            finishDetail(context);
                        } else {
                            String msg = HtmlTextUtils.defaultIfEmpty(result.getTips(),
                                    context.getString(R.string.save_error));
                            view.showHint2(msg);
                            saveEnabled = true;
                            view.finishPage();
                        }
                    }
                }));
    }

    @Override
    public void openLink(Context context, String detailUrl) {
        // Links are ignored while editing or when the URL is empty.
        if (context == null || editMode || HtmlTextUtils.isEmptyString(detailUrl)) {
            return;
        }

        WebActivity.start(context, detailUrl, R.string.worksinfo_detail);
    }

    @Override
    public void finishDetail(final Context context) {
        if (context == null) {
            return;
        }

        view.showRetry();

        // Editing is allowed only when the stored object id equals appVersion: equal ids set
        // loading to false, and any other value sets it to true.
        loading = !UserPrefs.getObjectId(context).equals(appVersion);

        WorksInfoType worksInfoType = new WorksInfoType();
        PostInfoFiller.fillPostInfo(context, worksInfoType);
        worksInfoType.setWorksId(worksId);
        worksInfoType.setBizType(1);
        worksInfoType.setWorksInfoId(worksInfoId);

        addSubscription(api.getWorksInfo(worksInfoType)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgDataResult<WorksInfo>>() {
                    @Override
                    public FuncMsgDataResult<WorksInfo> call(FuncResult funcResult) {
                        // A TypeToken is needed because Gson cannot recover the generic WorksInfo
                        // parameter from a raw class.
                        Type type = new TypeToken<FuncMsgDataResult<WorksInfo>>() {
                        }.getType();
                        return GsonUtils.getGson().fromJson(funcResult.getResult(), type);
                    }
                })
                .subscribe(new Subscriber<FuncMsgDataResult<WorksInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch only hides the loading indicator, so every flag keeps its
                        // previous value.
                        e.printStackTrace();
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FuncMsgDataResult<WorksInfo> result) {
                        // A server refusal hides loading and hands the server's tips to showName.
                        if (!"succeed".equals(result.getMsg())) {
                            view.hideLoading();
                            view.showName(result.getTips());
                            return;
                        }

                        WorksInfo worksInfo = result.getDataObject();

                        // 处理获取为NULL的情况
                        if (worksInfo == null || worksInfo.isEmpty()) {
                            view.showSuccess2();

                            emptyInfo = true;
                            hasInfo = false;

                            // 刷新状态
                            view.finishPage();
                            return;
                        }

                        // 否则正常显示信息
                        String copyrightName = "未选择版权声明";
                        if (worksInfo.getCopyright() != null) {
                            copyrightId = worksInfo.getCopyright().getObjectId();
                            copyrightName = worksInfo.getCopyright().getTitle();
                        }

                        worksType = worksInfo.getWorksType();
                        String typeDesc = worksInfo.getWorksTypeDesc();
                        view.updateProfile(
                                loading,
                                typeDesc,
                                HtmlTextUtils.nullToEmpty(copyrightName),
                                worksInfo.getMaterialSource(),
                                worksInfo.getPartner(),
                                worksInfo.getInspiration(),
                                worksInfo.getNote(),
                                worksInfo.getHonor(),
                                worksInfo.getRelate()
                        );

                        // Origin fields are shown and the view enabled only when the record asks
                        // for them; otherwise blanks are passed and the view is disabled.
                        if (worksInfo.isShowOriginInfo()) {
                            view.showDialog(
                                    worksInfo.getOriginAuthor(),
                                    worksInfo.getOriginPlatform(),
                                    worksInfo.getOriginLink()
                            );
                            view.setEnabled(true);
                        } else {
                            view.showDialog("", "", "");
                            view.setEnabled(false);
                        }

                        // A loaded record always leaves edit mode, including right after a
                        // successful save.
                        editMode = false;
                        view.setVisible(false);
                        view.showEmpty();

                        // 标记非空
                        emptyInfo = false;
                        hasInfo = true;

                        // 刷新状态
                        view.finishPage();
                    }
                }));
    }
}
