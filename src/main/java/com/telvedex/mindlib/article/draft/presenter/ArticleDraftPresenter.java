/*
 * Manages a local SQLite draft box and keeps it in step with the cloud. showDraftsFromCache opens
 * the database and checks the session. It then counts local rows: if there are any it uploads
 * them, otherwise it downloads the cloud copy, and separately it imports a legacy draft kept in
 * preferences. Uploads run new, modified and deleted drafts in turn and rewrite each row's sync
 * status from the server's batch results. Downloads first ask for a count and page size, then
 * fetch and insert every page. Every path ends in showMoreDrafts, which reloads the first 20 rows,
 * while showDrafts appends the next 20 using the shared page counter.
 */
package com.telvedex.mindlib.article.draft.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.ui.localdraft.LocalArticleDraftPageView;
import com.telvedex.mindlib.ui.localdraft.LocalArticleDraftView;
import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobArticleDraft;
import com.telvedex.mindlib.entity.BmobArticleSeries;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.post.DownloadArticleDraftType;
import com.telvedex.mindlib.entity.bmob.post.UploadArticleDraftType;
import com.telvedex.mindlib.entity.help.ArticleDraftDownloadInfo;
import com.telvedex.mindlib.entity.help.BatchResultObject;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.local.LocalArticleDraft;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ui.DialogUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter for the local draft box. Drafts live in a SQLite table and are paged into the caller's
 * list 20 at a time. They are synced with the cloud by status: 2 for new, 4 for modified and 3 for
 * deleted drafts. showDraftsFromCache must run first, because it opens the database that every other
 * method reads.
 */
public class ArticleDraftPresenter extends BasePresenterImpl implements LocalArticleDraftView {

    /**
     * Receives every UI update from the subscribers below; destroy sets it to null, so it is only
     * usable between construction and destroy.
     */
    private LocalArticleDraftPageView view;
    private ApiService cloudApi;
    /**
     * Assigned only in showDraftsFromCache. Every OnSubscribe below reads it when it is
     * subscribed, usually on the io scheduler, not when it is built. destroy closes it.
     */
    private SQLiteDatabase database;
    /**
     * Page index used by showDrafts, which queries offset page * 20. showMoreDrafts resets it to 1
     * after a refresh, so the next load-more starts at offset 20. showDrafts increments it only
     * when new rows were appended.
     */
    private int page = 1;
    /**
     * Set and checked for emptiness only in showDraftsFromCache; the upload and download paths
     * read the user id from UserPrefs again.
     */
    private String authorId;
    /**
     * True from the start of uploadLocalDrafts until its concat chain completes or fails;
     * showDraftEmpty picks its view callback from it.
     */
    private boolean syncing = false;
    /**
     * Caller's list handed from downloadCloudDrafts to the page-download subscriber, so that
     * subscriber refreshes the same list when the pages are done.
     */
    private List<LocalArticleDraft> downloadDrafts;

    /**
     * Only stores the collaborators; the database is not opened until showDraftsFromCache.
     */
    public ArticleDraftPresenter(LocalArticleDraftPageView view, ApiService api) {
        this.view = view;
        this.cloudApi = api;
    }

    /**
     * 加载新增的文章草稿
     */
    private Observable.OnSubscribe<List<LocalArticleDraft>> loadStatusTwoDrafts() {
        // Deferred: the query runs only when buildNewDraftsUpload subscribes, on the io scheduler.
        // It passes 5 and 0 with status 2, emits one list and then completes, or forwards any
        // exception to onError.
        return new Observable.OnSubscribe<List<LocalArticleDraft>>() {
            @Override
            public void call(Subscriber<? super List<LocalArticleDraft>> subscriber) {
                try {
                    List<LocalArticleDraft> drafts = ArticleDraftDao.queryDraftsBySyncStatus(database, 5, 0, 2);
                    subscriber.onNext(drafts);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        };
    }

    private Observable.OnSubscribe<List<LocalArticleDraft>> loadStatusThreeDrafts() {
        // Same pattern as the status-2 loader, but with status 3; buildDeletedDraftsUpload
        // consumes it.
        return new Observable.OnSubscribe<List<LocalArticleDraft>>() {
            @Override
            public void call(Subscriber<? super List<LocalArticleDraft>> subscriber) {
                try {
                    List<LocalArticleDraft> drafts = ArticleDraftDao.queryDraftsBySyncStatus(database, 5, 0, 3);
                    subscriber.onNext(drafts);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        };
    }

    private Observable.OnSubscribe<Integer> countLocalDrafts() {
        // Counts all rows in the draft table. checkLocalDraftsAndSync uses the count to decide
        // between uploading and downloading.
        return new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    Integer count = ArticleDraftDao.countDrafts(database);
                    subscriber.onNext(count);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        };
    }

    /**
     * 加载已修改的文章草稿
     */
    private Observable.OnSubscribe<List<LocalArticleDraft>> loadStatusFourDrafts() {
        // Same pattern with status 4; buildModifiedDraftsUpload consumes it.
        return new Observable.OnSubscribe<List<LocalArticleDraft>>() {
            @Override
            public void call(Subscriber<? super List<LocalArticleDraft>> subscriber) {
                try {
                    List<LocalArticleDraft> drafts = ArticleDraftDao.queryDraftsBySyncStatus(database, 5, 0, 4);
                    subscriber.onNext(drafts);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        };
    }

    /**
     * Imports the single legacy draft. It parses the JSON as a BmobArticle, converts it and
     * inserts it as a new row. When the string is empty it still emits true without touching the
     * database.
     */
    private Observable.OnSubscribe<Boolean> importLegacyDraft(final Context context, final String draft) {
        return new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    if (!HtmlTextUtils.isEmptyString(draft)) {
                        // The anonymous TypeToken keeps the full generic type, so Gson can build
                        // the subject, user and series fields instead of generic maps.
                        Type type = new TypeToken<BmobArticle<BmobSubject, BmobUser, BmobArticleSeries>>() {
                        }.getType();
                        BmobArticle article = GsonUtils.getGson().fromJson(draft, type);
                        ArticleDraftDao.insertDraft(database, LocalArticleDraft.parse(article));
                        // The key is removed only after a successful insert. If parsing or
                        // inserting throws, the legacy draft stays in preferences and is tried
                        // again on the next migration.
                        UserPrefs.remove2(context, "KEY_LAST_ARTICLE_DRAFT");
                    }
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        };
    }

    /**
     * Flags the row through markDraftDeleted instead of removing it. The only call that removes
     * rows from the table is the deleteDraft loop in applyBatchResults.
     */
    private Observable.OnSubscribe<Boolean> deleteLocalDraft(final long draftId) {
        return new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    ArticleDraftDao.markDraftDeleted(database, draftId);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        };
    }

    /**
     * Pairs batch result i with draft i % drafts.size(). Each result whose success part is
     * non-null sets that draft's row to sync status 1 and stores the returned objectId. Example:
     * with three drafts and three results where only result 1 lacks success, rows 0 and 2 are
     * updated and row 1 keeps its status, so the next sync picks it up again.
     */
    private Observable<Boolean> applyBatchResults(final List<LocalArticleDraft> drafts, final List<BatchResultObject> results, final boolean deleteDraft) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    for (int i = 0; i < results.size(); i++) {
                        if (results.get(i).getSuccess() != null) {
                            // Reached only with a non-empty list, because the upload filters drop
                            // empty lists before flatMap. When the two lists have equal size, the
                            // modulo leaves i unchanged.
                            LocalArticleDraft draft = drafts.get(i % drafts.size());
                            ArticleDraftDao.updateDraftSyncStatus(
                                    database,
                                    ParseUtils.longOrDefault(draft.getId(), -1L),
                                    1,
                                    results.get(i).getSuccess().getObjectId());
                        }
                    }

                    // Only uploadDeletedDrafts passes true. In that case every draft in the list
                    // is removed from the table, whether or not its own result reported success.
                    if (deleteDraft) {
                        // 删除本地已标记删除的
                        for (LocalArticleDraft draft : drafts) {
                            ArticleDraftDao.deleteDraft(database, ParseUtils.longOrDefault(draft.getId(), -1L));
                        }
                    }

                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 从服务器获取文章草稿信息
     */
    private void downloadDraftPages(final Context context, final int downloadCount, final String authorId, final int limit) {
        // Ceiling division gives the number of pages. Example: 12 drafts with limit 5 gives 12 / 5
        // = 2, the remainder 2 adds one page, so 3 requests skip 0, 5 and 10.
        int pageCount = downloadCount / limit;
        if (downloadCount % limit != 0) {
            pageCount += 1;
        }

        // Logs the computed page count, under the label downloadCount.
        AppLog.error("ArticleDraftPresenter", "downloadCount:" + pageCount);

        List<Observable<FuncResult>> requests = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            DownloadArticleDraftType body = new DownloadArticleDraftType();
            PostInfoFiller.fillPostInfo(context, body);
            body.setAuthorId(authorId);
            // The page number is 1-based while skip is 0-based, so page i + 1 skips limit * i
            // rows.
            body.setPage(i + 1);
            body.setLimit(limit);
            body.setSkip(limit * i);
            requests.add(cloudApi.downloadArticleDraft(body));
        }

        // concat subscribes to the page requests one after another, each after the previous
        // completes. An error in any page ends the chain, and the remaining pages are not
        // requested.
        Subscription subscribe = Observable.concat(requests)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FuncResult>() {
                    @Override
                    public void onCompleted() {
                        AppLog.error("ArticleDraftPresenter", "[草稿云同步] 服务端草稿下载完毕");
                        // Completion and error both refresh from the database, so the list shows
                        // whatever pages were inserted before the chain ended.
                        showMoreDrafts(downloadDrafts, context);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ArticleDraftPresenter", "[草稿云同步] 服务端草稿下载出错");
                        AppLog.warn("ArticleDraftPresenter", e.toString());
                        showMoreDrafts(downloadDrafts, context);
                    }

                    @Override
                    public void onNext(FuncResult result) {
                        // Because of observeOn, onNext runs on the main thread, so this JSON
                        // parsing and the inserts in saveDownloadedDrafts happen there too.
                        FuncResultObject<BmobArticleDraft> bodyResult = (FuncResultObject<BmobArticleDraft>) GsonUtils.getGson()
                                .fromJson(result.getResult(), new TypeToken<FuncResultObject<BmobArticleDraft>>() {
                                }.getType());
                        List<BmobArticleDraft> drafts = bodyResult.getResults();

                        // Each page is stored as soon as it arrives, so rows from earlier pages
                        // stay in the table even if a later page fails.
                        saveDownloadedDrafts(drafts);
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * Sends the whole status-2 list with the user id that is current at call time. The filter runs
     * on each response and decides whether the results are applied. When it rejects a response the
     * observable completes without a value, and concat moves on to the next stage.
     */
    private Observable<Boolean> uploadNewDrafts(final Context context, final List<LocalArticleDraft> drafts) {
        final String userId = UserPrefs.getObjectId(context);
        UploadArticleDraftType body = new UploadArticleDraftType();
        PostInfoFiller.fillPostInfo(context, body);
        body.setAuthorId(userId);
        body.setStatus(2);
        body.setDraftData(drafts);

        return cloudApi.uploadArticleDraft(body)
                .filter(new Func1<FuncResult, Boolean>() {
                    @Override
                    public Boolean call(FuncResult result) {
                        return !drafts.isEmpty() && !HtmlTextUtils.isEmptyString(userId);
                    }
                })
                .flatMap(new Func1<FuncResult, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(FuncResult result) {
                        Type type = new TypeToken<List<BatchResultObject>>() {
                        }.getType();
                        // The response result is parsed as a list of batch results, which
                        // applyBatchResults pairs with the sent drafts by index.
                        List<BatchResultObject> bodyResult = GsonUtils.getGson().fromJson(result.getResult(), type);

                        AppLog.error("ArticleDraftPresenter", "[草稿云同步] 同步已新增草稿...");
                        // 依照返回结果更新本地草稿的objectId和同步状态
                        return applyBatchResults(drafts, bodyResult, false);
                    }
                });
    }

    /**
     * Builds stripped copies holding only id and objectId, and the status-3 request body is built
     * from them. The copies, not the originals, are passed to applyBatchResults, which deletes
     * their rows by id.
     */
    private Observable<Boolean> uploadDeletedDrafts(final Context context, final List<LocalArticleDraft> drafts) {
        final String userId = UserPrefs.getObjectId(context);

        final List<LocalArticleDraft> draftsClone = new ArrayList<>();
        for (LocalArticleDraft draft : drafts) {
            LocalArticleDraft cloneDraft = new LocalArticleDraft();
            cloneDraft.setId(draft.getId());
            cloneDraft.setObjectId(draft.getObjectId());
            draftsClone.add(cloneDraft);
        }

        UploadArticleDraftType body = new UploadArticleDraftType();
        PostInfoFiller.fillPostInfo(context, body);
        body.setAuthorId(userId);
        body.setStatus(3);
        body.setDraftData(draftsClone);

        return cloudApi.uploadArticleDraft(body)
                .filter(new Func1<FuncResult, Boolean>() {
                    @Override
                    public Boolean call(FuncResult result) {
                        return !drafts.isEmpty() && !HtmlTextUtils.isEmptyString(userId);
                    }
                })
                .flatMap(new Func1<FuncResult, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(FuncResult result) {
                        Type type = new TypeToken<List<BatchResultObject>>() {
                        }.getType();
                        // Parsed the same way as the other uploads. The true flag makes
                        // applyBatchResults remove every copied draft's row after the status
                        // updates.
                        List<BatchResultObject> bodyResult = GsonUtils.getGson().fromJson(result.getResult(), type);
                        AppLog.error("ArticleDraftPresenter", "[草稿云同步] 同步已删除草稿...");
                        // 依照返回结果更新本地草稿的objectId和同步状态
                        return applyBatchResults(draftsClone, bodyResult, true);
                    }
                });
    }

    /**
     * Sends the full status-4 drafts. Successful results set each row back to sync status 1 with
     * the objectId returned by the server.
     */
    private Observable<Boolean> uploadModifiedDrafts(final Context context, final List<LocalArticleDraft> drafts) {
        final String userId = UserPrefs.getObjectId(context);

        UploadArticleDraftType body = new UploadArticleDraftType();
        PostInfoFiller.fillPostInfo(context, body);
        body.setAuthorId(userId);
        body.setStatus(4);
        body.setDraftData(drafts);

        return cloudApi.uploadArticleDraft(body)
                .filter(new Func1<FuncResult, Boolean>() {
                    @Override
                    public Boolean call(FuncResult result) {
                        return !drafts.isEmpty() && !HtmlTextUtils.isEmptyString(userId);
                    }
                })
                .flatMap(new Func1<FuncResult, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(FuncResult result) {
                        Type type = new TypeToken<List<BatchResultObject>>() {
                        }.getType();
                        List<BatchResultObject> bodyResult = GsonUtils.getGson().fromJson(result.getResult(), type);
                        AppLog.error("ArticleDraftPresenter", "[草稿云同步] 同步已修改草稿...");
                        // 依照返回结果更新本地草稿的objectId和同步状态
                        return applyBatchResults(drafts, bodyResult, false);
                    }
                });
    }

    /**
     * Reads 20 rows starting at pageOffset. showMoreDrafts passes 0, and showDrafts passes page *
     * 20.
     */
    private Observable.OnSubscribe<List<LocalArticleDraft>> loadLocalDraftsPage(final int pageOffset) {
        return new Observable.OnSubscribe<List<LocalArticleDraft>>() {
            @Override
            public void call(Subscriber<? super List<LocalArticleDraft>> subscriber) {
                try {
                    List<LocalArticleDraft> drafts = ArticleDraftDao.queryDrafts(database, 20, pageOffset);
                    subscriber.onNext(drafts);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        };
    }

    /**
     * Returns before any request, and without refreshing the list, when no user id is stored.
     * Otherwise it asks the server for the draft count and page size.
     */
    private void downloadCloudDrafts(final Context context, final List<LocalArticleDraft> drafts) {
        AppLog.error("ArticleDraftPresenter", "[草稿云同步] 尝试下载云端的文章草稿....");
        final String userId = UserPrefs.getObjectId(context);
        if (HtmlTextUtils.isEmptyString(userId)) {
            return;
        }

        DownloadArticleDraftType body = new DownloadArticleDraftType();
        PostInfoFiller.fillPostInfo(context, body);
        body.setAuthorId(userId);

        Subscription subscribe = cloudApi.getArticleDraftCount(body)
                .subscribeOn(Schedulers.io())
                .map(new Func1<FuncResult, ArticleDraftDownloadInfo>() {
                    @Override
                    public ArticleDraftDownloadInfo call(FuncResult result) {
                        // The map runs before observeOn, so the count response is parsed on the io
                        // thread.
                        return GsonUtils.getGson().fromJson(result.getResult(), ArticleDraftDownloadInfo.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArticleDraftDownloadInfo>() {
                    @Override
                    public void onCompleted() {
                        // 显示本地新草稿
                        showMoreDrafts(drafts, context);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ArticleDraftPresenter", e.toString());
                        AppLog.warn("ArticleDraftPresenter", "获取文章数量失败");
                        showMoreDrafts(drafts, context);
                    }

                    @Override
                    public void onNext(ArticleDraftDownloadInfo info) {
                        // A missing count becomes 0, so no pages are fetched, and a missing limit
                        // becomes 5. Example: count 7 with limit 5 starts a 2-page download.
                        int downloadCount = ParseUtils.intOrDefault(info.getCount(), 0);
                        int limit = ParseUtils.intOrDefault(info.getLimit(), 5);
                        if (downloadCount > 0) {
                            // The pages are fetched by a separate subscription. The showMoreDrafts
                            // call in onCompleted does not wait for them, so the list is shown
                            // again once the page download ends.
                            downloadDrafts = drafts;
                            downloadDraftPages(context, downloadCount, userId, limit);
                        }
                    }
                });

        addSubscription(subscribe);
    }

    /**
     * 将已经同步完的草稿，更新到数据库
     */
    private void saveDownloadedDrafts(List<BmobArticleDraft> drafts) {
        // Each downloaded draft is converted and inserted as a row through insertDraft. A null
        // list throws here, inside the page subscriber's onNext.
        for (BmobArticleDraft draft : drafts) {
            LocalArticleDraft localDraft = LocalArticleDraft.parse(draft);
            ArticleDraftDao.insertDraft(database, localDraft);
        }
    }

    /**
     * 迁移设备中旧草稿箱中的草稿
     */
    private void migrateOldDrafts(final Context context, final List<LocalArticleDraft> drafts) {
        // 检查单独的草稿箱中的文章草稿
        String draftJson = UserPrefs.getString2(context, "KEY_LAST_ARTICLE_DRAFT", "");
        if (!HtmlTextUtils.isEmptyString(draftJson)) {
            // The import runs on io. The list is refreshed only from onNext, which receives true
            // whenever the import did not throw.
            Subscription subscribe = Observable.create(importLegacyDraft(context, draftJson))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppLog.warn("ArticleDraftPresenter", e.toString());
                            AppLog.warn("ArticleDraftPresenter", "旧草稿迁移失败");
                        }

                        @Override
                        public void onNext(Boolean result) {
                            if (result) {
                                AppLog.error("ArticleDraftPresenter", "旧草稿迁移成功");
                                showMoreDrafts(drafts, context);
                            }
                        }
                    });
            addSubscription(subscribe);
        }
    }

    private Observable<Boolean> buildNewDraftsUpload(final Context context) {
        // The status-2 query runs on io, and flatMap turns the loaded list into the
        // upload-and-apply chain.
        return Observable.create(loadStatusTwoDrafts())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<LocalArticleDraft>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<LocalArticleDraft> drafts) {
                        // 上传本地新建的草稿
                        return uploadNewDrafts(context, drafts);
                    }
                });
    }

    private void checkLocalDraftsAndSync(final Context context, final List<LocalArticleDraft> drafts) {
        // Counts rows on io, then decides on the main thread. With any local rows it uploads, and
        // that path refreshes the list when it finishes. With none it downloads from the cloud. If
        // counting fails, only the local list is shown.
        Subscription subscribe = Observable.create(countLocalDrafts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ArticleDraftPresenter", e.toString());
                        AppLog.warn("ArticleDraftPresenter", "[草稿箱云同步] 在初始步骤失败...");
                        // 显示本地新草稿
                        showMoreDrafts(drafts, context);
                    }

                    @Override
                    public void onNext(Integer localCount) {
                        // A null count is treated as 0, which leads to the download branch.
                        if (ParseUtils.intOrDefault(localCount, 0) > 0) {
                            uploadLocalDrafts(context, drafts);
                        } else {
                            downloadCloudDrafts(context, drafts);
                        }
                    }
                });

        addSubscription(subscribe);
    }

    /**
     * Only the OK button stores the flag, so cancelling leaves it false and the dialog appears
     * again on the next showDraftsFromCache.
     */
    private void showOldDraftBoxTips(Context context) {
        final String key = "hasShowTipsInOldDraftBox";
        if (!UserPrefs.getBoolean2(context, key, false)) {
            DialogUtils.showSimpleDialog(context, context.getString(R.string.title_tips), "由于兼容性问题，通过新版编辑器创作的文章草稿不会在这里展示。可以通过 「新版编辑器 - 草稿箱」 查看新版草稿。", true,
                    new DialogUtils.DialogButtonOption("我知道了", "取消"),
                    new DialogUtils.OnDialogClickListener() {
                        @Override
                        public void onOkButtonClick(DialogInterface dialog) {
                            UserPrefs.putBoolean2(context, key, true);
                        }

                        @Override
                        public void onCancelButtonClick(DialogInterface dialog) {

                        }
                    });
        }
    }

    private Observable<Boolean> buildDeletedDraftsUpload(final Context context) {
        // The status-3 query runs on io, and its list is uploaded with the deleted status.
        return Observable.create(loadStatusThreeDrafts())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<LocalArticleDraft>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<LocalArticleDraft> drafts) {
                        return uploadDeletedDrafts(context, drafts);
                    }
                });
    }

    private Observable<Boolean> buildModifiedDraftsUpload(final Context context) {
        // The status-4 query runs on io, and its list is uploaded with the modified status.
        return Observable.create(loadStatusFourDrafts())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<LocalArticleDraft>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<LocalArticleDraft> drafts) {
                        return uploadModifiedDrafts(context, drafts);
                    }
                });
    }

    /**
     * 上传本地的草稿箱
     */
    private void uploadLocalDrafts(final Context context, final List<LocalArticleDraft> drafts) {
        // Runs the new, modified and deleted stages in that order, each starting only after the
        // previous completes. An error in one stage skips the stages after it. Both outcomes clear
        // syncing and reload the list.
        AppLog.error("ArticleDraftPresenter", "[草稿云同步] 尝试上传本地的文章草稿....");
        syncing = true;

        Subscription subscribe = Observable
                .concat(buildNewDraftsUpload(context), buildModifiedDraftsUpload(context), buildDeletedDraftsUpload(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        AppLog.error("ArticleDraftPresenter", "[草稿云同步] 上传草稿完成");
                        syncing = false;
                        // 显示本地新草稿
                        showMoreDrafts(drafts, context);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("ArticleDraftPresenter", "[草稿云同步] 上传草稿失败");
                        AppLog.warn("ArticleDraftPresenter", e.toString());
                        syncing = false;
                        // 显示本地新草稿
                        showMoreDrafts(drafts, context);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // Each stage emits one value for each response it applies.
                        if (!result) {
                            AppLog.warn("ArticleDraftPresenter", "[草稿云同步] 上传草稿中存在步骤失败！");
                        }
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void showDrafts(final List<LocalArticleDraft> drafts, Context context) {
        if (context == null || !SessionManager.isLoggedIn(context)) {
            view.showLoading();
            return;
        }
        view.showFooter();
        final int oldDraftSize = drafts.size();

        Subscription subscribe = Observable.create(loadLocalDraftsPage(page * 20))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<LocalArticleDraft>, Observable<LocalArticleDraft>>() {
                    @Override
                    public Observable<LocalArticleDraft> call(List<LocalArticleDraft> drafts) {
                        return Observable.from(drafts);
                    }
                })
                .subscribe(new Subscriber<LocalArticleDraft>() {
                    @Override
                    public void onCompleted() {
                        // The count is how much the list grew, so rows skipped as duplicates do
                        // not count. Example: with 20 rows and page 1 the query reads offset 20.
                        // If it returns 7 new rows, setPageRange(20, 7) is called and page becomes
                        // 2.
                        int count = drafts.size() - oldDraftSize;
                        if (count == 0) {
                            view.onLoadFinished();
                            view.hideFooter();
                        } else {
                            view.onLoadFailed();
                            view.setPageRange(oldDraftSize, count);
                            page++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("ArticleDraftPresenter", e.toString());
                        view.onLoadFailed();
                        view.scrollToTop();
                    }

                    @Override
                    public void onNext(LocalArticleDraft draft) {
                        if (!drafts.contains(draft)) {
                            drafts.add(draft);
                        }
                    }
                });

        addSubscription(subscribe);
    }

    @Override
    public void showMoreDrafts(final List<LocalArticleDraft> drafts, Context context) {
        AppLog.error("ArticleDraftPresenter", "[草稿箱] refreshData...");
        if (context == null || !SessionManager.isLoggedIn(context)) {
            view.showLoading();
            return;
        }
        // The view callback is chosen by whether the list was empty before the reload.
        if (drafts.isEmpty()) {
            view.showRetry();
        } else {
            view.onRefreshStart();
        }

        final List<LocalArticleDraft> refreshDrafts = new ArrayList<>();

        Subscription subscribe = Observable.create(loadLocalDraftsPage(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<LocalArticleDraft>, Observable<LocalArticleDraft>>() {
                    @Override
                    public Observable<LocalArticleDraft> call(List<LocalArticleDraft> drafts) {
                        return Observable.from(drafts);
                    }
                })
                .subscribe(new Subscriber<LocalArticleDraft>() {
                    @Override
                    public void onCompleted() {
                        view.onRefreshEnd();
                        drafts.clear();
                        drafts.addAll(refreshDrafts);
                        page = 1;
                        if (drafts.isEmpty()) {
                            view.showNoDrafts();
                        } else {
                            view.showEmpty();
                        }
                        view.notifyDraftsChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRefreshEnd();
                        if (drafts.isEmpty()) {
                            view.hideLoading();
                        } else {
                            view.onLoadMore();
                        }
                        AppLog.error("ArticleDraftPresenter", e.toString());
                    }

                    @Override
                    public void onNext(LocalArticleDraft draft) {
                        if (!refreshDrafts.contains(draft)) {
                            refreshDrafts.add(draft);
                        }
                    }
                });

        addSubscription(subscribe);
    }

    @Override
    public void showDraftsFromCache(Context context, final List<LocalArticleDraft> drafts) {
        // A null context returns before the database is opened, so it stays null.
        if (context == null) {
            return;
        }

        // 数据库准备
        database = ArticleDraftDao.open(context);

        if (!SessionManager.isLoggedIn(context)) {
            view.showLoading();
            return;
        }

        authorId = UserPrefs.getObjectId(context);
        if (HtmlTextUtils.isEmptyString(authorId)) {
            view.showLoading();
            return;
        }

        // 同步云端草稿
        checkLocalDraftsAndSync(context, drafts);

        // 迁移旧草稿箱，并展示新草稿
        migrateOldDrafts(context, drafts);

        showOldDraftBoxTips(context);

    }

    @Override
    public void destroy() {
        super.destroy();
        // database stays null if showDraftsFromCache got a null context or was never called.
        if (database != null) {
            database.close();
        }
        // After this, callbacks from subscriptions that are still pending have no view to update.
        view = null;
    }

    @Override
    public void showDraftEmpty() {
        // Chooses the view callback by whether an upload chain is currently running.
        if (syncing) {
            view.onDraftsDeleted();
        } else {
            view.onSyncIdle();
        }
    }

    @Override
    public void showDraftSaved(final Context context, final List<LocalArticleDraft> drafts) {
        // 上传草稿
        view.showRetry();
        view.setProgress(R.string.refreshing3);
        uploadLocalDrafts(context, drafts);
    }

    @Override
    public void showDraftSyncResult(long draftId, final int pageId, final List<LocalArticleDraft> drafts) {
        // 删除本地草稿
        Subscription subscribe = Observable.create(deleteLocalDraft(draftId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        AppLog.error("ArticleDraftPresenter", "删除成功");

                        drafts.remove(pageId);
                        view.setCurrentPage(pageId);
                        view.showDeleteResult(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showDeleteResult(false);
                        AppLog.warn("ArticleDraftPresenter", "删除文章失败");
                        AppLog.warn("ArticleDraftPresenter", e.toString());
                    }

                    @Override
                    public void onNext(Boolean s) {
                        // 不执行任何操作
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    public void showDraftUploads(Context context, List<LocalArticleDraft> drafts) {
        view.showRetry();
        view.setProgress(R.string.refreshing);
        downloadCloudDrafts(context, drafts);
    }
}
