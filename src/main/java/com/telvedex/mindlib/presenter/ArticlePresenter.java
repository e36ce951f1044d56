/*
 * Drives the article detail screen through EditorView callbacks and the SettingsView methods it
 * overrides. inflateModule stores the context, opens the draft database, reads tuning values from
 * UserPrefs and then starts loadArticle and loadScore. The article comes from one of three sources
 * chosen by the constructor flags: a random article when isRemote, a saved offline draft when
 * isPreview, otherwise the article fetched by id. loadArticle copies the reply into fields that
 * later actions read, such as articleId, authorId, subjectId, content, status and the praise
 * counter. Most actions build a request object filled by PostInfoFiller, run the ApiService call
 * on the io scheduler, switch to the main thread and map the reply's msg and tips onto EditorView
 * calls, while a one-second interval timer counts reading time toward a completed-read report.
 */
package com.telvedex.mindlib.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.collection.ArraySet;
import androidx.core.content.FileProvider;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.LoginActivity;
import com.telvedex.mindlib.activity.PictureActivity;
import com.telvedex.mindlib.activity.account.UserProfileActivity;
import com.telvedex.mindlib.activity.article.ArticlePartnerActivity;
import com.telvedex.mindlib.activity.article.WorksInfoActivity;
import com.telvedex.mindlib.api.ApiMarker;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobArticleSeries;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.post.ArticlePostType;
import com.telvedex.mindlib.entity.bmob.post.ContentBrowseType;
import com.telvedex.mindlib.entity.bmob.post.ManagerArticleType;
import com.telvedex.mindlib.entity.bmob.post.ScoreArticleType;
import com.telvedex.mindlib.entity.bmob.post.article.ArticleShareType;
import com.telvedex.mindlib.entity.help.ArticleInfo;
import com.telvedex.mindlib.entity.help.ArticleScoreInfo;
import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.local.OfflineArticle;
import com.telvedex.mindlib.inject.provider.EditorView;
import com.telvedex.mindlib.inject.provider.SettingsView;
import com.telvedex.mindlib.rn.fragment.share.RNQrCodeShareDialogFragment;
import com.telvedex.mindlib.rn.page.RnLauncher;
import com.telvedex.mindlib.rn.params.LabeledKeyValue;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.AppThemeHelper;
import com.telvedex.mindlib.utils.ArticleReadCounter;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.BroadcastUtils;
import com.telvedex.mindlib.utils.ClipboardHelper;
import com.telvedex.mindlib.utils.ContentLinkParser;
import com.telvedex.mindlib.utils.DateUtils;
import com.telvedex.mindlib.utils.DiskCache;
import com.telvedex.mindlib.utils.FuncMsgConverter;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.RandomUtils;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.StoragePaths;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.ViewBitmapUtils;
import com.telvedex.mindlib.utils.json.JsonUtils;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;
import com.telvedex.mindlib.utils.share.ShareHelper;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 文章详情页的 Presenter
 */
public class ArticlePresenter extends BasePresenterImpl
        implements SettingsView {

    /**
     * Object id of the subject's owner, taken from the loaded article's subject; isModuleOpen
     * compares it with the signed-in user's id, so it stays null until an article with an owned
     * subject has loaded.
     */
    private String ownerId;
    /**
     * Set by bindAuthor from the loaded article. isColorApplied, setPanelEnabled, showPanel,
     * clearCache and the works page all depend on it, so it is null until an article whose author
     * is present has been bound.
     */
    private String authorId;
    /**
     * Works id, written by loadArticle when the article carries works info and by setVersionText;
     * clearCache passes it to WorksInfoActivity.
     */
    private String worksId;
    private String subjectId;
    /**
     * Raw article HTML as received, stored whenever a visible article with non-empty content
     * loads, including collapsed ones. downloadUpdate re-parses it, and startReadTimer and
     * showReactModule use its emptiness to decide whether there is anything to time.
     */
    private String content;
    private int scoreCount;
    /**
     * Read from preferences in inflateModule (default 200) and only handed out through
     * getUpdateProgress; it is 0 before inflateModule runs.
     */
    private int maxReasonLength;
    /**
     * Expiry passed to DiskCache.putWithExpiry in updateReadCount (default 360); it controls how
     * long a read is remembered before the same article can be counted again.
     */
    private int readInterval;
    /**
     * Characters per unit used by updateReadProgress as a divisor (default 300); it is 0 until
     * inflateModule reads it, and it must be non-zero by the time content is measured.
     */
    private int averageReadCount;
    private int commentCount;
    /**
     * Last article accepted by loadArticle; null until the first load gets past the empty-reply
     * and status-4 checks. Menu flags, sharing, comments and offline saving read it.
     */
    private ArticleInfo articleInfo;
    /**
     * Opened in inflateModule and closed in destroy; the offline load and save and the
     * recent-browse cache all use this one handle.
     */
    private SQLiteDatabase database;
    private int priority;
    private String scoreReason;
    private String scoreTips;
    private boolean allowShowSource;
    private boolean canScore;
    /**
     * Jsoup tree of the most recent parseContent call; each parse replaces it.
     */
    private Document document;
    private Context context;
    /**
     * Set read from preferences in inflateModule (empty by default) and passed to
     * prepareHtmlForDisplay on every parse.
     */
    private Set<String> iframeWhitelist;
    private long lastUpdateTime;
    /**
     * Handle of the reading timer. It is not cleared when the timer completes, so a non-null value
     * also means the read for this article was already timed; only checkUpdate and a remote reload
     * in loadArticle set it back to null.
     */
    private Subscription subscription;
    /**
     * Reason lists come from the score reply in loadScore; getUpdateUrl, getVersionName and
     * getModuleName each pick a random entry and return "" while a list is null or empty.
     */
    private List<String> lowReasons;
    private List<String> mediumReasons;
    private List<String> highReasons;
    /**
     * Tips string from the by-id article reply, written inside requestArticle's map and shown by
     * loadArticle's onNext; the remote and preview paths leave the previous value.
     */
    private String tips;
    /**
     * Status of the loaded article; 1 selects the collapse-tips branch in loadArticle and makes
     * isUpdating true, and a successful self-uncollapse resets it to 0.
     */
    private int status = 0;
    /**
     * True only when the server hides the content. downloadUpdate skips re-rendering while it is
     * set.
     */
    private boolean isContentHidden = false;
    /**
     * Praise counter shown by the view. It is seeded from the article in loadArticle, changed
     * optimistically in updatePraiseState and moved back when a praise request fails.
     */
    private int thumbUpCount = 0;
    /**
     * The current user's score for this article; loadScore overwrites it from the server and
     * showUpdateDialog sets it before submitting.
     */
    private int score = 0;
    /**
     * Image URLs of the current content, cleared and refilled on every parseContent; setThemeName
     * hands them to the picture viewer.
     */
    private final ArrayList<String> imageUrls = new ArrayList<>();
    // 已阅读的秒数
    private int readCount = 0;
    /**
     * True only after the article request completed; loadArticle resets it to false at the start,
     * and clearCache refuses to open the works page while it is false.
     */
    private boolean loaded = false;
    private EditorView EditorView;
    private String articleId;
    private String articleTitle;
    /**
     * Constructor flags fixed for the presenter's lifetime: showSubject binds the subject to the
     * editor, isRemote loads a random article, and isPreview reads an offline draft and turns off
     * scoring, counters and read counting.
     */
    private final boolean showSubject;
    private final boolean isRemote;
    private final boolean isPreview;
    private final ApiService apiService;

    /**
     * Only stores its arguments; nothing is requested until inflateModule, which must run first
     * because it supplies the context and database the requests use.
     */
    public ArticlePresenter(EditorView EditorView, String articleId,
        String articleTitle, boolean showSubject, boolean isRemote, boolean isPreview,
        ApiService apiService, ApiMarker apiMarker) {
        this.EditorView = EditorView;
        this.articleId = articleId;
        this.articleTitle = articleTitle;
        this.showSubject = showSubject;
        this.isRemote = isRemote;
        this.isPreview = isPreview;
        this.apiService = apiService;
    }

    /**
     * Wraps the draft lookup in an OnSubscribe so requestArticle's preview branch can run it on
     * the io scheduler. Whatever the DAO returns is emitted once and then the stream completes; a
     * thrown exception is printed and forwarded to onError instead.
     */
    private Observable.OnSubscribe<OfflineArticle> loadOfflineArticle(
            final String articleId) {
        return new Observable.OnSubscribe<OfflineArticle>() {
            @Override
            public void call(Subscriber<? super OfflineArticle> subscriber) {
                try {
                    OfflineArticle article = ArticleDraftDao
                            .queryOfflineArticleByObjectId(database, articleId);
                    subscriber.onNext(article);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        };
    }

    /**
     * articleInfo is copied into a local when the OnSubscribe is built, not when it runs, so a
     * reload that replaces the field in between does not change what gets saved. The emitted row
     * id is only used by hideNotifyPanel as a success signal.
     */
    private Observable.OnSubscribe<Long> saveOfflineArticle() {
        final ArticleInfo articleInfo = this.articleInfo;

        return new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    long lineId = ArticleDraftDao.saveOfflineArticle(database,
                            articleInfo);
                    subscriber.onNext(lineId);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        };
    }

    /**
     * Shows the server text when it is non-empty and otherwise falls back to the given string
     * resource as a hint; showThemePicker uses it for each refusal reason.
     */
    private void showMessage(String title, @StringRes int editTextId) {
        if (!HtmlTextUtils.isEmptyString(title)) {
            EditorView.setEditorText(title);
        } else {
            EditorView.setEditorHint(editTextId);
        }
    }

    /**
     * 尝试完成阅读任务
     */
    private void completeReadTask() {
        // Called from the read timer's onCompleted after the minimum reading time. The reply is a
        // JSON string parsed into FuncMsgResult after observeOn, so parsing runs on the main
        // thread. Only msg "succeed" pins the returned tips on the view; any other msg and any
        // request error are just logged and the task is not retried.
        ContentBrowseType editor = new ContentBrowseType(articleId, 1);
        PostInfoFiller.fillPostInfo(context, editor);
        addSubscription(apiService.recordBrowseContent(editor)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(result -> (FuncMsgResult) GsonUtils.getGson()
                        .fromJson(result.getResult(), new TypeToken<FuncMsgResult>() {
                        }.getType()))
                .subscribe(new Subscriber<FuncMsgResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("ArticlePresenter", "尝试完成任务时请求失败");
                        AppLog.error("ArticlePresenter", e.toString());
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        String msg = result.getMsg();
                        if ("succeed".equals(msg)) {
                            AppLog.error("ArticlePresenter", "尝试完成任务时成功");
                            String tips = result.getTips();
                            if (!HtmlTextUtils.isEmptyString(tips)) {
                                EditorView.showPinnedText(tips);
                            }
                        } else {
                            AppLog.error("ArticlePresenter", "尝试完成任务时失败");
                        }
                    }
                }));
    }

    /**
     * Sends a manage request with action 209 moving the article into newSeriesId, recording the
     * new id in extra as "newSeriesId:<id>". Replies go through handleManageResult; a request
     * error disables the editor through setEditorEnabled(false).
     */
    private void changeSeries(String accessToken, String newSeriesId) {
        ManagerArticleType user = new ManagerArticleType();
        PostInfoFiller.fillPostInfo(context, user);
        user.setManagerId(accessToken);
        user.setActionType(209);
        user.setArticleId(articleId);
        user.setSeriesId(newSeriesId);
        user.setExtra("newSeriesId:" + newSeriesId);
        Subscriber<FuncMsgResult> editorView = new Subscriber<FuncMsgResult>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warn("ArticlePresenter", "管理行为失败");
                AppLog.warn("ArticlePresenter", e.toString());
                EditorView.setEditorEnabled(false);
            }

            @Override
            public void onNext(FuncMsgResult user) {
                handleManageResult(user);
            }
        };

        addSubscription(apiService.managerArticle(user)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(FuncMsgConverter
                        .funcMsgResultConverter())
                .subscribe(editorView));
    }

    /**
     * Same manage flow as changeSeries with action 208, but it moves the article to another
     * subject. The extra string records both ids, for example subjectId "a1" and new id "b2" give
     * "oldSubjectId:a1--newSubjectId:b2"; subjectId is whatever loadArticle last stored and may
     * still be null.
     */
    private void changeSubject(String accessToken, String newSubjectId) {
        ManagerArticleType user = new ManagerArticleType();
        PostInfoFiller.fillPostInfo(context, user);
        user.setManagerId(accessToken);
        user.setActionType(208);
        user.setArticleId(articleId);
        user.setSubjectId(newSubjectId);
        user.setExtra("oldSubjectId:" + subjectId + "--newSubjectId:"
                + newSubjectId);
        Subscriber<FuncMsgResult> editorView = new Subscriber<FuncMsgResult>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warn("ArticlePresenter", "管理行为失败");
                AppLog.warn("ArticlePresenter", e.toString());
                EditorView.setEditorEnabled(false);
            }

            @Override
            public void onNext(FuncMsgResult user) {
                handleManageResult(user);
            }
        };

        addSubscription(apiService.managerArticle(user)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(FuncMsgConverter
                        .funcMsgResultConverter())
                .subscribe(editorView));
    }

    /**
     * Starts the reading timer only when there is content, a signed-in user, a known articleId and
     * no preview.
     */
    private void startReadTimer(Context context) {
        if (HtmlTextUtils.isEmptyString(content)) {
            return;
        }

        if (!SessionManager.isLoggedIn(context)
                || HtmlTextUtils.isEmptyString(articleId) || isPreview) {
            return;
        }

        UserPrefs.getObjectId(context);
        // Remaining seconds are the configured minimum (default 20) minus seconds already counted.
        // For example, with a minimum of 20 and readCount 8, the timer ticks 12 more times; with
        // readCount already 20 or more, nothing starts.
        int minReadTime = UserPrefs.getInt2(context, "KEY_MIN_READ_TIME", 20);
        int remain = minReadTime - readCount;
        if (remain <= 0) {
            return;
        }

        // take(remain) ends the interval after exactly remain ticks, so onCompleted, which reports
        // the read, fires once per timer. readCount is incremented on the timer's thread, and
        // unsubscribing through checkUpdate stops both the counting and the report.
        Subscription editorView = Observable
                .interval(1L, TimeUnit.SECONDS).take(remain)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(
                        new Subscriber<Long>() {

                            @Override
                            public void onCompleted() {
                                completeReadTask();
                            }

                            @Override
                            public void onError(Throwable e) {
                                AppLog.warn("ArticlePresenter", e.toString());
                            }

                            @Override
                            public void onNext(Long aLong) {
                                readCount++;
                            }
                        });

        // Stored both in the shared subscription list and in the field, so loadArticle and
        // showReactModule can see that a timer exists and do not start a second one.
        addSubscription(subscription = editorView);
    }

    /**
     * isNotify true sends action 206 and false sends 207, always with sub-priority 101; the
     * outcome is shown by handleManageResult and a request error disables the editor.
     */
    private void toggleCollapse(boolean isNotify, String accessToken) {
        ManagerArticleType user = new ManagerArticleType();
        PostInfoFiller.fillPostInfo(context, user);
        user.setManagerId(accessToken);
        user.setActionType(isNotify ? 206 : 207);
        user.setArticleId(articleId);
        user.setSubPriority(101);
        Subscriber<FuncMsgResult> editorView = new Subscriber<FuncMsgResult>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warn("ArticlePresenter", "管理行为失败");
                AppLog.warn("ArticlePresenter", e.toString());
                EditorView.setEditorEnabled(false);
            }

            @Override
            public void onNext(FuncMsgResult user) {
                handleManageResult(user);
            }
        };

        addSubscription(apiService.managerArticle(user)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(FuncMsgConverter
                        .funcMsgResultConverter())
                .subscribe(editorView));
    }

    /**
     * Requests action 210 for the signed-in user on this article. On "succeed" it shows the tips,
     * reloads the article into targetView, resets status to 0 and clears the editor.
     * "noSelfUnCollapseCount" only hides the suggestion, and any other msg shows the tips as a
     * failure.
     */
    private void selfUncollapse(String accessToken, final Context context,
            final ViewGroup targetView) {
        ManagerArticleType user = new ManagerArticleType();
        PostInfoFiller.fillPostInfo(context, user);
        user.setManagerId(accessToken);
        user.setActionType(210);
        user.setArticleId(articleId);
        Subscriber<FuncMsgResult> editorView = new Subscriber<FuncMsgResult>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warn("ArticlePresenter", "自助取消折叠用户文章失败");
                AppLog.warn("ArticlePresenter", e.toString());
                EditorView.setEditorEnabled(false);
            }

            @Override
            public void onNext(FuncMsgResult user) {
                String msg = user.getMsg();
                String result = user.getTips();
                if ("succeed".equals(msg)) {
                    AppLog.error("ArticlePresenter", "自助取消折叠用户文章成功");
                    showResultTips(result, true);
                    loadArticle(context, targetView);
                    status = 0;
                    EditorView.clearEditor();
                } else {
                    if ("noSelfUnCollapseCount".equals(msg)) {
                        EditorView.hideSuggestion();
                        AppLog.error("ArticlePresenter", "自助取消折叠用户文章失败，自助取消折叠的次数已经用完");
                    } else {
                        showResultTips(result, false);
                        AppLog.error("ArticlePresenter", "自助取消折叠用户文章失败，可能是权限不足");
                    }
                }
            }
        };

        addSubscription(apiService.managerArticle(user)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(FuncMsgConverter
                        .funcMsgResultConverter())
                .subscribe(editorView));
    }

    /**
     * Does nothing for a null author. The description falls back to a string resource when the
     * author's words are empty, the avatar is "" without a header image, and the level defaults to
     * 1 when it is missing.
     */
    private void bindAuthor(Context context, BmobUser cmp) {
        if (cmp == null) {
            return;
        }

        authorId = cmp.getObjectId();
        String description = HtmlTextUtils.isEmptyString(cmp.getWords()) ?
                context.getString(R.string.hint_who_user) :
                cmp.getWords();
        String avatar = cmp.getHeaderImage() != null ? cmp.getHeaderImage()
                .getUrl() : "";
        String nickname = cmp.getNickname();
        int level = ParseUtils.intOrDefault(cmp.getLevel(), 1);
        EditorView.showEditorMeta(avatar, nickname, description, level);
        EditorView.showAuthor(cmp);
    }

    /**
     * Shared outcome handler for the manage requests: the tips text is shown when present,
     * otherwise the editor-enabled state reflects success; failures also log the server's err
     * value.
     */
    private void handleManageResult(FuncMsgResult user) {
        String msg = user.getMsg();
        String result = user.getTips();
        if ("succeed".equals(msg)) {
            showResultTips(result, true);
        } else {
            showResultTips(result, false);
            AppLog.error("ArticlePresenter", "管理行为失败，err: " + user.getErr());
        }
    }

    /**
     * Chooses the source in a fixed order: isRemote wins over isPreview, and only the last branch
     * sends the current articleId. The random and by-id replies are JSON strings decoded into
     * FuncMsgDataResult<ArticleInfo>, while the preview branch converts the stored draft with
     * toArticleInfo.
     */
    private Observable<ArticleInfo> requestArticle() {
        ArticlePostType user = new ArticlePostType();
        PostInfoFiller.fillPostInfo(context, user);

        if (isRemote) {
            return apiService.getRandomArticle(user)
                    .map(result -> (ArticleInfo) ((FuncMsgDataResult) GsonUtils.getGson()
                            .fromJson(result.getResult(),
                                    new TypeToken<FuncMsgDataResult<ArticleInfo>>() {
                                    }.getType())).getDataObject());
        }
        if (isPreview) {
            return Observable
                    .create(loadOfflineArticle(articleId))
                    .map(offlineArticle -> toArticleInfo(offlineArticle));
        }

        user.setArticleId(articleId);
        return apiService.getArticleById(user)
                .map(result -> {
                    FuncMsgDataResult articleResult = (FuncMsgDataResult) GsonUtils.getGson()
                            .fromJson(result.getResult(),
                                    new TypeToken<FuncMsgDataResult<ArticleInfo>>() {
                                    }.getType());
                    // Side effect inside map: tips is written before the item reaches
                    // loadArticle's onNext, which then shows it; this ordering is why onNext can
                    // read the field.
                    tips = articleResult.getTips();
                    return (ArticleInfo) articleResult.getDataObject();
                });
    }

    /**
     * From API 24 on, the file is exposed through the FileProvider authority with the application
     * context; older versions use a plain file Uri.
     */
    private static Uri getShareUri(Context context, File file) {
        if (context == null || file == null) {
            // throw null raises a NullPointerException, so a missing context or file aborts the
            // share before any Uri is built.
            throw null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context appContext = context.getApplicationContext();
            String fileAuthority = "com.telvedex.mindlib.fileprovider";
            return FileProvider.getUriForFile(appContext, fileAuthority, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Selections are accepted only when the label JSON's "source" equals this presenter's
     * getThemeName, which is its hash code as a string. A label with source "12345" is handled
     * only by the instance whose hashCode is 12345; others return early, as do bad label JSON and
     * a value that does not decode to a subject.
     */
    private void onSubjectSelected(LabeledKeyValue item) {
        JSONObject label = JsonUtils.toJsonObject(item.getLabel());
        if (label == null) {
            return;
        }

        String themeName = getThemeName();
        if (!themeName.equals(label.optString("source"))) {
            return;
        }

        BmobSubject cmp = JsonUtils
                .fromJson2(item.getValue(), BmobSubject.class);
        if (cmp == null) {
            return;
        }
        EditorView.showLineHint(cmp.getObjectId());
    }

    /**
     * Skipped in preview or without an articleId. The user id is attached only when signed in, so
     * anonymous calls still fetch the averages. The reply JSON is decoded after observeOn, on the
     * main thread.
     */
    private void loadScore(Context context) {
        if (isPreview || HtmlTextUtils.isEmptyString(articleId)) {
            return;
        }

        ScoreArticleType user = new ScoreArticleType();
        PostInfoFiller.fillPostInfo(context, user);
        user.setArticleId(articleId);
        if (SessionManager.isLoggedIn(context)) {
            user.setUserId(UserPrefs.getObjectId(context));
        }

        Subscriber<FuncMsgDataResult<ArticleScoreInfo>> editorView = new Subscriber<FuncMsgDataResult<ArticleScoreInfo>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warn("ArticlePresenter", e.toString());
                AppLog.warn("ArticlePresenter", "获取文章评分信息失败");
            }

            @Override
            public void onNext(FuncMsgDataResult<ArticleScoreInfo> user) {
                ArticleScoreInfo redPanel = user.getDataObject();
                String result = user.getTips();
                String msg = user.getMsg();
                // A failed msg or a missing data object shows the tips text and leaves the
                // previous score fields and reason lists unchanged.
                if (!"succeed".equals(msg) || redPanel == null) {
                    EditorView.showName(result);
                    return;
                }

                // Every average and percentage defaults to 0 when it is missing or unparsable, so
                // an article with no ratings formats as "0.0%" in each star row.
                float perfectScore = ParseUtils
                        .floatOrDefault(redPanel.getAverageScore(), 0.0F);
                float shootPercent = ParseUtils
                        .floatOrDefault(redPanel.getFiveStarPercent(), 0.0F);
                float expectPercent = ParseUtils
                        .floatOrDefault(redPanel.getFourStarPercent(), 0.0F);
                float averagePercent = ParseUtils
                        .floatOrDefault(redPanel.getThreeStarPercent(), 0.0F);
                float waitPercent = ParseUtils
                        .floatOrDefault(redPanel.getTwoStarPercent(), 0.0F);
                float shieldPercent = ParseUtils
                        .floatOrDefault(redPanel.getOneStarPercent(), 0.0F);
                int score = ParseUtils.intOrDefault(redPanel.getUserScore(), 0);
                scoreCount = ParseUtils.intOrDefault(redPanel.getScoreCount(), 0);

                // 平均得分
                DecimalFormat perfectCursor = new DecimalFormat("0.0");
                String perfectScoreStr = "暂未评分";
                // The average is rounded to one decimal as the format rounds it, so the number
                // passed to the view matches the text shown. For example, 4.26 becomes "4.3" and
                // 4.3.
                // An average of 0 or less keeps the "not yet rated" text.
                if (perfectScore > 0) {
                    perfectScoreStr = perfectCursor
                            .format(perfectScore);
                    perfectScore = new java.math.BigDecimal(perfectScore)
                            .setScale(1, java.math.RoundingMode.HALF_EVEN).floatValue();
                }

                // A non-empty server text replaces the numeric average entirely, and the number
                // passed to the view becomes 0.
                if (!HtmlTextUtils.isEmptyString(redPanel
                        .getAverageScoreText())) {
                    perfectScore = 0;
                    perfectScoreStr = redPanel.getAverageScoreText();
                }

                // 各个评价评分占比
                DecimalFormat percentCursor = new DecimalFormat("0.0%");
                String shootPercentStr = percentCursor
                        .format(shootPercent);
                String expectPercentStr = percentCursor
                        .format(expectPercent);
                String averagePercentStr = percentCursor
                        .format(averagePercent);
                String waitPercentStr = percentCursor
                        .format(waitPercent);
                String shieldPercentStr = percentCursor
                        .format(shieldPercent);

                // A user score of 8 formats as "8.0"; 0 or less keeps the not-rated text.
                String scoreStr = "暂未评分";
                if (score > 0) {
                    scoreStr = perfectCursor.format(score);
                }

                // Stored so cancelUpdate can reopen the score editor with the user's saved score,
                // reason and tips.
                ArticlePresenter.this.score = score;
                scoreReason = redPanel.getUserReason();
                scoreTips = HtmlTextUtils.nullToEmpty(redPanel
                        .getScoreTips());
                // 设置评分信息
                EditorView.showRichEditor(perfectScore,
                        perfectScoreStr, shootPercentStr,
                        expectPercentStr, averagePercentStr,
                        waitPercentStr, shieldPercentStr, scoreStr);

                // 差评文案
                lowReasons = redPanel.getDefaultLowReasons();
                // 好评文案
                highReasons = redPanel
                        .getDefaultHightReasons();
                // 中评文案
                mediumReasons = redPanel
                        .getDefaultMediumReason();
            }
        };

        addSubscription(apiService.getArticleScoreInfo(user)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(result -> {
                    Type type = new TypeToken<FuncMsgDataResult<ArticleScoreInfo>>() {
                    }.getType();
                    return (FuncMsgDataResult<ArticleScoreInfo>) GsonUtils.getGson()
                            .fromJson(result.getResult(), type);
                })
                .subscribe(editorView));
    }

    /**
     * Counts plain-text characters and derives a unit count by dividing by averageReadCount, never
     * less than 1. For example, 1500 characters with the default 300 give 5, and 100 characters
     * give 100 / 300 = 0, raised to 1. Empty text tells the view to hide the indicator.
     */
    private void updateReadProgress(String html) {
        String text = HtmlTextUtils.extractPlainText(html);
        int length = text.length();
        if (length > 0) {
            int count = Math.max(length / averageReadCount, 1);
            EditorView.setSelection(true, length, count);
        } else {
            EditorView.setSelection(false, 0, 0);
        }
    }

    /**
     * Records a share of this article with source type 1. The subscription is not passed to
     * addSubscription, unlike the other requests here, and the reply is ignored; only errors are
     * logged.
     */
    private void shareArticle(Context context) {
        if (HtmlTextUtils.isEmptyString(articleId)) {
            return;
        }

        ArticleShareType user = new ArticleShareType();
        PostInfoFiller.fillPostInfo(context, user);
        user.setMainId(articleId);
        user.setSourceType(1);

        apiService.recordArticleShare(user)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FuncResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ArticlePresenter", e.toString());
                    }

                    @Override
                    public void onNext(FuncResult user) {
                    }
                });
    }

    /**
     * Writes the article into the recent-browse table on a new plain thread with the limit value
     * 100, so loadArticle's main-thread callback does not wait on the database write.
     */
    private void cacheArticleAsync(final BmobArticle cmp) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArticleDraftDao.addRecentBrowse(database, cmp, 100);
            }
        });
        thread.start();
    }

    /**
     * Sends a JPEG share chooser with the file Uri from getShareUri plus a title and a text that
     * includes the current article title.
     */
    private void shareImage(Context context, File file) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");

        Uri uri = ArticlePresenter.getShareUri(context, file);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_TITLE, context
                .getString(R.string.text_share_hint1));
        share.putExtra(Intent.EXTRA_TEXT, context
                .getString(R.string.text_share_hint2, articleTitle));

        String shareHint = context.getString(R.string.text_share_hint1);
        context.startActivity(Intent.createChooser(share, shareHint));
    }

    /**
     * Prefers showing the server text; only when it is empty does success or failure reach the
     * view as the editor-enabled flag.
     */
    private void showResultTips(String result, boolean isSucceed) {
        if (!HtmlTextUtils.isEmptyString(result)) {
            EditorView.showMessage(result);
        } else {
            EditorView.setEditorEnabled(isSucceed);
        }
    }

    /**
     * Replaces the document field, empties imageUrls so URLs from an earlier render do not remain,
     * and hands both, with the iframe whitelist, to prepareHtmlForDisplay, whose result is the
     * HTML for the view.
     */
    private String parseContent(Context context, String content) {
        document = Jsoup.parse(content);
        imageUrls.clear();
        content = HtmlTextUtils.prepareHtmlForDisplay(
                document, iframeWhitelist, imageUrls);
        return content;
    }

    /**
     * Builds an ArticleInfo from a stored draft with only the fields the draft keeps; counts,
     * status and flags stay unset, so loadArticle falls back to its defaults for them. Subject
     * number defaults to 0 and author level to 1 when they do not parse.
     */
    private ArticleInfo toArticleInfo(OfflineArticle article) {
        ArticleInfo result = new ArticleInfo();
        result.setTitle(article.getTitle());
        result.setDescription(article.getDescription());
        result.setContent(article.getContent());
        result.setObjectId(article.getObjectId());

        BmobSubject<BmobUser> subject = new BmobSubject<>();
        subject.setName(article.getSubjectName());
        subject.setNum(ParseUtils.intOrDefault(article.getSubjectNum(), 0));
        subject.setObjectId(article.getSubjectId());
        result.setSubject(subject);

        BmobUser author = new BmobUser();
        author.setObjectId(article.getAuthorId());
        author.setNickname(article.getAuthorName());
        author.setWords(article.getAuthorWords());
        author.setLevel(ParseUtils.intOrDefault(article.getAuthorLevel(), 1));
        result.setAuthor(author);

        BmobArticleSeries series = new BmobArticleSeries<>();
        series.setTitle(article.getSeriesName());
        series.setObjectId(article.getSeriesId());
        result.setSeries(series);
        return result;
    }

    /**
     * Ignores a null activity; otherwise sets app theme 2 when isNavigation is true and 1
     * otherwise.
     */
    @Override
    public void applyTheme(Activity activity, boolean isNavigation) {
        if (activity == null) {
            return;
        }

        int appTheme = isNavigation ? 2 : 1;
        AppThemeHelper.setAppTheme(activity, appTheme);
    }

    /**
     * Returns the article's manage-menu flag, false until an article has loaded.
     */
    @Override
    public boolean isDarkMode() {
        return articleInfo != null && articleInfo.isShowManageMenu();
    }

    /**
     * Returns this instance's hash code as text; onSubjectSelected uses it to recognise selections
     * that carry this presenter's source tag.
     */
    @Override
    public String getThemeName() {
        return String.valueOf(hashCode());
    }

    /**
     * True only when the stored app theme is 2; the default 1 gives false.
     */
    @Override
    public boolean isThemeEnabled(Context context) {
        int appTheme = UserPrefs.getInt2(context,
                "KEY_APP_THEME", 1);
        return appTheme == 2;
    }

    /**
     * Opens the picture viewer at the clicked image, or at the first one when the URL is not in
     * the list. For two images with the second clicked, index is 1 and labels is "[json0,json1]",
     * where a null JSON for an image becomes the literal null so the array keeps one entry per
     * image.
     */
    @Override
    public void setThemeName(Context context, String url) {
        String currentUrl = url;
        int index = imageUrls.indexOf(currentUrl);
        if (index < 0) {
            index = 0;
        }

        StringBuilder labels = new StringBuilder();
        labels.append('[');
        for (int i = 0; i < imageUrls.size(); i++) {
            if (i > 0) {
                labels.append(',');
            }
            String jsonString = ContentLinkParser.buildContentJson(
                    1, articleId, imageUrls.get(i));
            if (jsonString == null) {
                jsonString = "null";
            }
            labels.append(jsonString);
        }
        labels.append(']');

        PictureActivity.startWithLabels(context, imageUrls, index
                , true, null, null, labels.toString());
    }

    /**
     * Asks the server whether the user may edit this article. "succeed" passes subjectId, title
     * and id to showSaveResult and shows any tips; "noPermission" and "locked" get their own
     * fallback messages, and every other msg or a request error ends in the generic refusal.
     */
    @Override
    public void showThemePicker(Context context) {
        ArticlePostType user = new ArticlePostType();
        PostInfoFiller.fillPostInfo(context, user);
        user.setArticleId(articleId);

        Subscriber<FuncMsgResult> editorView = new Subscriber<FuncMsgResult>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warn("ArticlePresenter", "请求文章编辑权限失败");
                AppLog.warn("ArticlePresenter", e.toString());
                EditorView.setEditorHint(R.string.limit_open_article);
            }

            @Override
            public void onNext(FuncMsgResult user) {
                String msg = user.getMsg();
                String result = user.getTips();
                if ("succeed".equals(msg)) {
                    EditorView.showSaveResult(subjectId, articleTitle,
                            articleId);
                    if (!HtmlTextUtils.isEmptyString(result)) {
                        EditorView.setEditorText(result);
                    }
                } else if ("noPermission".equals(msg)) {
                    showMessage(user.getTips(), R.string.permission_deny);
                } else if ("locked".equals(msg)) {
                    showMessage(user.getTips(), R.string.after_lock_start);
                } else {
                    showMessage(user.getTips(), R.string.limit_open_article);
                }
            }
        };

        addSubscription(apiService.checkEditArticlePermission(user)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(result -> (FuncMsgResult) GsonUtils.getGson()
                        .fromJson(result.getResult(), new TypeToken<FuncMsgResult>() {
                        }.getType()))
                .subscribe(editorView));
    }

    /**
     * Restores the saved scroll offset only when it belongs to this article and exceeds 200. A
     * stored offset of 450 for the same article is restored, while 150 or an offset saved for
     * another article is ignored.
     */
    @Override
    public void showFontPicker(Context context) {
        if (context == null) {
            return;
        }

        String lastId = UserPrefs.getString2(context, "KEY_LAST_READ_ARTICLE_ID", "");
        if (!lastId.equals(articleId)) {
            return;
        }

        int lastPosition = UserPrefs.getInt2(context, "KEY_LAST_READ_POSITION"
                , 0);
        if (lastPosition > 200) {
            EditorView.setEditorTheme(lastPosition);
        }
    }

    /**
     * Signed-out users go to login instead. The view's flag is set from isCollect before the
     * request, and the request sends action 2 when isCollect is false and action 0 when it is
     * true.
     */
    @Override
    public void setFontBold(Context context, boolean isCollect) {
        if (!SessionManager.isLoggedIn(context)) {
            LoginActivity.launch(context);
            return;
        }

        setLoadingVisible(isCollect);

        ArticlePostType user = new ArticlePostType();
        PostInfoFiller.fillPostInfo(context, user);
        user.setArticleId(articleId);

        if (!isCollect) {
            user.setAction(2);
            Subscriber<FuncMsgResult> editorView = new Subscriber<FuncMsgResult>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    AppLog.warn("ArticlePresenter", "管理行为失败");
                    AppLog.warn("ArticlePresenter", e.toString());
                    EditorView.showNotifyPanelHint();
                }

                @Override
                public void onNext(FuncMsgResult user) {
                    String msg = user.getMsg();
                    String result = user.getTips();
                    boolean succeed = "succeed".equals(msg);
                    if (!HtmlTextUtils.isEmptyString(result)) {
                        EditorView.showMessage(result);
                    }

                    if (!succeed) {
                        // "hasCollect" is not shown as a failure panel; it only hides retry when
                        // no tips text came back.
                        if ("hasCollect".equals(msg)) {
                            if (HtmlTextUtils.isEmptyString(result)) {
                                EditorView.hideRetry();
                            }
                        } else {
                            EditorView.showNotifyPanelHint();
                        }
                    }
                }
            };

            addSubscription(apiService.doCollectArticle(user)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .map(FuncMsgConverter
                            .funcMsgResultConverter())
                    .subscribe(editorView));
        } else {
            user.setAction(0);
            Subscriber<FuncMsgResult> editorView = new Subscriber<FuncMsgResult>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    AppLog.warn("ArticlePresenter", "管理行为失败");
                    AppLog.warn("ArticlePresenter", e.toString());
                    EditorView.showNotifyPanelHint();
                }

                @Override
                public void onNext(FuncMsgResult user) {
                    String msg = user.getMsg();
                    String result = user.getTips();
                    boolean succeed = "succeed".equals(msg);
                    if (!HtmlTextUtils.isEmptyString(result)) {
                        EditorView.showMessage(result);
                    }

                    if (!succeed) {
                        EditorView.showNotifyPanelHint();
                    }
                }
            };

            addSubscription(apiService.doCollectArticle(user)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .map(FuncMsgConverter
                            .funcMsgResultConverter())
                    .subscribe(editorView));
        }
    }

    /**
     * Signed-out users go to login. updatePraiseState changes the counter before the request, so
     * each failure path moves it back by one: for example, 10 becomes 11 on a praise tap and
     * returns to 10 if the request errors or the server refuses with anything but "hasPraise".
     */
    @Override
    public void setFontItalic(Context context, boolean isCollect) {
        if (!SessionManager.isLoggedIn(context)) {
            LoginActivity.launch(context);
            return;
        }

        updatePraiseState(isCollect);

        ArticlePostType user = new ArticlePostType();
        PostInfoFiller.fillPostInfo(context, user);
        user.setArticleId(articleId);

        if (!isCollect) {
            user.setAction(1);
            Subscriber<FuncMsgResult> editorView = new Subscriber<FuncMsgResult>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    thumbUpCount--;
                    EditorView.setCursorLine(thumbUpCount);
                    AppLog.error("ArticlePresenter", "点赞失败");
                    AppLog.error("ArticlePresenter", e.toString());
                }

                @Override
                public void onNext(FuncMsgResult user) {
                    String msg = user.getMsg();
                    String result = user.getTips();
                    boolean succeed = "succeed".equals(msg);
                    if (!HtmlTextUtils.isEmptyString(result)) {
                        EditorView.showMessage(result);
                    }

                    if (!succeed) {
                        // "hasPraise" keeps the optimistic count, since the server reports the
                        // praise already exists.
                        if ("hasPraise".equals(msg)) {
                            if (HtmlTextUtils.isEmptyString(result)) {
                                EditorView.showAlreadyPraised();
                            }
                        } else {
                            thumbUpCount--;
                            EditorView.setCursorLine(thumbUpCount);
                        }
                    }
                }
            };

            addSubscription(apiService.doPraiseArticle(user)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .map(FuncMsgConverter
                            .funcMsgResultConverter())
                    .subscribe(editorView));
        } else {
            // Removing a praise sends action 0; failure adds the one that updatePraiseState took
            // away.
            user.setAction(0);
            Subscriber<FuncMsgResult> editorView = new Subscriber<FuncMsgResult>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    thumbUpCount++;
                    EditorView.setCursorLine(thumbUpCount);
                    AppLog.error("ArticlePresenter", "取消点赞失败");
                    AppLog.error("ArticlePresenter", e.toString());
                }

                @Override
                public void onNext(FuncMsgResult user) {
                    String msg = user.getMsg();
                    String result = user.getTips();
                    boolean succeed = "succeed".equals(msg);
                    if (!HtmlTextUtils.isEmptyString(result)) {
                        EditorView.showMessage(result);
                    }

                    if (!succeed) {
                        thumbUpCount++;
                        EditorView.setCursorLine(thumbUpCount);
                    }
                }
            };

            addSubscription(apiService.doPraiseArticle(user)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .map(FuncMsgConverter
                            .funcMsgResultConverter())
                    .subscribe(editorView));
        }
    }

    /**
     * Optimistic praise toggle shared with setFontItalic: true lowers the counter by one and
     * clears the praised flag in the view, false raises it by one and sets the flag.
     */
    public void updatePraiseState(boolean isUnlink) {
        if (isUnlink) {
            thumbUpCount--;
            EditorView.setCursorColumn(thumbUpCount);
            EditorView.setLineWrap(false);
        } else {
            thumbUpCount++;
            EditorView.setCursorColumn(thumbUpCount);
            EditorView.setLineWrap(true);
        }
    }

    /**
     * Opens the ManageArticleVC React page with this article id under "mainid".
     */
    @Override
    public void showColorPicker(Context context) {
        Bundle params = new Bundle();
        params.putString("mainid", articleId);
        RnLauncher.launchWithBundle(context, "ManageArticleVC", params);
    }

    /**
     * Sends the delete request only when isColorApplied confirms the signed-in user is the author.
     * Tips text takes precedence over the highlight state, and a "succeed" msg closes the screen.
     */
    @Override
    public void applyColor(Context context) {
        if (!isColorApplied(context)) {
            return;
        }

        ArticlePostType user = new ArticlePostType();
        PostInfoFiller.fillPostInfo(context, user);
        user.setArticleId(articleId);
        user.setSubjectId(subjectId);

        Subscriber<FuncMsgResult> editorView = new Subscriber<FuncMsgResult>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                EditorView.setHighlight(false);
                AppLog.warn("ArticlePresenter", "删除文章失败");
                AppLog.warn("ArticlePresenter", e.toString());
            }

            @Override
            public void onNext(FuncMsgResult user) {
                String result = user.getTips();
                String msg = user.getMsg();
                boolean succeed = "succeed".equals(msg);
                if (!HtmlTextUtils.isEmptyString(result)) {
                    EditorView.showMessage(result);
                } else {
                    EditorView.setHighlight(succeed);
                }
                if (succeed) {
                    EditorView.close();
                }
            }
        };

        addSubscription(apiService.deleteArticle(user)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(FuncMsgConverter
                        .funcMsgResultConverter())
                .subscribe(editorView));
    }

    /**
     * True only when signed in and the stored user id and authorId are both non-empty and equal;
     * it stays false until bindAuthor has set authorId.
     */
    @Override
    public boolean isColorApplied(Context context) {
        if (context == null || !SessionManager.isLoggedIn(context)) {
            return false;
        }

        String accessToken = UserPrefs.getObjectId(context);
        return !HtmlTextUtils.isEmptyString(accessToken)
                && !HtmlTextUtils.isEmptyString(authorId)
                && accessToken.equals(authorId);
    }

    /**
     * A missing context or a non-positive offset clears both saved keys instead of saving, so
     * scrolling back to the top removes the resume point that showFontPicker would use.
     */
    @Override
    public void setFontSize(Context context, int scrollY) {
        if (context == null || scrollY <= 0) {
            UserPrefs.remove2(context, "KEY_LAST_READ_ARTICLE_ID");
            UserPrefs.remove2(context, "KEY_LAST_READ_POSITION");
            return;
        }

        UserPrefs.putString2(context, "KEY_LAST_READ_ARTICLE_ID", articleId);
        UserPrefs.putInt2(context, "KEY_LAST_READ_POSITION", scrollY);
        AppLog.error("ArticlePresenter", "当前位置保存成功-scrollY：" + scrollY);
    }

    /**
     * The capture runs 100 ms later on the view's queue, after setShowLineNumbers(true) has been
     * applied. Whether it succeeds or fails with an IOException or OutOfMemoryError,
     * setShowLineNumbers(false) is restored; on success the JPEG is scanned, shared and recorded
     * as an article share.
     */
    @Override
    public void attachPanel(Activity activity, final ViewGroup targetView,
            final int count) {
        if (activity == null || targetView == null) {
            return;
        }

        int margin = 100;
        EditorView.setShowLineNumbers(true);
        targetView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int maxHeight = targetView.getHeight();
                AppLog.error("ArticlePresenter", "targetView.getHeight():"
                        + targetView.getHeight());
                try {
                    Bitmap raw = ViewBitmapUtils.captureViewSized(targetView,
                            -1, targetView.getWidth(), maxHeight);
                    File file = StoragePaths.newPictureJpgFile();

                    // count is passed through unchanged as saveJpeg's third argument.
                    ViewBitmapUtils.saveJpeg(raw, file, count);
                    // Scanning and the share intent use the stored context field, while the share
                    // record uses the activity passed in.
                    BroadcastUtils.scanFile(context, file);

                    EditorView.setShowLineNumbers(false);
                    shareImage(context, file);
                    shareArticle(activity);
                    AppLog.error("ArticlePresenter", "保存成功！");
                } catch (IOException e) {
                    EditorView.setShowLineNumbers(false);
                    EditorView.setCompletion(false);
                    AppLog.warn("ArticlePresenter", "保存失败！");
                    AppLog.warn("ArticlePresenter", e.toString());
                } catch (OutOfMemoryError e) {
                    EditorView.setShowLineNumbers(false);
                    EditorView.setCompletion(false);
                    AppLog.warn("ArticlePresenter", "保存失败！");
                    AppLog.warn("ArticlePresenter", e.toString());
                }
            }
        }, margin);
    }

    @Override
    public void showPanel(Context context) {
        if (context == null) {
            return;
        }
        UserProfileActivity.start(context, authorId);
    }

    /**
     * Runs the base cleanup first, then drops the view reference and closes the database opened in
     * inflateModule.
     */
    @Override
    public void destroy() {
        super.destroy();
        EditorView = null;
        if (database != null) {
            database.close();
        }
    }

    /**
     * Returns the article's manage-user menu flag, false until an article has loaded.
     */
    @Override
    public boolean isPanelVisible() {
        return articleInfo != null && articleInfo.isShowManageUserMenu();
    }

    /**
     * Signed-in users only; opens the ReportV2VC page through a local route URL carrying this
     * article id with content scene and type 1.
     */
    @Override
    public void hidePanel(Context context) {
        if (!SessionManager.isLoggedIn(context)) {
            return;
        }

        String url = "mindlib://reactbox?" + "pagename=ReportV2VC"
                + "&contentId=" + articleId + "&contentScene=1&contentType=1"
                + "&hideTitleBar=1" + "&immersiveMode=1";
        RouterUtils.openOnline(context, url);
    }

    /**
     * Copies "NA-" followed by the article id, for example "NA-abc", and reports whether the copy
     * succeeded to the view.
     */
    @Override
    public void resetPanel(Context context) {
        boolean isSucceed = ClipboardHelper.copyText(context, "NA-"
                + articleId);
        EditorView.setPreview(isSucceed);
    }

    /**
     * Requires a context and a signed-in user, then moves the article to seriesId as that user.
     */
    @Override
    public void setPanelTitle(Context context, String seriesId) {
        if (context == null) {
            return;
        }

        if (!SessionManager.isLoggedIn(context)) {
            return;
        }

        String accessToken = UserPrefs.getObjectId(context);
        changeSeries(accessToken, seriesId);
    }

    /**
     * Signed-out users go to login. true shows the limited-title text; otherwise the author sees
     * the bylimit text and everyone else gets undoEdit.
     */
    @Override
    public void setPanelEnabled(Context context, boolean enabled) {
        if (!SessionManager.isLoggedIn(context)) {
            LoginActivity.launch(context);
            return;
        }

        String accessToken = UserPrefs.getObjectId(context);
        if (enabled) {
            EditorView.showEditorTitle(R.string.title_edit_quote_limited);
        } else if (authorId != null && authorId.equals(accessToken)) {
            EditorView.showEditorTitle(R.string.title_edit_quote_bylimit);
        } else {
            EditorView.undoEdit();
        }
    }

    /**
     * Inverts its argument: passing true sets the view's spell-check flag to false.
     */
    public void setLoadingVisible(boolean visible) {
        EditorView.setSpellCheck(!visible);
    }

    /**
     * Inverts its argument like setLoadingVisible; setLaunchMode calls it with false, which sets
     * read-only to true.
     */
    public void setProgressVisible(boolean visible) {
        EditorView.setReadOnly(!visible);
    }

    public void loadArticleFeedAd(Context context, ViewGroup targetView) {
        if (context != null && !isPreview
                && !UserPrefs.getBoolean2(context, "KEY_AD_SHOW_ARTICLE_FEED", false)) {
        }
    }

    /**
     * Resets loaded and shows retry, then subscribes to requestArticle on io with results on the
     * main thread. loaded becomes true in onCompleted even when onNext returned early for a null
     * reply, a redirect or a status-4 article without id.
     */
    public void loadArticle(final Context context,
            final ViewGroup targetView) {
        loaded = false;
        EditorView.showRetry();
        Subscriber<ArticleInfo> editorView = new Subscriber<ArticleInfo>() {

            @Override
            public void onCompleted() {
                AppLog.error("ArticlePresenter", "文章内容加载完成");
                loaded = true;
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warn("ArticlePresenter", e.toString());
                EditorView.hideLoading();
                loaded = false;
            }

            @Override
            public void onNext(ArticleInfo user) {
                if (user == null) {
                    EditorView.hideLoading();
                    return;
                }

                // An article with a real content URL is not rendered here: the URL gets
                // "&animated=0" appended and is opened through the router, and no fields are
                // updated.
                String baseUrl = user.getRealContentUrl();
                if (!HtmlTextUtils.isEmptyString(baseUrl)) {
                    EditorView.setBusy(false);
                    baseUrl += "&animated=0";
                    RouterUtils.openOnline(context, baseUrl);
                    return;
                }

                EditorView.showName(tips);

                status = user.getStatus() != null ? user.getStatus() : 0;
                // Status 4 with an empty object id stops before articleInfo is replaced, so the
                // previous article's state remains.
                if (status == 4
                        && HtmlTextUtils.isEmptyString(user.getObjectId())) {
                    EditorView.hideRetry();
                    return;
                }

                lastUpdateTime = System.currentTimeMillis();
                articleInfo = user;

                // A random article brings its own id, so the reading counter and timer handle are
                // reset and the score is fetched for the new id here; showNotifyPanel therefore
                // skips loadScore in remote mode.
                if (isRemote) {
                    articleId = user.getObjectId();
                    readCount = 0;
                    subscription = null;
                    loadScore(context);
                }

                if (user.getWorksInfo() != null) {
                    worksId = user.getWorksInfo().getObjectId();
                }

                // Called with the possibly just-updated articleId, so a remote article is counted
                // under its own id.
                updateReadCount(context, articleId);
                if (user.getSubject() != null) {
                    articleTitle = user.getTitle();
                    subjectId = user.getSubject().getObjectId();
                    EditorView.showSuggestion(user.getTitle(), user
                            .getSubject().getName());
                    if (user.getSubject().getOwner() != null) {
                        ownerId = user.getSubject().getOwner().getObjectId();
                    }
                }

                if (showSubject && user.getSubject() != null) {
                    EditorView.bindSubjectToEditor(user.getSubject());
                }

                BmobUser cmp = user.getAuthor();
                bindAuthor(context, cmp);
                EditorView.clearEditor();

                // Scoring defaults to allowed when the server sends no flag, but preview always
                // disables it.
                canScore = user.getCanScore() != null ? user
                        .getCanScore() : true;
                if (isPreview) {
                    canScore = false;
                }
                EditorView.setIndent(canScore);
                priority = ParseUtils.intOrDefault(user.getPriority(), 0);
                // Content is shown when the show flag is missing or true, or when the assist flag
                // is true. Otherwise it is hidden and downloadUpdate will not render it.
                if (user.getShow() == null || user.getShow()
                        || (user.getAssist() != null && user.getAssist())) {
                    if (HtmlTextUtils.isEmptyString(user.getContent())) {
                        EditorView.showSuccess2();
                        EditorView.setIndent(false);
                        isContentHidden = false;
                    } else {
                        isContentHidden = false;
                        String content = user.getContent() != null ? user
                                .getContent() : "";
                        ArticlePresenter.this.content = content;
                        String contentHtml;
                        // Status 1 shows the collapse tips, or a built notice containing the
                        // status info when the tips are empty, instead of the content, and no
                        // reading timer starts for it.
                        if (user.getStatus() != null
                                && user.getStatus() == 1) {
                            contentHtml = HtmlTextUtils
                                    .nullToEmpty(user.getCollapseTips());
                            if (HtmlTextUtils.isEmptyString(contentHtml)) {
                                contentHtml = String
                                        .format("【系统提示】当前文章已被折叠<br/>"
                                                        + "【折叠原因】%s<br/>"
                                                        + "【后续建议】作者对文章进行修改后，可在评论区回复管理员申请解除折叠",
                                                user.getStatusInfo());
                            }
                        } else {
                            // Normal content is parsed for display, and the timer starts only when
                            // no timer handle exists, so an earlier timer for the same article is
                            // not duplicated.
                            contentHtml = parseContent(context, content);
                            if (subscription == null) {
                                startReadTimer(context);
                            }
                        }

                        thumbUpCount = ParseUtils
                                .intOrDefault(user.getThumbUpCount(), 0);
                        commentCount = ParseUtils
                                .intOrDefault(user.getCommentCount(), 0);
                        EditorView.setFormat(contentHtml);

                        String statusInfo = user.getEndnote();
                        boolean endnoteCompleted;
                        // Without an endnote, one is built from the modification date when its ISO
                        // text is present, otherwise from the creation date, both formatted as
                        // yyyy-MM-dd; false tells the view the text was generated rather than
                        // supplied.
                        if (HtmlTextUtils.isEmptyString(statusInfo)) {
                            if (user.getModifyedAt() != null
                                    && !HtmlTextUtils.isEmptyString(user
                                    .getModifyedAt().getIso())) {
                                statusInfo = String.format(
                                        "更新于 %s · 未经作者允许请勿转载",
                                        DateUtils.format2(
                                                DateUtils.parse2(user
                                                        .getModifyedAt().getIso()
                                                ),
                                                "yyyy-MM-dd"));
                            } else {
                                statusInfo = String.format(
                                        "创建于 %s · 未经作者允许请勿转载",
                                        DateUtils.format2(user
                                                .getCreatedAt(), "yyyy-MM-dd"));
                            }
                            endnoteCompleted = false;
                        } else {
                            endnoteCompleted = true;
                        }
                        EditorView
                                .setLanguage(statusInfo, endnoteCompleted);

                        // Counters and the praise, collect and reward flags are only shown outside
                        // preview; a missing count shows 0 and a missing flag false.
                        if (!isPreview) {
                            EditorView.setFontScale(ParseUtils
                                    .intOrDefault(user.getCommentCount(), 0));
                            EditorView.setCursorColumn(ParseUtils
                                    .intOrDefault(user.getThumbUpCount(), 0));
                            EditorView.setLineWrap(
                                    BooleanUtils.booleanOrFalse(user
                                            .getPraise()));
                            EditorView.setSpellCheck(
                                    BooleanUtils.booleanOrFalse(user
                                            .getCollect()));
                            EditorView.setReadOnly(
                                    BooleanUtils.booleanOrDefault(user
                                            .getReward(), false));

                            int favorited = ParseUtils
                                    .intOrDefault(user.getCollectCount(), 0);
                            int readCount = ParseUtils
                                    .intOrDefault(user.getReadCount(), 0);
                            int awarded = ParseUtils
                                    .intOrDefault(user.getRewardCount(), 0);

                            EditorView.insertText(context
                                    .getString(R.string.format_status_info,
                                            HtmlTextUtils.formatCount(readCount),
                                            HtmlTextUtils.formatCount(favorited),
                                            HtmlTextUtils.formatCount(awarded)));
                        }

                        BmobArticle wrapper = user;
                        cacheArticleAsync(wrapper);
                        // Content longer than 200 characters is passed on to loadArticleFeedAd
                        // with the target view.
                        if (user.getContent().length() > 200) {
                            loadArticleFeedAd(context, targetView);
                        }

                        // Reading progress is measured on the processed HTML; for collapsed
                        // articles this is the collapse notice.
                        updateReadProgress(contentHtml);
                        EditorView.showEmpty();
                    }
                } else {
                    EditorView.showNetworkError();
                    EditorView.setIndent(false);
                    isContentHidden = true;
                }
            }
        };

        addSubscription(requestArticle().subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(editorView));
    }

    /**
     * Does nothing in preview. A key already present in the article cache means the article was
     * counted within readInterval and is skipped; otherwise the marker is written before the
     * increment request, so a quick second call does not count twice.
     */
    public void updateReadCount(Context context, String articleId) {
        if (isPreview) {
            return;
        }

        DiskCache diskCache = DiskCache.openInCacheDir(context,
                "com.telvedex.mindlib.article");
        if (diskCache.getString(articleId) != null) {
            AppLog.error("ArticlePresenter", "不更新阅读数-" + articleId + ":"
                    + diskCache.getString(articleId));
            return;
        }

        AppLog.error("ArticlePresenter", "准备更新阅读数-" + articleId + ":"
                + diskCache.getString(articleId));
        diskCache.putWithExpiry(articleId, articleId, readInterval);

        addSubscription(ArticleReadCounter.incrementReadCount(
                context, apiService, articleId));
    }

    /**
     * Returns a random high-score reason, or "" when none were loaded. The random value is reduced
     * modulo the list size, so 57 with three reasons gives index 0.
     */
    @Override
    public String getModuleName() {
        if (highReasons == null || highReasons.isEmpty()) {
            return "";
        }

        int size = highReasons.size();
        int randomIndex = RandomUtils.randomInt(0, 100) % size;
        return highReasons.get(randomIndex);
    }

    /**
     * Opens the BaseScoreListVC React page for this article with business type 1.
     */
    @Override
    public void closeReactModule(Context context) {
        if (context == null) {
            return;
        }

        Bundle params = new Bundle();
        params.putString("mainid", articleId);
        params.putInt("biztype", 1);
        RnLauncher.launchWithBundle(context, "BaseScoreListVC", params);
    }

    /**
     * Ignores null items and empty keys; only "selectSubject" is handled, the rest are dropped.
     */
    @Override
    public void openReactModule(LabeledKeyValue item) {
        if (item == null || HtmlTextUtils.isEmptyString(item.getKey())) {
            return;
        }

        if ("selectSubject".equals(item.getKey())) {
            onSubjectSelected(item);
        }
    }

    /**
     * Resumes reading time after checkUpdate cancelled the timer. Nothing starts without content
     * or while a timer handle exists, which includes one that has already completed.
     */
    @Override
    public void showReactModule(Context context) {
        if (HtmlTextUtils.isEmptyString(content) || subscription != null) {
            return;
        }

        startReadTimer(context);
    }

    /**
     * True only when signed in and the stored user id equals the subject owner's id.
     */
    @Override
    public boolean isModuleOpen(Context context) {
        return SessionManager.isLoggedIn(context)
                && UserPrefs.getObjectId(context).equals(ownerId);
    }

    /**
     * Passes the current subjectId, which may be null before loading, to the view.
     */
    @Override
    public void loadModule() {
        EditorView.setErrorText(subjectId);
    }

    /**
     * Order matters: context and database are set before loadArticle because requestArticle and
     * the preview lookup use them, and the whitelist, reason length, read divisor and interval are
     * read before any content can be parsed or measured.
     */
    @Override
    public void inflateModule(Context context, ViewGroup targetView) {
        if (context == null) {
            return;
        }

        this.context = context;
        database = ArticleDraftDao.open(context);

        EditorView.setMarkdown(isPreview);
        allowShowSource = UserPrefs.getBoolean2(context,
                "KEY_ALLOW_SHOW_SOURCE", false);
        iframeWhitelist = UserPrefs.getStringSet2(context,
                "KEY_IFRAME_WHITELIST", new ArraySet<String>());

        maxReasonLength = UserPrefs.getInt2(context,
                "KEY_MAX_SCORE_REASON_LENGTH", 200);
        averageReadCount = UserPrefs.getInt2(context,
                "KEY_AVERAGE_READ_COUNT", 300);
        readInterval = UserPrefs.getInt2(context,
                "KEY_READ_COUNT_INTERVAL", 360);

        loadArticle(context, targetView);
        loadScore(context);

        EditorView.setTitleEditable(!isPreview);
        EditorView.setSaveEnabled(!isPreview);
        EditorView.setScoreEntryVisible(!isPreview);
        EditorView.setAutoSave(!isPreview);
        EditorView.setWrap(isRemote);
    }

    /**
     * Opens the comments for the loaded article; articleInfo is null before the first load.
     */
    @Override
    public void startModule(Context context) {
        DeepLinkRouter.openArticleComments(context, articleInfo);
    }

    /**
     * Needs an activity and a loaded article. The share dialog gets the title, header image,
     * author details when present, and a deep link built from articleId.
     */
    @Override
    public void finishActivity(Activity activity) {
        if (activity == null || articleInfo == null) {
            return;
        }

        RNQrCodeShareDialogFragment.Params params = new RNQrCodeShareDialogFragment.Params();
        params.title = articleInfo.getTitle();
        params.headerImageUrl = BooleanUtils.getUrlOrEmpty(articleInfo
                .getHeaderImage());
        BmobUser author = articleInfo.getAuthor();
        if (author != null) {
            params.authorAvatarUrl = BooleanUtils.getUrlOrEmpty(author
                    .getHeaderImage());
            params.authorName = author.getNickname();
        }
        params.shareUrl = "mindlib://articledetail?id=" + articleId;

        ShareHelper.showShareDialog(activity, params);
    }

    /**
     * Signed-in users only; starts the self-uncollapse request, which reloads into targetView on
     * success.
     */
    @Override
    public void bindModuleView(Context context, ViewGroup targetView) {
        if (context == null || !SessionManager.isLoggedIn(context)) {
            return;
        }
        String accessToken = UserPrefs.getObjectId(context);
        selfUncollapse(accessToken, context, targetView);
    }

    /**
     * Needs a loaded article with an author; opens ManageUserVC for that author, adding the
     * subject id when the article has a subject.
     */
    @Override
    public void stopModule(Context context) {
        if (articleInfo == null || articleInfo.getAuthor() == null) {
            return;
        }

        BmobSubject cmp = articleInfo.getSubject();
        Bundle params = new Bundle();
        params.putString("mainid", articleInfo.getAuthor().getObjectId());
        if (cmp != null) {
            params.putString("subjectId", cmp.getObjectId());
        }
        RnLauncher.launchWithBundle(context, "ManageUserVC", params);
    }

    /**
     * Overrides the works id that clearCache passes on; a later load with works info replaces it
     * again.
     */
    @Override
    public void setVersionText(String worksId) {
        this.worksId = worksId;
    }

    /**
     * Requires a context and a signed-in user, then moves the article to subjectId as that user.
     */
    @Override
    public void showVersionDialog(Context context, String subjectId) {
        if (context == null) {
            return;
        }

        if (!SessionManager.isLoggedIn(context)) {
            return;
        }

        String accessToken = UserPrefs.getObjectId(context);
        changeSubject(accessToken, subjectId);
    }

    /**
     * Same random pick as getModuleName, over the medium-score reasons.
     */
    @Override
    public String getVersionName() {
        if (mediumReasons == null || mediumReasons.isEmpty()) {
            return "";
        }

        int size = mediumReasons.size();
        int randomIndex = RandomUtils.randomInt(0, 100) % size;
        return mediumReasons.get(randomIndex);
    }

    /**
     * 提交文章评分
     */
    @Override
    public void showUpdateDialog(final Context context, int score, String reason) {
        // Java binds && tighter than ||, so this reads (score > 3 && score < 8) || reason is not
        // blank after trimming. Scores 4 to 7 may be sent without a reason. Scores 1 to 3 and 8 to
        // 10 need one: a 9 with an empty reason reaches redoEdit below, while a 9
        // with "well argued" goes on.
        if (score > 3 && score < 8
                || !HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(reason))) {
            // After the reason check, a null context, disabled scoring or a score outside 1 to 10
            // returns silently without calling redoEdit.
            if (context != null && canScore && score <= 10 && score >= 1) {
                if (!SessionManager.isLoggedIn(context)) {
                    LoginActivity.launch(context);
                    return;
                }

                // Users flagged as silent get the editor state from showEditor and no request is
                // sent.
                if (UserPrefs.isSilent(context)) {
                    EditorView.showEditor();
                    return;
                }

                // Score and reason are stored before the request so cancelUpdate can reopen the
                // editor with them, even if the request later fails.
                this.score = score;
                scoreReason = reason;
                String accessToken = UserPrefs.getObjectId(context);
                ScoreArticleType user = new ScoreArticleType();
                PostInfoFiller.fillPostInfo(context, user);
                user.setUserId(accessToken);
                user.setArticleId(articleId);
                user.setScore(score);
                user.setReason(reason);

                Subscriber<FuncMsgResult> editorView = new Subscriber<FuncMsgResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        EditorView.setPinned(false);
                        AppLog.warn("ArticlePresenter", e.toString());
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        String msg = result.getMsg();
                        String tips = result.getTips();
                        // Success reloads the score summary so the averages and the user's own
                        // score come from the server. Each other known msg shows its tips or falls
                        // back to a specific view call.
                        if ("succeed".equals(msg)) {
                            if (!HtmlTextUtils.isEmptyString(tips)) {
                                EditorView.showMessage(tips);
                            } else {
                                EditorView.setPinned(true);
                            }
                            loadScore(context);
                        } else if ("InSilent".equals(msg)) {
                            if (!HtmlTextUtils.isEmptyString(tips)) {
                                EditorView.showMessage(tips);
                            } else {
                                EditorView.showEditor();
                            }
                        } else if ("cantScoreSelf".equals(msg)) {
                            if (!HtmlTextUtils.isEmptyString(tips)) {
                                EditorView.showMessage(tips);
                            } else {
                                EditorView.markClean();
                            }
                        } else if ("cantScore".equals(msg)) {
                            if (!HtmlTextUtils.isEmptyString(tips)) {
                                EditorView.showMessage(tips);
                            } else {
                                EditorView.setPosition(R.string.application_deny);
                            }
                        } else if ("levelDown".equals(msg)) {
                            if (!HtmlTextUtils.isEmptyString(tips)) {
                                EditorView.showHint(tips);
                            } else {
                                EditorView.setProgress(R.string.level_down);
                            }
                        } else {
                            if (!HtmlTextUtils.isEmptyString(tips)) {
                                EditorView.showMessage(tips);
                            } else {
                                EditorView.setPinned(false);
                            }
                        }
                    }
                };

                addSubscription(apiService.doScoreArticle(user)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .map(result -> GsonUtils.getGson()
                                .fromJson(result.getResult(), FuncMsgResult.class))
                        .subscribe(editorView));
            }
            // Every path that passed the reason check ends here, so redoEdit is
            // reached only when the reason rule itself failed.
            return;
        }
        EditorView.redoEdit();
    }

    /**
     * Returns the allow-show-source preference read in inflateModule.
     */
    @Override
    public boolean isUpdateAvailable() {
        return allowShowSource;
    }

    /**
     * Cancels the reading timer and clears the handle so a later startReadTimer can begin again;
     * calling it with no timer does nothing.
     */
    @Override
    public void checkUpdate() {
        Subscription current = subscription;
        if (current != null) {
            current.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Re-renders the stored content when it is not hidden by the server, parsing it again so
     * imageUrls and document match the new output.
     */
    @Override
    public void downloadUpdate(Context context) {
        if (context != null && !isContentHidden
                && !HtmlTextUtils.isEmptyString(content)) {
            String contentHtml = parseContent(context, content);
            EditorView.setFormat(contentHtml);
            updateReadProgress(content);
        }
    }

    /**
     * Requires a context and a signed-in user, then sends the collapse toggle as that user.
     */
    @Override
    public void setNotifyEnabled(Context context, boolean isNotify) {
        if (context == null) {
            return;
        }

        if (!SessionManager.isLoggedIn(context)) {
            return;
        }

        String accessToken = UserPrefs.getObjectId(context);
        toggleCollapse(isNotify, accessToken);
    }

    /**
     * Remote mode cancels the old timer first because the reload brings a different article, and
     * its loadArticle fetches the score itself; other modes reload the score here.
     */
    @Override
    public void showNotifyPanel(Context context, ViewGroup targetView) {
        if (isRemote) {
            checkUpdate();
        }
        loadArticle(context, targetView);
        if (!isRemote) {
            loadScore(context);
        }
    }

    /**
     * Without a context or a loaded article, the offline-saved flag is reset at once. Otherwise
     * the current article is written to the draft table on io and the flag follows the outcome.
     */
    @Override
    public void hideNotifyPanel(Context context) {
        if (context == null || articleInfo == null) {
            EditorView.setErrorVisible(false);
            return;
        }

        Subscriber<Long> editorView = new Subscriber<Long>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                EditorView.setErrorVisible(false);
                AppLog.warn("ArticlePresenter", e.toString());
                AppLog.warn("ArticlePresenter", "离线文章失败");
            }

            @Override
            public void onNext(Long id) {
                EditorView.setErrorVisible(true);
            }
        };

        addSubscription(Observable
                .create(saveOfflineArticle())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(editorView));
    }

    /**
     * Same random pick as getModuleName, over the low-score reasons.
     */
    @Override
    public String getUpdateUrl() {
        if (lowReasons == null || lowReasons.isEmpty()) {
            return "";
        }

        int size = lowReasons.size();
        int randomIndex = RandomUtils.randomInt(0, 100) % size;
        return lowReasons.get(randomIndex);
    }

    /**
     * True when the loaded article has status 1, the collapsed state that loadArticle renders as a
     * notice.
     */
    @Override
    public boolean isUpdating() {
        return status == 1;
    }

    /**
     * Does nothing when scoring is disabled; otherwise signed-in users get the score editor with
     * the stored score, reason and tips, and others are sent to login.
     */
    @Override
    public void cancelUpdate(Context context) {
        if (context == null) {
            return;
        }

        if (canScore) {
            if (SessionManager.isLoggedIn(context)) {
                EditorView.showEditorError(score, scoreReason, scoreTips);
            } else {
                LoginActivity.launch(context);
            }
        }
    }

    /**
     * Returns the maximum reason length read in inflateModule, default 200.
     */
    @Override
    public int getUpdateProgress() {
        return maxReasonLength;
    }

    /**
     * Opens the partner page for the current article id.
     */
    @Override
    public void installUpdate(Context context) {
        ArticlePartnerActivity.start(context, articleId);
    }

    /**
     * Returns the preview flag fixed at construction.
     */
    @Override
    public boolean isInstalled() {
        return isPreview;
    }

    /**
     * Signed-out users go to login. A user who already rewarded only sees the limited-title text
     * and no request is sent; otherwise the view is updated first and the reward request carries
     * the coin amount.
     */
    @Override
    public void setLaunchMode(Context context, boolean hasRewarded, int coin) {
        if (!SessionManager.isLoggedIn(context)) {
            LoginActivity.launch(context);
            return;
        }

        if (!hasRewarded) {
            setProgressVisible(hasRewarded);
        }

        ArticlePostType user = new ArticlePostType();
        PostInfoFiller.fillPostInfo(context, user);
        user.setArticleId(articleId);
        user.setCoin(coin);

        if (!hasRewarded) {
            Subscriber<FuncMsgResult> editorView = new Subscriber<FuncMsgResult>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    EditorView.resetRewardState();
                    AppLog.error("ArticlePresenter", "打赏失败");
                    AppLog.error("ArticlePresenter", e.toString());
                }

                @Override
                public void onNext(FuncMsgResult user) {
                    String msg = user.getMsg();
                    String result = user.getTips();
                    if ("succeed".equals(msg)) {
                        if (!HtmlTextUtils.isEmptyString(result)) {
                            EditorView.showMessage(result);
                        } else {
                            EditorView.showEditorTitle(R.string.article_tips_reward_succeed);
                        }
                    } else {
                        // Any non-success resets the reward state first, then shows tips or a
                        // message picked by msg.
                        EditorView.resetRewardState();
                        if (!HtmlTextUtils.isEmptyString(result)) {
                            EditorView.showMessage(result);
                        } else if ("hasReward".equals(msg)) {
                            EditorView.showEditorTitle(R.string.title_edit_quote_limited);
                        } else if ("noCoin".equals(msg)) {
                            EditorView.showEditorTitle(R.string.article_tips_no_enough_coin);
                        } else if ("cantRewardSelf".equals(msg)) {
                            EditorView.showEditorTitle(R.string.title_edit_quote_bylimit);
                        } else {
                            EditorView.showEditorTitle(R.string.article_tips_reward_fail);
                        }
                    }
                }
            };

            addSubscription(apiService.doRewardArticle(user)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .map(FuncMsgConverter
                            .funcMsgResultConverter())
                    .subscribe(editorView));
        } else {
            EditorView.showEditorTitle(R.string.title_edit_quote_limited);
        }
    }

    /**
     * Refuses with an error message until the article request has completed, then opens the works
     * page with article, author and works ids.
     */
    @Override
    public void clearCache(Context context) {
        if (!loaded) {
            EditorView.setPosition(R.string.exception_content);
            return;
        }

        WorksInfoActivity.start(context, articleId, authorId, worksId);
    }

    /**
     * Returns the article's report-menu flag, false until an article has loaded.
     */
    @Override
    public boolean isCacheCleared() {
        return articleInfo != null && articleInfo.isShowReportMenu();
    }

    /**
     * Stores the auto-build-reason preference; a null context leaves it unchanged.
     */
    @Override
    public void setCacheEnabled(Context context, boolean isClear) {
        if (context != null) {
            UserPrefs.putBoolean2(context,
                    "KEY_AUTO_BUILD_SCORE_REASON", isClear);
        }
    }

    @Override
    public void showAbout(Context context) {
        onReady(context);
    }

    private void onReady(Context context) {
    }
}
