/*
 * Presents one chapter of a module. It fetches the chapter by id and the module's chapter catalog
 * through ApiService, parses each JSON result with Gson, and pushes the outcome into the
 * TrpgBasePresenter callbacks. appendChapterList is the entry point and must run first, because it
 * stores the shared chapter list and reads the reading-speed divisor and the iframe whitelist from
 * UserPrefs before loadChapters starts. Later navigation (previous, next, or a pick from the list)
 * moves currentIndex within that list and reloads only the chapter through loadChapterContent.
 * bindChapter records authorId, which limits the edit and delete actions to the logged-in author;
 * other methods save the reading position in UserPrefs and capture a view as a shareable JPEG.
 */
package com.telvedex.mindlib.presenter.trpg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.data.trpg.LabeledItem;
import com.telvedex.mindlib.view.trpg.TrpgModuleChapterView;
import com.telvedex.mindlib.view.trpg.TrpgBasePresenter;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.activity.PictureActivity;
import com.telvedex.mindlib.activity.account.UserProfileActivity;
import com.telvedex.mindlib.activity.trpg.UpdateTrpgChapterActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgModuleChapterType;
import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleChapterInfo;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.StoragePaths;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.ViewBitmapUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.FileUriUtils;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.DateUtils;
import com.telvedex.mindlib.utils.BroadcastUtils;
import com.telvedex.mindlib.utils.AppThemeHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class NamedBindingImpl extends BasePresenterImpl implements TrpgModuleChapterView {

    /**
     * Null after destroy; the delayed capture in showChapterDialog checks it before use, while the
     * other callbacks call it directly.
     */
    @Nullable
    private TrpgBasePresenter basePresenter;
    /**
     * Set true when a chapter load completes and false when it fails.
     */
    private boolean loaded;
    private String title;
    /**
     * moduleId starts from the constructor and is overwritten by bindChapter; authorId stays null
     * until a chapter is bound, so author checks fail before then.
     */
    private String moduleId, chapterId, authorId;
    /**
     * Parsed from the chapter with default 0; the value 1 makes bindChapter show the collapse tips
     * instead of the body.
     */
    private int chapterStatus = 0;
    private ApiService apiService;
    /**
     * True when the chapter's show flag is not true, including when it is null.
     */
    private boolean locked = false;
    /**
     * Divisor for the reading-time estimate, read in appendChapterList with default 300; it is 0
     * until then.
     */
    private int averageReadCount;
    /**
     * The caller's own list, stored by appendChapterList; loadChapters clears and refills this
     * same instance, so the caller sees the new catalog.
     */
    private List<TrpgModuleChapterInfo> chapterList;
    /**
     * Position of chapterId in chapterList, kept in step by the catalog load and the navigation
     * methods.
     */
    private int currentIndex;
    /**
     * Image URLs that renderContent collects from the current chapter, handed to the picture
     * viewer in showChapterTitle.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Iframe whitelist passed to prepareHtmlForDisplay; read from UserPrefs in appendChapterList,
     * with an empty set as default.
     */
    private Set<String> iframeWhitelist;

    public NamedBindingImpl(@NonNull TrpgBasePresenter basePresenter, @NonNull ApiService apiService, @NonNull String chapterId, @NonNull String moduleId) {
        this.basePresenter = basePresenter;
        this.apiService = apiService;
        this.chapterId = chapterId;
        this.moduleId = moduleId;
    }

    // Loads the current chapter and the module catalog together.
    private void loadChapters(@NonNull final Context context, @NonNull final List<TrpgModuleChapterInfo> chapterList) {
        // Both requests are built here, so their ids are the field values at this moment; concat
        // subscribes to the catalog only after the chapter stream completes, so onNext sees the
        // chapter result before the list.
        rx.Observable<FuncMsgDataResult<TrpgModuleChapterInfo>> result = this.fetchChapter(context);
        rx.Observable<List<TrpgModuleChapterInfo>> catalog = this.fetchChapterList(context);
        // Buffers catalog items so chapterList is only replaced when the whole stream completes;
        // on error the old list stays.
        final List<TrpgModuleChapterInfo> data = new ArrayList<>();
        this.addSubscription(rx.Observable.concat(result, catalog).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // If chapterId is not in the new catalog, currentIndex keeps its old
                        // value. Example: ids [a, b, c] with chapterId b give currentIndex 1.
                        loaded = true;
                        chapterList.clear();
                        chapterList.addAll(data);
                        basePresenter.clearCache();
                        for (int i = 0; i < chapterList.size(); i++) {
                            if (chapterList.get(i).getObjectId().equals(chapterId)) {
                                currentIndex = i;
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loaded = false;
                        AppLog.warn("TrpgChapterPresenter", e.toString());
                        basePresenter.showError();
                    }

                    @Override
                    public void onNext(Object o) {
                        // concat merges two element types into Object, so the runtime type tells
                        // the chapter result apart from a catalog list.
                        if (o instanceof FuncMsgDataResult) {
                            FuncMsgDataResult<TrpgModuleChapterInfo> chapterInfo = (FuncMsgDataResult<TrpgModuleChapterInfo>) o;
                            NamedBindingImpl.this.handleChapterResult(context, chapterInfo);
                        } else if (o instanceof List) {
                            List<TrpgModuleChapterInfo> result = ((List<TrpgModuleChapterInfo>) o);
                            data.addAll(result);
                        }
                    }
                }));
    }

    /**
     * Null data shows not found, and a chapter whose show flag is not true shows unavailable;
     * otherwise the fields are recorded and the view is filled in a fixed order ending with
     * showContent.
     */
    private void bindChapter(@NonNull Context context, @Nullable TrpgModuleChapterInfo data) {
        if (data == null) {
            basePresenter.showNotFound();
            return;
        }
        locked = !BooleanUtils.booleanOrFalse(data.getShow());
        if (locked) {
            basePresenter.showUnavailable();
            return;
        }
        title = data.getTitle();
        authorId = data.getAuthor() != null ? data.getAuthor().getObjectId() : "";
        chapterStatus = ParseUtils.intOrDefault(data.getStatus(), 0);
        // A chapter without a module sets moduleId to "", which later delete requests then send.
        moduleId = data.getModule() != null ? data.getModule().getObjectId() : "";

        String content = HtmlTextUtils.nullToEmpty(data.getContent());
        String endnote = data.getEndnote();
        basePresenter.deleteItem(title);
        this.bindAuthor(context, data.getAuthor());
        basePresenter.loadData();
        // Status 1 shows the collapse tips, or a built notice with the status info when the tips
        // are empty; renderContent is skipped on this path.
        if (chapterStatus == 1) {
            content = HtmlTextUtils.nullToEmpty(data.getCollapseTips());
            if (HtmlTextUtils.isEmptyString(content)) {
                content = "【系统提示】内容已被折叠" + "【折叠原因】" + data.getStatusInfo();
            }
            basePresenter.openItem(content);
        } else {
            // content is replaced by the rendered HTML so the read-progress count below measures
            // what is displayed.
            String html = renderContent(content);
            basePresenter.openItem(html);
            content = html;
        }

        // A missing endnote is replaced by a date line that prefers the ISO modify date over
        // createdAt, and hasEndnote tells saveText that the line was generated.
        boolean hasEndnote;
        if (HtmlTextUtils.isEmptyString(endnote)) {
            if (data.getModifyDate() != null && !HtmlTextUtils.isEmptyString(data.getModifyDate().getIso())) {
                endnote = String.format("更新于 %s · 未经作者允许请勿转载", DateUtils.format2(DateUtils.parse2(data.getModifyDate().getIso()), "yyyy-MM-dd"));
            } else {
                endnote = String.format("创建于 %s · 未经作者允许请勿转载", DateUtils.format2(data.getCreatedAt(), "yyyy-MM-dd"));
            }
            hasEndnote = false;
        } else {
            hasEndnote = true;
        }

        basePresenter.saveText(endnote, hasEndnote);

        // An empty extra value sets setChecked2 false; otherwise the value is also passed to
        // search.
        if (HtmlTextUtils.isEmptyString(data.getExtra())) {
            basePresenter.setChecked2(false);
        } else {
            basePresenter.setChecked2(true);
            basePresenter.search(data.getExtra());
        }
        this.updateReadProgress(content);
        basePresenter.showContent();
    }

    /**
     * Parses the HTML with Jsoup, rebuilds imageUrls from scratch and returns the display HTML
     * that prepareHtmlForDisplay produces under the whitelist.
     */
    private String renderContent(@NonNull String content) {
        Document document = Jsoup.parse(content);
        imageUrls.clear();
        return HtmlTextUtils.prepareHtmlForDisplay(document, iframeWhitelist, imageUrls);
    }

    /**
     * Reading time is the integer division of the plain-text length by averageReadCount, with a
     * floor of 1. Example: 1500 chars at 300 give 5, while 120 chars give 0, which is raised to 1;
     * empty text reports false, 0, 0.
     */
    private void updateReadProgress(@NonNull String content) {
        String plain = HtmlTextUtils.extractPlainText(content);
        int wordCount = plain.length();
        if (wordCount > 0) {
            int readTime = Math.max(wordCount / averageReadCount, 1);
            basePresenter.updateState(true, wordCount, readTime);
        } else {
            basePresenter.updateState(false, 0, 0);
        }
    }

    /**
     * Cold observable for the catalog: moduleId is copied into the request now, and the result
     * string is parsed as a FuncResultObject whose results list is emitted; nothing runs until a
     * subscriber attaches.
     */
    private rx.Observable<List<TrpgModuleChapterInfo>> fetchChapterList(@NonNull Context context) {
        PostBodyType chapterType = new PostBodyType();
        PostInfoFiller.fillPostInfo(context, chapterType);
        chapterType.setMainId(moduleId);
        rx.Observable<List<TrpgModuleChapterInfo>> result = apiService.getTrpgModuleCatalog(chapterType)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(funcResult -> {
                    FuncResultObject resultObject = GsonUtils.getGson()
                            .fromJson(funcResult.getResult(), new ChapterResultType(this).getType());
                    return resultObject.getResults();
                });
        return result;
    }

    /**
     * Works like fetchChapterList but is keyed by chapterId at call time and emits the parsed
     * FuncMsgDataResult; both loadChapters and loadChapterContent subscribe to it.
     */
    private rx.Observable<FuncMsgDataResult<TrpgModuleChapterInfo>> fetchChapter(Context context) {
        TrpgModuleChapterType chapterType = new TrpgModuleChapterType();
        PostInfoFiller.fillPostInfo(context, chapterType);
        chapterType.setMainId(this.chapterId);
        rx.Observable<FuncMsgDataResult<TrpgModuleChapterInfo>> result = this.apiService.getTrpgModuleChapterById(chapterType)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(funcResult -> {
                    FuncMsgDataResult<TrpgModuleChapterInfo> chapterResult = GsonUtils.getGson()
                            .fromJson(funcResult.getResult(), new ChapterMsgDataTypeToken(this).getType());
                    return chapterResult;
                });
        return result;
    }

    /**
     * Sends the JPEG through a chooser, with a URI from FileUriUtils and share text that includes
     * the chapter title.
     */
    private void shareImage(@NonNull Context context, @NonNull File imgFile) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, FileUriUtils.getFileUri(context, imgFile));
        intent.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.btn_share_module));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.text_share_module_hint, title));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.btn_share_module)));
    }

    /**
     * A missing author skips binding; empty words fall back to a string resource, a missing header
     * image gives an empty URL and a missing level becomes 1.
     */
    private void bindAuthor(@NonNull Context context, @Nullable BmobUser author) {
        if (author == null) {
            return;
        }
        String nickname = author.getNickname();
        String words = HtmlTextUtils.isEmptyString(author.getWords()) ? context.getString(R.string.text_author_words_default) : author.getWords();
        String avatarUrl = author.getHeaderImage() != null ? author.getHeaderImage().getUrl() : "";
        int sizeCount = ParseUtils.intOrDefault(author.getLevel(), 1);
        basePresenter.submit(avatarUrl, nickname, words, sizeCount);
        basePresenter.bindUser(author);
    }

    /**
     * Only msg "succeed" with data whose show flag is true reaches bindChapter; other successful
     * replies show unavailable, and any other msg shows the error plus the server tips.
     */
    private void handleChapterResult(@NonNull Context context, @NonNull FuncMsgDataResult<TrpgModuleChapterInfo> chapterInfoResult) {
        if ("succeed".equals(chapterInfoResult.getMsg())) {
            TrpgModuleChapterInfo data = chapterInfoResult.getDataObject();
            if (data != null && BooleanUtils.booleanOrFalse(data.getShow())) {
                bindChapter(context, data);
            } else {
                basePresenter.showUnavailable();
            }
        } else {
            basePresenter.showError();
            basePresenter.showTips(chapterInfoResult.getTips());
        }
    }

    /**
     * loading true selects theme 2, and false selects theme 1.
     */
    @Override
    public void setChapterLoading(Activity activity, boolean loading) {
        if (activity == null) {
            return;
        }
        int theme = loading ? 2 : 1;
        AppThemeHelper.setAppTheme(activity, theme);
    }

    /**
     * True only when the stored KEY_APP_THEME is 2, the value setChapterLoading applies for
     * loading true; the default is 1.
     */
    @Override
    public boolean isChapterLocked(Context context) {
        return UserPrefs.getInt2(context, "KEY_APP_THEME", 1) == 2;
    }

    /**
     * Opens the picture viewer over all chapter images, starting at the tapped URL, or at 0 when
     * that URL is not in the list.
     */
    @Override
    public void showChapterTitle(Context context, String url) {
        int position = imageUrls.indexOf(url);
        if (position < 0) {
            position = 0;
        }
        PictureActivity.startWithList(context, imageUrls, position);
    }

    /**
     * Only the logged-in author is sent to the update screen, passing 2 and the current module and
     * chapter ids; everyone else gets the not-available message.
     */
    @Override
    public void showChapterEmpty(Context context) {
        if (context != null && SessionManager.isLoggedIn(context) && UserPrefs.getObjectId(context).equals(authorId)) {
            UpdateTrpgChapterActivity.start(context, 2, moduleId, chapterId);
        } else {
            basePresenter.showMessageRes(R.string.message_module_chapter_not_available);
        }
    }

    /**
     * Restores the scroll position only when the saved chapter id matches this chapter and the
     * saved offset exceeds 200; a saved 150 is ignored.
     */
    @Override
    public void showChapterContent(Context context) {
        if (context == null) {
            return;
        }
        String chapterId = UserPrefs.getString2(context, "KEY_LAST_READ_CHAPTER_ID", "");
        if (chapterId.equals(this.chapterId)) {
            int scrollY = UserPrefs.getInt2(context, "KEY_LAST_READ_CHAPTER_POSITION", 0);
            if (scrollY > 200) {
                basePresenter.setPage(scrollY);
            }
        }
    }

    /**
     * Sends a delete request for this chapter, allowed only for the logged-in author; success
     * shows the server tips or a default message and then marks the chapter unavailable.
     */
    @Override
    public void clearChapterCache(Context context) {
        if (context != null && SessionManager.isLoggedIn(context) && UserPrefs.getObjectId(context).equals(authorId)) {
            TrpgModuleChapterType chapterType = new TrpgModuleChapterType();
            PostInfoFiller.fillPostInfo(context, chapterType);
            chapterType.setModuleId(this.moduleId);
            chapterType.setMainId(this.chapterId);
            this.addSubscription(this.apiService.deleteTrpgModuleChapter(chapterType)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(funcResult -> {
                        FuncMsgResult result = GsonUtils.getGson().fromJson(funcResult.getResult(), new FuncMsgTypeToken(this).getType());
                        return result;
                    })
                    .subscribe(new Subscriber<FuncMsgResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AppLog.warn("TrpgChapterPresenter", e.toString());
                            basePresenter.showMessageRes(R.string.message_delete_module_chapter_fail);
                        }

                        @Override
                        public void onNext(FuncMsgResult result) {
                            // A reply other than "succeed" only shows tips and leaves the view
                            // state unchanged.
                            if ("succeed".equals(result.getMsg())) {
                                basePresenter.showResultMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.message_delete_module_chapter_success)));
                                basePresenter.showUnavailable();
                            } else {
                                basePresenter.showResultMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.message_delete_module_chapter_fail)));
                            }
                        }
                    })
            );
        } else {
            basePresenter.showMessageRes(R.string.message_module_chapter_not_available);
        }
    }

    /**
     * True only for a logged-in user whose object id equals authorId, so it is false before a
     * chapter is bound.
     */
    @Override
    public boolean isChapterReady(Context context) {
        return SessionManager.isLoggedIn(context) && UserPrefs.getObjectId(context).equals(authorId);
    }

    /**
     * A positive offset saves this chapter id and the offset together; zero, a negative offset or
     * a null context clears both keys, so showChapterContent then restores nothing.
     */
    @Override
    public void showChapterProgress(Context context, int scrollY) {
        if (context != null && scrollY > 0) {
            UserPrefs.putString2(context, "KEY_LAST_READ_CHAPTER_ID", chapterId);
            UserPrefs.putInt2(context, "KEY_LAST_READ_CHAPTER_POSITION", scrollY);
            AppLog.debug("TrpgChapterPresenter", "当前位置保存成功-scrollY：" + scrollY);
        } else {
            UserPrefs.remove2(context, "KEY_LAST_READ_CHAPTER_ID");
            UserPrefs.remove2(context, "KEY_LAST_READ_CHAPTER_POSITION");
        }
    }

    /**
     * Waits 100 ms, then captures the view at its current size on white, writes a JPEG, has it
     * scanned into media, restores the UI and opens the share chooser.
     */
    @Override
    public void showChapterDialog(Activity activity, ViewGroup view, int textColor) {
        if (activity == null || view == null) {
            return;
        }
        basePresenter.setRefreshing(true);
        basePresenter.showLoading();
        view.postDelayed(() -> {
            // destroy may run during the delay, so the callback stops once the presenter is gone.
            if (basePresenter == null) {
                return;
            }
            int height = view.getHeight();
            try {
                Bitmap bitmap = ViewBitmapUtils.captureViewSized(view, Color.WHITE, view.getWidth(), height);
                File imgFile = StoragePaths.newPictureJpgFile();
                ViewBitmapUtils.saveJpeg(bitmap, imgFile, textColor);
                BroadcastUtils.scanFile(activity, imgFile);
                basePresenter.setRefreshing(false);
                basePresenter.showContent();
                shareImage(activity, imgFile);
                AppLog.debug("TrpgChapterPresenter", "保存成功！");
            } catch (IOException e) {
                basePresenter.setRefreshing(false);
                basePresenter.showContent();
                basePresenter.showErrorRes(R.string.message_save_picture_error);
                AppLog.warn("TrpgChapterPresenter", "保存失败！");
                AppLog.warn("TrpgChapterPresenter", e.toString());
            } catch (OutOfMemoryError e) {
                basePresenter.setRefreshing(false);
                basePresenter.showContent();
                basePresenter.showErrorRes(R.string.message_save_picture_error);
                AppLog.warn("TrpgChapterPresenter", "保存失败！");
                AppLog.warn("TrpgChapterPresenter", e.toString());
            }
        }, 100);
    }

    /**
     * Opens the profile for authorId, which is null before a chapter is bound.
     */
    @Override
    public void showChapterMenu(Context context) {
        if (context == null) {
            return;
        }
        UserProfileActivity.start(context, authorId);
    }

    /**
     * Dropping basePresenter lets the delayed capture callback detect that the presenter was
     * destroyed.
     */
    @Override
    public void destroy() {
        super.destroy();
        basePresenter = null;
    }

    /**
     * Reloads only when the item's label is the current chapter id.
     */
    @Override
    public void showChapterList(Context context, LabeledItem item, List<TrpgModuleChapterInfo> data) {
        if (item.label.equals(chapterId)) {
            loadChapterContent(context);
        }
    }

    /**
     * Entry point that must run before navigation, since it sets the divisor, the whitelist and
     * the shared list that later calls rely on.
     */
    @Override
    public void appendChapterList(Context context, List<TrpgModuleChapterInfo> chapterList) {
        if (context == null) {
            return;
        }
        basePresenter.showLoading();
        averageReadCount = UserPrefs.getInt2(context, "KEY_AVERAGE_READ_COUNT", 300);
        iframeWhitelist = UserPrefs.getStringSet2(context, "KEY_IFRAME_WHITELIST", new ArraySet<>());
        this.chapterList = chapterList;
        loadChapters(context, chapterList);
    }

    /**
     * Moves to the previous chapter; at index 0 the check sees -1 and shows the no-chapter message
     * instead.
     */
    @Override
    public void showChapterTip(Context context) {
        if (currentIndex - 1 < 0 || currentIndex - 1 >= chapterList.size()) {
            basePresenter.showMessageRes(R.string.message_module_chapter_none);
            return;
        }
        currentIndex--;
        chapterId = chapterList.get(currentIndex).getObjectId();
        loadChapterContent(context);
    }

    /**
     * Moves to the next chapter; at the last index, for example 2 of 3, index 3 fails the check
     * and shows the no-chapter message.
     */
    @Override
    public void refreshChapters(Context context) {
        if (currentIndex + 1 < 0 || currentIndex + 1 >= chapterList.size()) {
            basePresenter.showMessageRes(R.string.message_module_chapter_none);
            return;
        }
        currentIndex++;
        chapterId = chapterList.get(currentIndex).getObjectId();
        loadChapterContent(context);
    }

    /**
     * Skips reloading when both the id and the position already match; otherwise the position and
     * id are taken from the tapped item.
     */
    @Override
    public void showChapter(Context context, TrpgModuleChapterInfo data, int pos) {
        if (chapterId.equals(data.getObjectId()) && pos == currentIndex) {
            return;
        }
        this.currentIndex = pos;
        this.chapterId = data.getObjectId();
        loadChapterContent(context);
    }

    /**
     * Reloads only the chapter, not the catalog, so currentIndex and chapterList stay as they are;
     * the result goes through handleChapterResult just as in the first load.
     */
    public void loadChapterContent(@NonNull final Context context) {
        basePresenter.showLoading();
        TrpgModuleChapterType chapterType = new TrpgModuleChapterType();
        PostInfoFiller.fillPostInfo(context, chapterType);
        chapterType.setMainId(chapterId);
        this.addSubscription(this.fetchChapter(context)
                .subscribe(new Subscriber<FuncMsgDataResult<TrpgModuleChapterInfo>>() {
                    @Override
                    public void onCompleted() {
                        loaded = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn("TrpgChapterPresenter", e.toString());
                        basePresenter.showError();
                        loaded = false;
                    }

                    @Override
                    public void onNext(FuncMsgDataResult<TrpgModuleChapterInfo> chapterInfo) {
                        NamedBindingImpl.this.handleChapterResult(context, chapterInfo);
                    }
                }));
    }
}
