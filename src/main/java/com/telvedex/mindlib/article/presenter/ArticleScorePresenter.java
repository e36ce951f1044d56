/*
 * Presents the score list of one article. It loads pages of ArticleScore into a caller-owned list
 * and refreshes from the first page. It also deletes the current user's own score and lets a
 * manager mark a score valid or invalid. fetchPage builds the paged request and turns the reply
 * into a stream of single scores, which showScores appends and appendScores swaps in as a whole;
 * both share the page counter. Delete and manage calls find the affected row by object id when the
 * reply arrives, change the list, and pass that index to the view. Reply messages become view
 * messages through handleManageResult and showResult.
 */
package com.telvedex.mindlib.article.presenter;

import android.content.Context;
import android.os.Bundle;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.presenter.contract.detail.ArticleScoreActionView;
import com.telvedex.mindlib.presenter.contract.detail.ArticleScoreListView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.post.ManagerArticleScoreType;
import com.telvedex.mindlib.entity.bmob.post.ScoreArticleType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.article.ArticleScore;
import com.telvedex.mindlib.rn.page.RnLauncher;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.FuncMsgConverter;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ArticleScorePresenter extends BasePresenterImpl implements ArticleScoreListView {

    /**
     * destroy sets this to null.
     */
    private ArticleScoreActionView view;

    private final String articleId;

    private final ApiService api;

    /**
     * Passed to view.setIndex on every updateScores call.
     */
    private final int listType;

    /**
     * Number of the last page merged. showScores requests page + 1, and appendScores resets it to
     * 1.
     */
    private int page = 1;

    public ArticleScorePresenter(ArticleScoreActionView view,
                                 String articleId,
                                 ApiMarker2 reports,
                                 ApiMarker comments,
                                 ApiService api,
                                 int listType) {
        this.view = view;
        this.articleId = articleId;

        this.api = api;
        this.listType = listType;
    }

    @Override
    public void showScores(Context context, final List<ArticleScore> scores) {
        // 显示页脚
        view.showFooter();

        // Size before merging; the difference after completion is the number of new scores. For
        // example, 10 before and 18 after gives updateRange(10, 8), and page moves on.
        final int start = scores.size();

        // Asks for the page after the last merged one, for example page 2 right after a refresh.
        addSubscription(fetchPage(context, 1 + page)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArticleScore>() {
                    @Override
                    public void onNext(ArticleScore score) {

                        // Scores the list already contains, by its contains check, are skipped.
                        if (!scores.contains(score)) {
                            scores.add(score);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ArticleScorePresenter", e.toString());
                        // Scores added before the error stay in the list, and page is unchanged,
                        // so the same page is requested next time.
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onCompleted() {

                        final int count = scores.size() - start;
                        // Zero new scores marks the end of the list: the footer is hidden and page
                        // is not advanced.
                        if (count == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            page++;
                            view.updateRange(start, count);
                        }

                    }
                }));
    }

    @Override
    public void appendScores(Context context, final List<ArticleScore> scores) {
        if (scores.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }

        // A refresh always asks for page 1.
        Observable<ArticleScore> observable = fetchPage(context, 1);

        // Collected apart from scores, so the shown list changes only once the full page has
        // arrived; on error it is left as it was.
        final List<ArticleScore> tempList = new ArrayList<>();

        addSubscription(observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArticleScore>() {

                    @Override
                    public void onCompleted() {

                        // Refilled in place so the caller's list reference stays valid; page is
                        // then reset, so the next showScores asks for page 2.
                        scores.clear();
                        scores.addAll(tempList);
                        view.clearItems();

                        page = 1;
                        view.onRefreshEnd();
                        if (scores.isEmpty()) {
                            view.showSuccess2();
                        } else {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onNext(ArticleScore score) {
                        if (!tempList.contains(score)) {
                            tempList.add(score);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        view.onRefreshEnd();


                        // scores still holds the rows from before the refresh here.
                        if (scores.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }

                        AppLog.warn("ArticleScorePresenter", e.toString());


                    }
                }));
    }

    @Override
    public void updateScores(Context context, List<ArticleScore> items) {
        // Tells the view which list type this presenter serves, then refreshes from page 1.
        view.setIndex(listType);

        appendScores(context, items);
    }

    /**
     * Builds the paged request for this article and emits the scores of one reply one at a time.
     * Because observeOn comes before flatMap, the reply is parsed on the main thread.
     */
    private Observable<ArticleScore> fetchPage(Context context, int index) {
        PostBodyType params = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, params);

        params.setArticleId(articleId);
        params.setPage(index);

        return api.getArticleScoreList(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> {
                    // The token subclass carries the generic type, so Gson builds ArticleScore
                    // objects.
                    ArticleScoreListToken token = new ArticleScoreListToken(this);
                    FuncResultObject<ArticleScore> resultObject = GsonUtils.getGson().fromJson(result.getResult(), token.getType());
                    return Observable.from(resultObject.getResults());
                });
    }

    @Override
    public void destroy() {
        super.destroy();

        view = null;
    }

    @Override
    public void openScore(Context context, String postId) {
        // Launches the page named ManageScoreVC through RnLauncher, passing the post id as mainid
        // and a fixed type of 1.
        Bundle bundle = new Bundle();
        bundle.putString("mainid", postId);
        bundle.putInt("type", 1);

        RnLauncher.launchWithBundle(context, "ManageScoreVC", bundle);
    }

    @Override
    public void shareScores(Context context, String scoreId, int position, final List<ArticleScore> scores) {
        // Without a context, or when signed out, nothing is sent and nothing is shown.
        if (context == null) {
            return;
        }

        if (SessionManager.isLoggedIn(context)) {
            // The current user's object id is sent as the manager id of the validate action.
            String userId = UserPrefs.getObjectId(context);
            validateScore(context, userId, scoreId, position, scores);
        }
    }

    @Override
    public void shareScoreTo(Context context, String scoreId, int position, String reason, final List<ArticleScore> scores) {
        if (context == null) {
            return;
        }

        // Also returns silently when the reason is empty after stripHtmlWhitespace, so a blank
        // reason is never sent.
        if (!SessionManager.isLoggedIn(context) || HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(reason))) {
            return;
        }

        String userId = UserPrefs.getObjectId(context);
        invalidateScore(context, userId, scoreId, reason, position, scores);
    }

    /**
     * Deletes a score and removes its row on success. Without context or a session, nothing
     * happens.
     */
    @Override
    public void removeScore(final Context context, final ArticleScore scoreDO, final int position, final List<ArticleScore> scores) {
        if (context == null) {
            return;
        }

        if (!SessionManager.isLoggedIn(context)) {
            return;
        }

        // only the author may delete a score that has one
        String currentUserId = UserPrefs.getObjectId(context);
        // A score without an author passes this check. When it has one, any other signed-in user
        // returns here without a message.
        if (scoreDO.getAuthor() != null && !currentUserId.equals(scoreDO.getAuthor().getObjectId())) {
            return;
        }

        ScoreArticleType typeDO = new ScoreArticleType();
        PostInfoFiller.fillPostInfo(context, typeDO);

        // Only the score's object id identifies what to delete.
        typeDO.setScoreId(scoreDO.getObjectId());

        addSubscription(api.deleteArticleScore(typeDO)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onNext(FuncMsgResult funcMsgResult) {
                        boolean flag = "succeed".equals(funcMsgResult.getMsg());
                        String tips = funcMsgResult.getTips();

                        if (flag) {
                            // The row is found by id at reply time, so a list that changed
                            // meanwhile still loses the right row; -1 means it is already gone,
                            // and only the message is shown.
                            int index = BmobObject.indexOfId(scores, scoreDO.getObjectId());
                            if (index >= 0) {
                                scores.remove(index);
                                view.showCount7(index);
                            }
                            // defaultIfEmpty falls back to the local string resource when the
                            // server tip is empty.
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(tips, context.getString(R.string.tips_delete_score_succeed)));
                        } else {
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(tips, context.getString(R.string.tips_delete_score_failed)));
                            AppLog.warn("ArticleScorePresenter", "删除评分失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ArticleScorePresenter", "管理行为失败");
                        AppLog.warn("ArticleScorePresenter", e.toString());
                        view.setPosition(R.string.tips_delete_score_failed);
                    }
                }));
    }

    /**
     * Sends action 502 as the current user. On success it marks the score with that id valid and
     * passes its position to view.setPage.
     */
    private void validateScore(Context context, String userId, final String scoreId, int position, final List<ArticleScore> scores) {

        ManagerArticleScoreType body = new ManagerArticleScoreType();
        PostInfoFiller.fillPostInfo(context, body);

        body.setManagerId(userId);
        body.setScoreId(scoreId);

        body.setActionType(502);

        addSubscription(api.managerArticleScore(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onNext(FuncMsgResult result) {
                        // The outcome is shown first, whether or not the score is still in the
                        // list.
                        handleManageResult(result);

                        // The score is looked up by id when the reply arrives.
                        int index = BmobObject.indexOfId(scores, scoreId);
                        // Both a succeed reply and a present row are needed; any other reply
                        // leaves the valid flag untouched.
                        if ("succeed".equals(result.getMsg()) && index >= 0) {
                            scores.get(index).setValid(true);
                            view.setPage(index);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ArticleScorePresenter", "管理行为失败");
                        AppLog.warn("ArticleScorePresenter", e.toString());

                        // Network or conversion failures show the failed manage state; the list
                        // stays unchanged.
                        view.showManageResult(false);
                    }
                }));
    }

    /**
     * Sends action 501 with the reason as extra. On success it marks the score with that id
     * invalid.
     */
    private void invalidateScore(Context context, String managerId, final String scoreId, String reason, int position, final List<ArticleScore> scores) {
        ManagerArticleScoreType body = new ManagerArticleScoreType();
        PostInfoFiller.fillPostInfo(context, body);

        body.setManagerId(managerId);
        body.setScoreId(scoreId);

        body.setActionType(501);
        body.setExtra(reason);

        addSubscription(api.managerArticleScore(body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onNext(FuncMsgResult result) {
                        // Same reply display as validateScore.
                        handleManageResult(result);

                        int index = BmobObject.indexOfId(scores, scoreId);
                        // The row is found by id, not by position, so only a score still in the
                        // list is changed.
                        if ("succeed".equals(result.getMsg()) && index >= 0) {
                            scores.get(index).setValid(false);
                            view.setPage(index);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ArticleScorePresenter", "管理行为失败");
                        AppLog.warn("ArticleScorePresenter", e.toString());
                        view.showManageResult(false);
                    }
                }));
    }

    /**
     * Logs the server's err only for replies other than succeed; the display goes through
     * showResult with the matching success flag.
     */
    private void handleManageResult(FuncMsgResult result) {
        String msg = result.getMsg();
        String tips = result.getTips();
        if ("succeed".equals(msg)) {
            showResult(tips, true);
        } else {
            showResult(tips, false);
            AppLog.error("ArticleScorePresenter", "管理行为失败，err: " + result.getErr());
        }
    }

    /**
     * A non-empty server tip takes the place of the generic result display. Only when the tip is
     * empty does the view get the boolean; for example, an empty tip on success calls
     * showManageResult(true).
     */
    private void showResult(String tips, boolean iscollect) {
        if (!HtmlTextUtils.isEmptyString(tips)) {
            view.showMessage(tips);
        } else {
            view.showManageResult(iscollect);
        }
    }
}
