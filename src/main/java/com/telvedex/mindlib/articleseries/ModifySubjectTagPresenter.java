/*
 * Edits which tags belong to one subject: it fetches the subject's current tags and the full tag
 * list through ApiService, pages through the full list, and sends a change request for a single
 * tag. showTagDiff loads the subject's tags into loadedTags and then calls refreshTags itself, and
 * both refreshTags and later showTags pages drop any fetched tag already in loadedTags. Each
 * request runs on the io scheduler, is delivered on the Android main thread and is registered
 * through addSubscription. Results reach the screen only through the callbacks on view. updateTag
 * sends a change only for a logged-in session and flips the tag's local status when the server
 * answers "succeed".
 */
package com.telvedex.mindlib.articleseries;

import android.content.Context;

import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.post.SubjectBodyType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.SubjectTagInfo;
import com.telvedex.mindlib.view.series.SubjectTagPresenter;
import com.telvedex.mindlib.view.series.SubjectTagView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.utils.FuncMsgConverter;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 主题标签处理类
 */
public class ModifySubjectTagPresenter extends BasePresenterImpl implements SubjectTagView {

    /**
     * Target of every screen callback in this class; destroy sets it to null.
     */
    private SubjectTagPresenter view;
    private ApiService model;
    /**
     * Last page of the full tag list merged into the screen: it starts at 1, showTags asks for
     * page + 1 and advances it only when that page added tags, and refreshTags resets it to 1.
     */
    private int page = 1;
    private String subjectId;
    /**
     * Tags already attached to the subject, filled by showTagDiff; refreshTags and showTags skip
     * any fetched tag found here, so those tags stay out of the full list.
     */
    private List<SubjectTagInfo> loadedTags = new ArrayList<>();

    public ModifySubjectTagPresenter(SubjectTagPresenter idiomView, ApiService idiomModel, ApiMarker apiMarker, String subjectId) {
        view = idiomView;
        model = idiomModel;
        this.subjectId = subjectId;
    }

    /**
     * 修改主题标签
     *
     * @param forceSelect 是否强制添加(取消)主题标签状态
     * @param context     上下文环境
     * @param info        修改的目标标签
     * @param position    目标标签的位置
     * @param status      目标标签的状态
     */
    private void updateSubjectTag(final boolean forceSelect, final Context context, final SubjectTagInfo info, final int position, int status) {
        // The body carries the session info from PostInfoFiller plus the subject id, the tag's
        // objectId and the status code chosen by updateTag.
        SubjectBodyType musicType = new SubjectBodyType();
        PostInfoFiller.fillPostInfo(context, musicType);
        musicType.setType(status);
        musicType.setSubjectId(subjectId);
        musicType.setTagId(info.getObjectId());
        // FuncMsgConverter turns the raw reply into a FuncMsgResult before it reaches the
        // subscriber.
        addSubscription(model.modifySubjectTag(musicType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ModifySubjectTagPresenter", "修改主题标签失败");
                        AppLog.warn("ModifySubjectTagPresenter", e.toString());
                        // A network or conversion error turns edit mode off, the same as a refused
                        // change.
                        view.setEditMode(false);
                    }

                    @Override
                    public void onNext(FuncMsgResult funcResult) {
                        // Only the message "succeed" counts; any other reply leaves the tag's
                        // status unchanged and turns edit mode off.
                        if ("succeed".equals(funcResult.getMsg())) {
                            // Flips the local status: 1 becomes 2 and any other value becomes 1,
                            // so a tag at status 2 ends at 1.
                            int newstatus = ParseUtils.intOrDefault(info.getStatus(), 1) == 1 ? 2 : 1;
                            info.setStatus(newstatus);
                            // forceSelect picks the view update: removeTag when true, selectTag
                            // otherwise, both at the position the caller passed.
                            if (forceSelect) {
                                view.removeTag(position);
                            } else {
                                view.selectTag(position);
                            }
                            view.setEditMode(true);
                            AppLog.error("ModifySubjectTagPresenter", "修改主题标签成功");
                        } else {
                            view.setEditMode(false);
                            AppLog.error("ModifySubjectTagPresenter", "修改主题标签失败，可能是权限不足");
                        }
                    }
                }));
    }

    /**
     * 是否该修改用户的标签
     *
     * @param forceSelect 是否强制添加(取消)标签状态
     * @param context     上下文环境
     * @param info        修改的目标标签
     * @param position    目标标签的位置
     * @param status      目标标签的状态
     */
    private void tryUpdateSubjectTag(boolean forceSelect, final Context context, final SubjectTagInfo info, int position, int status) {
        // With no context or no logged-in session the request is skipped, and the view gets no
        // callback at all.
        if (context != null && SessionManager.isLoggedIn(context)) {
            updateSubjectTag(forceSelect, context, info, position, status);
        }
    }

    @Override
    public void showTags(final Context context, final List<SubjectTagInfo> tags) {
        view.showFooter();
        // onNext appends straight into tags, so this size lets onCompleted count how many tags
        // this page added.
        final int oldSize = tags.size();
        PostBodyType postTagType = new SubjectBodyType();
        PostInfoFiller.fillPostInfo(context, postTagType);
        // Asks for the page after the last merged one; this body carries no subjectId, unlike the
        // one in showTagDiff.
        postTagType.setPage(page + 1);

        addSubscription(model.getAllModifySubjectTagList(postTagType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<SubjectTagInfo>>() {
                    @Override
                    public Observable<SubjectTagInfo> call(FuncResult funcResult) {
                        // Runs on the main thread because observeOn comes before flatMap; Gson
                        // parses the result string into a page whose tags are then emitted one at
                        // a time.
                        FuncResultObject<SubjectTagInfo> result = GsonUtils.getGson().fromJson(funcResult.getResult(), new TypeToken<FuncResultObject<SubjectTagInfo>>() {
                        }.getType());
                        return Observable.from(result.getResults());
                    }
                })
                .subscribe(new Subscriber<SubjectTagInfo>() {
                    @Override
                    public void onCompleted() {
                        // Example: 10 tags before and 5 appended by onNext give newSize 5, so
                        // moveTag(10, 5) is called and page goes from 1 to 2; a page adding
                        // nothing ends paging instead.
                        int newSize = tags.size() - oldSize;
                        if (newSize == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.moveTag(oldSize, newSize);
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("ModifySubjectTagPresenter", e.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onNext(SubjectTagInfo tagInfo) {
                        // Skips tags already in the list and tags already on the subject,
                        // comparing with SubjectTagInfo equality.
                        if (!tags.contains(tagInfo) && !loadedTags.contains(tagInfo)) {
                            tags.add(tagInfo);
                        }
                    }
                }));
    }

    public void refreshTags(final Context context, final List<SubjectTagInfo> tags) {
        // Which view state starts depends on whether the caller's list is still empty.
        if (tags.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }

        // Tags collect here and replace the caller's list only in onCompleted, so an error leaves
        // the list as it was.
        final List<SubjectTagInfo> list = new ArrayList<>();
        PostBodyType postTagType = new SubjectBodyType();
        PostInfoFiller.fillPostInfo(context, postTagType);
        postTagType.setPage(1);

        addSubscription(model.getAllModifySubjectTagList(postTagType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<SubjectTagInfo>>() {
                    @Override
                    public Observable<SubjectTagInfo> call(FuncResult funcResult) {
                        AppLog.error("ModifySubjectTagPresenter", GsonUtils.getGson().toJson(funcResult));
                        FuncResultObject<SubjectTagInfo> result = GsonUtils.getGson().fromJson(funcResult.getResult(), new TypeToken<FuncResultObject<SubjectTagInfo>>() {
                        }.getType());
                        return Observable.from(result.getResults());
                    }
                })
                .subscribe(new Subscriber<SubjectTagInfo>() {
                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        tags.clear();
                        tags.addAll(list);
                        // The list now holds page 1 again, so the next showTags asks for page 2.
                        page = 1;
                        view.loadTags();
                        if (tags.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        if (tags.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.error("ModifySubjectTagPresenter", e.toString());
                    }

                    @Override
                    public void onNext(SubjectTagInfo tagInfo) {
                        // Same filter as showTags: repeats and tags already on the subject are
                        // dropped.
                        if (!list.contains(tagInfo) && !loadedTags.contains(tagInfo)) {
                            list.add(tagInfo);
                        }
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases the view after the base class cleanup.
        view = null;
    }

    @Override
    public void updateTag(boolean forceSelect, Context context, SubjectTagInfo info, int position) {
        // Status code for the request: 1 when the parsed status is 1, where ParseUtils is given 1
        // as the default, otherwise 2.
        int status = ParseUtils.intOrDefault(info.getStatus(), 1) == 1 ? 1 : 2;
        tryUpdateSubjectTag(forceSelect, context, info, position, status);
    }

    @Override
    public void showTagDiff(final Context context, final List<SubjectTagInfo> tags, final List<SubjectTagInfo> newAdded) {
        view.showRetry();
        SubjectBodyType bodyType = new SubjectBodyType();
        PostInfoFiller.fillPostInfo(context, bodyType);
        // This body carries subjectId, scoping the request to this subject's added tags.
        bodyType.setSubjectId(subjectId);
        final List<SubjectTagInfo> oldList = new ArrayList<>();

        addSubscription(model.getSubjectAddedTagList(bodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<SubjectTagInfo>>() {
                    @Override
                    public Observable<SubjectTagInfo> call(FuncResult funcResult) {
                        FuncResultObject<SubjectTagInfo> result = GsonUtils.getGson().fromJson(funcResult.getResult(), new TypeToken<FuncResultObject<SubjectTagInfo>>() {
                        }.getType());
                        return Observable.from(result.getResults());
                    }
                })
                .subscribe(new Subscriber<SubjectTagInfo>() {
                    @Override
                    public void onCompleted() {
                        // tags and loadedTags both take the subject's tags before refreshTags
                        // runs; this order matters because refreshTags filters its results against
                        // loadedTags.
                        tags.clear();
                        tags.addAll(oldList);
                        view.saveTags();
                        loadedTags.clear();
                        loadedTags.addAll(oldList);
                        // The full-list reload starts only once the subject's tags are known; an
                        // error in this request ends the chain before it.
                        refreshTags(context, newAdded);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ModifySubjectTagPresenter", e.toString());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SubjectTagInfo musicTagInfo) {
                        // Repeated tags in the reply are kept only once.
                        if (!oldList.contains(musicTagInfo)) {
                            oldList.add(musicTagInfo);
                        }
                    }
                }));
    }
}
