package com.telvedex.mindlib.presenter.copyright;

import android.content.Context;

import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.bmob.post.CopyrightType;
import com.telvedex.mindlib.entity.help.FuncMsgListResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.table.BmobCopyright;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.view.copyright.CopyrightPresenter;
import com.telvedex.mindlib.view.copyright.CopyrightView;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.DiskCache;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * 版权列表数据管理
 */
public class CopyrightListPresenter extends BasePresenterImpl implements CopyrightView {

    private CopyrightPresenter view;

    private ApiService api;

    private int bizType;

    private String worksId;

    /**
     * The value -1 means no subject number is put into the request.
     */
    private int subjectNum = -1;

    public CopyrightListPresenter(CopyrightPresenter view, ApiService api, String worksId,
                                  int bizType, int subjectNum) {
        this.view = view;
        this.api = api;
        this.worksId = worksId;
        this.bizType = bizType;
        this.subjectNum = subjectNum;
    }

    /**
     * Returns a new list that is empty when there is no cache entry, the entry is empty, or its
     * JSON is malformed.
     */
    private List<BmobCopyright> loadCachedCopyrights(Context context) {
        List<BmobCopyright> items = new ArrayList<>();
        try {
            DiskCache diskCache = DiskCache.openInCacheDir(context, "com.telvedex.mindlib.article");
            String result = diskCache.getString("ArticleCopyRightListCache");
            if (!HtmlTextUtils.isEmptyString(result)) {
                Type type = new TypeToken<FuncResultObject<BmobCopyright>>() {
                }.getType();
                FuncResultObject<BmobCopyright> results = GsonUtils.getGson().fromJson(result, type);
                List<BmobCopyright> cachedItems = results.getResults();
                if (cachedItems != null) {
                    items.addAll(cachedItems);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return items;
    }

    private void cacheCopyrights(Context context, FuncResult result) {
        // Only a non-empty raw reply string is written, under the same key that
        // loadCachedCopyrights reads.
        if (result != null && !HtmlTextUtils.isEmptyString(result.getResult())) {
            DiskCache cache = DiskCache.openInCacheDir(context, "com.telvedex.mindlib.article");
            cache.putWithExpiry("ArticleCopyRightListCache",
                    result.getResult(), 2592000);
        }
    }

    @Override
    public void showCopyrights(final Context context, final List<BmobCopyright> items) {
        // An empty list gets the first-load state, while a list that already has items gets a
        // refresh indicator.
        if (items.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }

        CopyrightType postInfo = new CopyrightType();
        PostInfoFiller.fillPostInfo(context, postInfo);
        postInfo.setWorksId(worksId);
        postInfo.setBizType(bizType);

        // The subject number is added only when the constructor received a value other than -1.
        if (subjectNum != -1) {
            postInfo.setSubjectNum(subjectNum);
        }

        addSubscription(api.getCopyrightList(postInfo)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, List<BmobCopyright>>() {
                    @Override
                    public List<BmobCopyright> call(FuncResult funcResult) {
                        Type type = new TypeToken<FuncResultObject<BmobCopyright>>() {
                        }.getType();

                        FuncMsgListResult<BmobCopyright> funcMsgListResult = GsonUtils.getGson().fromJson
                                (funcResult.getResult(), type);

                        // 缓存版权列表数据
                        cacheCopyrights(context, funcResult);

                        return funcMsgListResult.getResults();
                    }
                })
                .subscribe(new Subscriber<List<BmobCopyright>>() {
                    @Override
                    public void onCompleted() {
                        // By this point onNext has replaced the items; showSuccess2 is called when
                        // the list is empty and showEmpty when it is not.
                        AppLog.error("CopyrightListPresenter", "数据加载完成");
                        view.onRefreshEnd();
                        if (items.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                        view.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("CopyrightListPresenter", "网络请求中出错：" + e.toString());
                        view.onRefreshEnd();

                        // On failure, cached items replace the list contents; with no cache, an
                        // empty list gets hideLoading and a non-empty one keeps its items and gets
                        // onLoadMore.
                        List<BmobCopyright> cachedItems = loadCachedCopyrights(context);
                        if (!cachedItems.isEmpty()) {
                            items.clear();
                            items.addAll(cachedItems);
                            view.notifyDataSetChanged();
                            view.showEmpty();
                        } else {
                            if (items.isEmpty()) {
                                view.hideLoading();
                            } else {
                                view.onLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onNext(List<BmobCopyright> newItems) {
                        // The contents are replaced rather than the reference, so the caller's
                        // list object holds the new items.
                        items.clear();
                        items.addAll(newItems);
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    @Override
    public void showCopyrightEmpty(Context context) {
        // Opens one fixed article by its id.
        ArticleActivity.startById(context, "fc64619136");
    }
}
