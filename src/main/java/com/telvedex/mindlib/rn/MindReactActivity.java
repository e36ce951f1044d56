/*
 * Hosts one React Native page inside an Android activity and mirrors the activity's lifecycle,
 * back, configuration, new-intent, focus and activity-result events onto the application's shared
 * ReactInstanceManager. onCreate parses the page name and props from a deep-link URI or from
 * intent extras, builds the toolbar, wraps the root view in LoadSir and then mounts the React app.
 * JS calls back through the implemented listener interfaces to set the title and menu, switch
 * status views, toggle secure mode, pick images or close the page. Single-image picks flow
 * applyStyle, picker result, onMatisseResult, optional cropImage, onImageUriReady, compressImage,
 * checkSizeAndUpload, uploadImage, pendingPickResult, with the pick options and callback held in
 * fields between steps.
 */
package com.telvedex.mindlib.rn;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.rn.callbacks.ActionListener;
import com.telvedex.mindlib.rn.callbacks.KeyValueCallback;
import com.telvedex.mindlib.rn.callbacks.LifecycleRegistrar;
import com.telvedex.mindlib.rn.callbacks.PageChangeListener;
import com.telvedex.mindlib.rn.callbacks.PageLayoutHandler;
import com.telvedex.mindlib.rn.callbacks.PageStatusCallback;
import com.telvedex.mindlib.rn.callbacks.ReaderEventHandler;
import com.telvedex.mindlib.rn.callbacks.ReaderPageListener;
import com.telvedex.mindlib.rn.callbacks.ResultCallback;
import com.telvedex.mindlib.rn.callbacks.VisibilityCallback;
import com.telvedex.mindlib.rn.config.ReaderConfig;
import com.telvedex.mindlib.rn.config.ReaderStyle;
import com.telvedex.mindlib.rn.enums.PageStatus;
import com.telvedex.mindlib.rn.injection.ReactActivityInjector;
import com.telvedex.mindlib.rn.page.BatchChooseImageUtils;
import com.telvedex.mindlib.rn.page.BatchImageUploader;
import com.telvedex.mindlib.rn.page.PageStateEmitter;
import com.telvedex.mindlib.rn.page.ReactVcWhitelist;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.AppThemeHelper;
import com.telvedex.mindlib.utils.AppUpdateUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ImageSceneUtils;
import com.telvedex.mindlib.utils.ImageUtils;
import com.telvedex.mindlib.utils.InputUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.PermissionHelper;
import com.telvedex.mindlib.utils.StoragePaths;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.widget.status.DeleteCallback;
import com.telvedex.mindlib.widget.status.EmptyCallback;
import com.telvedex.mindlib.widget.status.ErrorCallback;
import com.telvedex.mindlib.widget.status.LoadingCallback;
import com.telvedex.mindlib.widget.status.NoPermissionCallback;
import com.telvedex.mindlib.widget.status.NotLoginCallback;
import com.telvedex.mindlib.widget.status.ReviewCallback;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.OnCompressListener;

/**
 * Each callback here that carries a root tag ignores calls whose tag differs from getRootTag, so
 * one bridge event only acts on the activity that owns that root view.
 */
public class MindReactActivity extends BaseActivity implements
        DefaultHardwareBackBtnHandler, ReaderEventHandler, ReaderPageListener,
        LifecycleRegistrar, PageLayoutHandler, VisibilityCallback {

    /**
     * Obtained in loadReactPage and left null when no page is started (no root view or empty page
     * name); each forwarding method checks it and falls back to plain Android behaviour.
     */
    protected ReactInstanceManager reactDelegate;
    /**
     * Created in initLoadService around rootView; getPageStatus maps its current callback class to
     * a PageStatus.
     */
    protected LoadService<?> loadService;
    /**
     * Set by onPageStatusChanged and notified from the LoadSir retry listener.
     */
    protected PageStatusCallback pageStatusHandler;

    /**
     * Params from the last fetchData for this root tag; onPrepareOptionsMenu builds the menu from
     * its rightMenus and moreMenus arrays and leaves the menu alone while this is null.
     */
    protected ReadableMap pageParams;
    /**
     * Once set, back navigation and every options item are reported to JS instead of getting the
     * default handling.
     */
    protected PageChangeListener pageActionHandler;

    protected String pageName;
    protected String pageTitle;
    /**
     * Initial props for the React app; parseIntentArgs may replace it with the intent's bundle,
     * re-creates it if that was null, and always adds the theme key.
     */
    protected Bundle pageArgs = new Bundle();
    protected boolean hideTitleBar;
    /**
     * Only checked in onCreate when hasMinVersion is true, which happens only for a deep link with
     * a non-empty minAVC.
     */
    protected int minAppVersion;
    protected boolean hasMinVersion = false;

    //是否选的是原图
    protected boolean isOriginalImage = false;

    /**
     * Options of the single-image pick in progress, set in applyStyle; getImageOptions falls back
     * to a default style while this is null.
     */
    protected ReaderStyle pendingPickCallback;
    /**
     * Receives the uploaded image's url and filename; it is not cleared after use, so later
     * uploads report to the same callback until applyStyle replaces it.
     */
    protected KeyValueCallback pendingPickResult;

    /**
     * Unsubscribed in onDestroy through disposeSubscriptions.
     */
    protected final CompositeSubscription subscriptions = new CompositeSubscription();

    protected Toolbar toolbar2;

    BmobFileApi bmobFileApi;

    protected ReactRootView rootView;

    /**
     * Explicit launch path: parseIntentArgs reads these two extras when the intent has no data
     * URI; the title extra it also reads is not set here, so the action bar starts with a null
     * title.
     */
    public static void startPage(Context context, String pagename, Bundle params) {
        Intent intent = new Intent(context, MindReactActivity.class);
        intent.putExtra("pagename", pagename);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    /**
     * 检查图片大小并上传（统一逻辑处理）
     */
    private void checkSizeAndUpload(File file) {
        // Kilobytes rounded down, e.g. 2,560,000 bytes gives 2500; used only for the log line,
        // while the limit check uses the exact byte length.
        int fileSize = Long.valueOf(file.length() / 1024).intValue();
        AppLog.error("MindReactActivity", file.toString());
        AppLog.error("MindReactActivity", fileSize + "KB");

        // Checked again after compression because the compressed file can still exceed the limit
        // for the current pick category.
        if (!ImageSceneUtils.isSizeWithinLimit(file.length(), getImageOptions().getCategory())) {
            showShortToast(R.string.image_upload_too_large);
        } else {
            uploadImage(file);
        }
    }

    /**
     * Runs once storage permission is granted. The source is checked against the limit first and
     * the cache directory is ensured before the original-image flag is honoured, so those two
     * checks apply even when compression is skipped.
     */
    private void compressImage(String imagePath) {
        File imageFile = new File(imagePath);
        if (!ImageSceneUtils.isSizeWithinLimit(imageFile.length(), getImageOptions().getCategory())) {
            showShortToast(R.string.image_upload_too_large);
            return;
        }
        File compressDir = StoragePaths.getCompressImagesDir();
        // mkdirs is only attempted when the directory is missing; a failed mkdirs stops the upload
        // with a toast.
        if (!compressDir.exists() && !compressDir.mkdirs()) {
            showShortToast(R.string.create_image_cache_dir_failed);
            return;
        }

        //使用原始图片
        if (isOriginalImage) {
            // The original file skips compression but still passes through the size check.
            checkSizeAndUpload(new File(imagePath));
            return;
        }

        //开始压缩
        ImageUtils.compressImage(this, imagePath, compressDir.getPath(), new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int index, File file) {
                //图片压缩后大小可能还是超过上传限制
                checkSizeAndUpload(file);
            }

            // On a compression failure GIF sources are rejected with a toast, while other formats
            // fall back to uploading the uncompressed source, still subject to the size check.
            @Override
            public void onError(int index, Throwable th) {
                AppLog.warn("MindReactActivity", th.toString());
                AppLog.warn("MindReactActivity", "图片加载失败了，尝试上传原图");
                if (ImageUtils.isGif2(imagePath)) {
                    showShortToast(R.string.image_loading_error);
                } else {
                    checkSizeAndUpload(new File(imagePath));
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImage(File finalImageFile) {
        String imagePath = finalImageFile.getAbsolutePath();
        // The batch uploader gets a one-element list, so success means the first result with an
        // empty failure list; any failure, partial or whole, ends in the same toast.
        BatchImageUploader.create().uploadImages(this, Collections.singletonList(imagePath), getImageOptions().getCategory(), new BatchImageUploader.ImageUploadCallback() {
            @Override
            public void onSuccess(List<BatchImageUploader.ImageUploadResult> results, List<String> failedImages) {
                if (!results.isEmpty() && failedImages.isEmpty()) {
                    BatchImageUploader.ImageUploadResult result = results.get(0);
                    //提交结果回调
                    if (pendingPickResult != null) {
                        // Without a pending callback the upload result is not delivered anywhere.
                        pendingPickResult.onResult(result.url, result.filename);
                    }
                } else {
                    showShortToast(R.string.batch_image_upload_failed);
                }
            }

            @Override
            public void onError(String errorMessage) {
                showShortToast(R.string.batch_image_upload_failed);
            }
        });
    }

    /**
     * 控制是否可以录屏
     */
    @Override
    public void onVisibilityChanged(int rootTag, boolean visible) {
        // Visible adds FLAG_SECURE, which blocks screenshots and screen recording of this window;
        // not visible clears it.
        if (rootTag != getRootTag()) return;
        if (visible) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * 主动开启关闭当前activity
     */
    @Override
    public void onPageVisible(int rootTag, boolean visible) {
        if (rootTag != getRootTag()) return;
        finishActivity(visible);
    }

    @Override
    public void fetchData(ReadableMap params, PageChangeListener listener) {
        // A params map without rootTag is treated as tag 0 and is ignored unless getRootTag also
        // returns 0.
        final int pageTag = params.hasKey("rootTag") ? params.getInt("rootTag") : 0;
        if (pageTag != getRootTag()) return;
        // Stored before invalidateOptionsMenu so onPrepareOptionsMenu sees the new menu arrays;
        // storing the listener also hands back and menu handling over to JS.
        this.pageParams = params;
        this.pageActionHandler = listener;
        //初始化标题
        final String title = params.getString("title");
        //标题设置
        setActionBarTitle(title);
        //刷新菜单
        invalidateOptionsMenu();
    }

    @Override
    public void applyLayout(ReaderConfig config, ResultCallback callback) {
        // Multi-image choice is delegated whole; onActivityResult routes results under request
        // codes 4001 and 5100 back to BatchChooseImageUtils.
        BatchChooseImageUtils.chooseImages(this, config, callback);
    }

    @Override
    public void applyStyle(ReaderStyle options, KeyValueCallback callback) {
        // Checked before the fields are assigned, so with storage unmounted any earlier pending
        // pick stays as it was.
        if (!StoragePaths.isExternalStorageMounted()) {
            AppLog.info("MindReactActivity", "存储空间不可用，选择图片失败");
            showShortToast(R.string.storage_unavailable);
            return;
        }
        // Saved before the permission prompt because the picker result arrives later in
        // onActivityResult, where getImageOptions and uploadImage read these fields.
        pendingPickCallback = options;
        pendingPickResult = callback;
        PermissionHelper.PermissionRequest permissionRequest = PermissionHelper.PermissionRequest.with(this);
        permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionRequest.rationale(getString(R.string.rationale_image_picker));
        // Request code 3000 is what onActivityResult matches to route the picker result into
        // onMatisseResult.
        permissionRequest.onGranted((permissions, isAllGranted) -> ImageUtils.openImagePicker(this, 3000));
        permissionRequest.onDenied((permissions, isAllDeny) -> {
            AppLog.info("MindReactActivity", "权限不足！");
            showShortToast(R.string.permission_deny);
        });
        permissionRequest.request();
    }

    @Override
    public void registerLifecycleCallback(ActionListener listener) {
        // Only one listener is held, so a new registration replaces the old; onResume calls its
        // onStart and onPause its onStop.
        this.pageResumeListener = listener;
    }

    protected ActionListener pageResumeListener;

    @Override
    protected void setupToolbarWithTitle(Toolbar toolbar, String mTitle) {
        super.setupToolbarWithTitle(toolbar, mTitle);
    }

    @Override
    public boolean shouldHideActionBar() {
        // 如果页面在白名单中，直接隐藏标题栏
        if (ReactVcWhitelist.containsVc(pageName)) {
            return true;
        }
        return super.shouldHideActionBar();
    }

    @Override
    protected void handleBackPressed() {
        // With a JS handler the back action is reported for this root tag and JS decides whether
        // to close; otherwise onBackPressed sends it to React or to the default behaviour.
        if (pageActionHandler != null) {
            pageActionHandler.onPageFinished(getRootTag());
        } else {
            onBackPressed();
        }
    }

    protected void notifyPageResume() {
        if (pageResumeListener != null) {
            pageResumeListener.onStart();
        }
    }

    /**
     * Maps LoadSir's current callback class by identity; ReviewCallback, any other class and a
     * null loadService all give DEFAULT.
     */
    protected PageStatus getPageStatus() {
        if (loadService == null) return PageStatus.DEFAULT;
        Class<? extends Callback> currentCallback = loadService.getCurrentCallback();
        if (currentCallback == SuccessCallback.class) {
            return PageStatus.SUCCESS;
        } else if (currentCallback == ErrorCallback.class) {
            return PageStatus.ERROR;
        } else if (currentCallback == EmptyCallback.class) {
            return PageStatus.EMPTY;
        } else if (currentCallback == NotLoginCallback.class) {
            return PageStatus.NOT_LOGIN;
        } else if (currentCallback == LoadingCallback.class) {
            return PageStatus.LOADING;
        } else if (currentCallback == DeleteCallback.class) {
            return PageStatus.DELETE;
        } else if (currentCallback == NoPermissionCallback.class) {
            return PageStatus.NO_PERMISSION;
        }
        return PageStatus.DEFAULT;
    }

    protected ReaderStyle getImageOptions() {
        // Used whenever no pick is pending, e.g. a picker result with no prior applyStyle; its
        // isEnabled, getScale, getOffset and getCategory drive the crop and size checks.
        return pendingPickCallback != null ? pendingPickCallback :
                new ReaderStyle(true, 2048, 1.0F, 1.0F);
    }

    protected String getPageName() {
        return pageName;
    }

    protected int getRootTag() {
        // Requires rootView, which onCreate assigns from the layout before any lifecycle
        // notification calls this.
        return rootView.getRootViewTag();
    }

    /**
     * Only the first selected path is used, and it is size-checked before cropping so an oversized
     * file is rejected early; the original-state flag is stored so compressImage can later skip
     * compression.
     */
    public void onMatisseResult(Intent intent) {
        boolean isOriginal = Matisse.obtainOriginalState(intent);
        final List<String> imagePathList = Matisse.obtainPathResult(intent);
        //获取的path为空
        if (imagePathList == null || imagePathList.isEmpty()) {
            AppLog.warn("MindReactActivity", "获取的imagePathList为空");
            return;
        }
        if (!ImageSceneUtils.isSizeWithinLimit(new File(imagePathList.get(0)).length(), getImageOptions().getCategory())) {
            showShortToast(R.string.image_upload_too_large);
            return;
        }

        isOriginalImage = isOriginal;
        // isEnabled on the pick options decides whether the crop step runs.
        if (getImageOptions().isEnabled()) {
            //去裁剪图片
            cropImage(imagePathList, isOriginal);
        } else {
            //无需裁剪，直接使用
            onImageUriReady(Uri.fromFile(new File(imagePathList.get(0))));
        }
    }

    /**
     * A data URI takes precedence: every query parameter, pagename and title included, is copied
     * into pageArgs as a string prop. E.g. ?pagename=Foo&hideTitleBar=1&minAVC=120 sets pageName
     * to Foo, hides the title bar and requires version code 120; only the exact value 1 hides the
     * bar.
     */
    protected void parseIntentArgs() {
        if (getIntent().getData() != null) {
            //解析uri跳转
            Uri uri = getIntent().getData();
            this.pageName = uri.getQueryParameter("pagename");
            this.pageTitle = uri.getQueryParameter("title");
            this.hideTitleBar = "1".equals(uri.getQueryParameter("hideTitleBar"));
            String minAVC = uri.getQueryParameter("minAVC");
            if (!HtmlTextUtils.isEmptyString(minAVC)) {
                this.hasMinVersion = true;
                // A non-numeric minAVC parses to 0, which any positive version code passes.
                this.minAppVersion = ParseUtils.parseIntOrDefault(minAVC, 0);
            }
            //组装ReactNative参数
            Set<String> paramNames = uri.getQueryParameterNames();
            for (String paramName : paramNames) {
                pageArgs.putString(paramName, uri.getQueryParameter(paramName));
            }
        } else {
            //解析intent参数
            this.pageName = getIntent().getStringExtra("pagename");
            this.pageTitle = getIntent().getStringExtra("title");
            this.pageArgs = getIntent().getBundleExtra("params");
        }
        // shouldHideActionBar reads pageName, so it runs after parsing; it can only switch the
        // title bar off, never back on.
        if (shouldHideActionBar()) hideTitleBar = true;
        // The theme from user prefs, default 1, is added as the theme prop and overwrites any
        // theme query parameter copied above.
        int themeType = UserPrefs.getInt2(this, "KEY_APP_THEME", 1);
        // getBundleExtra returns null when the params extra is absent, so the bundle is recreated
        // before the theme is added.
        if (pageArgs == null) {
            pageArgs = new Bundle();
        }
        pageArgs.putInt("theme", themeType);
    }

    protected void initLoadService() {
        // The lambda is LoadSir's retry listener, run when a status view is clicked; it reports
        // the status showing at that moment to JS instead of reloading anything itself.
        this.loadService = LoadSir.getDefault().register(rootView, view -> {
            if (pageStatusHandler != null) {
                PageStatus pageStatus = getPageStatus();
                pageStatusHandler.onStatusChanged(getRootTag(), pageStatus);
            }
        });
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when JS does not consume back; it goes straight to the Activity
        // behaviour, bypassing this class's onBackPressed, which would hand it to React again.
        super.onBackPressed();
    }

    protected void initImagePicker() {
        ReactActivityInjector.Builder builder = ReactActivityInjector.builder();
        builder.setDependencies(MindApplication.getMindComponent());
        builder.build().inject(this);
    }

    /**
     * 主动加载审核页
     */
    @Override
    public void onPageLoaded(int rootTag) {
        showCallbackPage(rootTag, ReviewCallback.class);
    }

    /**
     * 主动加载未登录页
     */
    @Override
    public void onPageError(int rootTag) {
        showCallbackPage(rootTag, NotLoginCallback.class);
    }

    /**
     * 主动加载空白页
     */
    @Override
    public void onPageRendered(int rootTag) {
        showCallbackPage(rootTag, EmptyCallback.class);
    }

    protected void onPagePause() {
        if (pageResumeListener != null) {
            pageResumeListener.onStop();
        }
    }

    /**
     * 主动加载没有权限页
     */
    @Override
    public void onPageRemoved(int rootTag) {
        showCallbackPage(rootTag, NoPermissionCallback.class);
    }

    @Override
    public void onPageStatusChanged(int rootTag, PageStatusCallback callback) {
        if (rootTag != getRootTag()) return;
        this.pageStatusHandler = callback;
    }

    /**
     * 主动加载加载页
     */
    @Override
    public void onPageScrolled2(int rootTag) {
        showCallbackPage(rootTag, LoadingCallback.class);
    }

    /**
     * 主动加载已删除页
     */
    @Override
    public void onPageFocused(int rootTag) {
        showCallbackPage(rootTag, DeleteCallback.class);
    }

    /**
     * 主动加载错误页
     */
    @Override
    public void onPageSwiped(int rootTag) {
        showCallbackPage(rootTag, ErrorCallback.class);
    }

    /**
     * 是否为此页面rootTag
     */
    public boolean isRootTag(int rootTag) {
        // Unlike getRootTag, this accepts a null rootView and returns false.
        return rootView != null && rootView.getRootViewTag() == rootTag;
    }

    /**
     * 是否为此页面rootTag且页面不在前台
     */
    public boolean isBackgroundPage(int rootTag) {
        // True for this page whenever it is not resumed, e.g. paused behind another activity or
        // stopped.
        return isRootTag(rootTag) && !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /**
     * Reached directly when cropping is off or unsupported, and with UCrop's output after a crop;
     * a null Uri means the crop produced no output.
     */
    public void onImageUriReady(Uri finalImageUri) {
        AppLog.error("MindReactActivity", "finalImageUri: " + finalImageUri);
        if (finalImageUri == null) {
            showShortToast(R.string.image_cropped_failed);
            return;
        }
        // getPath is used as a filesystem path, which holds for the file Uris this class builds
        // and passes here.
        String path = finalImageUri.getPath();
        PermissionHelper.PermissionRequest permissionRequest = PermissionHelper.PermissionRequest.with(this);
        permissionRequest.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionRequest.rationale(getString(R.string.rationale_image_picker));
        permissionRequest.onGranted((permissions, isAllGranted) -> compressImage(path));
        permissionRequest.onDenied((permissions, isAllDeny) -> {
            AppLog.info("MindReactActivity", "权限不足！");
            showShortToast(R.string.permission_deny);
        });
        permissionRequest.request();
    }

    /**
     * 设置标题栏文字
     */
    protected void setActionBarTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;
        // Empty titles are ignored so the title already shown is kept.
        if (!HtmlTextUtils.isEmptySequence(title)) {
            actionBar.setTitle(title);
        }
    }

    public void hideKeyboard(int rootTag) {
        if (rootTag == getRootTag()) {
            InputUtils.hideKeyboardAndFocus(this);
        }
    }

    public void disposeSubscriptions() {
        // RxJava's composite unsubscribes anything added after unsubscribe at once, so this
        // belongs at teardown.
        if (subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * 主动加载成功页面
     */
    @Override
    public void onPageClosed(int rootTag) {
        if (rootTag != getRootTag()) return;
        loadService.showSuccess();
    }

    /**
     * Shared by the on-page methods above, each mapping to one status view; calls for other root
     * tags are ignored, and loadService must already exist.
     */
    protected void showCallbackPage(int pageTag, Class<? extends Callback> callbackClass) {
        if (pageTag != getRootTag()) return;
        loadService.showCallback(callbackClass);
    }

    protected void loadReactPage() {
        if (rootView == null) return;
        // An empty page name shows the error view via onPageSwiped instead of starting React,
        // which is why onCreate creates loadService first; reactDelegate then stays null.
        if (HtmlTextUtils.isEmptyString(pageName)) {
            //没有pageName主动加载错误画面
            onPageSwiped(getRootTag());
            return;
        }
        //创建ReactNative代理
        reactDelegate = ((MindApplication) getApplication())
                .getReactHost().getReactInstanceManager();
        // Registers this activity as host and back handler before the app starts, since onResume
        // has not run yet; onResume repeats the call.
        reactDelegate.onHostResume(this, this);
        //启动React应用
        rootView.startReactApplication(reactDelegate, pageName, pageArgs);
    }

    /**
     * Every result is forwarded to React first; codes 4001 and 5100 then return early, and the
     * remaining branches serve the single-image flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //代理透传onActivityResult
        if (reactDelegate != null) {
            reactDelegate.onActivityResult(this, requestCode, resultCode, data);
        }

        if (requestCode == 4001) {
            if (resultCode == RESULT_CANCELED) {
                BatchChooseImageUtils.onChooseCancelled();
            } else if (resultCode == RESULT_OK && data != null) {
                BatchChooseImageUtils.handleBatchChooseResult(this, data);
            } else {
                BatchChooseImageUtils.handleCropFail(new IllegalStateException("IMAGE_PICKER_RESULT_INVALID"));
            }
            return;
        }

        if (requestCode == 5100) {
            if (resultCode == RESULT_CANCELED) {
                BatchChooseImageUtils.onChooseCancelled();
            } else if (resultCode == RESULT_OK && data != null) {
                BatchChooseImageUtils.handleCropSucceed(this, UCrop.getOutput(data));
            } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
                BatchChooseImageUtils.handleCropFail(UCrop.getError(data));
            } else {
                BatchChooseImageUtils.handleCropFail(new IllegalStateException("IMAGE_CROP_RESULT_INVALID"));
            }
            return;
        }

        // Picker results under code 3000 are handled whenever data is non-null, regardless of
        // resultCode.
        if (requestCode == 3000 && data != null) {
            onMatisseResult(data);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            onImageUriReady(UCrop.getOutput(data));
        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            // A UCrop error is logged when it carries a cause and is always reported with a toast;
            // any other result goes to the base class.
            Throwable cause = UCrop.getError(data);
            if (cause != null) {
                AppLog.warn("MindReactActivity", cause.toString());
            }
            showShortToast(R.string.image_cropped_failed);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // React handles back first and calls invokeDefaultOnBackPressed if JS does not consume it.
        if (reactDelegate != null) {
            reactDelegate.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (reactDelegate != null) {
            reactDelegate.onConfigurationChanged(this, configuration);
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        parseIntentArgs();
        // The version gate runs before any view exists; finishing here returns before
        // setContentView, so onDestroy then finds rootView and reactDelegate null.
        if (hasMinVersion) {
            int versionCode = AppUpdateUtils.getVersionCode(this);
            if (versionCode < minAppVersion) {
                showLongToast(R.string.app_version_low_warn);
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_react_view);
        toolbar2 = findViewById(R.id.toolbar);
        rootView = findViewById(R.id.rootView);
        // 星空风格：设置rootView背景色
        if (AppThemeHelper.isStarfieldStyle(this) && rootView != null) {
            // The same background colour goes on the root view and its parent, for the starfield
            // style only.
            rootView.setBackgroundColor(0xFF002168);
            // 同时设置parent的背景
            if (rootView.getParent() instanceof android.view.View) {
                ((android.view.View) rootView.getParent()).setBackgroundColor(0xFF002168);
            }
        }
        viewUnbinder = ButterKnife.bind(this);
        setupToolbar(toolbar2);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(pageTitle);
        }
        if (hideTitleBar) {
            // The toolbar stays installed as the action bar and is only hidden, so title and menu
            // calls still reach it.
            toolbar2.setVisibility(View.GONE);
        }
        // Order matters: loadService must exist before loadReactPage, which may show the error
        // view through it.
        initLoadService();
        initImagePicker();
        loadReactPage();
    }

    @Override
    protected void onDestroy() {
        //卸载React代理
        if (reactDelegate != null) {
            reactDelegate.onHostDestroy(this);
        }
        //卸载ReactNative页面
        if (rootView != null) {
            rootView.unmountReactApplication();
        }
        //手动释放资源
        disposeSubscriptions();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (reactDelegate != null) {
            reactDelegate.onNewIntent(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With a JS handler the home button reports onPageStarted and every other item reports its
        // id, the itemId given in the menu arrays; the event is then always consumed.
        if (pageActionHandler != null) {
            if (item.getItemId() == android.R.id.home) {
                pageActionHandler.onPageStarted(getRootTag());
            } else {
                pageActionHandler.onPageChanged(getRootTag(), item.getItemId());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停React代理
        if (reactDelegate != null) {
            reactDelegate.onHostPause(this);
        }
        onPagePause();
        // Appearance events are emitted by root tag: will-appear in onStart, did-appear in
        // onResume, will-disappear in onPause, did-disappear in onStop.
        PageStateEmitter.notifyViewWillDisappear(getRootTag());
        // Analytics page timing is keyed by page name and paired with onPageStart in onResume.
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // When both arrays are missing or empty the base result is returned and the menu is left
        // as it was; otherwise it is cleared and rebuilt from scratch.
        if (pageParams == null) return super.onPrepareOptionsMenu(menu);
        ReadableArray rightMenus = pageParams.getArray("rightMenus");
        ReadableArray moreMenus = pageParams.getArray("moreMenus");
        if ((moreMenus == null || moreMenus.size() == 0) &&
                (rightMenus == null || rightMenus.size() == 0)) {
            return super.onPrepareOptionsMenu(menu);
        }
        menu.clear();
        if (rightMenus != null && rightMenus.size() > 0) {
            // 添加右侧菜单
            for (int i = 0; i < rightMenus.size(); i++) {
                ReadableMap menuMap = rightMenus.getMap(i);
                if (menuMap == null) continue;
                String title = menuMap.getString("title");
                // Each entry must carry itemId; that id comes back to JS through
                // onOptionsItemSelected.
                int itemId = menuMap.getInt("itemId");
                String iconName = menuMap.getString("iconName");
                MenuItem menuItem = menu.add(Menu.NONE, itemId, Menu.NONE, title);
                if (!HtmlTextUtils.isEmptyString(iconName)) {
                    String packageName = getPackageName();
                    // The icon is looked up by drawable resource name in this package; an unknown
                    // name gives 0 and the item keeps only its title.
                    int iconResId = this.getResources().getIdentifier(iconName, "drawable", packageName);
                    if (iconResId != 0) {
                        menuItem.setIcon(iconResId);
                    }
                }
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
        }
        // Items added without a show-as-action flag go to the overflow menu.
        if (moreMenus != null && moreMenus.size() > 0) {
            // 添加更多菜单
            for (int i = 0; i < moreMenus.size(); i++) {
                ReadableMap menuMap = moreMenus.getMap(i);
                if (menuMap == null) continue;
                String title = menuMap.getString("title");
                int itemId = menuMap.getInt("itemId");
                menu.add(Menu.NONE, itemId, Menu.NONE, title);
            }
        }
        super.onPrepareOptionsMenu(menu);
        // Returns true so the rebuilt menu is displayed.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //恢复React代理
        if (reactDelegate != null) {
            reactDelegate.onHostResume(this, this);
        }
        PageStateEmitter.notifyViewDidAppear(getRootTag());
        notifyPageResume();
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        PageStateEmitter.notifyViewWillAppear(getRootTag());
    }

    @Override
    protected void onStop() {
        super.onStop();
        PageStateEmitter.notifyViewDidDisappear(getRootTag());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (reactDelegate != null) {
            reactDelegate.onWindowFocusChange(hasFocus);
        }
    }

    /**
     * Crops the first path only. Below Lollipop cropping is skipped and the source goes straight
     * to onImageUriReady; otherwise the output is a new timestamped JPEG in the crop directory,
     * with aspect ratio getScale to getOffset, e.g. 1.0 and 1.0 give a square.
     */
    public void cropImage(List<String> imagePathList, boolean isOriginal) {
        if (imagePathList == null || imagePathList.isEmpty()) {
            showShortToast(R.string.image_pick_empty);
            return;
        }

        isOriginalImage = isOriginal;
        if (!ImageUtils.isLollipopOrLater()) {
            onImageUriReady(Uri.fromFile(new File(imagePathList.get(0))));
            return;
        }

        File cropDir = StoragePaths.getCropImagesDir();
        if (!cropDir.exists() && !cropDir.mkdirs()) {
            showShortToast(R.string.image_cropped_failed);
            return;
        }

        Uri destinationUri = Uri.fromFile(StoragePaths.newTimestampedJpgFile(cropDir, "mind_crop_"));
        Uri sourceUri = Uri.fromFile(new File(imagePathList.get(0)));
        float scale = getImageOptions().getScale();
        float offset = getImageOptions().getOffset();
        UCrop.Options options = ImageUtils.createCropOptions(this);
        // Free-style crop is off so the user cannot leave that aspect ratio.
        options.setFreeStyleCropEnabled(false);
        // UCrop.start uses its default request code, which onActivityResult matches as
        // UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(scale, offset)
                .withOptions(options)
                .start(this);
    }
}
