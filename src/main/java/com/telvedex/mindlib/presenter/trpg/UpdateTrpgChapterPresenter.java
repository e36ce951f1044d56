/*
 * Drives an editor screen that either adds a new TRPG module chapter or updates an existing one,
 * and reports every outcome back through the TrpgRoleBasePresenter view. init reads the title and
 * content limits from UserPrefs and picks update mode (loadChapter fetches the chapter and pushes
 * folded HTML to the view) or add mode. submitChapter validates the input, unfolds the HTML,
 * publishes it and posts an EventBus item for the saved chapter. Inserting an image runs through
 * pickImages, then uploadImages, compressAndUpload, checkAndUploadImage and uploadImage, and each
 * step can stop with a hint. init must run first, since the limits and the chapter title and
 * number set here are read by the later calls.
 */
package com.telvedex.mindlib.presenter.trpg;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.data.trpg.LabeledItem;
import com.telvedex.mindlib.data.trpg.TrpgItem;
import com.telvedex.mindlib.data.user.UserHolder;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.activity.editor.EditorPreviewActivity;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.UploadFileType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgModuleChapterType;
import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleChapterInfo;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.ImageUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.StoragePaths;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.PermissionHelper.PermissionRequest;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.view.trpg.ToolView;
import com.telvedex.mindlib.view.trpg.TrpgRoleBasePresenter;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

import top.zibin.luban.OnCompressListener;

/**
 * Implements the ToolView callbacks the editor calls. Every user-facing result goes to the view
 * field, which is null after destroy.
 */
public class UpdateTrpgChapterPresenter extends BasePresenterImpl implements ToolView {

    private static final String TAG = "UpdateTrpgChapterPresenter";

    /**
     * Both limits stay 0 until init reads them. With a limit of 0, onContentChanged rejects any
     * content that has at least one plain-text character.
     */
    private int maxTitleLength;
    private int maxContentLength;
    /**
     * A value of 2 selects update mode in init and a LabeledItem event in submitChapter. Any other
     * value selects add mode and a TrpgItem event.
     */
    private int moduleType;
    private String moduleId;
    private String mainId;

    private String chapterTitle;
    /**
     * Stays -1, and chapterTitle stays null, unless loadChapter stores a loaded chapter. saveDraft
     * passes both to the view as they are.
     */
    private int chapterNum = -1;
    private TrpgRoleBasePresenter view;
    private ApiService trpgApi;
    private BmobFileApi uploadApi;

    /**
     * The text colour last picked, re-applied on each decoration change. -1 means none was
     * picked, and onDecorationChanged does nothing until onTextColorSelected stores one.
     */
    private int insertPosition = -1;
    /**
     * Blocks a second publish while one is in flight. It is set just before the request and
     * cleared in onCompleted or onError.
     */
    private boolean submitting;

    public UpdateTrpgChapterPresenter(TrpgRoleBasePresenter view,
                                      ApiService trpgApi,
                                      BmobFileApi uploadApi,
                                      int moduleType,
                                      String moduleId,
                                      String mainId) {
        this.view = view;
        this.trpgApi = trpgApi;
        this.uploadApi = uploadApi;
        this.moduleType = moduleType;
        this.moduleId = moduleId;
        this.mainId = mainId;
    }

    /**
     * Fetches the chapter named by mainId. On "succeed" with no data it calls showSuccess2. When
     * the show flag is not true it calls hideRetry. Otherwise it stores the title and number and
     * hands the folded content to the view. Any other msg shows the server's tips.
     */
    private void loadChapter(Context context) {
        TrpgModuleChapterType type = new TrpgModuleChapterType();
        PostInfoFiller.fillPostInfo(context, type);
        type.setMainId(this.mainId);

        addSubscription(trpgApi.getTrpgModuleChapterById(type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgDataResult<TrpgModuleChapterInfo>>() {
                    @Override
                    public FuncMsgDataResult<TrpgModuleChapterInfo> call(FuncResult funcResult) {
                        // The TypeToken keeps the generic FuncMsgDataResult<TrpgModuleChapterInfo>
                        // type, so Gson can build the data object and not a raw map.
                        return GsonUtils.getGson().fromJson(funcResult.getResult(),
                                new TypeToken<FuncMsgDataResult<TrpgModuleChapterInfo>>() {
                                }.getType());
                    }
                })
                .subscribe(new Subscriber<FuncMsgDataResult<TrpgModuleChapterInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FuncMsgDataResult<TrpgModuleChapterInfo> result) {
                        if ("succeed".equals(result.getMsg())) {
                            TrpgModuleChapterInfo info = result.getDataObject();
                            if (info == null) {
                                view.showSuccess2();
                                return;
                            }

                            // booleanOrFalse treats a missing show flag as false, so such a
                            // chapter takes the hideRetry path and is never loaded into the
                            // editor.
                            if (!BooleanUtils.booleanOrFalse(info.getShow())) {
                                view.hideRetry();
                                return;
                            }

                            UpdateTrpgChapterPresenter.this.chapterTitle = info.getTitle();
                            UpdateTrpgChapterPresenter.this.chapterNum = ParseUtils.intOrZero(info.getNum());
                            String content = HtmlTextUtils.nullToEmpty(info.getContent());
                            // Content is folded (true) for editing. submitChapter and saveContent
                            // unfold it (false), so the stored and previewed HTML is the unfolded
                            // form.
                            content = toHtmlContent(content, true);
                            view.setRoleKeyword(content);
                            view.showEmpty();
                        } else {
                            view.hideLoading();
                            view.showName(result.getTips());
                        }
                    }
                }));
    }

    /**
     * Clears the view after the superclass teardown. Of the async callbacks here, only the
     * compression listener checks for a null view.
     */
    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
    }

    @Override
    public void init(final Context context) {
        view.showRetry();
        // Returns before the limits are read when there is no context or no login, so both limits
        // keep their 0 values.
        if (context == null || !SessionManager.isLoggedIn(context)) {
            view.showLoading();
            return;
        }

        // 40 and 20000 are the fallback values passed to UserPrefs for the title and content
        // limits.
        this.maxTitleLength = UserPrefs.getInt2(context, "KEY_MAX_ARTICLE_TITLE_LENGTH", 40);
        this.maxContentLength = UserPrefs.getInt2(context, "KEY_MAX_ARTICLE_MAX_LENGTH", 20000);

        // Update mode needs both moduleType 2 and a non-empty mainId. moduleType 2 with an empty
        // mainId opens the add-chapter page instead.
        if (moduleType == 2 && !HtmlTextUtils.isEmptyString(mainId)) {
            view.setRolePage(R.string.txt_trpg_menu_update_module);
            loadChapter(context);
        } else {
            view.setRolePage(R.string.txt_trpg_menu_add_chapter);
            view.showEmpty();
        }
    }

    /**
     * Parses the HTML with Jsoup, then lets HtmlTextUtils fold or unfold the collapsible blocks.
     * The flag picks the direction.
     */
    private String toHtmlContent(String html, boolean fold) {
        Document document = Jsoup.parse(html);
        return HtmlTextUtils.toggleFoldedBlocks(document, fold);
    }

    // 保存模组章节
    @Override
    public void submitChapter(final Context context,
                              String title,
                              String content,
                              final int orderNum) {
        // The checks run in a fixed order: in-flight publish, silent user, empty title, blank
        // content, then length. The first one that fails shows its message and stops the save.
        if (submitting) {
            view.setPosition(R.string.msg_publish_sent);
            return;
        }

        if (UserPrefs.isSilent(context)) {
            view.refreshRoles();
            return;
        }

        // Whitespace is stripped from the title before the empty test, so a title made only of
        // spaces counts as empty.
        if (HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(title))) {
            view.setPosition(R.string.msg_trpg_enter_chapter);
            return;
        }

        if (HtmlTextUtils.isBlankHtml(content)) {
            view.setPosition(R.string.msg_editor_enter_content);
            return;
        }

        // onContentChanged shows its own over-limit message, so a false result only needs to
        // return here.
        if (!onContentChanged(context, content)) {
            return;
        }

        // The flag is set only after every check has passed, so a rejected attempt never blocks
        // the next one.
        submitting = true;
        content = toHtmlContent(content, false);
        TrpgModuleChapterType type = new TrpgModuleChapterType();
        PostInfoFiller.fillPostInfo(context, type);
        type.setMainId(mainId);
        type.setModuleId(moduleId);
        type.setTitle(title);
        type.setContent(content);
        // The description is the first 100 plain-text characters of the unfolded content (see
        // buildDescription).
        type.setDescription(buildDescription(content));
        type.setNum(orderNum);

        addSubscription(trpgApi.publishTrpgModuleChapter(type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgResult>() {
                    @Override
                    public FuncMsgResult call(FuncResult funcResult) {
                        return GsonUtils.getGson().fromJson(funcResult.getResult(), FuncMsgResult.class);
                    }
                })
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the flag in onCompleted, not in onNext, keeps a second tap
                        // blocked while onNext is still updating the view.
                        submitting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                        submitting = false;
                        view.setPosition(R.string.msg_save_failure);
                    }

                    @Override
                    public void onNext(FuncMsgResult result) {
                        if ("succeed".equals(result.getMsg())) {
                            // The server's tips win over the built-in success text whenever they
                            // are non-empty.
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.msg_save_success)));
                            // The event carries the objectId and number the server returned, but
                            // the title the user submitted. No event is posted when data is empty.
                            // loadRoles still runs in that case.
                            if (moduleType == 2) {
                                if (!HtmlTextUtils.isEmptyString(result.getData())) {
                                    TrpgModuleChapterInfo info = GsonUtils.getGson()
                                            .fromJson(result.getData(), TrpgModuleChapterInfo.class);
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new LabeledItem(info.getObjectId(), title, ParseUtils.intOrZero(info.getNum())));
                                }
                            } else {
                                if (!HtmlTextUtils.isEmptyString(result.getData())) {
                                    TrpgModuleChapterInfo info = GsonUtils.getGson()
                                            .fromJson(result.getData(), TrpgModuleChapterInfo.class);
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new TrpgItem(info.getObjectId(), title, ParseUtils.intOrZero(info.getNum())));
                                }
                            }
                            view.loadRoles();
                        } else {
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.msg_save_failure)));
                        }
                    }
                }));
    }

    /**
     * Plain text longer than 100 characters is cut to its first 100. For example, 250 characters
     * become 100 and a 60-character text is returned whole. The cut counts UTF-16 units, as
     * String.length does.
     */
    private String buildDescription(String content) {
        String text = HtmlTextUtils.extractPlainText(content);
        int length = text.length();
        if (length > 100) {
            text = text.substring(0, 100);
        }
        return text;
    }

    @Override
    public void saveDraft(Context context, String content) {
        // Only the content is checked here. The title, number and title limit passed on come from
        // init and loadChapter, so in add mode they are null, -1 and the configured limit.
        if (HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(content))) {
            view.setPosition(R.string.msg_editor_enter_content);
            return;
        }

        view.setRoleQuery(chapterTitle, chapterNum, this.maxTitleLength);
    }

    @Override
    public boolean onContentChanged(Context context, String content) {
        // Counts plain-text characters, not HTML, so markup does not count toward the limit.
        // cacheHtml uses the same measure.
        int length = HtmlTextUtils.extractPlainText(content).length();
        // For example, with a limit of 20000, a 20001-character text calls setRoleOffset(20000)
        // and returns false, while exactly 20000 passes.
        if (length > this.maxContentLength) {
            view.setRoleOffset(this.maxContentLength);
            return false;
        }

        return true;
    }

    @Override
    public void pickImages(Fragment fragment, int imageCount, int requestCode) {
        Context context = fragment.getContext();
        // A fragment with no context is not attached, so the call ends silently without a hint.
        if (context == null) {
            return;
        }

        // The checks run in this order: the remote image switch, the per-article count, external
        // storage, then the storage permission. Only a grant opens the picker.
        boolean allowUse = UserPrefs.getBoolean2(context, "KEY_ALLOW_ARTICLE_IMAGE", true);
        if (!allowUse) {
            view.showHint("很抱歉，目前暂时停用了在文章中插入图片的功能，请等待后续通知哦~");
            return;
        }

        int imageMaxSize = UserPrefs.getInt2(context, "KEY_MAX_ARTICLE_IMAGE_COUNT", 6);
        // imageCount is the number of images already inserted. With the default maximum of 6, a
        // count of 5 may add one more and a count of 6 is refused.
        if (imageCount >= imageMaxSize) {
            view.showHint(String.format(Locale.CHINA, "一篇文章最多只能插入%d张图片哦~", imageMaxSize));
            return;
        }

        if (!StoragePaths.isExternalStorageMounted()) {
            AppLog.info(TAG, "存储空间不可用，选择图片失败");
            view.showHint("存储空间不可用，选择图片失败");
            return;
        }

        PermissionRequest request = PermissionRequest.fromFragment(fragment);
        request.addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        request.setRationale("插入图片需要获得存储权限哦~");
        request.onGranted((permissions, granted) -> ImageUtils.openImagePickerFromFragment(fragment, requestCode));
        request.onDenied((permissions, granted) -> {
            AppLog.info(TAG, "权限不足！");
            view.showHint("权限不足，选择图片失败");
        });
        request.request();
    }

    // 插入图片
    @Override
    public void uploadImages(final Context context, List<String> paths, final boolean isOriginal) {
        AppLog.error(TAG, "Paths: " + paths);
        // A null or empty path list gets the same load-failure hint as a null context.
        if (context == null || paths == null || paths.isEmpty()) {
            view.showHint("图片加载失败了，请稍后重试~");
            return;
        }

        // Only the first selected path is uploaded. Any further paths are ignored.
        final String imagePath = paths.get(0);
        // Permission is requested again because reading the file needs storage access. A grant
        // starts compression, a denial only shows a hint.
        PermissionRequest request = PermissionRequest.fromContext(context);
        request.addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        request.setRationale("插入图片需要获得存储权限哦~");
        request.onGranted((permissions, granted) -> compressAndUpload(context, imagePath, isOriginal));
        request.onDenied((permissions, granted) -> {
            AppLog.info(TAG, "权限不足！");
            view.showHint("权限不足，选择图片失败");
        });
        request.request();
    }

    // 压缩图片，并检查图片是否超过大小限制
    private void compressAndUpload(final Context context, final String imagePath, final boolean isOriginal) {
        File dir = StoragePaths.getCompressImagesDir();
        // The compress directory is checked before the original or GIF shortcut is chosen, so a
        // directory that cannot be created stops every upload, compressed or not.
        if (!dir.exists() && !dir.mkdirs()) {
            view.showHint("图片压缩过程中发生错误，请稍后重试~");
            return;
        }

        // Original-size images and GIFs skip compression and go straight to the size check.
        if (isOriginal) {
            File ofile = new File(imagePath);
            checkAndUploadImage(context, ofile);
            return;
        }

        boolean isGif = ImageUtils.isGif2(imagePath);
        if (isGif) {
            File ofile = new File(imagePath);
            checkAndUploadImage(context, ofile);
            return;
        }

        ImageUtils.compressImage(context, imagePath, dir.getPath(), new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int index, File file) {
                // The compression result can arrive after destroy has cleared the view, so it is
                // dropped in that case.
                if (view == null) {
                    return;
                }
                checkAndUploadImage(context, file);
            }

            @Override
            public void onError(int index, Throwable e) {
                if (view == null) {
                    return;
                }
                // 压缩失败时尝试直接上传原图
                AppLog.warn(TAG, e.toString());
                AppLog.warn(TAG, "图片加载失败了，尝试上传原图");
                File ofile = new File(imagePath);
                checkAndUploadImage(context, ofile);
            }
        });
    }

    // 检查图片大小
    private void checkAndUploadImage(Context context, File file) {
        // The size is in whole KB, rounded down, and compared with a strict greater-than. With the
        // default of 2048, 2,097,663 bytes is 2048 KB and passes, while 2,098,176 bytes is 2049 KB
        // and is refused.
        int maxImageSize = UserPrefs.getInt2(context, "KEY_MAX_ARTICLE_IMAGE_SIZE", 2048);
        int fileSize = ((Long) (file.length() / 1024)).intValue();
        AppLog.error(TAG, file.toString());
        AppLog.error(TAG, fileSize + "KB");
        if (fileSize > maxImageSize) {
            view.showHint("图片太大啦，不可以上传哦~");
            return;
        }

        uploadImage(file);
    }

    // 上传图片
    private void uploadImage(File file) {
        // clearRoles is called before the request starts. The outcome is reported later through
        // setRoleSelected.
        view.clearRoles();
        RequestBody image = RequestBody.create(MediaType.parse("image/*"), file);
        addSubscription(uploadApi.uploadFile(file.getName(), image)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadFileType>() {
                    @Override
                    public void onNext(UploadFileType result) {
                        String fileUrl = result.getUrl();
                        String fileName = result.getFilename();
                        // An upload is only usable with both a URL and a file name. Otherwise the
                        // user gets a hint and nothing is inserted.
                        if (HtmlTextUtils.isEmptyString(fileUrl) || HtmlTextUtils.isEmptyString(fileName)) {
                            view.showHint("很抱歉，图片加载失败了，请稍后重试~");
                            return;
                        }

                        AppLog.error(TAG, "fileName:" + fileName + "-fileUrl:" + fileUrl);
                        view.setRoleSort(fileUrl, fileName);
                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted reports true after onNext. onError reports false instead.
                        view.setRoleSelected(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                        view.setRoleSelected(false);
                    }
                }));
    }

    @Override
    public void onDecorationChanged() {
        // -1 is the unset value, so nothing is re-applied until onTextColorSelected has stored a
        // position.
        if (insertPosition != -1) {
            view.setRoleLimit(insertPosition);
        }
    }

    @Override
    public void onBack() {
        view.selectAllRoles();
    }

    @Override
    public void cacheHtml(String html) {
        // Counts characters with the same plain-text measure as onContentChanged, so the count
        // shown matches the limit check.
        String text = HtmlTextUtils.extractPlainText(html);
        int wordCount = text.length();
        view.setRoleIndex(wordCount);
    }

    @Override
    public void onTextColorSelected(int position) {
        this.insertPosition = position;
    }

    @Override
    public void saveContent(Context context, String content) {
        // Empty content or a missing context opens no preview. Otherwise the preview gets the
        // unfolded HTML.
        if (context == null || HtmlTextUtils.isEmptyString(content)) {
            return;
        }
        String htmlContent = toHtmlContent(content, false);
        EditorPreviewActivity.start(context, htmlContent);
    }

    @Override
    public void onUserSelected(UserHolder holder) {
        if (holder == null || holder.user == null) {
            return;
        }
        BmobUser user = holder.user;
        // Builds the app's own userprofile link from the user's objectId and passes it to the view
        // with the nickname.
        String url = "mindlib://userprofile?userId=" + user.getObjectId();
        view.setRoleFilter(user.getNickname(), url);
    }

    @Override
    public void requestChapterInfo(final Context context, final String html) {
        if (context == null || HtmlTextUtils.isEmptyString(html)) {
            return;
        }

        // The clipboard service can be missing, and then the copy is skipped silently.
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }

        // The clip holds the HTML plus the plain text Jsoup extracts from it as a fallback.
        // Success is reported from onCompleted, so the emitted string is ignored. With RxJava 1,
        // an exception thrown while setting the clip goes to onError.
        addSubscription(rx.Observable.<String>create(subscriber -> {
            ClipData clip = ClipData.newHtmlText("Mindlib", Jsoup.parse(html).text(), html);
            clipboard.setPrimaryClip(clip);
            subscriber.onNext("success");
            subscriber.onCompleted();
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        view.setPosition(R.string.msg_copy_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                        view.setPosition(R.string.msg_copy_failure);
                    }

                    @Override
                    public void onNext(String s) {
                    }
                }));
    }

}
