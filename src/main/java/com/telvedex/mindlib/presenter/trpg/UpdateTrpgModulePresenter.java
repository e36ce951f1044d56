package com.telvedex.mindlib.presenter.trpg;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.copyright.CopyrightListActivity;
import com.telvedex.mindlib.activity.trpg.TrpgModuleCenterActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.entity.bmob.UploadFileType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgModuleType;
import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.entity.table.trpg.BmobTrpgRule;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.view.trpg.TrpgFilePresenter;
import com.telvedex.mindlib.view.trpg.TrpgFileView;
import com.telvedex.mindlib.rn.page.RnLauncher;
import com.telvedex.mindlib.rn.params.LabeledKeyValue;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ImageUtils;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.RandomUtils;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.StoragePaths;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.json.JsonUtils;
import com.telvedex.mindlib.utils.PermissionHelper.PermissionRequest;
import com.google.gson.reflect.TypeToken;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

import top.zibin.luban.OnCompressListener;

public class UpdateTrpgModulePresenter extends BasePresenterImpl implements TrpgFileView {
    private TrpgFilePresenter view;
    private ApiService api;
    private BmobFileApi uploadService;

    /**
     * Id of the module being edited. When it is empty, loadModule does nothing and saveFileTo
     * sends no main id.
     */
    private String mainId;
    /**
     * Mode 2 loads an existing module in init; any other value starts a blank form.
     */
    private int mode;
    /**
     * Header image of the module, taken from loadModule or from a finished upload and sent as is
     * by saveFileTo. Both stay null if neither happened.
     */
    private String headerUrl, headerName;
    private String copyrightId, copyrightTitle;

    /**
     * Rule chosen for the module, from loadModule or from a matching rule-selection callback. Only
     * its object id is published.
     */
    private BmobTrpgRule rule;
    /**
     * Upload limit in KB, read in init; before init runs it is 0.
     */
    private int maxHeaderSizeKb;
    /**
     * True between a publish request and its onNext or onError, so repeated taps on save are
     * refused.
     */
    private boolean submitting;
    /**
     * Random suffix that identifies this instance. showFileError passes it to the rule list page,
     * and handlePostResult only accepts results that echo it back.
     */
    private final String sourceTag;
    private String tag = "UpdateTrpgModulePresenter";
    /**
     * Set on each pick from useOriginal. When true, the picked file is size-checked and uploaded
     * without compression.
     */
    private boolean skipCompress = false;

    public UpdateTrpgModulePresenter(TrpgFilePresenter view, ApiService api, BmobFileApi uploadService, String mainId, int mode) {
        this.view = view;
        this.api = api;
        this.uploadService = uploadService;

        this.mainId = mainId;
        this.mode = mode;
        this.sourceTag = "UpdateTrpgModulePresenter-" + RandomUtils.randomInt(10, 10000);
    }

    private void loadModule(Context context) {
        if (HtmlTextUtils.isEmptyString(this.mainId)) {
            return;
        }

        view.showLoading();
        TrpgModuleType postBody = new TrpgModuleType();
        PostInfoFiller.fillPostInfo(context, postBody);
        postBody.setMainId(this.mainId);
        // Request on a background scheduler, deliver on the main thread.
        addSubscription(api.getTrpgModuleById(postBody)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<FuncResult, FuncMsgDataResult<TrpgModuleInfo>>() {
                    @Override
                    public FuncMsgDataResult<TrpgModuleInfo> call(FuncResult result) {
                        return (FuncMsgDataResult) GsonUtils.getGson().fromJson(result.getResult(),
                                new TypeToken<FuncMsgDataResult<TrpgModuleInfo>>() {
                                }.getType());
                    }
                })
                .subscribe(new Subscriber<FuncMsgDataResult<TrpgModuleInfo>>() {
                    @Override
                    public void onNext(FuncMsgDataResult<TrpgModuleInfo> result) {
                        // Any msg other than "succeed" is shown as an error with the server's
                        // tips, and nothing is copied.
                        if (!"succeed".equals(result.getMsg())) {
                            view.showError();
                            view.showTips(result.getTips());
                            return;
                        }
                        TrpgModuleInfo moduleInfo = result.getDataObject();
                        if (moduleInfo != null) {
                            if (moduleInfo.getHeaderImage() != null) {
                                headerUrl = moduleInfo.getHeaderImage().getUrl();
                                headerName = moduleInfo.getHeaderImage().getFilename();
                            }

                            view.renameFile(moduleInfo.getTitle(), moduleInfo.getDescription());
                            // Called even when the module has no header image; headerUrl then
                            // keeps whatever it held before, normally null.
                            view.setFileTitle(headerUrl);

                            if (moduleInfo.getCopyright() != null) {
                                copyrightId = moduleInfo.getCopyright().getObjectId();
                                copyrightTitle = moduleInfo.getCopyright().getTitle();
                            }
                            if (!HtmlTextUtils.isEmptyString(copyrightTitle)) {
                                view.setFileName(copyrightTitle);
                            }

                            if (moduleInfo.getRule() != null) {
                                rule = moduleInfo.getRule();
                                view.deleteFile(moduleInfo.getRule().getName());
                            }

                            // A null show flag counts as false, so the module is shown as hidden.
                            if (BooleanUtils.booleanOrFalse(moduleInfo.getShow())) {
                                view.showPublicState();
                            } else {
                                view.showHiddenState();
                            }
                        } else {
                            // A "succeed" reply with no data object shows the empty state.
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(tag, e.toString());
                        view.showError();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    private void uploadIfSmallEnough(Context context, File target) {
        // Size in whole KB, rounded down. A 3,200,000-byte file gives 3125, which exceeds the
        // default limit of 3072 and is rejected; exactly 3072 KB passes.
        int fileSize = (int) (target.length() / 1024L);
        AppLog.error(tag, target.toString());
        AppLog.error(tag, fileSize + "KB");
        if (fileSize > maxHeaderSizeKb) {
            view.showToast(R.string.tips_post_image_too_big);
        } else {
            uploadImage(context, target);
        }
    }

    private void compressAndUpload(Context context, String path) {
        File destDir = StoragePaths.getCompressImagesDir();
        // The compression directory must exist or be creatable even when compression is skipped,
        // because this check runs first.
        if (!destDir.exists() && !destDir.mkdirs()) {
            view.showToast(R.string.tips_cannot_write);
            return;
        }
        if (skipCompress) {
            uploadIfSmallEnough(context, new File(path));
            return;
        }

        ImageUtils.compressImage(
                context, path, destDir.getPath(),
                new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int index, File file) {
                        // Compression finishes asynchronously, so once destroy has cleared view
                        // the result is dropped.
                        if (view == null) {
                            return;
                        }
                        uploadIfSmallEnough(context, file);
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        if (view == null) {
                            return;
                        }
                        AppLog.warn(tag, e.toString());
                        AppLog.warn(tag, "图片加载失败了，尝试上传原图");
                        // On compression failure the original file is tried instead, except for
                        // GIFs, which are refused with a toast.
                        boolean isGif = ImageUtils.isGif2(path);
                        if (isGif) {
                            view.showToast(R.string.tips_not_support_gif_image);
                        } else {
                            uploadIfSmallEnough(context, new File(path));
                        }
                    }
                }
        );
    }

    private void uploadImage(Context context, File uploadFile) {
        // view.refreshFiles() is called before the request starts.
        view.refreshFiles();

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), uploadFile);
        addSubscription(uploadService.uploadFile(uploadFile.getName(), requestBody)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadFileType>() {
                    @Override
                    public void onNext(UploadFileType uploadFileType) {
                        final String fileUrl = uploadFileType.getUrl();
                        final String fileName = uploadFileType.getFilename();
                        // A reply lacking either the url or the filename leaves the previous
                        // header unchanged.
                        if (HtmlTextUtils.isEmptyString(fileUrl) || HtmlTextUtils.isEmptyString(fileName)) {
                            view.showToast(R.string.tips_upload_image_failed);
                        } else {
                            AppLog.error(tag, "fileName:" + fileName + "-fileUrl:" + fileUrl);
                            // Name and url are stored as a pair, and the new url is shown.
                            headerName = fileName;
                            headerUrl = fileUrl;
                            view.setFileTitle(headerUrl);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(tag, e.toString());
                        // A failure reports false to setFileSelected, while onCompleted reports
                        // true.
                        view.setFileSelected(false);
                    }

                    @Override
                    public void onCompleted() {
                        view.setFileSelected(true);
                    }
                }));
    }

    /**
     * The label carries a JSON object whose source must equal this instance's sourceTag, and the
     * value carries the chosen rule as JSON. An unparsable label, a rule that does not parse or a
     * foreign source leaves rule unchanged.
     */
    private void handlePostResult(LabeledKeyValue result) {
        final String action = result.getValue();
        final JSONObject extra = JsonUtils.toJsonObject(result.getLabel());
        if (extra != null) {
            final String source = extra.optString("source");
            BmobTrpgRule targetRule = JsonUtils.fromJson2(action, BmobTrpgRule.class);
            if (sourceTag.equals(source) && targetRule != null) {
                rule = targetRule;
                view.deleteFile(targetRule.getName());
            }
        }
    }

    @Override
    public void clearFiles() {
        view.selectAllFiles();
    }

    @Override
    public void requestFilePermissions(Fragment fragment, List<String> paths, boolean useOriginal) {
        // Only the first path is used.
        if (fragment == null || fragment.getContext() == null || paths == null || paths.isEmpty()) {
            view.showToast(R.string.tips_no_picture);
            return;
        }
        // Stored for compressAndUpload, which runs later, after cropping and permission.
        skipCompress = useOriginal;

        // Before Lollipop no crop step runs, and the picked file goes straight to showFile.
        if (!ImageUtils.isLollipopOrLater()) {
            File targetFile = new File(paths.get(0));
            Uri finalImageUri = Uri.fromFile(targetFile);
            showFile(fragment.getContext(), finalImageUri);
        } else {
            File cropDir = StoragePaths.getCropImagesDir();
            if (!cropDir.exists() && !cropDir.mkdirs()) {
                view.showToast(R.string.tips_cannot_crop);
                return;
            }

            // The crop output goes to a new timestamped JPEG in the crop directory, which must
            // exist or be creatable.
            File croppedFile = StoragePaths.newTimestampedJpgFile(cropDir, "mind_crop_");
            Uri outputUri = Uri.fromFile(croppedFile);

            File sourceFile = new File(paths.get(0));
            Uri sourceUri = Uri.fromFile(sourceFile);

            UCrop.Options options = ImageUtils.createCropOptions(fragment.getContext());
            // Free-style cropping is turned off, so the 4:5 ratio below is fixed.
            options.setFreeStyleCropEnabled(false);
            fragment.startActivityForResult(UCrop.of(sourceUri, outputUri)
                    .withAspectRatio(4f, 5f)
                    .withOptions(options)
                    .getIntent(fragment.getContext()), UCrop.REQUEST_CROP);
        }
    }

    @Override
    public void requestFileResult(Fragment fragment, int requestCode) {
        if (fragment.getContext() == null) {
            return;
        }
        // Picking needs mounted external storage and the write permission. The picker opens only
        // once the permission is granted, using the caller's requestCode.
        if (!StoragePaths.isExternalStorageMounted()) {
            view.showToast(R.string.tips_sdcard_not_mounted);
            return;
        }

        PermissionRequest request = PermissionRequest.fromFragment(fragment);
        request.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.setRationale(fragment.getString(R.string.common_msg_need_manage_external_storage));
        request.onGranted((permissions, all) -> ImageUtils.openImagePickerFromFragment(fragment, requestCode));
        request.onDenied((permissions, all) -> view.showToast(R.string.tips_permission_denied));
        request.start();
    }

    @Override
    public void openFilePicker(Fragment fragment, int requestCode) {
        // Silently ignored for a missing fragment or context, or for a logged-out user.
        if (fragment == null || fragment.getContext() == null || !SessionManager.isLoggedIn(fragment.getContext())) {
            return;
        }
        CopyrightListActivity.start(fragment, requestCode, mainId, 2);
    }

    @Override
    public void showFile(Context context, Uri finalImageUri) {
        AppLog.debug(tag, "finalImageUri: " + finalImageUri);
        // A null context or uri is reported with the crop-failure message.
        if (context == null || finalImageUri == null) {
            view.showToast(R.string.tips_cannot_crop);
            return;
        }

        // The uri's getPath() is used as a file path, which fits the file uris built in
        // requestFilePermissions.
        final String imagePath = finalImageUri.getPath();
        PermissionRequest request = PermissionRequest.fromContext(context);
        request.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.setRationale(context.getString(R.string.common_msg_need_manage_external_storage));
        request.onGranted((permissions, all) -> compressAndUpload(context, imagePath));
        request.onDenied((permissions, all) -> {
            AppLog.info(tag, "权限不足！");
            view.showToast(R.string.tips_permission_denied);
        });
        // Compression and upload run only after the write permission is granted.
        request.start();
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
    }

    @Override
    public void init(Context context) {
        // Limits come from UserPrefs with defaults of 3072 KB, 15 title characters and 800
        // description characters. They reach the view before the login check, so a logged-out user
        // still gets them.
        maxHeaderSizeKb = UserPrefs.getInt2(context, "KEY_MAX_COLLECT_HEADER_IMAGE_SIZE", 3072);

        final int maxTitle = UserPrefs.getInt2(context, "KEY_MAX_COLLECT_TITLE_LENGTH", 15);
        final int maxDesc = UserPrefs.getInt2(context, "KEY_MAX_COLLECT_DESC_LENGTH", 800);
        view.setFileRange(maxTitle, maxDesc);
        if (!SessionManager.isLoggedIn(context)) {
            view.showNotLoggedIn();
            return;
        }
        copyrightId = "fOhU222O";
        copyrightTitle = "著作权归作者所有，未经允许禁止转载";
        if (this.mode == 2) {
            loadModule(context);
        } else {
            view.clearFileSelection();
            if (!HtmlTextUtils.isEmptyString(copyrightTitle)) {
                view.setFileName(copyrightTitle);
            }
            view.showPublicState();
        }
    }

    @Override
    public void saveFile(String id, String title) {
        this.copyrightId = id;
        this.copyrightTitle = title;
    }

    @Override
    public void saveFileTo(Context context, String title, String desc) {
        // Title and description count as empty when nothing remains after stripping HTML
        // whitespace. These checks run before the submitting guard, so a rejected form never sets
        // it.
        if (HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(title))) {
            view.showToast(R.string.tips_post_title_empty);
            return;
        }
        if (HtmlTextUtils.isEmptyString(HtmlTextUtils.stripHtmlWhitespace(desc))) {
            view.showToast(R.string.tips_post_description_empty);
            return;
        }
        if (submitting) {
            view.showToast(R.string.tips_post_is_posting);
            return;
        }
        // Set before the request and cleared in onNext or onError.
        submitting = true;

        TrpgModuleType postBody = new TrpgModuleType();
        PostInfoFiller.fillPostInfo(context, postBody);
        postBody.setTitle(title);
        postBody.setDescription(desc);
        // Header values may be null when no image was loaded or uploaded.
        postBody.setHeaderName(headerName);
        postBody.setHeaderUrl(headerUrl);
        postBody.setCopyrightId(copyrightId);
        // With an empty mainId no main id is sent, so the same call either publishes a new module
        // or updates an existing one.
        if (!HtmlTextUtils.isEmptyString(mainId)) {
            postBody.setMainId(mainId);
        }
        if (rule != null) {
            postBody.setRuleId(rule.getObjectId());
        }
        addSubscription(api.publishTrpgModule(postBody)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> (FuncMsgResult) GsonUtils.getGson()
                        .fromJson(result.getResult(), new MsgResultToken(this).getType()))
                .subscribe(new Subscriber<FuncMsgResult>() {
                    @Override
                    public void onNext(FuncMsgResult result) {
                        if ("succeed".equals(result.getMsg())) {
                            // Server tips take precedence over the local success text. On success
                            // the module center opens on "mytrpgmodule" and loadFiles is called.
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.tips_post_success)));
                            TrpgModuleCenterActivity.startWithHost(context, "mytrpgmodule");
                            view.loadFiles();
                        } else {
                            view.showMessage(HtmlTextUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.tips_post_error)));
                        }
                        // Reset after either reply so the user can save again.
                        submitting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(tag, e.toString());
                        view.showMessage(context.getString(R.string.tips_post_error));
                        submitting = false;
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    @Override
    public void showFileError(Context context) {
        final Bundle bundle = new Bundle();
        // The bundle carries sourceTag so the rule page's result can be traced back to this
        // instance.
        bundle.putString("source", sourceTag);
        RnLauncher.launchWithBundle(context, "TrpgRuleListVC", bundle);
    }

    @Override
    public void showFileCallback(Context context, LabeledKeyValue keyValue) {
        // Only the key "selectTrpgRule" is handled; a null value or an empty key is ignored.
        if (keyValue != null && !HtmlTextUtils.isEmptyString(keyValue.getKey())) {
            if ("selectTrpgRule".equals(keyValue.getKey())) {
                handlePostResult(keyValue);
            }
        }
    }
}
