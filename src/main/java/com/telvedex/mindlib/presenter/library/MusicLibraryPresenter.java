/*
 * Lists music from ApiService page by page, filtered by an optional tag, loads the tag list, and
 * downloads a chosen track, driving an OfflineMusicPageView with the results. Each list or tag
 * request runs on the io scheduler and is delivered on the main thread, where Gson decodes the
 * response's result string and each item is emitted in turn. A download first asks the server for
 * leave; on "succeed" it checks storage and write permission, then runs one okdownload task into
 * the music directory. Fields shared across calls are the page counter, the selected tag id, the
 * content length used for progress and a per-item failure map read by removeMusic. Calling destroy
 * cancels any running download and drops the view.
 */
package com.telvedex.mindlib.presenter.library;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.LoginActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.telvedex.mindlib.entity.bmob.post.tools.MusicType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.tools.MusicInfo;
import com.telvedex.mindlib.entity.table.tools.BmobMusicTag;
import com.telvedex.mindlib.data.trpg.MusicEntry;
import com.telvedex.mindlib.ui.offline.OfflineMusicPageView;
import com.telvedex.mindlib.ui.offline.OfflineMusicView;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.ClipboardHelper;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.PermissionHelper;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.StoragePaths;
import com.liulishuo.okdownload.core.listener.DownloadListener4;
import com.liulishuo.okdownload.core.cause.EndCause;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class MusicLibraryPresenter extends BasePresenterImpl implements OfflineMusicView {

    /**
     * Set to null by destroy.
     */
    private OfflineMusicPageView view;
    private ApiService api;
    /**
     * Maps an item's objectId to whether its last download failed: true when a task ends with any
     * cause other than COMPLETED, false when it completes. A missing key reads as false in
     * removeMusic.
     */
    private Map<String, Boolean> downloadFailures;
    /**
     * Number of the last page merged into the list. It starts at 1, is reset to 1 by a refresh,
     * and goes up only when a load-more adds at least one new item.
     */
    private int page;
    /**
     * Null until showMusicTagSelected runs; it is sent with every page request.
     */
    private String tagId;
    /**
     * Total size reported by infoReady for the current task, used as the divisor in progress.
     */
    private long contentLength;
    private com.liulishuo.okdownload.DownloadTask downloadTask;
    /**
     * A value of 1 selects shuffle in onMusicsCleared; any other value selects the other play
     * control.
     */
    private int listType;
    /**
     * Copied into each MusicEntry that shareMusic posts.
     */
    private String source;

    public MusicLibraryPresenter(OfflineMusicPageView view, ApiService api, int listType, String source) {
        this.page = 1;
        this.downloadFailures = new HashMap<>();
        this.view = view;
        this.api = api;
        this.listType = listType;
        this.source = source;
    }

    /**
     * Builds a task that saves the file under StoragePaths.getMindMusicDir() using the server's
     * filename, and reports start, progress and the outcome to the view.
     */
    private void downloadMusic(final Context context, final String objectId, final FileType file) {
        // Only one download is tracked; an existing task gets cancel() before it is replaced.
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        com.liulishuo.okdownload.DownloadTask.Builder builder = new com.liulishuo.okdownload.DownloadTask.Builder(
                file.getUrl(), StoragePaths.getMindMusicDir());
        builder.setFilename(file.getFilename());
        // Progress callbacks come at most once every 30 ms.
        builder.setMinIntervalMillisCallbackProcess(30);
        // With false, a file that already finished downloading is fetched again rather than the
        // task ending at once as completed.
        builder.setPassIfAlreadyCompleted(false);
        downloadTask = builder.build();

        downloadTask.enqueue(new DownloadListener4() {
            @Override
            public void progress(com.liulishuo.okdownload.DownloadTask task, long currentOffset) {
                // Converts bytes to a whole percent, truncated: 512000 of 2048000 bytes gives 25,
                // which is passed to setCurrentPage.
                int progress = Double.valueOf(currentOffset * 100.0 / contentLength).intValue();
                AppLog.debug("MusicLibraryPresenter", "currentOffset:" + currentOffset);
                AppLog.debug("MusicLibraryPresenter", "progress:" + progress);
                view.setCurrentPage(progress);
            }

            @Override
            public void taskStart(@NonNull com.liulishuo.okdownload.DownloadTask task) {
                view.setDownloading(true);
            }

            @Override
            public void taskEnd(com.liulishuo.okdownload.DownloadTask task, EndCause cause, @Nullable Exception realCause, @NonNull com.liulishuo.okdownload.core.listener.assist.Listener4Assist.Listener4Model model) {
                // The end of a task that was replaced or released with the presenter is ignored.
                if (task != downloadTask) {
                    return;
                }
                // Cleared first, so a later downloadMusic or destroy finds no task to cancel.
                downloadTask = null;
                view.setDownloading(false);
                if (cause == EndCause.COMPLETED) {
                    // Resetting the flag means removeMusic will no longer skip straight to a
                    // download for this item.
                    downloadFailures.put(objectId, false);
                    // The full path of the saved file is copied to the clipboard and shown in the
                    // title string.
                    String filepath = StoragePaths.getMindMusicDir().getAbsolutePath() + "/" + file.getFilename();
                    ClipboardHelper.copyText(context, filepath);
                    view.showTitle(context.getString(R.string.music_download_completed, filepath));
                } else {
                    // With the flag set, the next removeMusic for this item downloads again
                    // without going through showNowPlaying.
                    downloadFailures.put(objectId, true);
                    view.showMessage(context.getString(R.string.music_download_failed));
                }
            }

            @Override
            public void infoReady(com.liulishuo.okdownload.DownloadTask task, @NonNull com.liulishuo.okdownload.core.breakpoint.BreakpointInfo info, boolean fromBreakpoint, @NonNull com.liulishuo.okdownload.core.listener.assist.Listener4Assist.Listener4Model model) {
                // Stores the divisor that later progress callbacks use for this task.
                contentLength = info.getTotalLength();
                AppLog.debug("MusicLibraryPresenter", "下载音频文件downloadFromBeginning，contentLength:" + contentLength);
            }

            @Override
            public void progressBlock(com.liulishuo.okdownload.DownloadTask task, int blockIndex, long increaseBytes) {

            }

            @Override
            public void connectEnd(@NonNull com.liulishuo.okdownload.DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void blockEnd(com.liulishuo.okdownload.DownloadTask task, int blockIndex, com.liulishuo.okdownload.core.breakpoint.BlockInfo blockInfo) {

            }

            @Override
            public void connectStart(@NonNull com.liulishuo.okdownload.DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

            }
        });
    }

    /**
     * Stops with a toast when external storage is not mounted. Otherwise the download starts only
     * in the onGranted callback, after the write-storage permission is granted; a denial shows a
     * toast and nothing is fetched.
     */
    private void checkStorageAndDownload(final Context context, final MusicInfo musicInfo) {
        if (!StoragePaths.isExternalStorageMounted()) {
            AppLog.info("MusicLibraryPresenter", "存储空间不可用");
            view.showToast(R.string.picker_pick_file_cannot);
            return;
        }

        PermissionHelper.PermissionRequest request = PermissionHelper.PermissionRequest.with(context);
        request.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.setRationale(context.getString(R.string.store_permission_tip));
        request.onGranted((successPermissions, shouldNeverAsk) -> {
            downloadMusic(context, musicInfo.getObjectId(), musicInfo.getData());
        });
        request.onDenied((failedPermissions, shouldNeverAsk) -> {
            AppLog.info("MusicLibraryPresenter", "权限不足！");
            view.showToast(R.string.store_no_permission);
        });
        // Placed after the rationale and both callbacks are set, so the request carries all of
        // them.
        request.request();
    }

    /**
     * Builds a request body holding the common post info, the given page number and the current
     * tagId. The Observable emits the decoded items one at a time, each passed through
     * MusicInfoPreparer.INSTANCE.
     */
    private rx.Observable<MusicInfo> fetchMusicPage(Context context, int page) {
        PostBodyType postBodyType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, postBodyType);
        postBodyType.setPage(page);
        postBodyType.setTagId(tagId);
        return api.getMusicList(postBodyType)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(resultBean -> {
                    // Gson needs the full generic type so that the results list is filled with
                    // MusicInfo objects.
                    Type jsonType = new MusicInfoResultType(this).getType();
                    FuncResultObject<MusicInfo> result = GsonUtils.getGson().fromJson(resultBean.getResult(), jsonType);
                    return rx.Observable.from(result.getResults());
                }).map(MusicInfoPreparer.INSTANCE);
    }

    /**
     * Fetches page + 1 and appends its items to the caller's list, skipping any item already
     * present by equals. On completion it compares the list size with its size before the load to
     * decide between "no more" and a page-range update.
     */
    @Override
    public void showMusics(final Context context, final List<MusicInfo> musics) {
        view.showLoadingMore();
        // The size before loading is both the start index for setPageRange and the base for the
        // count. With 20 items, 15 arriving and 5 of them duplicates, the view gets
        // setPageRange(20, 10) and page goes from 1 to 2.
        int oldCount = musics.size();
        addSubscription(
                fetchMusicPage(context, page + 1)
                        .subscribe(new Subscriber<MusicInfo>() {
                            @Override
                            public void onNext(MusicInfo musicInfo) {
                                if (!musics.contains(musicInfo)) {
                                    musics.add(musicInfo);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                int loadCount = musics.size() - oldCount;
                                // A page that is empty, or made up only of duplicates, is treated
                                // as the end, and page is not advanced.
                                if (loadCount == 0) {
                                    view.showNoMoreMusics();
                                    view.hideLoadingMore();
                                } else {
                                    view.onLoadComplete();
                                    view.setPageRange(oldCount, loadCount);
                                    page++;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                AppLog.warn("MusicLibraryPresenter", e.toString());
                                // The list may already hold some items of the failed page, since
                                // onNext appends them as they arrive; page stays unchanged.
                                view.onLoadComplete();
                                view.showLoadMoreError();
                            }
                        })
        );
    }

    /**
     * Reloads page 1 into a separate list and swaps it into the caller's list only on completion.
     * On an error the existing items stay untouched.
     */
    @Override
    public void showMoreMusics(final Context context, final List<MusicInfo> musics) {
        // An empty list calls onMusicsLoaded before the request; otherwise showLoadingMusics is
        // called.
        if (musics.isEmpty()) {
            view.onMusicsLoaded();
        } else {
            view.showLoadingMusics();
        }

        final List<MusicInfo> newMusics = new ArrayList<>();
        addSubscription(
                fetchMusicPage(context, 1)
                        .subscribe(new Subscriber<MusicInfo>() {
                            @Override
                            public void onNext(MusicInfo musicInfo) {
                                // Duplicates within the first page, by equals, are dropped.
                                if (!newMusics.contains(musicInfo)) {
                                    newMusics.add(musicInfo);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                view.hideRefreshing();

                                musics.clear();
                                musics.addAll(newMusics);
                                // Resetting to 1 makes the next load-more request page 2.
                                page = 1;
                                view.notifyMusicsChanged();
                                if (musics.isEmpty()) {
                                    view.clearMusics();
                                } else {
                                    view.hideMusicEmpty();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideRefreshing();

                                // With nothing to show, the view gets onMusicListEnd; with old
                                // items still listed, it gets showRefreshFailed.
                                if (musics.isEmpty()) {
                                    view.onMusicListEnd();
                                } else {
                                    view.showRefreshFailed();
                                }

                                AppLog.error("MusicLibraryPresenter", e.toString());
                            }
                        })
        );
    }

    @Override
    public void onMusicsCleared() {
        // listType 1 gives setPlayControls(true, false); any other value gives
        // setPlayControls(false, true).
        boolean shuffle = listType == 1;
        view.setPlayControls(shuffle, !shuffle);
    }

    @Override
    public void showMusicTags(Context context, final List<BmobMusicTag> tags) {
        view.showTagsLoading();

        BasePostType postType = new BasePostType();
        PostInfoFiller.fillPostInfo(context, postType);

        // Collected separately, so the caller's tag list is replaced only after the stream
        // completes, and left as it was on error.
        final List<BmobMusicTag> newTags = new ArrayList<>();
        addSubscription(
                api.getMusicTagList(postType)
                        .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .flatMap(resultBean -> {
                            Type jsonType = new MusicTagResultType(this).getType();
                            FuncResultObject<BmobMusicTag> result = GsonUtils.getGson().fromJson(resultBean.getResult(), jsonType);
                            return rx.Observable.from(result.getResults());
                        })
                        .subscribe(new Subscriber<BmobMusicTag>() {
                            @Override
                            public void onNext(BmobMusicTag tag) {
                                if (!newTags.contains(tag)) {
                                    newTags.add(tag);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                tags.clear();
                                tags.addAll(newTags);

                                // Called on every successful tag load, whether or not any tags
                                // came back.
                                view.showMusicEmpty();
                                if (tags.isEmpty()) {
                                    view.showTagsEmpty();
                                } else {
                                    view.showTags();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                AppLog.warn("MusicLibraryPresenter", e.toString());
                                view.showTagsError();
                            }
                        })
        );
    }

    @Override
    public void destroy() {
        // Cancelling here and clearing the field makes the task's later taskEnd see task !=
        // downloadTask and return before it touches the now-null view.
        super.destroy();
        if (downloadTask != null) {
            downloadTask.cancel();
            downloadTask = null;
        }
        this.view = null;
    }

    @Override
    public void showMusicTagSelected(BmobMusicTag tag) {
        // Only stores the id; the next fetchMusicPage sends it, and nothing is reloaded here.
        this.tagId = tag.getObjectId();
    }

    @Override
    public void playMusic(Context context, MusicInfo musicInfo, boolean saveAction) {
    }

    @Override
    public void downloadMusic(final Context context, final MusicInfo musicInfo) {
        if (!SessionManager.isLoggedIn(context)) {
            LoginActivity.launch(context);
            return;
        }

        MusicType postBodyType = new MusicType();
        PostInfoFiller.fillPostInfo(context, postBodyType);
        postBodyType.setMusicId(musicInfo.getObjectId());
        addSubscription(
                api.requestDownloadMusic(postBodyType)
                        .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .map(resultBean -> {
                            Type jsonType = new MsgResultType(this).getType();
                            FuncMsgResult result = GsonUtils.getGson().fromJson(resultBean.getResult(), jsonType);
                            return result;
                        })
                        .subscribe(new Subscriber<FuncMsgResult>() {
                            @Override
                            public void onNext(FuncMsgResult result) {
                                // Compared exactly and case-sensitively; a null msg falls into the
                                // failure branch.
                                if ("succeed".equals(result.getMsg())) {
                                    // Non-empty tips are shown even on success, before the
                                    // download starts.
                                    if (!HtmlTextUtils.isEmptyString(result.getTips())) {
                                        view.showMessage(result.getTips());
                                    }
                                    checkStorageAndDownload(context, musicInfo);
                                } else {
                                    // The server's tips are shown when present, otherwise the
                                    // generic request-failed message.
                                    view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.music_download_request_failed)));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                AppLog.warn("MusicLibraryPresenter", e.toString());
                                AppLog.warn("MusicLibraryPresenter", "请求下载音频失败");
                                // A network or parse error gets the same generic message as a
                                // refused request.
                                view.showMessage(context.getString(R.string.music_download_request_failed));
                            }

                            @Override
                            public void onCompleted() {
                            }
                        })
        );
    }

    @Override
    public void shareMusic(Context context, MusicInfo musicInfo) {
        // Posts the chosen item with this presenter's source on the default EventBus, then closes
        // the page.
        EventBus.getDefault().post(new MusicEntry(source, musicInfo));
        view.closePage();
    }

    @Override
    public void removeMusic(Context context, MusicInfo item) {
        if (context == null || item == null) {
            return;
        }

        // An item with no file data is ignored, since the download reads its URL and filename from
        // getData().
        if (item.getData() == null) {
            return;
        }

        // The login check comes before the failure-map lookup, so a logged-out user is never
        // retried silently.
        if (!SessionManager.isLoggedIn(context)) {
            LoginActivity.launch(context);
            return;
        }

        // A previously failed download is retried without asking again
        if (BooleanUtils.booleanOrFalse(downloadFailures.get(item.getObjectId()))) {
            view.showToast(R.string.music_download_auto_retry_tip);
            downloadMusic(context, item);
            return;
        }

        // An item whose coin value is above zero goes to showNowPlaying instead of downloading at
        // once, and 2 is the fallback passed to intOrDefault. A coin of "0" downloads directly.
        if (ParseUtils.intOrDefault(item.getCoin(), 2) > 0) {
            view.showNowPlaying(item);
        } else {
            downloadMusic(context, item);
        }
    }
}
