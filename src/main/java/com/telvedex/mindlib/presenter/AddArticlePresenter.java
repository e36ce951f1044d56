package com.telvedex.mindlib.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.api.ApiMarker2;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.activity.LoginActivity;
import com.telvedex.mindlib.activity.copyright.CopyrightListActivity;
import com.telvedex.mindlib.activity.editor.EditorPreviewActivity;
import com.telvedex.mindlib.activity.subject.ArticleSeriesActivity;
import com.telvedex.mindlib.data.user.UserHolder;
import com.telvedex.mindlib.entity.BmobArticleSeries;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.UploadFileType;
import com.telvedex.mindlib.entity.bmob.post.ArticlePostType;
import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.telvedex.mindlib.entity.help.ArticleInfo;
import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.tools.ToolGetUrlInfo;
import com.telvedex.mindlib.entity.help.tools.ToolHandleDiceCmdInfo;
import com.telvedex.mindlib.entity.local.LocalArticleDraft;
import com.telvedex.mindlib.inject.provider.MainView;
import com.telvedex.mindlib.inject.provider.SubjectView;
import com.telvedex.mindlib.rn.params.LabeledKeyValue;
import com.telvedex.mindlib.utils.DateUtils;
import com.telvedex.mindlib.utils.FuncMsgConverter;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ImageUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.StoragePaths;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.article.ArticleCache;
import com.telvedex.mindlib.utils.article.ArticleStatus;
import com.telvedex.mindlib.utils.json.JsonUtils;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;
import com.telvedex.mindlib.utils.PermissionHelper.PermissionRequest;
import com.telvedex.mindlib.utils.ui.DialogUtils;
import com.telvedex.mindlib.webserver.support.ServerState;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.OnCompressListener;

/**
 * Each network and database job is an RxJava chain that runs on the io scheduler, delivers on the
 * main thread and is registered through addSubscription. So the field writes made inside
 * subscriber callbacks happen on the main thread, while the draft DAO calls run on io threads.
 */
public class AddArticlePresenter extends BasePresenterImpl implements SubjectView {
    private final static String TAG = "AddArticlePresenter";
    /**
     * Opened in init and closed in destroy; the draft insert, update, query and delete observables
     * read this field when they are subscribed.
     */
    private SQLiteDatabase database;

    //记录上次保存草稿时间
    private long lastSaveTime;

    /**
     * Used for article add, update and fetch, the editor subject list and the two tool lookups.
     */
    private ApiService api;
    /**
     * Used only by uploadImage to send picked images.
     */
    private BmobFileApi uploader;
    //视图
    private MainView view;
    //加载的正文与编辑器当前正文
    private String content = "", lastContent = "";
    //文章标题
    private String title;
    //缓存页面的主题id和主题名
    private String subjectId, subjectName;
    /**
     * A subject's number; unparsable values become 0, and showSubjectList rejects -1 as
     * incomplete.
     */
    private int subjectNum;
    //缓存当前文章id和名称
    private String articleId, articleName = "";
    //缓存当前文章描述
    private String description = "";
    //缓存当前子主题id和名称
    private String seriesId, seriesName;
    /**
     * Set by loadArticle only when the fetched article is hidden and marked assist; clearSubjects
     * passes it to the view with the description.
     */
    private boolean assist = false;
    //最后修改时间
    private long lastModifiedTime = 0L;
    //缓存自动保存草稿时间间隔(秒)
    private int autoSavePeriod;
    //缓存最大发表字数
    private int maxLength;
    //缓存是否开启自动保存草稿
    private boolean autoSaveDraft;
    //数据库文章草稿id
    private Long draftId;
    /**
     * Armed by setSubjectTag once every publish precondition passes and disarmed by
     * resetPublishPending. While it is true, the autosave in isSubjectSaved is allowed to write a
     * draft.
     */
    private boolean publishPending = false;
    //文章摘要
    private String summary;
    //解析后的文档
    private Document document;
    //作品属性
    private String copyrightId = "";
    /**
     * Starts with the default title from init, then is replaced by draft or article data or by
     * showSubjectTitle; it is stored into every saved draft.
     */
    private String copyrightTitle = "";
    /**
     * -1 means no position has been reported yet, so refreshSubjects stays silent until
     * setTabIndex stores a real value.
     */
    private int selectionStart = -1;
    //编辑模式：1新增，2编辑本地草稿，3编辑已发表文章
    private int editMode;
    /**
     * Mode 2 (local draft) behaves like mode 1 or mode 3 on publish, depending on whether the
     * draft carries an articleId; see showSubjectSettings.
     */
    private static final int ADD_WORKS_MODE = 1;
    private static final int EDIT_WORKS_MODE = 2;
    private static final int EDIT_ARTICLE_MODE = 3;

    /**
     * Only stores arguments and opens nothing, so init must still run before any draft read or
     * write.
     */
    public AddArticlePresenter(MainView view,
                               ApiMarker2 apiMarker,
                               BmobFileApi uploader,
                               ApiService apiService,
                               String subjectId,
                               String subjectName,
                               int editMode,
                               String editId,
                               long draftId) {
        this.view = view;
        this.uploader = uploader;
        this.api = apiService;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.editMode = editMode;
        this.articleId = editId;
        // The long is boxed into the Long field. -1 is the marker for "no local draft" that
        // showSubjectDialog, deleteDraftThenSave and the save callbacks compare against.
        this.draftId = draftId;
    }

    //判断正文、标题与主题是否有效，并检查正文长度
    private boolean checkContent(Context context, String html) {
        // An empty body is the first check and ends the flow through view.onBack before title or
        // subject are looked at.
        if (HtmlTextUtils.isEmptyString(html)) {
            view.onBack();
            return false;
        }
        // Both title and subject id must be present, or the view is asked to refresh its tags and
        // nothing is sent.
        if (HtmlTextUtils.isEmptyString(title) || HtmlTextUtils.isEmptyString(subjectId)) {
            view.refreshTags();
            return false;
        }
        // This is more than a check: isSubjectSaved also records lastContent and may trigger an
        // autosave, so a publish attempt always updates that state first.
        if (!isSubjectSaved(context, html)) {
            return false;
        }
        return true;
    }

    //添加文章信息到远程数据库
    private void addArticle(String applyText,
                            final Context context,
                            boolean showDescription,
                            boolean saveToTemp,
                            boolean toggleTop,
                            boolean captureEnabled,
                            String description) {
        // checkContent has already rejected an empty body; the next check also rejects markup that
        // holds only whitespace and titles made only of whitespace.
        if (!checkContent(context, applyText)) {
            return;
        }
        if (HtmlTextUtils.isBlankHtml(applyText)
                || HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(title))) {
            view.onBack();
            return;
        }
        // A silenced user is stopped locally before any request is built, the same outcome as an
        // "InSilent" reply from the server.
        if (UserPrefs.isSilent(context)) {
            view.showMenu();
            return;
        }
        // Folds the collapsible blocks before upload (openFolds false); this also replaces the
        // shared document field.
        String processText = convertHtml(applyText, false);
        ArticlePostType body = new ArticlePostType();
        PostInfoFiller.fillPostInfo(context, body);
        body.setTitle(title);
        body.setContent(processText);
        // With showDescription set, the description becomes the first 100 plain-text characters,
        // and summary is updated as a side effect. Otherwise the caller's text is sent and summary
        // keeps whatever it held before.
        if (showDescription) {
            body.setDescription(buildDescription(processText));
        } else {
            body.setDescription(description);
        }
        // A temporary save sends show=false with assist=true; loadArticle reads exactly that pair
        // back into the assist flag.
        if (saveToTemp) {
            body.setShow(Boolean.FALSE);
            body.setAssist(Boolean.TRUE);
        } else {
            body.setShow(Boolean.TRUE);
            body.setAssist(Boolean.FALSE);
        }
        body.setAllowTop(toggleTop);
        body.setAutoHeaderImage(captureEnabled);
        body.setSubjectId(subjectId);
        body.setAuthorId(UserPrefs.getObjectId(context));
        // Only null is skipped; hideSubjectSettings sets the empty string, which is still sent as
        // the series id.
        if (seriesId != null) {
            body.setSeriesId(seriesId);
        }
        body.setWorksType(worksType);
        body.setCopyrightId(copyrightId);
        // The raw response is converted into a FuncMsgResult before the subscriber sees it;
        // network failures go to onError.
        addSubscription(api.addArticle(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                        // A transport error gets the same view response as an unrecognised reply
                        // in onNext.
                        view.setVisible(true);
                    }

                    @Override
                    public void onNext(FuncMsgResult article) {
                        final String msg = article.getMsg();
                        final String tips = article.getTips();
                        // "succeed" first deletes the local draft, then navigates. "InSilent"
                        // shows the menu. Any other reply shows the server's tips if there are
                        // any, or falls back to setVisible(true).
                        if ("succeed".equals(msg)) {
                            deleteDraftThenSave(context);
                        } else if ("InSilent".equals(msg)) {
                            view.showMenu();
                        } else if (!HtmlTextUtils.isEmptyString(tips)) {
                            view.setCaption(tips);
                        } else {
                            view.setVisible(true);
                        }
                    }
                })
        );
    }

    //判断是否关闭Activity
    private void notifyCompletion(boolean backToMain) {
        // The draft save callbacks pass their updateUI flag through here. An autosave passes
        // false, so it never leaves the screen; an explicit save on exit passes true.
        if (backToMain) {
            view.hideHome();
        }
    }

    //编辑模式下更新文章
    private void updateArticle(String applyText,
                               final Context context,
                               boolean showDescription,
                               boolean saveToTemp,
                               boolean toggleTop,
                               boolean captureEnabled,
                               String description,
                               boolean allowRemind) {
        // Runs the same validation chain as addArticle; it differs in the target articleId, the
        // allowRemind flag and the two extra reply codes.
        if (!checkContent(context, applyText)) {
            return;
        }
        if (HtmlTextUtils.isBlankHtml(applyText) || HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(title))) {
            view.onBack();
            return;
        }
        if (UserPrefs.isSilent(context)) {
            view.showMenu();
            return;
        }
        String processText = convertHtml(applyText, false);
        ArticlePostType body = new ArticlePostType();
        PostInfoFiller.fillPostInfo(context, body);
        body.setTitle(title);
        body.setContent(processText);
        // Only updates carry allowRemind; addArticle has no such parameter.
        body.setAllowRemind(allowRemind);
        if (showDescription) {
            body.setDescription(buildDescription(processText));
        } else {
            body.setDescription(description);
        }
        // Identifies which published article the server should overwrite: either the one loaded in
        // edit mode, or the one recorded in a local draft.
        body.setArticleId(articleId);
        if (saveToTemp) {
            body.setShow(Boolean.FALSE);
            body.setAssist(Boolean.TRUE);
        } else {
            body.setShow(Boolean.TRUE);
            body.setAssist(Boolean.FALSE);
        }
        body.setAllowTop(toggleTop);
        body.setAutoHeaderImage(captureEnabled);
        body.setSubjectId(subjectId);
        body.setAuthorId(UserPrefs.getObjectId(context));
        if (seriesId != null) {
            body.setSeriesId(seriesId);
        }
        body.setWorksType(worksType);
        body.setCopyrightId(copyrightId);
        addSubscription(api.updateArticle(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(FuncMsgConverter.funcMsgResultConverter())
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                        AppLog.warn(TAG, "文章更新失败");
                        view.setVisible(true);
                    }

                    @Override
                    public void onNext(FuncMsgResult article) {
                        final String msg = article.getMsg();
                        // "readOnly" and "locked" are handled only for updates, through hidePair
                        // and clearTitle respectively; anything else follows the same fallbacks as
                        // addArticle.
                        if ("succeed".equals(msg)) {
                            deleteDraftThenSave(context);
                            AppLog.error(TAG, "文章更新成功");
                        } else if ("InSilent".equals(msg)) {
                            view.showMenu();
                        } else if ("readOnly".equals(msg)) {
                            view.hidePair();
                        } else if ("locked".equals(msg)) {
                            view.clearTitle();
                        } else if (!HtmlTextUtils.isEmptyString(article.getTips())) {
                            view.setCaption(article.getTips());
                        } else {
                            view.setVisible(true);
                        }
                    }
                })
        );
    }

    //本地保存文章草稿
    private Observable.OnSubscribe<Long> createInsertDraftObservable(final LocalArticleDraft editArticle) {
        // Nothing happens until subscription. The DAO insert then runs on the subscribing thread
        // and emits the new row id, and any exception becomes onError instead of being thrown.
        return new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    subscriber.onNext(ArticleDraftDao.insertDraft(database, editArticle));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        };
    }

    //更新数据库中的草稿数据
    private Observable.OnSubscribe<Integer> createUpdateDraftObservable(final LocalArticleDraft editArticle) {
        return new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    // Reads draftId when subscribed rather than when this object is built, so it
                    // always targets the current draft row.
                    subscriber.onNext(ArticleDraftDao.updateDraft(database, editArticle, draftId));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        };
    }

    //更新本地草稿
    private void updateDraft(LocalArticleDraft editArticle, final boolean updateUI) {
        // Success moves lastModifiedTime forward, which restarts the autosave interval in
        // isSubjectSaved and changes the back-press decision in showDetail.
        addSubscription(Observable.create(createUpdateDraftObservable(editArticle))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        lastModifiedTime = System.currentTimeMillis();
                        view.setTitleVisible(true);
                        notifyCompletion(updateUI);
                        AppLog.error(TAG, "更新文章草稿成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure lastModifiedTime is left alone, so the next edit that passes
                        // the interval check tries again (subject to the 5-second gate).
                        view.setTitleVisible(false);
                        AppLog.warn(TAG, e.toString());
                        AppLog.warn(TAG, "草稿保存失败");
                    }

                    @Override
                    public void onNext(Integer i) {
                        AppLog.error(TAG, "影响的行数：" + i);
                    }
                }));
    }

    //保存新的文章草稿
    private void saveNewDraft(LocalArticleDraft editArticle, final boolean updateUI) {
        // The first save of a session inserts; onNext then stores the new row id so later saves
        // update that row and a later publish deletes it.
        addSubscription(Observable.create(createInsertDraftObservable(editArticle))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        lastModifiedTime = System.currentTimeMillis();
                        view.setTitleVisible(true);
                        notifyCompletion(updateUI);
                        AppLog.error(TAG, "插入文章草稿成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setTitleVisible(false);
                        AppLog.warn(TAG, e.toString());
                        AppLog.warn(TAG, "草稿保存失败");
                    }

                    @Override
                    public void onNext(Long id) {
                        // After this, draftId is no longer -1, and showSubjectDialog switches to
                        // updateDraft for this presenter.
                        draftId = id;
                    }
                }));
    }

    //检查图片大小
    private void checkImageSize(final Context context, File newFile) {
        // The limit is in kilobytes and defaults to 2*1024. Integer division truncates, so with
        // the default a 2,098,175-byte file counts as 2048 KB and passes, while 2,098,176 bytes
        // counts as 2049 KB and is refused.
        final int acceptImageSize = UserPrefs.getInt2(context, "KEY_MAX_ARTICLE_IMAGE_SIZE", 2 * 1024);
        final long size = newFile.length() / 1024;
        // Narrows the kilobyte count to int for the comparison and the log line.
        final int imageSize = Long.valueOf(size).intValue();
        AppLog.error(TAG, newFile.toString());
        AppLog.error(TAG, imageSize + "KB");
        if (imageSize > acceptImageSize) {
            view.setCaption("图片太大啦，不可以上传哦~");
        } else {
            uploadImage(newFile);
        }
    }

    //上传图片文件
    private void uploadImage(final File image) {
        // The menu is hidden for the duration of the upload; onCompleted or onError sets its
        // enabled state again.
        view.hideMenu();
        final RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), image);
        addSubscription(uploader.uploadFile(image.getName(), requestFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadFileType>() {
                    @Override
                    public void onCompleted() {
                        view.setMenuEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                        view.setMenuEnabled(false);
                    }

                    @Override
                    public void onNext(UploadFileType file) {
                        final String fileUrl = file.getUrl();
                        final String fileName = file.getFilename();
                        // Both the URL and the stored file name must come back; if either is
                        // missing, the user sees a failure caption even though the request itself
                        // succeeded.
                        if (HtmlTextUtils.isEmptyString(fileUrl) || HtmlTextUtils.isEmptyString(fileName)) {
                            view.setCaption("很抱歉，图片加载失败了，请稍后重试~");
                        } else {
                            AppLog.error(TAG, "fileName:" + fileName + "-fileUrl:" + fileUrl);
                            view.showDialog(fileUrl, fileName);
                        }
                    }
                })
        );
    }

    //需要时先压缩图片，然后进行上传处理
    private void compressAndUpload(final Context context, final String path, final boolean useOriginal) {
        // The compression folder is checked first, so if it cannot be created even an
        // original-size upload is refused.
        File images = StoragePaths.getCompressImagesDir();
        if (!images.exists()) {
            if (!images.mkdirs()) {
                view.setCaption("图片压缩过程中发生错误，请稍后重试~");
                return;
            }
        }
        // Original and GIF files go straight to the size check without compression, and are then
        // measured at their full size.
        if (useOriginal) {//直接上传原图
            checkImageSize(context, new File(path));
            return;
        }
        if (ImageUtils.isGif2(path)) {
            checkImageSize(context, new File(path));
            return;
        }
        // The compression callbacks can arrive after destroy has set view to null; each callback
        // returns early in that case.
        ImageUtils.compressImage(context, path, images.getPath(), new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(int index, Throwable e) {
                if (view == null) {
                    return;
                }
                AppLog.warn(TAG, e.toString());
                //直接尝试上传原图
                AppLog.warn(TAG, "图片加载失败了，尝试上传原图");
                // If compression fails, the uncompressed file is tried instead, and it must still
                // pass the size limit.
                checkImageSize(context, new File(path));
            }

            @Override
            public void onSuccess(int index, File file) {
                if (view == null) {
                    return;
                }
                checkImageSize(context, file);
            }
        });
    }

    //解析正文并按参数处理折叠块
    private String convertHtml(String html, boolean openFolds) {
        // Overwrites the shared document field. formatHtml writes the same field,
        // so it holds whichever parse ran last.
        document = Jsoup.parse(html);
        // openFolds true expands the folded blocks for editing (see loadArticle); false folds them
        // for publishing and preview.
        return HtmlTextUtils.toggleFoldedBlocks(document, openFolds);
    }

    //生成文章描述信息
    private String buildDescription(String htmlOrPlain) {
        // Returns at most the first 100 UTF-16 characters of the plain text. For example, 250
        // characters of text yield characters 0 to 99. The same value is kept in summary for
        // navigateAfterSave's alert in mode 3.
        final String result, targetText;
        targetText = HtmlTextUtils.extractPlainText(htmlOrPlain);
        if (targetText.length() > 100) {
            summary = targetText.substring(0, 100);
        } else {
            summary = targetText;
        }
        result = summary;
        return result;
    }

    @Override
    public void attachFragment(Fragment fragment, int imageCount, int requestCode) {
        // The checks run in order: a context is present, image insertion is enabled (default
        // true), the image count is below the limit, and external storage is mounted. Only after
        // all of them is the storage permission requested.
        if (fragment.getContext() == null) {
            return;
        }
        //判断当前启用状态
        final boolean usingImage = UserPrefs.getBoolean2(fragment.getContext(), "KEY_ALLOW_ARTICLE_IMAGE", true);
        if (!usingImage) {
            view.setCaption("很抱歉，目前暂时停用了在文章中插入图片的功能，请等待后续通知哦~");
            return;
        }
        final int userMax = UserPrefs.getInt2(fragment.getContext(), "KEY_MAX_ARTICLE_IMAGE_COUNT", 6);
        // The test is >=, so with the default limit of 6 a seventh image is refused once
        // imageCount reaches 6.
        if (imageCount >= userMax) {
            view.setCaption(String.format(Locale.CHINA, "一篇文章最多只能插入%d张图片哦~", userMax));
            return;
        }
        if (!StoragePaths.isExternalStorageMounted()) {
            AppLog.info(TAG, "存储空间不可用，选择图片失败");
            view.setCaption("存储空间不可用，选择图片失败");
            return;
        }
        // The picker opens only from the granted callback; a denial just shows a caption.
        PermissionRequest request = PermissionRequest.withFragment(fragment);
        request.permission("android.permission.WRITE_EXTERNAL_STORAGE");
        request.rationale("插入图片需要获得存储权限哦~");
        //权限申请成功
        request.onGranted((permissions, runNow) -> ImageUtils.openImagePickerFromFragment(fragment, requestCode));
        request.onDenied((permissions, runNow) -> {
            //权限申请失败
            AppLog.info(TAG, "权限不足！");
            view.setCaption("权限不足，选择图片失败");
        });
        request.request();
    }

    @Override
    public void showFragment(Fragment fragment, int requestCode) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        if (SessionManager.isLoggedIn(fragment.getContext())) {
            //打开版权列表
            CopyrightListActivity.startWithSubject(fragment, requestCode, articleId, 1, subjectNum);
        }
    }

    @Override
    public void requestPermissions(Context context, List<String> paths, boolean original) {
        // Only the first path is used; any further paths in the list are ignored. A null context
        // or a null or empty list falls through to the failure caption.
        AppLog.error(TAG, "Paths: " + paths);
        if (context != null && paths != null && !paths.isEmpty()) {
            final String path = paths.get(0);
            PermissionRequest request = PermissionRequest.withContext(context);
            request.permission("android.permission.WRITE_EXTERNAL_STORAGE");
            request.rationale("插入图片需要获得存储权限哦~");
            // compressAndUpload runs only after the permission is granted, and keeps the caller's
            // choice between original and compressed.
            request.onGranted((permissions, runNow) -> compressAndUpload(context, path, original));
            request.onDenied((permissions, runNow) -> {
                AppLog.info(TAG, "权限不足！");
                view.setCaption("权限不足，压缩图片失败");
            });
            request.request();
            return;
        }
        view.setCaption("图片加载失败了，请稍后重试~");
    }

    @Override
    public void replaceFragment(Fragment fragment, int requestCode) {
        // The series picker receives the current subject id, so subjectId should be set before
        // this is called.
        if (fragment != null && fragment.getContext() != null) {
            Intent intent = new Intent(fragment.getContext(), ArticleSeriesActivity.class);
            intent.putExtra("KEY_EXTRA_SUBJECT_ID", subjectId);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void hideSubjectSettings() {
        // Clears the series with the empty string, not null; publish requests therefore still send
        // a series id, and drafts store the empty id with the placeholder name.
        seriesId = "";
        seriesName = "未选择子主题";
        view.setTitleText(seriesName);
    }

    @Override
    public void showSubjectSettings(String html,
                                    final Context context,
                                    boolean showDescription,
                                    boolean saveToTemp,
                                    boolean toggleTop,
                                    boolean captureEnabled,
                                    String description,
                                    boolean allowRemind) {
        // Mode 2 decides per draft: a draft without an articleId is published as a new article,
        // and one that carries an articleId (saved while editing a published article) updates that
        // article.
        if (editMode == ADD_WORKS_MODE) {
            addArticle(html, context, showDescription, saveToTemp, toggleTop, captureEnabled, description);
        } else if (editMode == EDIT_ARTICLE_MODE) {
            updateArticle(html, context, showDescription, saveToTemp, toggleTop, captureEnabled, description, allowRemind);
        } else {
            if (HtmlTextUtils.isEmptyString(articleId)) {
                addArticle(html, context, showDescription, saveToTemp, toggleTop, captureEnabled, description);
            } else {
                updateArticle(html, context, showDescription, saveToTemp, toggleTop, captureEnabled, description, allowRemind);
            }
        }
    }

    @Override
    public void showHint(Context context, String content) {
        // Sends the given text to the dice-command tool and shows the plain-text result from the
        // server.
        final PostBodyType body = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, body);
        body.setContent(content);
        addSubscription(api.toolHandleDiceCmd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    // Gson needs the full parameterized Type to build the nested data object; a
                    // plain class literal would lose the ToolHandleDiceCmdInfo argument.
                    final Type type = new DiceCmdInfoTypeToken().getType();
                    final FuncMsgDataResult<ToolHandleDiceCmdInfo> dataResult = GsonUtils.getGson()
                            .fromJson(result.getResult(), type);
                    return dataResult;
                })
                .subscribe(new Subscriber<FuncMsgDataResult<ToolHandleDiceCmdInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                        view.setTitleRes(R.string.error_handle_dice_cmd_info);
                    }

                    @Override
                    public void onNext(FuncMsgDataResult<ToolHandleDiceCmdInfo> dataResult) {
                        final String msg = dataResult.getMsg();
                        final String tips = dataResult.getTips();
                        final ToolHandleDiceCmdInfo cmdInfo = dataResult.getDataObject();
                        // The reply counts only when the code is "succeed" and the plain text is
                        // non-empty; otherwise the tips are shown, or a localized default when the
                        // tips are empty.
                        if ("succeed".equals(msg)
                                && cmdInfo != null
                                && !HtmlTextUtils.isEmptyString(cmdInfo.getPlainText())) {
                            view.showMessage(tips);
                            view.showCaption(cmdInfo.getPlainText());
                        } else {
                            view.setCaption(HtmlTextUtils.defaultIfEmpty(tips,
                                    context.getString(R.string.error_handle_dice_cmd_info)));
                        }
                    }
                })
        );
    }

    @Override
    public void showDetail() {
        // The back press first cancels a pending publish, and nothing else happens on that press.
        if (publishPending) {
            resetPublishPending();
            return;
        }
        // lastContent is only set through isSubjectSaved. If the editor never reported content, or
        // it still matches what was loaded, the screen is left with no prompt.
        if (HtmlTextUtils.isEmptyString(lastContent) || content.equals(lastContent)) {
            view.hideHome();
            return;
        }
        final String time;
        // A draft or article that has never been saved shows a "not recorded" text instead of a
        // timestamp.
        if (lastModifiedTime <= 0) {
            time = "尚未记录";
        } else {
            final Date lastDate = new Date(lastModifiedTime);
            time = DateUtils.format2(lastDate, "yyyy-MM-dd HH:mm:ss");
        }
        // If the last save is more than 2 seconds old, the prompt is shown with its time; a save
        // in the last 2 seconds lets the screen close. With lastModifiedTime 0 the difference is
        // the whole epoch time, so the prompt always appears.
        if (System.currentTimeMillis() - lastModifiedTime > 2000) {
            view.showProgress(time);
        } else {
            view.hideHome();
        }
    }

    @Override
    public void showTitleText(String text) {
        // Counts plain-text characters rather than HTML length; the view null check covers calls
        // that arrive after destroy.
        int length = HtmlTextUtils.extractPlainText(text).length();
        if (view != null) {
            view.setMenuIndex(length);
        }
    }

    @Override
    public void refreshSubjects() {
        // Only reports a position after setTabIndex has replaced the -1 default.
        if (selectionStart != -1) {
            view.showCountBadge(selectionStart);
        }
    }

    @Override
    public void clearSubjects() {
        // The subtitle appears when editing a published article, or a local draft that is linked
        // to one through articleId.
        final boolean showSubtitle = editMode == EDIT_ARTICLE_MODE
                || (editMode == EDIT_WORKS_MODE && !HtmlTextUtils.isEmptyString(articleId));
        view.showSubtitle(description, assist, showSubtitle);
    }

    @Override
    public void setSubjectName(String html) {
        // The tag shows only when there is both body text and a chosen subject.
        if (!HtmlTextUtils.isEmptyString(html) && !HtmlTextUtils.isEmptyString(subjectId)) {
            view.setTagVisible(true);
        } else {
            view.setTagVisible(false);
        }
    }

    @Override
    public void openSubject(Context context, String html) {
        // The preview receives the folded form, the same shape that addArticle and updateArticle
        // send.
        if (context == null || HtmlTextUtils.isEmptyString(html)) {
            return;
        }
        String processHtml = convertHtml(html, false);
        EditorPreviewActivity.start(context, processHtml);
    }

    @Override
    public void loadReactSubjects(LabeledKeyValue message, List<BmobSubject> subjects) {
        // Only the "selectSubject" key is handled; a null message, an empty key or any other key
        // does nothing.
        if (message == null
                || HtmlTextUtils.isEmptyString(message.getKey())) {
            return;
        }
        switch (message.getKey()) {
            case "selectSubject":
                onSubjectSelected(message, subjects);
                break;
        }
    }

    @Override
    public void showSubjectTitle(String copyrightId, String copyrightTitle) {
        this.copyrightId = copyrightId;
        this.copyrightTitle = copyrightTitle;
    }

    @Override
    public void showSubjectSubtitle(String seriesId, String seriesName) {
        // A null seriesId stored here is left out of publish requests; the empty string is sent.
        this.seriesId = seriesId;
        this.seriesName = seriesName;
    }

    @Override
    public void setSubjectTag(String title) {
        if (HtmlTextUtils.isEmptyString(title)) {
            view.onBack();
            return;
        }
        //判断主题是否为空
        if (HtmlTextUtils.isEmptyString(subjectId)) {
            view.showTitleBar();
            return;
        }
        //判断是否缺少版权声明
        if (HtmlTextUtils.isEmptyString(copyrightId)) {
            view.setTitleRes(R.string.copyright_tip_for_subject);
            return;
        }
        //判断作品属性是否未设置
        if (worksType == 0) {
            view.setTitleRes(R.string.works_tip_for_copyright);
            return;
        }
        // The title is stored only after every check passes, so a rejected attempt leaves the
        // previous title in place.
        this.title = title;
        view.reload();
        // Set after view.reload(), which arms the autosave path in isSubjectSaved for the rest of
        // the pending publish.
        publishPending = true;
    }

    @Override
    public boolean isSubjectSaved(Context context, String html) {
        // An empty body returns false without touching the view or lastContent.
        if (HtmlTextUtils.isEmptyString(html)) {
            return false;
        }
        final String targetText;
        targetText = HtmlTextUtils.extractPlainText(html);
        // Plain-text length is compared with maxLength (default 20000). A body of 20,001 text
        // characters is refused, and the limit is passed to setBackColor.
        if (targetText.length() > maxLength) {
            view.setBackColor(maxLength);
            return false;
        }
        // Recorded before any autosave, so showDetail sees the latest accepted body even when no
        // save happens.
        lastContent = html;
        //达到自动保存间隔时保存草稿
        if (autoSaveDraft && System.currentTimeMillis() - lastModifiedTime > autoSavePeriod * 1000) {
            // Only a pending publish with a chosen subject autosaves. The save passes updateUI
            // false, so it never closes the screen and is subject to the 5-second gate.
            if (publishPending && !HtmlTextUtils.isEmptyString(subjectId)) {
                BmobSubject subject = new BmobSubject();
                subject.setObjectId(subjectId);
                subject.setName(subjectName);
                subject.setNum(subjectNum);
                showSubjectDialog(context, subject, title, html, false);
            }
        }
        return true;
    }

    @Override
    public void showSubjectDialog(Context context,
                                  BmobSubject subject,
                                  String title,
                                  String html,
                                  final boolean updateUI) {
        // A missing context or body still calls notifyCompletion, so an exit the user asked for
        // (updateUI true) proceeds without writing anything.
        if (context == null) {
            notifyCompletion(updateUI);
            return;
        }
        if (HtmlTextUtils.isEmptyString(html)) {
            notifyCompletion(updateUI);
            return;
        }
        //自动保存时两次保存之间至少间隔5秒
        if (!updateUI && System.currentTimeMillis() - lastSaveTime < 5000) {
            AppLog.info(TAG, "没有达到触发保存行为的最小间隔，本次保存行为无效");
            return;
        }
        // Stamped before the asynchronous write begins, so a failed write still holds off the next
        // autosave for 5 seconds.
        lastSaveTime = System.currentTimeMillis();
        final LocalArticleDraft editArticle = new LocalArticleDraft();
        //更新文章草稿
        if (draftId != -1L) {
            editArticle.setId(draftId);
        }
        editArticle.setTitle(title);
        editArticle.setContent(html);
        editArticle.setSubjectId(subject.getObjectId());
        editArticle.setSubjectName(subject.getName());
        // A subject number that does not parse is stored as 0.
        editArticle.setSubjectNum(ParseUtils.intOrDefault(subject.getNum(), 0));
        editArticle.setSeriesId(seriesId);
        editArticle.setSeriesName(seriesName);
        // Saving the article id and name lets a reopened draft publish as an update to that
        // article; see showSubjectSettings.
        if (!HtmlTextUtils.isEmptyString(articleId)) {
            editArticle.setArticleId(articleId);
            editArticle.setArticleName(articleName);
        }
        //新草稿为2，已有草稿为4
        editArticle.setSyncStatus(draftId == -1L ? 2 : 4);
        //可见性
        editArticle.setShow(1);
        //作品属性
        editArticle.setWorksType(worksType);
        editArticle.setCopyrightTitle(copyrightTitle);
        editArticle.setCopyrightId(copyrightId);
        // The -1 marker picks insert or update; the insert path later fills draftId from the new
        // row id.
        if (draftId == -1L) {
            saveNewDraft(editArticle, updateUI);
        } else {
            updateDraft(editArticle, updateUI);
        }
    }

    @Override
    public void showSubjectList(List<BmobSubject> subjects, String objectId, String subjectName2, int subjectNum2) {
        // All three values must be usable: a non-empty id, a non-empty name, and a number other
        // than -1 (0 is accepted).
        if (HtmlTextUtils.isEmptyString(objectId)
                || HtmlTextUtils.isEmptyString(subjectName2)
                || subjectNum2 == -1) {
            return;
        }
        //刷新已选定的主题
        subjectName = subjectName2;
        subjectId = objectId;
        subjectNum = subjectNum2;
        BmobSubject subject = new BmobSubject();
        subject.setName(subjectName);
        subject.setObjectId(subjectId);
        subject.setNum(subjectNum);
        // Changes the caller's list in place, putting the subject first when the list does not
        // already contain an equal BmobSubject.
        if (!subjects.contains(subject)) {
            subjects.add(0, subject);
        }
        view.setSubtitle(subjectId);
        view.showHome();
    }

    @Override
    public void showSubjectMessage(final Context context, String mindId, final String url) {
        // Asks the server for the target URL that belongs to mindId, then opens it together with
        // the url the caller passed in.
        final PostBodyType body = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, body);
        body.setMindId(mindId);
        addSubscription(api.toolGetUrlById(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    final Type type = new UrlInfoTypeToken().getType();
                    final FuncMsgDataResult<ToolGetUrlInfo> dataResult = GsonUtils.getGson()
                            .fromJson(result.getResult(), type);
                    return dataResult;
                })
                .subscribe(new Subscriber<FuncMsgDataResult<ToolGetUrlInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                        view.setTitleRes(R.string.error_handle_get_url_info);
                    }

                    @Override
                    public void onNext(FuncMsgDataResult<ToolGetUrlInfo> dataResult) {
                        final String msg = dataResult.getMsg();
                        final String tips = dataResult.getTips();
                        final ToolGetUrlInfo urlInfo = dataResult.getDataObject();
                        // A link is opened only when the code is "succeed" and a non-empty target
                        // URL came back; otherwise the tips or a localized default are shown.
                        if ("succeed".equals(msg)
                                && urlInfo != null
                                && !HtmlTextUtils.isEmptyString(urlInfo.getTargetUrl())) {
                            view.showMessage(tips);
                            view.openLink(urlInfo.getTargetUrl(), url);
                        } else {
                            view.setCaption(HtmlTextUtils.defaultIfEmpty(tips,
                                    context.getString(R.string.error_handle_get_url_info)));
                        }
                    }
                })
        );
    }

    @Override
    public void onSubjectClicked(BmobSubject subject) {
        // Updates only the cached subject fields, with no view call; a number that does not parse
        // becomes 0.
        subjectId = subject.getObjectId();
        subjectNum = ParseUtils.intOrDefault(subject.getNum(), 0);
        subjectName = subject.getName();
    }

    //按编辑模式加载草稿、文章或默认主题
    private void handleSubjects(final Context context, final List<BmobSubject> svList) {
        // Draft mode restores from the database, article mode fetches from the server, and every
        // other mode sets up a new article here.
        if (editMode == EDIT_WORKS_MODE) {
            loadDraft(svList);
        } else if (editMode == EDIT_ARTICLE_MODE) {
            loadArticle(context, svList);
        } else {
            // With no subject from the caller, the first list entry becomes the default. In add
            // mode loadSubjects never calls this with an empty list: it shows the empty state
            // instead, or adds a placeholder after an error.
            if (HtmlTextUtils.isEmptyString(subjectId)
                    || HtmlTextUtils.isEmptyString(subjectName)) {
                BmobSubject placeholder = svList.get(0);
                subjectId = placeholder.getObjectId();
                subjectName = placeholder.getName();
                subjectNum = ParseUtils.intOrDefault(placeholder.getNum(), 0);
            }
            selectDefaultSubject(subjectId, subjectName, subjectNum, svList);
            //设置作品属性
            setColumnCount(worksType);
            //已选择记录
            if (!HtmlTextUtils.isEmptyString(copyrightTitle)) {
                view.showToast(copyrightTitle);
            }
            // In add mode content is usually still the empty default, so the view gets a
            // normalized empty document.
            view.showBack(formatHtml(content));
            refreshView();
        }
    }

    private void refreshView() {
        // The shared last step of every successful load path.
        view.hideLoading();
        view.showHome();
        view.showEmpty();
    }

    private void onSubjectSelected(LabeledKeyValue message, List<BmobSubject> svList) {
        // The label must be JSON whose "source" equals this presenter's getSelectedTag value;
        // messages meant for another presenter instance are ignored.
        final JSONObject jsonObject = JsonUtils.toJsonObject(message.getLabel());
        if (jsonObject == null || !getSelectedTag().equals(jsonObject.optString("source"))) {
            return;
        }
        // The value is parsed into a subject; a number that does not parse becomes 0 before
        // showSubjectList's checks run.
        final BmobSubject subject = JsonUtils.fromJson2(message.getValue(), BmobSubject.class);
        if (subject == null) {
            return;
        }
        showSubjectList(svList, subject.getObjectId(), subject.getName(), ParseUtils.intOrDefault(subject.getNum(), 0));
    }

    //解析并规范化HTML
    private String formatHtml(String html) {
        // Re-serializes the whole parsed document, adding the html, head and body wrapper if it is
        // missing. It replaces the shared document field, just as convertHtml does.
        document = Jsoup.parse(html);
        return document.html();
    }

    //加载文章草稿数据
    private void loadDraft(final List<BmobSubject> svList) {
        // Reads the row named by draftId on an io thread; a query error only hides the loading
        // state.
        addSubscription(Observable.create(createLoadDraftObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LocalArticleDraft>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error(TAG, e.toString());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(LocalArticleDraft editArticle) {
                        // A missing row ends the load with showSuccess2, and no field is changed.
                        if (editArticle == null) {
                            view.showSuccess2();
                        } else {
                            // Taken from the draft so that the autosave interval and showDetail's
                            // time display start from the draft's last save.
                            lastModifiedTime = ParseUtils.longOrDefault(editArticle.getModifyDate(), 0L);
                            // The raw stored body; showDetail compares the editor's lastContent
                            // against this value to decide whether anything changed.
                            content = editArticle.getContent();
                            articleId = editArticle.getArticleId();
                            articleName = editArticle.getArticleName();
                            title = editArticle.getTitle();
                            subjectId = editArticle.getSubjectId();
                            subjectName = editArticle.getSubjectName();
                            subjectNum = ParseUtils.intOrDefault(editArticle.getSubjectNum(), 0);
                            seriesId = editArticle.getSeriesId();
                            seriesName = editArticle.getSeriesName();
                            if (!HtmlTextUtils.isEmptyString(seriesName)) {
                                view.setTitleText(seriesName);
                            }
                            //设置作品属性
                            worksType = ParseUtils.intOrDefault(editArticle.getWorksType(), 1);
                            copyrightId = editArticle.getCopyrightId();
                            copyrightTitle = editArticle.getCopyrightTitle();
                            setColumnCount(worksType);
                            //已选择记录
                            if (!HtmlTextUtils.isEmptyString(copyrightTitle)) {
                                view.showToast(copyrightTitle);
                            }
                            // Runs after all fields are restored so that the view selects the
                            // draft's subject.
                            selectDefaultSubject(subjectId, subjectName, subjectNum, svList);
                            String subjectDesc = "";
                            if (!HtmlTextUtils.isEmptyString(editArticle.getContent())) {
                                subjectDesc = editArticle.getContent();
                            }
                            // An empty stored body is normalized into an empty document before it
                            // is handed to the view with the title.
                            final String html = formatHtml(subjectDesc);
                            view.showPair(title, html);
                            refreshView();
                        }
                    }
                }));
    }

    //选定所属主题
    private void selectDefaultSubject(String subjectId, String subjectName, int subjectNum, List<BmobSubject> svList) {
        // Logs the incoming values before any check, including when the subject is empty.
        AppLog.error(TAG, "defaultSubjectId:" + subjectId + "--defaultName:" + subjectName + "--defaultNum:" + subjectNum);
        //没有选择主题就直接跳过
        if (HtmlTextUtils.isEmptyString(subjectId)) {
            return;
        }
        BmobSubject subject = new BmobSubject();
        subject.setObjectId(subjectId);
        subject.setName(subjectName);
        subject.setNum(subjectNum);
        // Adds the subject in front of the caller's list only when no equal entry is present, so
        // the view can select it by id.
        if (!svList.contains(subject)) {
            svList.add(0, subject);
        }
        view.setSubtitle(subjectId);
        view.showHome();
    }

    //读取文章内容
    private void loadArticle(final Context context, final List<BmobSubject> svList) {
        // Article mode with no id stops loading without a request.
        if (HtmlTextUtils.isEmptyString(articleId)) {
            view.hideLoading();
            return;
        }
        ArticlePostType body = new ArticlePostType();
        PostInfoFiller.fillPostInfo(context, body);
        body.setArticleId(articleId);
        addSubscription(api.getArticleForEditMode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    final Type type = new ArticleInfoTypeToken().getType();
                    // The nested ArticleInfo is rebuilt through a parameterized type token, as in
                    // the tool lookups.
                    final FuncMsgDataResult<ArticleInfo> dataResult = GsonUtils.getGson().fromJson(result.getResult(), type);
                    return dataResult;
                })
                .subscribe(new Subscriber<FuncMsgDataResult<ArticleInfo>>() {
                    @Override
                    public void onCompleted() {
                        AppLog.error(TAG, "加载完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, "加载失败");
                        AppLog.warn(TAG, e.toString());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FuncMsgDataResult<ArticleInfo> dataResult) {
                        final ArticleInfo article = dataResult.getDataObject();
                        final String funcMsg = dataResult.getMsg();
                        final String tips = dataResult.getTips();
                        // A failed code or a missing article shows the server tips; a present
                        // article with an empty body ends with showSuccess2.
                        if ("succeed".equals(funcMsg) && article != null) {
                            if (HtmlTextUtils.isEmptyString(article.getContent())) {
                                view.showSuccess2();
                            } else {
                                //记录文章最后修改时间
                                if (article.getModifyedAt() != null) {
                                    // The modifyedAt timestamp is preferred and parsed with the
                                    // fixed pattern; updatedAt is the fallback. With neither,
                                    // lastModifiedTime keeps its current value.
                                    final String time = article.getModifyedAt().getIso();
                                    Date date = DateUtils.parseWithPattern(time, "yyyy-MM-dd HH:mm:ss");
                                    lastModifiedTime = date.getTime();
                                } else if (article.getUpdatedAt() != null) {
                                    lastModifiedTime = article.getUpdatedAt().getTime();
                                }
                                content = article.getContent();
                                title = article.getTitle();
                                articleName = article.getTitle();
                                description = article.getDescription();
                                subjectId = article.getSubject() != null ? article.getSubject().getObjectId() : "";
                                subjectName = article.getSubject() != null ? article.getSubject().getName() : "";
                                if (article.getSubject() != null) {
                                    subjectNum = ParseUtils.intOrDefault(article.getSubject().getNum(), 0);
                                } else {
                                    subjectNum = 0;
                                }
                                // assist is true only for the hidden-plus-assist pair that
                                // addArticle and updateArticle write for a temporary save.
                                if (!BooleanUtils.booleanOrFalse(article.getShow())
                                        && BooleanUtils.booleanOrFalse(article.getAssist())) {
                                    assist = true;
                                } else {
                                    assist = false;
                                }
                                BmobArticleSeries series = article.getSeries();
                                if (series != null) {
                                    // Null series values become empty strings; the view title
                                    // changes only for a non-empty name.
                                    seriesId = (series.getObjectId() == null ? "" : series.getObjectId());
                                    seriesName = (series.getTitle() == null ? "" : series.getTitle());
                                    if (!HtmlTextUtils.isEmptyString(seriesName)) {
                                        view.setTitleText(seriesName);
                                    }
                                }
                                //设置作品属性
                                if (article.getWorksInfo() != null) {
                                    worksType = ParseUtils.intOrDefault(article.getWorksInfo().getWorksType(), 1);
                                    if (article.getWorksInfo().getCopyright() != null) {
                                        copyrightId = article.getWorksInfo().getCopyright().getObjectId();
                                        copyrightTitle = article.getWorksInfo().getCopyright().getTitle();
                                    }
                                }
                                setColumnCount(worksType);
                                if (!HtmlTextUtils.isEmptyString(copyrightTitle)) {
                                    view.showToast(copyrightTitle);
                                }
                                selectDefaultSubject(subjectId, subjectName, subjectNum, svList);
                                String content = "";
                                if (!HtmlTextUtils.isEmptyString(article.getContent())) {
                                    content = article.getContent();
                                }
                                //标准化处理
                                final String html = formatHtml(content);
                                //展开折叠块
                                final String processText = convertHtml(html, true);
                                // The displayed body differs from the stored content field, which
                                // keeps the server's raw HTML.
                                view.openUrl(title, processText);
                                refreshView();
                            }
                        } else {
                            view.showMessage(tips);
                            view.hideLoading();
                        }
                    }
                })
        );
    }

    //读取本地草稿
    private Observable.OnSubscribe<LocalArticleDraft> createLoadDraftObservable() {
        // The DAO result is emitted as it is; loadDraft's onNext treats a null draft as missing.
        return new Observable.OnSubscribe<LocalArticleDraft>() {
            @Override
            public void call(Subscriber<? super LocalArticleDraft> subscriber) {
                try {
                    subscriber.onNext(ArticleDraftDao.queryDraftById(database, draftId));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        };
    }

    /**
     * Deletes the row id passed in, captured when the observable is built, and emits true once the
     * DAO call returns.
     */
    private Observable.OnSubscribe<Boolean> createDeleteDraftObservable(final long draftId) {
        return new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> sv) {
                try {
                    ArticleDraftDao.deleteDraft(database, draftId);
                    sv.onNext(true);
                    sv.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    sv.onError(e);
                }
            }
        };
    }

    //删除本地草稿，然后跳转
    private void deleteDraftThenSave(final Context context) {
        //-1代表没有本地草稿，不需要移除
        if (draftId == -1L) {
            navigateAfterSave(context);
        } else {
            // Both completion and error navigate, so a failed local delete never blocks leaving
            // the screen after a successful publish.
            addSubscription(Observable.create(createDeleteDraftObservable(draftId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                            AppLog.error(TAG, "本地草稿删除成功");
                            navigateAfterSave(context);
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppLog.warn(TAG, "删除本地草稿失败");
                            AppLog.warn(TAG, e.toString());
                            navigateAfterSave(context);
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                        }
                    }));
        }
    }

    //发表或更新后跳转到对应UI
    private void navigateAfterSave(Context context) {
        // After publishing in either draft or add mode, the subject page is opened by id; draft
        // mode also hides the tag before closing.
        if (editMode == EDIT_WORKS_MODE) {
            BmobSubject subject = new BmobSubject();
            subject.setObjectId(subjectId);
            DeepLinkRouter.openSubject(context, subject);
            view.hideTag();
            view.hideHome();
        } else if (editMode == ADD_WORKS_MODE) {
            BmobSubject subject = new BmobSubject();
            subject.setObjectId(subjectId);
            DeepLinkRouter.openSubject(context, subject);
            view.hideHome();
        } else {
            // Edit-article mode stays on screen and shows an alert with the title and summary,
            // which holds the text from the most recent buildDescription call.
            view.showAlert(title, summary);
        }
    }

    @Override
    public void init(Context context) {
        // Must run before any draft work, since this is the only place the database is opened.
        if (context == null) {
            return;
        }
        database = ArticleDraftDao.open(context);
        // Limits default to 20000 characters, autosave on, and a 60-second autosave period.
        maxLength = UserPrefs.getInt2(context, "KEY_MAX_ARTICLE_MAX_LENGTH", 20000);
        autoSaveDraft = UserPrefs.getBoolean2(context, "KEY_AUTO_SAVE_DRAFT", true);
        autoSavePeriod = UserPrefs.getInt2(context, "KEY_AUTO_SAVE_PERIOD", 60);
        // 初始化作品属性
        worksType = 1;
        copyrightId = "fOhU222O";
        copyrightTitle = "著作权归作者所有，未经允许禁止转载";
        showOldEditorTip(context);
    }

    //显示旧版编辑器提示
    private void showOldEditorTip(Context context) {
        // The tip keeps appearing until the user presses OK; cancelling leaves the flag unset.
        boolean hasShowTips = UserPrefs.getBoolean2(context, "hasShowTipsInOldArticleEditor", false);
        if (hasShowTips) {
            return;
        }
        DialogUtils.showSimpleDialog(context,
                context.getString(R.string.tips),
                "旧版编辑器将会在未来的版本下线，建议尽量使用新版编辑器创作哦~",
                true,
                new DialogUtils.DialogButtonOption("我知道了", "取消"),
                new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onOkButtonClick(DialogInterface dialog) {
                        UserPrefs.putBoolean2(context, "hasShowTipsInOldArticleEditor", true);
                    }

                    @Override
                    public void onCancelButtonClick(DialogInterface dialog) {

                    }
                });
    }

    @Override
    public void bindSubjects(Context context, List<BmobSubject> svList) {
        // An empty list asks the view for a retry control but does not stop the load.
        if (svList.isEmpty()) {
            view.showRetry();
        }
        if (context == null) {
            return;
        }
        // A logged-out user is sent to login and the editor closes; subjects are loaded only for a
        // logged-in user.
        if (!SessionManager.isLoggedIn(context)) {//用户未登录
            LoginActivity.launch(context);
            view.hideHome();
            return;
        }
        //加载主题
        loadSubjects(context, svList);
    }

    //加载主题信息
    private void loadSubjects(final Context context, final List<BmobSubject> svList) {
        // onNext fills the list and onCompleted decides what follows; onError continues with
        // whatever the list holds at that point.
        BasePostType body = new BasePostType();
        PostInfoFiller.fillPostInfo(context, body);
        addSubscription(api.getEditorSubjectList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(returnObject -> {
                    // The response body is parsed as a FuncResultObject of BmobSubject through a
                    // parameterized type token.
                    final Type type = new SubjectTypeToken().getType();
                    final FuncResultObject<BmobSubject> result = GsonUtils.getGson()
                            .fromJson(returnObject.getResult(), type);
                    return result;
                })
                .subscribe(new Subscriber<FuncResultObject<BmobSubject>>() {
                    @Override
                    public void onCompleted() {
                        AppLog.error(TAG, "加载完成");
                        // An empty list in add mode shows the empty state instead of calling
                        // handleSubjects, which would otherwise take the first entry.
                        if (svList.isEmpty() && editMode == ADD_WORKS_MODE) {
                            view.showSuccess2();
                        } else {
                            handleSubjects(context, svList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                        //新增模式下加载失败时添加默认主题
                        if (editMode == ADD_WORKS_MODE) {
                            // In add mode a failed load adds one fixed fallback subject, so
                            // handleSubjects still has an entry to choose.
                            BmobSubject placeholder = new BmobSubject();
                            placeholder.setNum(12);
                            placeholder.setObjectId("vdNt1001");
                            placeholder.setName("无尽的主题");
                            svList.add(placeholder);
                        }
                        handleSubjects(context, svList);
                    }

                    @Override
                    public void onNext(FuncResultObject<BmobSubject> result) {
                        //加载所需主题目录
                        svList.clear();
                        // The caller's list is cleared and refilled in place, so every holder of
                        // that reference sees the server's subjects.
                        svList.addAll(result.getResults());
                    }
                })
        );
    }

    /**
     * Called from showDetail: closes the link view and disarms the autosave path in
     * isSubjectSaved.
     */
    public void resetPublishPending() {
        view.closeLink();
        publishPending = false;
    }

    @Override
    public void startSubjectEdit(Context context) {
        // Shows the cached article template when one exists, and otherwise a "works are empty"
        // hint.
        if (context == null) {
            return;
        }
        final String subjectTitle = ArticleCache.getArticleTemplate(context);
        if (!HtmlTextUtils.isEmptyString(subjectTitle)) {
            view.onTitleChanged(subjectTitle);
        } else {
            view.showTag(context.getString(R.string.works_of_article_is_empty));
        }
    }

    @Override
    public void destroy() {
        // After view is set to null, the compression callbacks and showTitleText return early
        // instead of touching the view.
        super.destroy();
        if (database != null) {
            database.close();
        }
        view = null;
    }

    //作品属性
    private int worksType = 1;

    @Override
    public String getSelectedTag() {
        // Based on the identity hash, so each presenter instance has its own tag;
        // onSubjectSelected drops messages whose "source" does not match it.
        return String.valueOf(hashCode());
    }

    @Override
    public void setTabIndex(int selectionStart) {
        // Any value other than -1 makes refreshSubjects report the position.
        this.selectionStart = selectionStart;
    }

    @Override
    public void bindUser(final UserHolder returnObject) {
        // A null holder or user does nothing. Otherwise the nickname is shown with a profile deep
        // link built from the user's object id.
        if (returnObject == null) {
            return;
        }
        final BmobUser user = returnObject.user;
        if (user == null) {
            return;
        }
        final String userId = user.getObjectId();
        final String url = "mindlib://userprofile?userId=" + userId;
        view.showMenuItem(user.getNickname(), url);
    }

    @Override
    public void setColumnCount(int dimension) {
        // Every load path goes through here, so the stored works type and the text the view shows
        // always change together.
        worksType = dimension;
        final String works = ArticleStatus.getStatusText(dimension);
        view.showSnack(works);
    }

    @Override
    public void initToolbar(Context context) {
        // The server root path is used as sample content. isSubjectSaved therefore runs its length
        // check, records lastContent and may autosave before the view shows the text.
        final String testTitle = ServerState.getRootPath();
        isSubjectSaved(context, testTitle);
        view.showPair(null, testTitle);
        view.clearTags();
    }

    @Override
    public void initSubjectList(Context context) {
        if (context == null || !SessionManager.isLoggedIn(context)) {
            return;
        }
        view.resetMenu();
    }

    @Override
    public void saveSubject(Context context, final String content) {
        // An empty string or a missing clipboard service returns quietly.
        if (context == null || HtmlTextUtils.isEmptyString(content)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // The copy runs on an io thread; completion sets the view's loading state to true, and a
        // failure sets it to false.
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> sv) {
                // Runs on the io thread and parses into a local document. The clipboard gets
                // the HTML with Jsoup's plain text as the fallback.
                final Document parsed = Jsoup.parse(content);
                ClipData clip = ClipData.newHtmlText("Mindlib", parsed.text(), content);
                clipboard.setPrimaryClip(clip);
                sv.onNext("success");
                sv.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        view.setLoading(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                        view.setLoading(false);
                    }

                    @Override
                    public void onNext(String returnObject) {
                    }
                }));
    }
}
