/*
 * Runs the create, edit and view page for a role-play character card, keeping one BmobTrpgRoleCard
 * in memory as the form's state and pushing each change into a RoleCardView. init either builds an
 * empty card (create) or loads one by id (edit/view). After that, the page drives two paths
 * through the same apply* methods: submit* calls validate a section and move the step wizard
 * forward, while save* calls validate a section and send only that part to the server through
 * submitRole. completeRoleCard sends the whole card in one request. Side flows cover picking,
 * cropping, compressing and uploading a header image, exporting the card as a shared JPEG or as
 * plain text, and reacting to skill, weapon and occupation picks. The skill and weapon lists, the
 * attribute objects and the requesting flag are shared by all of these flows.
 */
package com.telvedex.mindlib.presenter.trpg;

import com.telvedex.mindlib.R;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telvedex.mindlib.activity.trpg.TrpgOccupationActivity;
import com.telvedex.mindlib.activity.trpg.TrpgSkillActivity;
import com.telvedex.mindlib.activity.trpg.TrpgWeaponActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.api.BmobFileApi;
import com.telvedex.mindlib.data.trpg.TrpgOccupationEntry;
import com.telvedex.mindlib.data.trpg.TrpgRoleCardHolder;
import com.telvedex.mindlib.data.trpg.TrpgSkillEntry;
import com.telvedex.mindlib.data.trpg.TrpgWeaponEntry;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.telvedex.mindlib.entity.bmob.UploadFileType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgRoleCardShareType;
import com.telvedex.mindlib.entity.bmob.post.trpg.TrpgRoleType;
import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;
import com.telvedex.mindlib.entity.help.trpg.TrpgBaseAttribute;
import com.telvedex.mindlib.entity.help.trpg.TrpgCombatAttribute;
import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;
import com.telvedex.mindlib.entity.help.trpg.TrpgWeaponInfo;
import com.telvedex.mindlib.entity.table.trpg.BmobTrpgOccupation;
import com.telvedex.mindlib.entity.table.trpg.BmobTrpgRoleCard;
import com.telvedex.mindlib.trpg.RoleCardFormatter;
import com.telvedex.mindlib.trpg.TrpgAttributeUtils;
import com.telvedex.mindlib.presenter.BasePresenterImpl;
import com.telvedex.mindlib.view.trpg.RoleCardView;
import com.telvedex.mindlib.view.trpg.TrpgSkillWeaponView;
import com.telvedex.mindlib.rn.page.RnLauncher;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.telvedex.mindlib.utils.BroadcastUtils;
import com.telvedex.mindlib.utils.ClipboardHelper;
import com.telvedex.mindlib.utils.FileUriUtils;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.ImageUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.PermissionHelper.PermissionRequest;
import com.telvedex.mindlib.utils.PostInfoFiller;
import com.telvedex.mindlib.utils.SessionManager;
import com.telvedex.mindlib.utils.StoragePaths;
import com.telvedex.mindlib.utils.StringUtils;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.ViewBitmapUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.OnCompressListener;

/**
 * Implements TrpgSkillWeaponView, so the page and the picker screens call back into this presenter
 * through that interface's methods, as well as through the public helpers declared here.
 */
public class TrpgRoleToolPresenter extends BasePresenterImpl implements TrpgSkillWeaponView {

    private static final String TAG = "TrpgRoleToolPresenter";

    /**
     * Set to null by destroy; callbacks that can fire after that check it before use.
     */
    private RoleCardView view;
    /**
     * Used to load, partially save and publish the card and to record shares. fileApi is used only
     * for the header image upload.
     */
    private ApiService roleApi;
    private BmobFileApi fileApi;

    // 1：新建；2：编辑；3：查看
    private int mode;
    /**
     * Server id of the card. In create mode it may be empty, and then loadRoleCard and recordShare
     * both return without doing anything.
     */
    private String roleId;

    /**
     * Root of the form state. In create mode init hands the list and attribute fields below to its
     * setters, and the apply* methods later clear and refill those same list objects instead of
     * replacing them.
     */
    private BmobTrpgRoleCard roleCard;
    private TrpgBaseAttribute baseAttribute;
    private TrpgCombatAttribute combatAttribute;
    /**
     * Class and interest skills are kept apart because refreshSkillPoints, applySkills and
     * onSelectSkill treat them differently. For example, a credit-rating skill (type 4) is
     * accepted only in the class list.
     */
    private List<TrpgSkillInfo> classSkills;
    private List<TrpgSkillInfo> interestSkills;
    private List<TrpgWeaponInfo> weapons;

    /**
     * Formatted card number. It is set only after a successful load, so canExport and the
     * clipboard copy in showSkillLoading do nothing while a card is being created.
     */
    private String cardNumber;
    /**
     * Point budgets from the last refreshSkillPoints call. The class total is kept from a previous
     * call when the occupation has no point expression.
     */
    private int classSkillTotal = 0;
    private int interestSkillTotal = 0;
    /**
     * Budget minus points spent across both skill lists. A negative value makes applySkills reject
     * the skills.
     */
    private int classSkillLeft = 0;
    private int interestSkillLeft = 0;
    /**
     * Header image URL and file name from the loaded card or the last upload. They reach the
     * server only through saveBaseInfo or completeRoleCard.
     */
    private String headerUrl;
    private String headerName;
    /**
     * True when the logged-in user id matches the card author's id. It is read only by canShare in
     * view mode.
     */
    private boolean isOwner;
    /**
     * Upload limit in KB, read in init with a default of 1024.
     */
    private int maxHeaderSize;
    /**
     * Set while a save or publish request is in flight so that a second tap does not send a
     * duplicate.
     */
    private boolean requesting;

    /**
     * Every set of attributes produced by randomAttributes, in the order they were rolled, for
     * loadAttributeHistory to show.
     */
    private List<TrpgBaseAttribute> rolledAttributes;
    /**
     * Set from the picker's original flag. When true, compressAndUpload skips compression and
     * checks the size of the raw file.
     */
    private boolean uploadOriginal = false;
    /**
     * Set when applyBasicInfo sees the age change and re-derives attributes. saveBaseInfo then
     * adds the attribute fields to its request and clears the flag.
     */
    private boolean attributesChanged = false;
    /**
     * Set after any partial save succeeds. hideSkillLoading posts the card on EventBus only when
     * this is true.
     */
    private boolean saved = false;
    /**
     * Checked before the attribute hint in submitBaseInfo.
     */
    private boolean hintShown = false;

    /**
     * Current wizard page from 0 to 4. It is changed only through setStep, previousStep and
     * clearRoleCard.
     */
    private int step = 0;

    /**
     * Only stores its arguments. No view call or request happens until init runs.
     */
    public TrpgRoleToolPresenter(RoleCardView view, ApiService roleApi, BmobFileApi fileApi, int mode, String roleId) {
        this.view = view;
        this.roleApi = roleApi;
        this.fileApi = fileApi;
        this.mode = mode;
        this.roleId = roleId;
    }

    /**
     * Sets the title for the mode, then stops at a login prompt in create or edit mode when nobody
     * is logged in. Otherwise it either builds an empty card right away (create) or starts an
     * asynchronous load. In the load case the card fields stay null until loadRoleCard's onNext
     * runs.
     */
    @Override
    public void init(Context context) {
        int resId;
        switch (mode) {
            case 2:
                resId = R.string.activity_trpg_update_role;
                break;
            case 3:
                resId = R.string.activity_trpg_browse_role;
                break;
            default:
                resId = R.string.activity_trpg_create_role;
                break;
        }
        view.setTitle(resId);
        // View mode skips the login check, so a card can be browsed without a session.
        if (mode == 1 || mode == 2) {
            if (!SessionManager.isLoggedIn(context)) {
                view.showLoginRequired();
                return;
            }
        }
        // The default of 1024 means a 1 MB limit when nothing has been stored.
        maxHeaderSize = UserPrefs.getInt2(context,
                "KEY_MAX_HEADER_IMAGE_SIZE", 1024);
        rolledAttributes = new ArrayList<>();
        // A new card starts with empty lists, fresh attribute objects and age 15. The value 15
        // matches the default used everywhere else when the age is missing.
        if (mode == 1) {
            classSkills = new ArrayList<>();
            interestSkills = new ArrayList<>();
            weapons = new ArrayList<>();
            roleCard = new BmobTrpgRoleCard();
            roleCard.setClassSkill(classSkills);
            roleCard.setInterestSkill(interestSkills);
            roleCard.setWeapon(weapons);
            baseAttribute = new TrpgBaseAttribute();
            combatAttribute = new TrpgCombatAttribute();
            roleCard.setBaseAttribute(baseAttribute);
            roleCard.setAge(15);
            roleCard.setCombatAttribute(combatAttribute);
            view.hideLoading();
        } else {
            loadRoleCard(context);
        }
        // Owner mode is turned on only for edit (mode 2), not for a view-mode owner.
        view.setOwnerMode((mode == 2));
    }

    /**
     * Fetches the card by roleId, fills any missing parts with empty objects so later code can use
     * the fields without null checks, then fills every section of the view.
     */
    private void loadRoleCard(Context context) {
        if (StringUtils.isEmpty(roleId)) {
            return;
        }
        view.showLoading();
        TrpgRoleType type = new TrpgRoleType();
        PostInfoFiller.fillPostInfo(context, type);
        type.setMainId(roleId);
        // The request runs on an IO thread and its results come back on the main thread.
        Observable<FuncResult> observable = roleApi.getTrpgRoleCardById(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The map is placed after observeOn, so the Gson parse of the result string also runs on
        // the main thread.
        Observable<BmobTrpgRoleCard> mapObservable = observable.map(new Func1<FuncResult, BmobTrpgRoleCard>() {
            @Override
            public BmobTrpgRoleCard call(FuncResult result) {
                return GsonUtils.getGson().fromJson(result.getResult(), BmobTrpgRoleCard.class);
            }
        });
        // A failed request reaches onError (load error), while a card that is missing or not shown
        // reaches showLoadFailed. The two outcomes are told apart for the view.
        addSubscription(mapObservable.subscribe(new Observer<BmobTrpgRoleCard>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warn(TAG, e.toString());
                AppLog.warn(TAG, "加载跑团角色卡信息失败");
                view.showLoadError();
            }

            @Override
            public void onNext(BmobTrpgRoleCard card) {
                // A card whose show flag is null or false is handled like a missing card, using
                // BooleanUtils.booleanOrFalse.
                if (card == null || !BooleanUtils.booleanOrFalse(card.getShow())) {
                    view.showLoadFailed();
                    return;
                }
                // The fields are taken from the card before the null checks below, so each empty
                // replacement is stored both in the field and back on the card.
                roleCard = card;
                baseAttribute = roleCard.getBaseAttribute();
                combatAttribute = roleCard.getCombatAttribute();
                classSkills = roleCard.getClassSkill();
                interestSkills = roleCard.getInterestSkill();
                weapons = roleCard.getWeapon();
                // 判断是否自己
                String userId = UserPrefs.getObjectId(context);
                // A card with no author is never owned.
                isOwner = roleCard.getAuthor() != null && userId.equals(roleCard.getAuthor().getObjectId());
                // - baseAttribute 基础属性，可能为空
                if (baseAttribute == null) {
                    baseAttribute = new TrpgBaseAttribute();
                    roleCard.setBaseAttribute(baseAttribute);
                }
                // - combatAttribute 战斗属性，可能为空
                if (combatAttribute == null) {
                    combatAttribute = new TrpgCombatAttribute();
                    roleCard.setCombatAttribute(combatAttribute);
                }
                // - classSkill 本职技能，可能为空
                if (classSkills == null) {
                    classSkills = new ArrayList<>();
                    roleCard.setClassSkill(classSkills);
                }
                // - interestSkill 兴趣技能，可能为空
                if (interestSkills == null) {
                    interestSkills = new ArrayList<>();
                    roleCard.setInterestSkill(interestSkills);
                }
                // - weapon 武器，可能为空
                if (weapons == null) {
                    weapons = new ArrayList<>();
                    roleCard.setWeapon(weapons);
                }
                // - headerUrl 头像，可能为空
                if (roleCard.getHeaderImage() != null) {
                    headerUrl = roleCard.getHeaderImage().getUrl();
                    headerName = roleCard.getHeaderImage().getFilename();
                }
                // Formats the raw card number once. That value gates the clipboard copy and
                // canExport.
                cardNumber = RoleCardFormatter.formatRoleCard(card.getNum());
                String occupationName = roleCard.getOccupation() != null
                        ? roleCard.getOccupation().getName() : "";
                // 设置角色卡
                view.setRoleCardInfo(
                        cardNumber,
                        roleCard.getNickname(),
                        roleCard.getEraDesc(),
                        ParseUtils.intOrDefault(roleCard.getAge(), 15),
                        roleCard.getGender(), roleCard.getAddress(),
                        roleCard.getBirthPlace(), occupationName);
                // 设置头像
                view.loadHeader(headerUrl);
                // 设置基础属性
                view.setAttributes(baseAttribute);
                // 设置战斗属性
                view.setBaseValues(combatAttribute.getHp(), combatAttribute.getMp(), combatAttribute.getMov(),
                        combatAttribute.getSan(), combatAttribute.getPhy(), combatAttribute.getDbDesc(), combatAttribute.getCurrentHp(), combatAttribute.getCurrentMp(), combatAttribute.getCurrentSan());
                // 设置身体和精神状态
                String bodyText = TrpgAttributeUtils.getInstance().getOccupationName(context, ParseUtils.intOrZero(roleCard.getBodyStatus()));
                // The stored body and mental status indexes are turned into text, with a missing
                // index read as 0. shareRoleCard's text export uses the same lookups.
                String mentalText = TrpgAttributeUtils.getInstance().getBackgroundName(context, ParseUtils.intOrZero(roleCard.getMentalStatus()));
                view.setStatusValues(bodyText, mentalText);
                // 设置技能
                view.setClassSkills(new ArrayList<>(classSkills));
                view.setInterestSkills(new ArrayList<>(interestSkills));
                // Must run after the lists and baseAttribute are assigned, because both budgets
                // are computed from them.
                refreshSkillPoints();
                showOccupationHint(context);
                // 设置武器装备
                view.setWeapons(new ArrayList<>(weapons));
                // 设置资产信息
                view.setAssets(roleCard.getGoods(), ParseUtils.intOrZero(roleCard.getCreditRating()),
                        roleCard.getLivingStandard(), roleCard.getCashDesc(), roleCard.getConsumeDesc(),
                        roleCard.getOtherAssets());
                // 设置背景故事
                view.setDetails(
                        roleCard.getAppearance(), roleCard.getFaith(), roleCard.getImportantPeople(),
                        roleCard.getImportantPlace(), roleCard.getPreciousThing(), roleCard.getFeature(),
                        roleCard.getWound(), roleCard.getFear(), roleCard.getIntroduce(),
                        roleCard.getPartner(), roleCard.getMyth());
                // In view mode backToList is called before the content is shown.
                if (mode == 3) {
                    view.backToList();
                }
                view.showContent();
                view.hideLoading();
            }
        }));

    }

    /**
     * Shows the occupation's class skill description and its credit range. Does nothing until an
     * occupation is set.
     */
    private void showOccupationHint(Context context) {
        if (roleCard.getOccupation() == null) {
            return;
        }
        BmobTrpgOccupation occupation = roleCard.getOccupation();
        // A missing bound is shown as 0.
        int minCredit = ParseUtils.intOrDefault(occupation.getMinCredit(), 0);
        int maxCredit = ParseUtils.intOrDefault(occupation.getMaxCredit(), 0);
        String about = context.getString(R.string.trpg_role_occupation_requirement,
                occupation.getClassSkillDesc(), minCredit, maxCredit);
        view.setOccupationRequirement(about);
    }

    /**
     * Calls super.destroy first, then drops the view, so later callbacks must not assume a view
     * exists.
     */
    @Override
    public void destroy() {
        super.destroy();
        view = null;
    }

    /**
     * Handles the picker result. Only the first path is used. The image goes to a square uCrop
     * screen whose result comes back to the fragment under UCrop.REQUEST_CROP. An empty or null
     * selection shows a load-failure warning.
     */
    @Override
    public void onImagesPicked(Fragment fragment, List<String> pathList, boolean original) {
        if (fragment == null || fragment.getContext() == null || pathList == null || pathList.isEmpty()) {
            view.showWarning(R.string.common_choosepicture_load_fail);
            return;
        }
        // 是否使用原图（会影响压缩的力度）
        this.uploadOriginal = original;
        // Before Lollipop the crop step is skipped and the picked file goes straight to
        // onHeaderCropped.
        if (!ImageUtils.isLollipopOrLater()) {
            Uri resultUri = Uri.fromFile(new File(pathList.get(0)));
            onHeaderCropped(fragment.getContext(), resultUri);
            return;
        }
        // 创建目录
        File cropDir = StoragePaths.getCropImagesDir();
        // The crop directory is created if needed. Cropping is abandoned only when it is missing
        // and mkdirs fails.
        if (!cropDir.exists() && !cropDir.mkdirs()) {
            view.showWarning(R.string.common_choosepicture_crop_fail);
            return;
        }
        // 目的文件
        File cropFile = StoragePaths.newTimestampedJpgFile(cropDir, "mind_crop_");
        Uri resultUri = Uri.fromFile(cropFile);
        // 源文件
        File srcFile = new File(pathList.get(0));
        Uri imageUri = Uri.fromFile(srcFile);
        // 裁切配置
        UCrop.Options options = ImageUtils.createCropOptions(fragment.getContext());
        // 不能自由选择大小
        options.setFreeStyleCropEnabled(false);
        // setFreeStyleCropEnabled(false) together with a 1:1 ratio keeps the crop frame square.
        fragment.startActivityForResult(UCrop.of(imageUri, resultUri)
                .withAspectRatio(1, 1)
                .withOptions(options)
                .getIntent(fragment.getContext()), UCrop.REQUEST_CROP);
    }

    /**
     * Checks that external storage is mounted, then asks for write permission. The picker opens
     * only when the permission is granted, and it reports under the caller's request code.
     */
    @Override
    public void pickHeaderImage(Fragment fragment, int selectImageRequestCode) {
        if (fragment.getContext() == null) {
            return;
        }
        // 判断当前外部存储是否可用
        if (!StoragePaths.isExternalStorageMounted()) {
            AppLog.info(TAG, "存储空间不可用，选择图片失败");
            view.showWarning(R.string.common_choosepicture_storage_unavailable);
            return;
        }
        // 动态申请相关权限
        PermissionRequest request = PermissionRequest.of(fragment);
        request.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.rationale(fragment.getString(R.string.common_choosepicture_permisssion_rationale));
        request.onGranted((permissions, shouldShowRequestPermissionRationale) ->
                ImageUtils.openImagePickerFromFragment(fragment, selectImageRequestCode));
        request.onDenied((permissions, shouldShowRequestPermissionRationale) -> {
            AppLog.info(TAG, "权限不足！");
            view.showMessage("权限不足，选择图片失败");
        });
        request.request();
    }

    /**
     * Receives the cropped (or, before Lollipop, the raw) file URI and, after a second write
     * permission check, passes its path on to compressAndUpload.
     */
    @Override
    public void onHeaderCropped(final Context context, Uri finalImageUri) {
        AppLog.error(TAG, "finalImageUri: " + finalImageUri);
        if (context == null || finalImageUri == null) {
            view.showWarning(R.string.common_choosepicture_crop_fail);
            return;
        }
        // 选择头像
        final String path = finalImageUri.getPath();
        // 动态申请相关权限
        PermissionRequest request = PermissionRequest.of(context);
        request.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.rationale(context.getString(R.string.common_choosepicture_permisssion_rationale));
        // Compression and upload start only inside the granted callback.
        request.onGranted((permissions, shouldShowRequestPermissionRationale) -> compressAndUpload(context, path));
        request.onDenied((permissions, shouldShowRequestPermissionRationale) -> {
            AppLog.info(TAG, "权限不足！");
            view.showWarning(R.string.common_choosepicture_no_permission);
        });
        request.request();
    }

    /**
     * Makes sure the compress directory exists, then uploads either the raw file or a compressed
     * copy, depending on uploadOriginal.
     */
    private void compressAndUpload(final Context context, final String path) {
        File imagesDir = StoragePaths.getCompressImagesDir();
        if (!imagesDir.exists() && !imagesDir.mkdirs()) {
            view.showWarning(R.string.common_choosepicture_compress_fail);
            return;
        }
        // With the original flag set, the file is not compressed, so the size limit in
        // checkSizeAndUpload applies to the raw file.
        if (uploadOriginal) {
            checkSizeAndUpload(context, new File(path));
        } else {
            ImageUtils.compressImage(context, path, imagesDir.getPath(), new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int index, File file) {
                    // The compress listener is not registered through addSubscription, so it can
                    // fire after destroy. Both callbacks return early once the view is gone.
                    if (view == null) {
                        return;
                    }
                    checkSizeAndUpload(context, file);
                }

                @Override
                public void onError(int index, Throwable e) {
                    if (view == null) {
                        return;
                    }
                    AppLog.warn(TAG, e.toString());
                    AppLog.warn(TAG, "图片加载失败了，尝试上传原图");
                    // When compression fails, a GIF source is rejected with a format warning. Any
                    // other source falls back to uploading the uncompressed file.
                    if (ImageUtils.isGif2(path)) {
                        view.showWarning(R.string.common_choosepicture_format_invalid);
                        return;
                    }
                    checkSizeAndUpload(context, new File(path));
                }
            });
        }
    }

    /**
     * Rejects files larger than maxHeaderSize KB before any network call.
     */
    private void checkSizeAndUpload(Context context, File file) {
        // The size is rounded down to whole KB. For example, 1,100,000 bytes / 1024 = 1074, which
        // is over the default 1024 and is rejected, while a file of exactly 1024 KB passes.
        int size = (int) (file.length() / 1024);
        AppLog.error(TAG, file.toString());
        AppLog.error(TAG, size + "KB");
        if (size > maxHeaderSize) {
            view.showWarning(R.string.common_choosepicture_too_large);
            return;
        }
        uploadImage(context, file);
    }

    /**
     * Uploads the file through fileApi and, on success, keeps and shows the returned URL and file
     * name. The card itself is not changed here.
     */
    private void uploadImage(final Context context, File file) {
        view.showLoadingDialog();
        // Sent with a generic image media type, whatever the file's real format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        addSubscription(fileApi.uploadFile(file.getName(), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadFileType>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted runs after onNext, so setUploadFinished(true) follows the
                        // onNext handling. onError reports false instead.
                        view.setUploadFinished(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                        view.setUploadFinished(false);
                    }

                    @Override
                    public void onNext(UploadFileType file) {
                        String fileUrl = file.getUrl();
                        String fileName = file.getFilename();
                        // A response missing either the URL or the file name is treated as a
                        // failed upload, and the previous header is kept.
                        if (StringUtils.isEmpty(fileUrl) || StringUtils.isEmpty(fileName)) {
                            // 服务器返回空，提示用户选择其他图片
                            view.showWarning(R.string.common_choosepicture_upload_fail);
                            return;
                        }
                        AppLog.error(TAG, "fileName:" + fileName + "-fileUrl:" + fileUrl);
                        // Only the fields are updated. The new header reaches the server with the
                        // next saveBaseInfo or completeRoleCard.
                        headerName = fileName;
                        headerUrl = fileUrl;
                        view.loadHeader(headerUrl);
                    }
                }));
    }

    /**
     * Recomputes both point budgets and the points left, then pushes all four numbers to the view.
     * The apply methods and every skill add, remove or value change call this.
     */
    public void refreshSkillPoints() {
        // The class budget is evaluated from the occupation's expression against the current base
        // attributes. Without an occupation or expression, the old classSkillTotal (0 at first) is
        // kept.
        if (roleCard.getOccupation() != null && !StringUtils.isEmpty(roleCard.getOccupation().getClassSkillPoint())) {
            String expression = roleCard.getOccupation().getClassSkillPoint();
            classSkillTotal = TrpgAttributeUtils.getInstance().evaluateDiceExpression(baseAttribute, expression);
        }
        // The interest budget always comes from TrpgAttributeUtils.getIdeaValue on the base
        // attributes, so it changes whenever attributes change.
        interestSkillTotal = TrpgAttributeUtils.getInstance().getIdeaValue(baseAttribute);
        int classSkillValue = 0;
        int interestSkillValue = 0;
        // Each skill in either list can spend both kinds of points. Class points from both lists
        // count against the class budget, and interest points from both lists count against the
        // interest budget.
        if (classSkills != null && !classSkills.isEmpty()) {
            for (TrpgSkillInfo classSkill : classSkills) {
                classSkillValue += ParseUtils.intOrDefault(classSkill.getClassPoint(), 0);
                interestSkillValue += ParseUtils.intOrDefault(classSkill.getInterestPoint(), 0);
            }
        }
        if (interestSkills != null && !interestSkills.isEmpty()) {
            for (TrpgSkillInfo interestSkill : interestSkills) {
                classSkillValue += ParseUtils.intOrDefault(interestSkill.getClassPoint(), 0);
                interestSkillValue += ParseUtils.intOrDefault(interestSkill.getInterestPoint(), 0);
            }
        }
        // For example, a class budget of 300 with class points of 50 and 70 spent leaves 180. A
        // null point counts as 0.
        classSkillLeft = classSkillTotal - classSkillValue;
        interestSkillLeft = interestSkillTotal - interestSkillValue;
        view.setSkillPoints(classSkillTotal, interestSkillTotal, classSkillLeft, interestSkillLeft);
    }

    /**
     * Applies the age modifier in place to the existing attributes and shows them again.
     */
    public void generateBaseAttributes(int age) {
        // A strength of 0 or less means no attributes have been filled in yet, so there is nothing
        // to adjust.
        if (baseAttribute == null || baseAttribute.getStr() <= 0) {
            return;
        }
        TrpgAttributeUtils.getInstance().applyAgeModifier(baseAttribute, age);
        // 回显属性值
        view.setAttributes(baseAttribute);
        view.showToast(R.string.trpg_role_auto_adapt_byage);
    }

    /**
     * Writes every value from the attribute form into the existing attribute objects, so the card
     * sees the change. It always returns true.
     */
    public boolean applyAttributes(Context context, int str, int con, int siz, int dex, int app, int inte, int pow, int edu, int luck, int hp, int mp, int mov, int san, int phy, String db, int currentHp, int currentMp, int currentSan) {
        baseAttribute.setLuck(luck);
        baseAttribute.setEdu(edu);
        baseAttribute.setInte(inte);
        baseAttribute.setSiz(siz);
        baseAttribute.setPow(pow);
        baseAttribute.setApp(app);
        baseAttribute.setDex(dex);
        baseAttribute.setCon(con);
        baseAttribute.setStr(str);
        combatAttribute.setHp(hp);
        combatAttribute.setMp(mp);
        combatAttribute.setDbDesc(db);
        combatAttribute.setMov(mov);
        combatAttribute.setPhy(phy);
        combatAttribute.setSan(san);
        combatAttribute.setCurrentHp(currentHp);
        combatAttribute.setCurrentMp(currentMp);
        combatAttribute.setCurrentSan(currentSan);
        // Both budgets depend on the base attributes, so they are recomputed before the occupation
        // hint is shown again.
        refreshSkillPoints();
        showOccupationHint(context);
        return true;
    }

    /**
     * Requires a nickname and an occupation. Each missing one gives its own toast and returns
     * false before anything is written. Otherwise it stores the basic fields and re-derives
     * attributes when the age changed.
     */
    public boolean applyBasicInfo(Context context, String name, String era,
                                  int age, String gender, String homeAddress, String birthOrigin) {
        if (StringUtils.isEmpty(name)) {
            view.showToast(R.string.trpg_role_nickname_need_tips);
            return false;
        }
        if (roleCard.getOccupation() == null) {
            view.showToast(R.string.trpg_role_occupation_need_tips);
            return false;
        }
        // Read before setAge overwrites it. A missing age counts as 15, the same value init uses.
        int prevAge = ParseUtils.intOrDefault(roleCard.getAge(), 15);
        roleCard.setNickname(name);
        roleCard.setEraDesc(era);
        roleCard.setAge(age);
        roleCard.setGender(gender);
        roleCard.setAddress(homeAddress);
        roleCard.setBirthPlace(birthOrigin);
        // For example, changing the age from 15 to 40 marks the attributes as changed and applies
        // the age-40 modifier. saveBaseInfo then sends the attributes in the same request.
        if (prevAge != age) {
            attributesChanged = true;
            generateBaseAttributes(age);
        }
        return true;
    }

    /**
     * Replaces both skill lists and validates them. It rejects overspent budgets or a class list
     * without a credit-rating skill. A credit rating outside the occupation's range only gives a
     * soft notice.
     */
    public boolean applySkills(Context context, List<TrpgSkillInfo> classSkills, List<TrpgSkillInfo> interestSkills) {
        // The fields are cleared and refilled in place so that the card keeps holding these same
        // list objects.
        this.classSkills.clear();
        this.classSkills.addAll(classSkills);
        this.interestSkills.clear();
        this.interestSkills.addAll(interestSkills);
        refreshSkillPoints();
        // 检查剩余技能点
        if (classSkillLeft < 0 || interestSkillLeft < 0) {
            view.showToast(R.string.trpg_role_skillpoint_negative_tips);
            return false;
        }
        // Only the class list is searched for a skill of type 4. onSelectSkill keeps that type out
        // of the interest list.
        boolean creditCheck = false;
        for (TrpgSkillInfo skillInfo : classSkills) {
            if (ParseUtils.intOrZero(skillInfo.getType()) == 4) {
                // 信用评级技能
                creditCheck = true;
                break;
            }
        }
        if (!creditCheck) {
            view.showToast(R.string.trpg_role_credit_skill_need_tips);
            return false;
        }
        // Without an occupation the allowed range is 0 to 99. With one, each missing bound becomes
        // 0, so a range of 0 to 0 lets only a rating of 0 pass without the notice.
        int creditRating = ParseUtils.intOrDefault(roleCard.getCreditRating(), 0);
        int minCredit = 0;
        int maxCredit = 99;
        BmobTrpgOccupation occupation = roleCard.getOccupation();
        if (occupation != null) {
            minCredit = ParseUtils.intOrDefault(occupation.getMinCredit(), 0);
            maxCredit = ParseUtils.intOrDefault(occupation.getMaxCredit(), 0);
        }
        // Being out of range does not block the step. The method still returns true.
        if (creditRating < minCredit || creditRating > maxCredit) {
            view.showInfo(R.string.trpg_role_creditpoint_invalid_soft_tips);
        }
        // The wealth level shown next to the rating is derived from that rating alone.
        String wealthLevel = TrpgAttributeUtils.getInstance().getWealthLevel(creditRating);
        view.setCreditAndLiving(creditRating, wealthLevel);
        return true;
    }

    /**
     * Replaces the weapon list in place and stores the asset fields on the card. There is no
     * validation, so it always returns true.
     */
    public boolean applyEquipment(Context context, List<TrpgWeaponInfo> weaponList, String goods, int creditRating, String bankLevel, String cashFlow,
                                  String cashConsume, String otherAsset) {
        weapons.clear();
        weapons.addAll(weaponList);
        roleCard.setGoods(goods);
        roleCard.setCreditRating(creditRating);
        roleCard.setLivingStandard(bankLevel);
        roleCard.setCashDesc(cashFlow);
        roleCard.setConsumeDesc(cashConsume);
        roleCard.setOtherAssets(otherAsset);
        return true;
    }

    /**
     * Edit-mode save of the skills section. It applies and validates locally first, then sends
     * only the skills with part option 300 attached.
     */
    @Override
    public void saveSkills(Context context, List<TrpgSkillInfo> classSkills, List<TrpgSkillInfo> interestSkills) {
        if (!applySkills(context, classSkills, interestSkills)) {
            return;
        }
        TrpgRoleType type = new TrpgRoleType();
        PostInfoFiller.fillPostInfo(context, type);
        type.setMainId(roleId);
        // The part option list goes with the request, alongside the fields of the section being
        // saved.
        List<Integer> options = new ArrayList<>();
        options.add(300);
        type.setPartOptions(options);
        type.setClassSkill(classSkills);
        type.setInterestSkill(interestSkills);
        submitRole(context, type);
    }

    /**
     * Wizard path: the same validation as saveSkills, moving to step 3 on success without any
     * request.
     */
    @Override
    public void submitSkills(Context context, List<TrpgSkillInfo> cloneClassList, List<TrpgSkillInfo> cloneInterestList) {
        if (applySkills(context, cloneClassList, cloneInterestList)) {
            setStep(3);
        }
    }

    /**
     * Wizard path for weapons and assets, moving to step 4.
     */
    @Override
    public void submitGoods(Context context, List<TrpgWeaponInfo> cloneWeaponList, String goods, int creditRating, String bankLevel, String cashFlow, String cashConsume, String otherAsset) {
        if (applyEquipment(context, cloneWeaponList, goods, creditRating, bankLevel, cashFlow, cashConsume, otherAsset)) {
            setStep(4);
        }
    }

    /**
     * Wizard path for attributes, moving to step 2.
     */
    @Override
    public void submitAttributes(Context context, int str, int con, int siz, int dex, int app, int inte, int pow, int edu, int luck, int hp, int mp, int mov, int san, int phy, String db, int currentHp, int currentMp, int currentSan) {
        if (applyAttributes(context, str, con, siz, dex, app, inte, pow, edu, luck, hp, mp, mov, san, phy, db, currentHp, currentMp, currentSan)) {
            setStep(2);
        }
    }

    /**
     * Edit-mode save of the attribute section with part option 200. The body and mental status
     * indexes go in the same request.
     */
    @Override
    public void saveAttributes(Context context, int str, int con, int siz, int dex, int app, int inte, int pow, int edu, int luck, int hp, int mp, int mov, int san, int phy, String db, int currentHp, int currentMp, int currentSan) {
        if (!applyAttributes(context, str, con, siz, dex, app, inte, pow, edu, luck, hp, mp, mov, san, phy, db, currentHp, currentMp, currentSan)) {
            return;
        }
        TrpgRoleType type = new TrpgRoleType();
        PostInfoFiller.fillPostInfo(context, type);
        type.setMainId(roleId);
        List<Integer> options = new ArrayList<>();
        options.add(200);
        type.setPartOptions(options);
        type.setBaseAttribute(roleCard.getBaseAttribute());
        type.setCombatAttribute(roleCard.getCombatAttribute());
        type.setBodyStatus(roleCard.getBodyStatus());
        type.setMentalStatus(roleCard.getMentalStatus());
        submitRole(context, type);
    }

    /**
     * Edit-mode save of the basic info with part option 100, including the current header URL and
     * name. Attributes are added when an age change re-derived them.
     */
    @Override
    public void saveBaseInfo(Context context, String name, String era, int age, String gender, String region, String province) {
        if (!applyBasicInfo(context, name, era, age, gender, region, province)) {
            return;
        }
        TrpgRoleType type = new TrpgRoleType();
        PostInfoFiller.fillPostInfo(context, type);
        type.setMainId(roleId);
        List<Integer> options = new ArrayList<>();
        options.add(100);
        type.setPartOptions(options);
        type.setNickname(roleCard.getNickname());
        type.setHeaderUrl(headerUrl);
        type.setHeaderName(headerName);
        type.setEraDesc(roleCard.getEraDesc());
        type.setAge(roleCard.getAge());
        type.setGender(roleCard.getGender());
        type.setAddress(roleCard.getAddress());
        type.setBirthPlace(roleCard.getBirthPlace());
        // applyBasicInfo has already refused an empty occupation, so getOccupation() is non-null
        // here.
        type.setOccupationId(roleCard.getOccupation().getObjectId());
        // The flag is cleared before the request is sent, so a failed save does not resend the
        // attributes on the next basic-info save.
        if (attributesChanged) {
            attributesChanged = false;
            // 年龄变化导致属性变化，一并提交属性
            type.setBaseAttribute(roleCard.getBaseAttribute());
            type.setCombatAttribute(roleCard.getCombatAttribute());
            type.setBodyStatus(roleCard.getBodyStatus());
            type.setMentalStatus(roleCard.getMentalStatus());
            options.add(200);
        }
        submitRole(context, type);
    }

    /**
     * Edit-mode save of weapons and assets with part option 400.
     */
    @Override
    public void saveGoods(Context context, List<TrpgWeaponInfo> weaponList, String goods, int creditRating, String bankLevel, String cashFlow, String cashConsume, String otherAsset) {
        if (!applyEquipment(context, weaponList, goods, creditRating, bankLevel, cashFlow, cashConsume, otherAsset)) {
            return;
        }
        TrpgRoleType type = new TrpgRoleType();
        PostInfoFiller.fillPostInfo(context, type);
        type.setMainId(roleId);
        List<Integer> options = new ArrayList<>();
        options.add(400);
        type.setPartOptions(options);
        type.setWeapon(weaponList);
        type.setGoods(roleCard.getGoods());
        type.setCreditRating(roleCard.getCreditRating());
        type.setLivingStandard(roleCard.getLivingStandard());
        type.setCashDesc(roleCard.getCashDesc());
        type.setConsumeDesc(roleCard.getConsumeDesc());
        type.setOtherAssets(roleCard.getOtherAssets());
        submitRole(context, type);
    }

    /**
     * Stores the story fields on the card. It always returns true.
     */
    @Override
    public boolean submitStory(Context context, String appearance, String faith, String peopleStr, String placeStr, String thingStr, String featureStr, String woundStr, String fearStr, String introduce, String partner, String myth) {
        roleCard.setAppearance(appearance);
        roleCard.setFaith(faith);
        roleCard.setImportantPeople(peopleStr);
        roleCard.setImportantPlace(placeStr);
        roleCard.setPreciousThing(thingStr);
        roleCard.setFeature(featureStr);
        roleCard.setWound(woundStr);
        roleCard.setFear(fearStr);
        roleCard.setIntroduce(introduce);
        roleCard.setPartner(partner);
        roleCard.setMyth(myth);
        return true;
    }

    /**
     * Edit-mode save of the story section with part option 500.
     */
    @Override
    public void saveStory(Context context, String appearance, String faith, String peopleStr, String placeStr, String thingStr, String featureStr, String woundStr, String fearStr, String introduce, String partner, String myth) {
        if (!submitStory(context, appearance, faith, peopleStr, placeStr, thingStr, featureStr, woundStr, fearStr, introduce, partner, myth)) {
            return;
        }
        TrpgRoleType type = new TrpgRoleType();
        PostInfoFiller.fillPostInfo(context, type);
        type.setMainId(roleId);
        List<Integer> options = new ArrayList<>();
        options.add(500);
        type.setPartOptions(options);
        type.setAppearance(roleCard.getAppearance());
        type.setFaith(roleCard.getFaith());
        type.setImportantPeople(roleCard.getImportantPeople());
        type.setImportantPlace(roleCard.getImportantPlace());
        type.setPreciousThing(roleCard.getPreciousThing());
        type.setFeature(roleCard.getFeature());
        type.setWound(roleCard.getWound());
        type.setFear(roleCard.getFear());
        type.setIntroduce(roleCard.getIntroduce());
        type.setPartner(roleCard.getPartner());
        type.setMyth(roleCard.getMyth());
        submitRole(context, type);
    }

    /**
     * Live preview while base attributes are edited. It derives the combat values from the typed
     * numbers and the card's age (default 15) without storing anything. Only the view is updated.
     */
    @Override
    public void onBaseAttributesChanged(int str, int con, int siz, int dex, int app, int inte, int pow, int edu) {
        // 计算最新的战斗属性
        int age = roleCard != null ? ParseUtils.intOrDefault(roleCard.getAge(), 15) : 15;
        // Luck, appearance, intelligence and education are not passed in, so they do not affect
        // the derived combat values.
        TrpgCombatAttribute latest = TrpgAttributeUtils.getInstance()
                .createCombatAttribute(str, con, siz, dex, pow, age);
        int actualHp = latest.getHp();
        int actualMp = latest.getMp();
        int normalSan = latest.getSan();
        int actualMov = latest.getMov();
        int actualPhy = latest.getPhy();
        String actualDb = latest.getDbDesc();
        // 获取当前最新值
        int currentHp = actualHp;
        int currentMp = actualMp;
        int currentSan = normalSan;
        TrpgCombatAttribute tempCombat = roleCard.getCombatAttribute();
        // In edit mode the saved current HP, MP and sanity are kept. In other modes they are reset
        // to the new maximums.
        if (mode == 2 && tempCombat != null) {
            currentHp = tempCombat.getCurrentHp();
            currentMp = tempCombat.getCurrentMp();
            currentSan = tempCombat.getCurrentSan();
        }
        // 更新展示
        view.setBaseValues(actualHp, actualMp, actualMov, normalSan, actualPhy, actualDb, currentHp, currentMp, currentSan);
    }

    /**
     * Sharing is allowed in edit mode, or in view mode only when the user is the card's author.
     */
    @Override
    public boolean canShare() {
        return mode == 2 || (mode == 3 && isOwner);
    }

    /**
     * 角色卡发布
     */
    @Override
    public void completeRoleCard(Context context) {
        // Checks the login again, because the session may have ended since init.
        if (!SessionManager.isLoggedIn(context)) {
            view.showLoginRequired();
            return;
        }
        // The publishing toast appears before the duplicate check, so a repeated tap shows it
        // again but sends nothing.
        view.showToast(R.string.common_is_publishing_tips);
        // 防止重复提交
        if (requesting) {
            return;
        }
        // Cleared in onError and at the end of onNext, not in onCompleted.
        requesting = true;
        TrpgRoleType type = new TrpgRoleType();
        PostInfoFiller.fillPostInfo(context, type);
        type.setMainId(roleId);
        type.setNickname(roleCard.getNickname());
        type.setHeaderUrl(headerUrl);
        type.setHeaderName(headerName);
        type.setEraDesc(roleCard.getEraDesc());
        type.setAge(roleCard.getAge());
        type.setGender(roleCard.getGender());
        type.setAddress(roleCard.getAddress());
        type.setBirthPlace(roleCard.getBirthPlace());
        // Needs an occupation on the card. Only applyBasicInfo checks for one before this point.
        type.setOccupationId(roleCard.getOccupation().getObjectId());
        type.setBaseAttribute(roleCard.getBaseAttribute());
        type.setCombatAttribute(roleCard.getCombatAttribute());
        type.setBodyStatus(roleCard.getBodyStatus());
        type.setMentalStatus(roleCard.getMentalStatus());
        type.setClassSkill(classSkills);
        type.setInterestSkill(interestSkills);
        type.setWeapon(weapons);
        type.setGoods(roleCard.getGoods());
        type.setCreditRating(roleCard.getCreditRating());
        type.setLivingStandard(roleCard.getLivingStandard());
        type.setCashDesc(roleCard.getCashDesc());
        type.setConsumeDesc(roleCard.getConsumeDesc());
        type.setOtherAssets(roleCard.getOtherAssets());
        type.setAppearance(roleCard.getAppearance());
        type.setFaith(roleCard.getFaith());
        type.setImportantPeople(roleCard.getImportantPeople());
        type.setImportantPlace(roleCard.getImportantPlace());
        type.setPreciousThing(roleCard.getPreciousThing());
        type.setFeature(roleCard.getFeature());
        type.setWound(roleCard.getWound());
        type.setFear(roleCard.getFear());
        type.setIntroduce(roleCard.getIntroduce());
        type.setPartner(roleCard.getPartner());
        type.setMyth(roleCard.getMyth());
        // The server reply is parsed into FuncMsgResult on the main thread. A message of "succeed"
        // means the card was published.
        Observable<FuncResult> observable = roleApi.publishTrpgRoleCard(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<FuncMsgResult> mapObservable = observable.map(new Func1<FuncResult, FuncMsgResult>() {
            @Override
            public FuncMsgResult call(FuncResult funcResult) {
                Gson gson = GsonUtils.getGson();
                Type funcMsgResultType = new TypeToken<FuncMsgResult>() {
                }.getType();
                return gson.fromJson(funcResult.getResult(), funcMsgResultType);
            }
        });
        addSubscription(mapObservable.subscribe(new Observer<FuncMsgResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppLog.warn(TAG, e.toString());
                AppLog.warn(TAG, "发布角色卡失败");
                view.showMessage(context.getString(R.string.common_publish_error));
                requesting = false;
            }

            @Override
            public void onNext(FuncMsgResult result) {
                // Server tips, when present, take the place of the default success or error text.
                if ("succeed".equals(result.getMsg())) {
                    view.showMessage(StringUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.common_publish_success)));
                    // After creating a card, the page opens the user's card list screen
                    // (TrpgMyRoleCardListVC) with mode 1 and closes itself.
                    if (mode == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("mode", 1);
                        RnLauncher.launchWithBundle(context, "TrpgMyRoleCardListVC", bundle);
                        view.finishPage();
                    } else if (mode == 2) {
                        // After an edit, the header fields are written back onto the local card
                        // before it is broadcast, so listeners see the new image.
                        FileType headerImage = new FileType();
                        headerImage.setUrl(headerUrl);
                        headerImage.setFilename(headerName);
                        roleCard.setHeaderImage(headerImage);
                        // Listeners receive the edited card through EventBus before the page
                        // closes.
                        EventBus.getDefault().post(new TrpgRoleCardHolder(roleCard));
                        view.finishPage();
                    }
                } else {
                    view.showMessage(StringUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.common_publish_error)));
                }
                requesting = false;
            }
        }));
    }

    /**
     * Shared sender for every partial save. It checks the login, blocks duplicates with
     * requesting, and on success sets saved so that hideSkillLoading broadcasts the card later.
     */
    private void submitRole(final Context context, TrpgRoleType type) {
        if (!SessionManager.isLoggedIn(context)) {
            view.showLoginRequired();
            return;
        }
        // Unlike completeRoleCard, a blocked duplicate here gets its own busy toast.
        if (requesting) {
            view.showToast(R.string.common_is_acting_tips);
            return;
        }
        requesting = true;
        Observable<FuncResult> observable = roleApi.savePartTrpgRoleCard(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Observable<FuncMsgResult> mapObservable = observable.map(new Func1<FuncResult, FuncMsgResult>() {
            @Override
            public FuncMsgResult call(FuncResult funcResult) {
                Gson gson = GsonUtils.getGson();
                Type funcMsgResultType = new TypeToken<FuncMsgResult>() {
                }.getType();
                return gson.fromJson(funcResult.getResult(), funcMsgResultType);
            }
        });
        addSubscription(mapObservable.subscribe(new Observer<FuncMsgResult>() {
            @Override
            public void onCompleted() {
                // Released in onCompleted, which runs after onNext, or in onError.
                requesting = false;
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warn(TAG, e.toString());
                AppLog.warn(TAG, "保存角色卡失败");
                view.showMessage(context.getString(R.string.common_publish_error));
                requesting = false;
            }

            @Override
            public void onNext(FuncMsgResult result) {
                if ("succeed".equals(result.getMsg())) {
                    // The local card is not reloaded. The in-memory state is taken as what was
                    // saved.
                    saved = true;
                    view.showMessage(StringUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.common_save_success)));
                } else {
                    view.showMessage(StringUtils.defaultIfEmpty(result.getTips(), context.getString(R.string.common_save_error)));
                }
            }
        }));
    }

    /**
     * Stores only the spinner index. Nothing is shown again until the next load or export.
     */
    @Override
    public void setMentalStatus(int position) {
        roleCard.setMentalStatus(position);
    }

    @Override
    public void setBodyStatus(int position) {
        roleCard.setBodyStatus(position);
    }

    /**
     * Guards only the upper bound before removing from the list. The view is told to remove that
     * position either way.
     */
    @Override
    public void removeWeapon(Context context, int position) {
        if (position < weapons.size()) {
            weapons.remove(position);
        }
        view.removeWeapon(position);
    }

    /**
     * Rolls a fresh attribute set for the card's age (default 15) and shows it. The roll is not
     * written into baseAttribute; applyAttributes stores whatever the form holds.
     */
    @Override
    public void randomAttributes() {
        int age = ParseUtils.intOrDefault(roleCard.getAge(), 15);
        TrpgBaseAttribute defaults = TrpgAttributeUtils.getInstance().generateDefaultAttributes(age);
        view.setAttributes(defaults);
        view.showToast(R.string.trpg_role_auto_adapt_byage);
        // Each roll is kept so that loadAttributeHistory can show it again.
        rolledAttributes.add(defaults);
    }

    /**
     * Shows the rolls made since the last clear, or a toast when there are none.
     */
    @Override
    public void loadAttributeHistory() {
        if (rolledAttributes.isEmpty()) {
            view.showToast(R.string.trpg_role_no_attribute_history);
        } else {
            view.showAttributeHistory(rolledAttributes);
        }
    }

    /**
     * Opens the skill picker. 200 is the same level value that onSelectSkill treats as an interest
     * skill.
     */
    @Override
    public void selectInterestSkill(Context context) {
        if (context != null) {
            TrpgSkillActivity.start(context, 1, 200);
        }
    }

    /**
     * Copies the card number to the clipboard and reports success or failure. It does nothing
     * while no number exists.
     */
    public void showSkillLoading(Context context) {
        if (!StringUtils.isEmpty(cardNumber)) {
            boolean result = ClipboardHelper.copyText(context, cardNumber);
            view.showWarning(result
                    ? R.string.common_copy_succeed
                    : R.string.common_copy_fail);
        }
    }

    /**
     * Broadcasts the in-memory card on EventBus when at least one partial save succeeded.
     */
    public void hideSkillLoading(Context context) {
        if (saved && roleCard != null) {
            // 通知新的角色卡
            EventBus.getDefault().post(new TrpgRoleCardHolder(roleCard));
        }
    }

    /**
     * Sets the occupation and shows its name. The budgets are not recomputed here; the next
     * refreshSkillPoints picks up the new class point expression.
     */
    @Override
    public void onSelectOccupation(TrpgOccupationEntry item) {
        if (item.occupationInfo != null) {
            roleCard.setOccupation(item.occupationInfo);
            view.setOccupation(item.occupationInfo.getName());
        }
    }

    @Override
    public int getCurrentStep() {
        return step;
    }

    /**
     * Opens the occupation list. The pick returns through onSelectOccupation.
     */
    @Override
    public void selectOccupation(Context context) {
        if (context != null) {
            // 打开职业列表
            TrpgOccupationActivity.start(context, 1);
        }
    }

    /**
     * Opens the weapon list. The pick returns through onSelectWeapon.
     */
    @Override
    public void selectWeapon(Context context) {
        if (context != null) {
            TrpgWeaponActivity.start(context, 1);
        }
    }

    @Override
    public void onSelectWeapon(TrpgWeaponEntry item) {
        TrpgWeaponInfo weapon = item.weaponInfo;
        if (weapon != null) {
            // The duplicate check uses TrpgWeaponInfo's equals. A duplicate is refused before the
            // view or the list changes.
            if (weapons.contains(weapon)) {
                view.showToast(R.string.trpg_role_weapon_duplicate);
                return;
            }
            view.addWeapon(item.weaponInfo);
            weapons.add(item.weaponInfo);
        }
    }

    /**
     * Export is allowed only for a loaded card, because only a load sets the card number.
     */
    @Override
    public boolean canExport() {
        return !StringUtils.isEmpty(cardNumber);
    }

    @Override
    public void onSkillValueChanged(TrpgSkillInfo item) {
        // 刷新职业技能点和兴趣技能点
        refreshSkillPoints();
        // 信用评级技能：更新信用评级
        int type = ParseUtils.intOrDefault(item.getType(), 1);
        // A missing type counts as 1, so only an explicit type 4 changes the rating. For example,
        // class 20 + interest 10 + growth 5 gives a credit rating of 35.
        if (4 == type) {
            int classSkill = ParseUtils.intOrDefault(item.getClassPoint(), 0);
            int interestSkill = ParseUtils.intOrDefault(item.getInterestPoint(), 0);
            int growSkill = ParseUtils.intOrDefault(item.getGrowupPoint(), 0);
            int creditRating = classSkill + interestSkill + growSkill;
            roleCard.setCreditRating(creditRating);
        }
    }

    /**
     * Adds a picked skill to the class or interest list based on the entry's level. It refuses a
     * skill already in either list, using TrpgSkillInfo's equals.
     */
    @Override
    public void onSelectSkill(TrpgSkillEntry item) {
        if (item.skillInfo != null) {
            if (classSkills.contains(item.skillInfo) || interestSkills.contains(item.skillInfo)) {
                view.showToast(R.string.trpg_role_skill_duplicate);
            } else {
                TrpgSkillInfo skill = item.skillInfo;
                // The skill's default point is computed from its expression against the current
                // base attributes, and the skill object from the entry is changed in place.
                if (!StringUtils.isEmpty(skill.getDefaultPointStr()) && baseAttribute != null) {
                    skill.setDefaultPoint(TrpgAttributeUtils.getInstance()
                            .evaluateExpression(baseAttribute, skill.getDefaultPointStr()));
                }
                // 第一次添加技能时给出提示
                if (classSkills.isEmpty() && interestSkills.isEmpty()) {
                    view.showInfo(R.string.trpg_role_touch_number_edit);
                }
                // Levels other than 100 and 200 fall through, so the skill is not added.
                int addLevel = item.level;
                if (addLevel == 100) {
                    // 添加为职业技能
                    view.addClassSkill(skill);
                    classSkills.add(skill);
                } else if (addLevel == 200) {
                    // 添加为兴趣技能
                    // 类型为4（信用评级）的技能不能作为兴趣技能
                    int skillType = ParseUtils.intOrZero(skill.getType());
                    // A credit-rating skill is refused as an interest skill, which keeps
                    // applySkills's credit check limited to the class list.
                    if (skillType == 4) {
                        view.showToast(R.string.trpg_role_credit_not_interest_tips);
                        return;
                    }
                    view.addInterestSkill(skill);
                    interestSkills.add(skill);
                }
            }
        }
    }

    /**
     * Opens the skill picker with level 100, which onSelectSkill treats as a class skill.
     */
    @Override
    public void selectClassSkill(Context context) {
        if (context != null) {
            TrpgSkillActivity.start(context, 1, 100);
        }
    }

    /**
     * Removes the interest skill by position when it is in range. The passed item is not used.
     */
    @Override
    public void removeInterestSkill(Context context, int position, TrpgSkillInfo item) {
        if (position >= 0 && position < interestSkills.size()) {
            interestSkills.remove(position);
            view.removeInterestSkill(position);
        }
        // Runs even when the position was out of range, so the view always gets fresh budgets.
        refreshSkillPoints();
    }

    /**
     * Same as removeInterestSkill, but for the class list.
     */
    @Override
    public void removeClassSkill(Context context, int position, TrpgSkillInfo item) {
        if (position >= 0 && position < classSkills.size()) {
            classSkills.remove(position);
            view.removeClassSkill(position);
        }
        refreshSkillPoints();
    }

    /**
     * The ViewGroup parameter hides the view field, so this.view is the page and view is the
     * layout to capture.
     */
    @Override
    public void exportRoleCard(final Activity activity, final ViewGroup view) {
        if (activity == null || view == null) {
            return;
        }
        this.view.showCaptureLoading();
        // Posting to the layout's queue defers the capture until pending layout passes have run,
        // so its width and height are set.
        view.post(new Runnable() {
            @Override
            public void run() {
                captureAndShare(activity, view);
            }
        });
    }

    /**
     * Draws the whole layout onto a white bitmap, saves it as a new picture file, asks the media
     * scanner to index it, opens a share chooser and records the share.
     */
    private void captureAndShare(Activity activity, ViewGroup view) {
        if (activity == null || view == null) {
            return;
        }
        int height = view.getHeight();
        Bitmap bitmap;
        try {
            // Captures the full measured size, which can be far taller than the screen. That is
            // why OutOfMemoryError is caught as well as IOException.
            bitmap = ViewBitmapUtils.captureViewSized(view, Color.WHITE,
                    view.getWidth(), height);
            File imageFile = StoragePaths.newPictureJpgFile();
            // 95 is the JPEG quality.
            ViewBitmapUtils.saveJpeg(bitmap, imageFile, 95);
            BroadcastUtils.scanFile(activity, imageFile);
            // 分享图片
            RoleCardView roleView = this.view;
            roleView.hideLoadingDialog();
            // The share is recorded as soon as the chooser opens, whether or not the user finishes
            // sharing.
            shareImageIntent(activity, imageFile);
            recordShare(activity);
        } catch (IOException e) {
            RoleCardView roleView = this.view;
            roleView.hideLoadingDialog();
            roleView.showToast(R.string.trpg_role_share_fail);
            AppLog.warn(TAG, e.toString());
        } catch (OutOfMemoryError e) {
            RoleCardView roleView = this.view;
            roleView.hideLoadingDialog();
            roleView.showToast(R.string.trpg_role_share_fail);
            AppLog.warn(TAG, e.toString());
        }
    }

    /**
     * Tells the server that the card was shared, with source type 2. Nothing is shown to the user;
     * errors are only logged.
     */
    private void recordShare(Context context) {
        if (StringUtils.isEmpty(roleId)) {
            return;
        }
        TrpgRoleCardShareType type = new TrpgRoleCardShareType();
        PostInfoFiller.fillPostInfo(context, type);
        type.setMainId(roleId);
        type.setSourceType(2);
        Observable<FuncResult> observable = roleApi.recordTrpgRoleCardShare(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // This subscription is not passed to addSubscription, and none of its callbacks touch the
        // view.
        observable.subscribe(new Observer<FuncResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warn(TAG, e.toString());
            }

            @Override
            public void onNext(FuncResult result) {
            }
        });
    }

    /**
     * Shares the JPEG through a chooser. The file URI comes from FileUriUtils, and the text
     * includes the nickname, with null replaced by an empty string.
     */
    private void shareImageIntent(Context context, File file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        Uri shareUri = FileUriUtils.getUriForFile(context, file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        shareIntent.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.settings_share_title));
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.trpg_role_share_content, StringUtils.nullToEmpty(roleCard.getNickname())));
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.settings_share_title)));
    }

    /**
     * Only view mode is read-only.
     */
    public boolean isSkillReadOnly() {
        return mode == 3;
    }

    @Override
    public boolean canClear() {
        return !isSkillReadOnly();
    }

    /**
     * Only asks the page for a confirmation. The clearing itself happens in clearRoleCard.
     */
    @Override
    public void requestClearRoleCard(Context context) {
        view.confirmClearRoleCard();
    }

    /**
     * Resets only the lists, the roll history, the header fields and the step. The card's text
     * fields, attributes, occupation, card number and the saved flag are kept.
     */
    @Override
    public void clearRoleCard(Context context) {
        // Empties the form held here; the page closes right after.
        classSkills.clear();
        interestSkills.clear();
        weapons.clear();
        rolledAttributes.clear();
        headerUrl = null;
        headerName = null;
        // The step is set directly, not through setStep, so the view's step display is not changed
        // here.
        step = 0;
    }

    /**
     * Back navigation: it closes an open fragment first, then goes back one wizard step, and on
     * the first step closes the page.
     */
    @Override
    public void clearSkills() {
        if (view.hasHistoryFragment()) {
            view.popFragment();
            return;
        }
        if (step > 0) {
            previousStep();
        } else {
            // View mode ends with finishPage and the other modes with closePage.
            if (mode == 3) {
                view.finishPage();
            } else {
                view.closePage();
            }
        }
    }

    /**
     * Does nothing on the first step.
     */
    @Override
    public void previousStep() {
        if (step <= 0) {
            return;
        }
        // The field is decremented before setStep stores the same value. For example, step 3
        // becomes step 2 and the view shows page 2.
        setStep(--step);
    }

    /**
     * Wizard path for basic info: it applies the fields and moves to step 1.
     */
    @Override
    public void submitBaseInfo(Context context, String name, String era, int age, String gender, String homeAddress, String birthOrigin) {
        if (applyBasicInfo(context, name, era, age, gender, homeAddress, birthOrigin)) {
            setStep(1);
            // The attribute hint is shown only when creating and only when hintShown is false.
            if (!hintShown && (mode == 1)) {
                view.showInfo(R.string.trpg_role_touch_attr_number_edit);
            }
        }
    }

    /**
     * Stores the step and shows that page. Steps 0 to 3 label the button as next, and step 4
     * labels it save in edit mode or create otherwise.
     */
    private void setStep(int step) {
        this.step = step;
        view.showStep(step);
        if (step < 4) {
            view.setNextButtonText(R.string.trpg_role_next_step);
        } else {
            view.setNextButtonText(mode == 2
                    ? R.string.trpg_role_save : R.string.trpg_role_create);
        }
    }

    /**
     * Builds the text export off the main thread and shows it in the export dialog. It needs both
     * the card and its base attributes.
     */
    @Override
    public void shareRoleCard(Context context) {
        if (roleCard == null || baseAttribute == null) {
            view.showToast(R.string.trpg_role_export_no_base_attribute);
            return;
        }
        // buildRoleText runs inside the subscription, so an exception from it reaches onError and
        // gives a generic failure toast.
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(buildRoleText(context));
                subscriber.onCompleted();
            }
        });
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.warn(TAG, e.toString());
                        view.showToast(R.string.common_action_fail);
                    }

                    @Override
                    public void onNext(String text) {
                        view.showExportDialog(text);
                    }
                }));
    }

    /**
     * Builds the plain-text export. It starts with one ".st" command line, followed by readable
     * sections for basic info, attributes, skills, items, assets and the background story.
     */
    private String buildRoleText(Context context) {
        StringBuilder data = new StringBuilder();
        data.append("【st指令】");
        data.append("\n");
        // 转化属性值
        data.append(".st ");
        // Each base attribute is written twice with no separators: the name from getNameByIndex
        // plus the value, then the name from getEnNameByIndex plus the value. For example, a value
        // of 50 yields the first name then 50, directly followed by the second name then 50.
        for (int i = 0; i < baseAttribute.getAttrCount(); i++) {
            data.append(baseAttribute.getNameByIndex(i))
                    .append(baseAttribute.getValueByIndex(i));
            data.append(baseAttribute.getEnNameByIndex(i))
                    .append(baseAttribute.getValueByIndex(i));
        }
        // The intelligence value is written again under this label.
        data.append("灵感");
        data.append(baseAttribute.getInte());
        // HP, MP and sanity each repeat under several labels so that every spelling carries the
        // value.
        if (combatAttribute != null) {
            // 转化属性值
            // - 体力
            data.append("体力")
                    .append(combatAttribute.getHp())
                    .append("hp")
                    .append(combatAttribute.getHp());
            // - 魔力
            data.append("魔力")
                    .append(combatAttribute.getMp())
                    .append("mp")
                    .append(combatAttribute.getMp());
            // - 理智
            data.append("理智值")
                    .append(combatAttribute.getSan())
                    .append("san值")
                    .append(combatAttribute.getSan())
                    .append("san")
                    .append(combatAttribute.getSan());
        }
        // Each skill ends the command line with its name directly followed by its total points.
        if (classSkills != null) {
            for (TrpgSkillInfo skill : classSkills) {
                data.append(skill.getName()).append(skill.getTotalPoint());
            }
        }
        if (interestSkills != null) {
            for (TrpgSkillInfo skill : interestSkills) {
                data.append(skill.getName()).append(skill.getTotalPoint());
            }
        }
        // A blank line ends the command line before the readable sections.
        data.append("\n\n");
        data.append("【基础信息】");
        data.append("\n");
        // StringBuilder writes a null value as the text "null", so empty fields in the sections
        // below show up that way.
        data.append("姓名：").append(roleCard.getNickname()).append("\n");
        data.append("时代：").append(roleCard.getEraDesc()).append("\n");
        data.append("年龄：").append(roleCard.getAge()).append("\n");
        data.append("性别：").append(roleCard.getGender()).append("\n");
        data.append("居住地：").append(roleCard.getAddress()).append("\n");
        data.append("出生地：").append(roleCard.getBirthPlace()).append("\n");
        String job = roleCard.getOccupation() != null ? roleCard.getOccupation().getName() : "";
        data.append("职业：").append(job).append("\n");
        data.append("\n\n");
        data.append("【属性信息】").append("\n");
        data.append("\n");
        data.append("[1.基础属性]").append("\n");
        data.append("力量 ").append(baseAttribute.getStr()).append("  体质 ").append(baseAttribute.getCon()).append("\n");
        data.append("体型 ").append(baseAttribute.getSiz()).append("  敏捷 ").append(baseAttribute.getDex()).append("\n");
        data.append("外貌 ").append(baseAttribute.getApp()).append("  智力 ").append(baseAttribute.getInte()).append("\n");
        data.append("意志 ").append(baseAttribute.getPow()).append("  教育 ").append(baseAttribute.getEdu()).append("\n");
        // The two totals are written as base total / total with luck.
        data.append("幸运 ").append(baseAttribute.getLuck()).append("  总计 ").append(baseAttribute.getBaseTotal()).append("/").append(baseAttribute.getTotalWithLuck()).append("\n");
        data.append("\n\n");
        data.append("[2.战斗属性]").append("\n");
        if (combatAttribute != null) {
            // Each combat value is written as current / maximum.
            data.append("体力 ").append(combatAttribute.getCurrentHp()).append("/").append(combatAttribute.getHp())
                    .append("  魔力 ").append(combatAttribute.getCurrentMp()).append("/").append(combatAttribute.getMp()).append("\n");
            data.append("移动 ").append(combatAttribute.getMov()).append("  理智 ").append(combatAttribute.getCurrentSan()).append("/").append(combatAttribute.getSan()).append("\n");
            data.append("体格 ").append(combatAttribute.getPhy());
        }
        data.append("\n\n");
        data.append("[3.其他属性]").append("\n");
        if (combatAttribute != null) {
            data.append("伤害加值：").append(combatAttribute.getDbDesc()).append("\n");
        }
        // Uses the same status lookups as loadRoleCard, with a missing index read as 0.
        String occu = TrpgAttributeUtils.getInstance().getOccupationName(context, ParseUtils.intOrZero(roleCard.getBodyStatus()));
        String mentality = TrpgAttributeUtils.getInstance().getBackgroundName(context, ParseUtils.intOrZero(roleCard.getMentalStatus()));
        data.append("身体状态：").append(occu).append("\n");
        data.append("精神状态：").append(mentality).append("\n\n");
        data.append("【技能信息】").append("\n");
        data.append("\n");
        data.append("[1.本职技能]").append("\n");
        if (classSkills != null) {
            for (TrpgSkillInfo skill : classSkills) {
                data.append(skill.getName()).append("\n");
                int initPoint = ParseUtils.intOrZero(skill.getDefaultPoint());
                int growPoint = ParseUtils.intOrZero(skill.getGrowupPoint());
                int classPoint = ParseUtils.intOrZero(skill.getClassPoint());
                int hobbyPoint = ParseUtils.intOrZero(skill.getInterestPoint());
                data.append("成长 ").append(growPoint)
                        .append("    职业 ").append(classPoint)
                        .append("    兴趣 ").append(hobbyPoint).append("\n");
                // The three derived numbers come from integer division. For example, a total of 65
                // prints 65, 32 and 13.
                int totalPoint = skill.getTotalPoint();
                data.append(context.getString(R.string.trpg_role_skill_extra,
                        initPoint,
                        totalPoint,
                        totalPoint / 2,
                        totalPoint / 5)).append("\n\n");
            }
        }
        data.append("[2.兴趣技能]").append("\n");
        if (interestSkills != null) {
            for (TrpgSkillInfo skill : interestSkills) {
                data.append(skill.getName()).append("\n");
                int initPoint = ParseUtils.intOrZero(skill.getDefaultPoint());
                int growPoint = ParseUtils.intOrZero(skill.getGrowupPoint());
                int hobbyPoint = ParseUtils.intOrZero(skill.getInterestPoint());
                // Interest skills leave out the class point column that class skills print.
                data.append("成长 ").append(growPoint)
                        .append("    兴趣 ").append(hobbyPoint).append("\n");
                int totalPoint = skill.getTotalPoint();
                data.append(context.getString(R.string.trpg_role_skill_extra,
                        initPoint,
                        totalPoint,
                        totalPoint / 2,
                        totalPoint / 5)).append("\n\n");
            }
        }
        data.append("\n\n");
        data.append("【物品信息】").append("\n");
        data.append("[1.武器]").append("\n");
        if (weapons != null) {
            for (TrpgWeaponInfo weapon : weapons) {
                // The weapon name is followed directly by "skill | damage", with no separator
                // before it.
                String info = weapon.getSkillName() + " | " + weapon.getHarm();
                data.append(weapon.getName()).append(info).append("\n\n");
            }
        }
        data.append("\n\n").append("[2.物品]").append("\n");
        data.append(roleCard.getGoods()).append("\n\n");
        data.append("[3.资产状况]").append("\n");
        // The living standard in the text is derived from the credit rating again, not read from
        // the stored living standard field.
        String wealth = TrpgAttributeUtils.getInstance().getWealthLevel(roleCard.getCreditRating());
        data.append("信用评级 ").append(roleCard.getCreditRating())
                .append("    生活水平 ").append(wealth).append("\n");
        data.append("现金数量 ").append(roleCard.getCashDesc())
                .append("    消费水平 ").append(roleCard.getConsumeDesc()).append("\n\n");
        data.append("[4.其他资产]").append("\n");
        data.append(roleCard.getOtherAssets()).append("\n\n");
        data.append("【背景故事】").append("\n");
        data.append("\n");
        data.append("[1.背景故事]").append("\n");
        data.append("形象描述：").append(roleCard.getAppearance()).append("\n\n");
        data.append("思想/信念：").append(roleCard.getFaith()).append("\n\n");
        data.append("重要之人：").append(roleCard.getImportantPeople()).append("\n\n");
        data.append("意义非凡之地：").append(roleCard.getImportantPlace()).append("\n\n");
        data.append("宝贵之物：").append(roleCard.getPreciousThing()).append("\n\n");
        data.append("特质：").append(roleCard.getFeature()).append("\n\n");
        data.append("创伤/疤痕：").append(roleCard.getWound()).append("\n\n");
        data.append("恐惧症/躁狂症：").append(roleCard.getFear()).append("\n\n");
        data.append("\n\n");
        data.append("[2.详细介绍]").append("\n");
        data.append(roleCard.getIntroduce()).append("\n\n");
        data.append("[3.调查员同伴]").append("\n");
        data.append(roleCard.getPartner()).append("\n\n");
        data.append("[4.神话典籍/第三类接触]").append("\n");
        // The last section has no trailing newline.
        data.append(roleCard.getMyth());
        return data.toString();
    }
}
