/*
 * Manages the current user's tag list for a UserTagActionView and the server requests around it.
 * appendUserTags reloads page 1 and showUserTags appends later pages into the caller's list,
 * refreshUserTags reads the user's tag mode, openUserTag changes it, and removeUserTag toggles
 * whether one tag is worn. Every request goes through ApiService on the io scheduler with results
 * handled on the Android main thread and is tracked by addSubscription. The page field links the
 * two list loaders: appendUserTags resets it to 1 and showUserTags advances it only after a page
 * adds new tags.
 */
package com.telvedex.mindlib.presenter2;

import com.telvedex.mindlib.R;
import android.content.Context;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.presenter.contract.UserTagActionView;
import com.telvedex.mindlib.presenter.contract.UserTagListView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.activity.coincenter.TagCenterActivity;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.post.UserInfoType;
import com.telvedex.mindlib.entity.bmob.post.UserTagInfoType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.UserInfo;
import com.telvedex.mindlib.entity.help.UserTagInfo;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class TagPresenter extends BasePresenterImpl implements UserTagListView {

    private UserTagActionView view;
    private ApiService apiService;
    /**
     * Last page merged into the list; starting at 1 makes the first showUserTags call ask for page
     * 2, since appendUserTags loads page 1.
     */
    private int page = 1;

    public TagPresenter(UserTagActionView view, ApiService apiService) {
        this.view = view;
        this.apiService = apiService;
    }

    /**
     * Fetches page + 1 of the tag list and merges returned tags into tags in place, skipping ones
     * already present by equality. No target user id is set here; besides the page, the request
     * holds only what PostInfoFiller fills in.
     */
    @Override
    public void showUserTags(Context context, List<UserTagInfo> tags) {
        view.showFooter();
        // Size before the merge, compared on completion to count the tags that were new.
        final int oldSize = tags.size();

        PostBodyType postBodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, postBodyType);
        postBodyType.setPage(page + 1);
        addSubscription(apiService.getMyTagList(postBodyType).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, rx.Observable<UserTagInfo>>() {
                    @Override
                    public rx.Observable<UserTagInfo> call(FuncResult funcResult) {
                        return rx.Observable.from(((FuncResultObject<UserTagInfo>) GsonUtils.getGson().fromJson(funcResult.getResult(),
                                new TypeToken<FuncResultObject<UserTagInfo>>() {
                                }.getType())).getResults());
                    }
                })
                .subscribe(new Subscriber<UserTagInfo>() {
                    @Override
                    public void onCompleted() {
                        // Only tags not already present were added; oldSize 15 and 10 returned
                        // tags that are all new gives updateRange(15, 10), and page goes from 1 to
                        // 2.
                        int diff = tags.size() - oldSize;
                        // A page with nothing new ends paging: the footer is hidden and page stays
                        // where it is.
                        if (diff == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.updateRange(oldSize, diff);
                            // Advancing only on growth means a page that added nothing is
                            // requested again next time.
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("MyTagPresenter", e.toString());
                        // page is not changed here, so the next call retries the same page.
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onNext(UserTagInfo userTagInfo) {
                        if (!tags.contains(userTagInfo)) {
                            tags.add(userTagInfo);
                        }
                    }
                }));
    }

    /**
     * Reloads page 1 after the login check, setting the retry state for an empty list or the
     * refresh indicator for a filled one before sending.
     */
    @Override
    public void appendUserTags(Context context, final List<UserTagInfo> tags) {
        if (context == null || !SessionManager.isLoggedIn(context)) {
            view.showLoading();
            return;
        }
        if (tags.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }
        // Page 1 is gathered here and swapped into tags only on completion, so an error leaves the
        // shown list as it was.
        final List<UserTagInfo> newTags = new ArrayList<>();

        PostBodyType postBodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, postBodyType);
        postBodyType.setPage(1);
        addSubscription(apiService.getMyTagList(postBodyType).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, rx.Observable<UserTagInfo>>() {
                    @Override
                    public rx.Observable<UserTagInfo> call(FuncResult funcResult) {
                        return rx.Observable.from(((FuncResultObject<UserTagInfo>) GsonUtils.getGson().fromJson(funcResult.getResult(),
                                new TypeToken<FuncResultObject<UserTagInfo>>() {
                                }.getType())).getResults());
                    }
                })
                .subscribe(new Subscriber<UserTagInfo>() {
                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        // Replaces the list in one step and resets page so the next showUserTags
                        // call requests page 2.
                        tags.clear();
                        tags.addAll(newTags);
                        page = 1;
                        if (tags.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                        view.clearItems();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        // newTags is discarded on error, so this tests the list from before the
                        // refresh.
                        if (tags.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.error("MyTagPresenter", e.toString());
                    }

                    @Override
                    public void onNext(UserTagInfo userTagInfo) {
                        // Drops tags repeated within the first page.
                        if (!newTags.contains(userTagInfo)) {
                            newTags.add(userTagInfo);
                        }
                    }
                }));
    }

    /**
     * Reads the logged-in user's tag mode by user id and passes it to showCount5. The result
     * string is decoded into UserInfo and the mode goes through ParseUtils.intOrDefault with 1 as
     * the default; errors are only logged and the view is not told.
     */
    @Override
    public void refreshUserTags(final Context context) {
        if (context == null || !SessionManager.isLoggedIn(context)) {
            view.showLoading();
            return;
        }
        UserInfoType userInfoType = new UserInfoType();
        PostInfoFiller.fillPostInfo(context, userInfoType);
        userInfoType.setUserId(UserPrefs.getObjectId(context));
        addSubscription(apiService.getUserTagMode(userInfoType).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, UserInfo>() {
                    @Override
                    public UserInfo call(FuncResult funcResult) {
                        return GsonUtils.getGson().fromJson(funcResult.getResult(), UserInfo.class);
                    }
                })
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("MyTagPresenter", e.toString());
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        view.showCount5(ParseUtils.intOrDefault(userInfo.getTagMode(), 1));
                    }
                }));
    }

    /**
     * Runs the base destroy first, then drops the view reference.
     */
    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    /**
     * Toggles whether userTag is worn, returning at once for a null context or tag. The request's
     * action type comes from the worn flag read before sending, with a null flag counted as not
     * worn.
     */
    @Override
    public void removeUserTag(final Context context, final UserTagInfo userTag, final List<UserTagInfo> tags) {
        if (context == null || userTag == null) {
            return;
        }
        // Read once so the success handler flips the state the request was built from, even if the
        // object changes in the meantime.
        final boolean isWeared = BooleanUtils.booleanOrDefault(userTag.isWeared(), false);
        UserTagInfoType userTagType = new UserTagInfoType();
        PostInfoFiller.fillPostInfo(context, userTagType);
        userTagType.setTagId(userTag.getObjectId());
        // 2 for a tag that is worn now, 1 otherwise
        userTagType.setActionType(isWeared ? 2 : 1);
        addSubscription(apiService.doChangeUserTagById(userTagType).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FuncResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setRefreshing5(false);
                        AppLog.warn("MyTagPresenter", e.toString());
                        AppLog.warn("MyTagPresenter", "佩戴/卸下勋章失败");
                    }

                    @Override
                    public void onNext(FuncResult funcResult) {
                        // Success here is the raw result string equal to "succeed", not a decoded
                        // msg field; any other result is logged as it is.
                        if ("succeed".equals(funcResult.getResult())) {
                            // success
                            view.setRefreshing5(true);
                            // Every tag in the list is first marked not worn and then userTag gets
                            // the opposite of its old state, so at most one tag in the list ends
                            // up worn: wearing B while A is worn leaves only B worn, and taking
                            // off A leaves none. userTag is flipped even if it is not an element
                            // of tags.
                            for (int i = 0; i < tags.size(); i++) {
                                tags.get(i).setWeared(false);
                            }
                            userTag.setWeared(!isWeared);
                            view.clearItems();
                        } else {
                            view.setRefreshing5(false);
                            AppLog.warn("MyTagPresenter", funcResult.getResult());
                        }
                    }
                }));
    }

    /**
     * Sends tagMode for the logged-in user and shows a hint: the server's tips when non-empty,
     * otherwise the common success or fail string chosen by whether msg is "succeed". A request or
     * decode error puts the fail string through setProgress instead. The context is kept for
     * getString in the success handler.
     */
    @Override
    public void openUserTag(final Context context, int tagMode) {
        if (context == null || !SessionManager.isLoggedIn(context)) {
            return;
        }
        UserTagInfoType userTagType = new UserTagInfoType();
        PostInfoFiller.fillPostInfo(context, userTagType);
        userTagType.setTagMode(tagMode);
        addSubscription(apiService.modifyTagMode(userTagType).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgResult>() {
                    @Override
                    public FuncMsgResult call(FuncResult funcResult) {
                        // The result string holds FuncMsgResult JSON, decoded here before the msg
                        // check.
                        return GsonUtils.getGson().fromJson(funcResult.getResult(), FuncMsgResult.class);
                    }
                })
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("MyTagPresenter", e.toString());
                        view.setProgress(R.string.common_action_fail);
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        if ("succeed".equals(result.getMsg())) {
                            view.showHint(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.common_action_success)));
                        } else {
                            view.showHint(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.common_action_fail)));
                        }
                    }
                }));
    }


    /**
     * Ignores a null context; otherwise only starts TagCenterActivity, with no request and no
     * change to the list.
     */
    @Override
    public void clearUserTags(Context context) {
        if (context == null) {
            return;
        }
        TagCenterActivity.start(context);
    }

}
