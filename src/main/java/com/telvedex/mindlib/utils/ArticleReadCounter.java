/*
 * Sends a read-count increment of one for an article and only logs the outcome. The request body
 * comes from PostInfoFiller plus the increment and article id. The call is subscribed on the
 * RxJava io scheduler, and the raw result string is parsed into FuncMsgResult with the shared Gson
 * instance before onNext inspects its message.
 */
package com.telvedex.mindlib.utils;

import android.content.Context;

import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.bmob.post.ArticlePostType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ArticleReadCounter {
    public static rx.Subscription incrementReadCount(Context context, ApiService apiService, String articleId) {
        ArticlePostType postType = new ArticlePostType();
        PostInfoFiller.fillPostInfo(context, postType);
        postType.setIncrement(1);
        postType.setArticleId(articleId);
        // The returned Subscription lets a caller unsubscribe before the response arrives. A Gson
        // parse error thrown inside map reaches onError, not onNext.
        return apiService
                .updateArticleReadCount(postType)
                .subscribeOn(Schedulers.io())
                .map(result -> GsonUtils.getGson().fromJson(result.getResult(), FuncMsgResult.class))
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {
                        return;
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("BmobTableUtils", e.toString());
                    }

                    @Override
                    public void onNext(FuncMsgResult res) {
                        // Only the exact message "succeed" counts as success; any other message,
                        // including null, takes the failure branch.
                        if ("succeed".equals(res.getMsg())) {
                            AppLog.error("BmobTableUtils", "更新文章阅读数成功");
                        } else {
                            AppLog.error("BmobTableUtils", "更新文章阅读数失败");
                        }
                    }
                });
    }
}
