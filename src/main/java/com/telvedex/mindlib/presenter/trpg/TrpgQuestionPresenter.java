/*
 * Drives the questionnaire screen through a QuestionView: init asks the server about the user and
 * picks which tips to show, showQuestions fetches the question list into the caller's list, and
 * appendQuestions checks and posts the answers. Each request body is filled by PostInfoFiller, run
 * on the io scheduler and delivered on the main thread, and its raw result string is parsed with
 * Gson into a typed object. questionUrl is shared between init, which may replace it, and
 * showQuestionEmpty, which opens it in a WebActivity. The submitting flag keeps a second
 * submission from starting while one is in flight.
 */
package com.telvedex.mindlib.presenter.trpg;

import android.content.Context;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.WebActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgQuestionType;
import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.tools.QuestionInfo;
import com.telvedex.mindlib.entity.help.trpg.TrpgQuestionResult;
import com.telvedex.mindlib.entity.help.trpg.TrpgUserInfo;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.view.trpg.QuestionView;
import com.telvedex.mindlib.view.trpg.TrpgQuestionView;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 跑团问卷
 *
 */

public class TrpgQuestionPresenter extends BasePresenterImpl implements TrpgQuestionView {

    /**
     * Set to null by destroy, while the subscription callbacks below still call it.
     */
    private QuestionView view;
    private final ApiService service;
    /**
     * Default address opened by showQuestionEmpty, replaced in init only for users the server
     * marks as formal.
     */
    private String questionUrl = "https://questionnaire.example/s2/trpg/";
    /**
     * Becomes true when a submission starts and false again in that submission's onNext or
     * onError, so at most one answer post is pending at a time.
     */
    private boolean submitting = false;

    public TrpgQuestionPresenter(QuestionView view, ApiService service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void showQuestionEmpty(Context context) {
        // With a null context nothing is opened.
        if (context != null) {
            WebActivity.start(context, questionUrl, R.string.possible_answer);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    @Override
    public void init(final Context context) {
        view.showRetry();
        // showRetry has already been called; the server is contacted only with a non-null context,
        // a logged-in session and SessionManager.isDebug() true, otherwise the view gets
        // showLoading and init stops.
        if (context == null || !SessionManager.isLoggedIn(context) || !SessionManager.isDebug()) {
            view.showLoading();
            return;
        }

        BasePostType basePostType = new BasePostType();
        PostInfoFiller.fillPostInfo(context, basePostType);
        // map sits after observeOn, so the Gson parsing in it runs on the main thread.
        Observable<FuncMsgDataResult<TrpgUserInfo>> observable = service.getTrpgUserInfo(basePostType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgDataResult<TrpgUserInfo>>() {
                    @Override
                    public FuncMsgDataResult<TrpgUserInfo> call(FuncResult result) {
                        Gson gson = GsonUtils.getGson();
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds a TrpgUserInfo payload instead of a plain map.
                        FuncMsgDataResult<TrpgUserInfo> dataResult = gson.fromJson(result.getResult(), new TypeToken<FuncMsgDataResult<TrpgUserInfo>>() {
                        }.getType());
                        return dataResult;
                    }
                });
        addSubscription(observable.subscribe(new Observer<FuncMsgDataResult<TrpgUserInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warn("TrpgQuestionPresenter", e.toString());
                view.hideLoading();
            }

            @Override
            public void onNext(FuncMsgDataResult<TrpgUserInfo> dataResult) {
                // Only the exact msg "succeed" counts as success; any other value, null included,
                // hides loading and hands the server's tips to showName.
                if (!"succeed".equals(dataResult.getMsg())) {
                    view.hideLoading();
                    view.showName(dataResult.getTips());
                    return;
                }
                TrpgUserInfo trpgUserInfo = dataResult.getDataObject();
                // The formal branch needs a non-null info object whose formal flag, read through
                // booleanOrFalse, is true; every other case shows the do-question tips.
                if (trpgUserInfo != null && BooleanUtils.booleanOrFalse(trpgUserInfo.getFormal())) {
                    // The server's address, passed through nullToEmpty, is what a later
                    // showQuestionEmpty will open.
                    questionUrl = HtmlTextUtils.nullToEmpty(trpgUserInfo.getQuestionUrl());
                    view.showFormatTips();
                    view.showEmpty();
                } else {
                    view.showDoQuestionTips();
                    view.showEmpty();
                }
            }
        }));
    }

    @Override
    public void showQuestions(Context context, final List<QuestionInfo> questions) {
        view.showRetry();
        BasePostType basePostType = new BasePostType();
        PostInfoFiller.fillPostInfo(context, basePostType);
        Observable<QuestionInfo> observable = service.getTrpgQuestionList(basePostType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<FuncResult, Observable<QuestionInfo>>() {
                    @Override
                    public Observable<QuestionInfo> call(FuncResult result) {
                        Gson gson = GsonUtils.getGson();
                        // QuestionResultType carries the full generic type, and Observable.from
                        // turns the parsed list into one emission per question.
                        FuncResultObject<QuestionInfo> dataResult = gson.fromJson(result.getResult(), new QuestionResultType().getType());
                        return Observable.from(dataResult.getResults());
                    }
                });
        // Questions are gathered here and copied into the caller's list only in onCompleted, so a
        // failed request leaves that list as it was.
        final List<QuestionInfo> results = new ArrayList<>();
        addSubscription(observable.subscribe(new Observer<QuestionInfo>() {
            @Override
            public void onCompleted() {
                // The caller's list is replaced, not appended to; for a response A, B, A it ends
                // up holding A, B.
                questions.clear();
                questions.addAll(results);
                // An empty result calls showSuccess2, a non-empty one showQuestionList and
                // showEmpty; notifyDataChanged follows in both cases.
                if (questions.isEmpty()) {
                    view.showSuccess2();
                } else {
                    view.showQuestionList();
                    view.showEmpty();
                }
                view.notifyDataChanged();
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warn("TrpgQuestionPresenter", e.toString());
                view.hideLoading();
            }

            @Override
            public void onNext(QuestionInfo result) {
                // contains relies on QuestionInfo.equals, so a repeated question keeps its first
                // position and later copies are dropped.
                if (!results.contains(result)) {
                    results.add(result);
                }
            }
        }));
    }

    @Override
    public void appendQuestions(final Context context, List<QuestionInfo> answers) {
        // Every answer needs at least one selection; the first one with null or empty selects
        // stops the submission with a message before the submitting flag is checked. An empty
        // answers list passes this loop.
        for (QuestionInfo answer : answers) {
            if (answer.getSelects() == null || answer.getSelects().isEmpty()) {
                view.setProgress(R.string.some_are_not_answered);
                return;
            }
        }
        if (submitting) {
            view.setProgress(R.string.submitting);
            return;
        }
        // Set before the request is built and cleared only by the callbacks below.
        submitting = true;
        TrpgQuestionType trpgQuestionType = new TrpgQuestionType();
        PostInfoFiller.fillPostInfo(context, trpgQuestionType);
        trpgQuestionType.setQuestions(answers);
        // The request body carries the filled post info plus the full answers list.
        Observable<FuncMsgDataResult<TrpgQuestionResult>> observable = service.askTrpgQuestion(trpgQuestionType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgDataResult<TrpgQuestionResult>>() {
                    @Override
                    public FuncMsgDataResult<TrpgQuestionResult> call(FuncResult result) {
                        Gson gson = GsonUtils.getGson();
                        FuncMsgDataResult<TrpgQuestionResult> dataResult = gson.fromJson(result.getResult(), new TypeToken<FuncMsgDataResult<TrpgQuestionResult>>() {
                        }.getType());
                        return dataResult;
                    }
                });
        addSubscription(observable.subscribe(new Observer<FuncMsgDataResult<TrpgQuestionResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warn("TrpgQuestionPresenter", e.toString());
                view.setProgress(R.string.publish_failed);
                submitting = false;
            }

            @Override
            public void onNext(FuncMsgDataResult<TrpgQuestionResult> dataResult) {
                submitting = false;
                // On a non-"succeed" msg the server's tips are shown, or the publish_failed string
                // when the tips are empty; context is read here, so it must not be null.
                if (!"succeed".equals(dataResult.getMsg())) {
                    String hint = HtmlTextUtils.defaultIfEmpty(dataResult.getTips(), context.getString(R.string.publish_failed));
                    view.showHint(hint);
                    return;
                }
                TrpgQuestionResult questionResult = dataResult.getDataObject();
                // A successful msg with no data object still counts as a failed publish; otherwise
                // the result goes to showResult.
                if (questionResult == null) {
                    view.setProgress(R.string.publish_failed);
                } else {
                    view.showResult(questionResult);
                }
            }
        }));
    }
}
