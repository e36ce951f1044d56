/*
 * A full-screen image viewer that pages through a list of image URLs. The static start methods
 * pack the display URLs, parallel "real" URLs, start index and options into Intent extras and play
 * a zoom-in animation. onCreate reads these back, parses the per-page protection flags and labels,
 * decides whether screenshots are blocked, injects the drawing helper and then calls setupPager,
 * which builds the adapter and the listeners. updateSecureFlag recomputes FLAG_SECURE on creation,
 * on scroll-state changes, on page selection, on restore and from disableScreenshot. Deleting,
 * going back or closing returns both URL lists as the result and finishes.
 */
package com.telvedex.mindlib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.PicturePagerAdapter;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.app.FeatureFlags;
import com.telvedex.mindlib.di.component.PictureComponent;
import com.telvedex.mindlib.inject.provider.ReminderView;
import com.telvedex.mindlib.utils.AppLog;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ImageTypeUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import org.json.JSONArray;

/**
 * 图片查看器
 */
public class PictureActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    TextView indicatorView;
    @BindView(R.id.delete)
    ImageView deleteView;
    @BindView(R.id.close)
    ImageView closeView;
    @BindView(R.id.shadow)
    View shadowView;

    @Inject
    ReminderView drawingHelper;

    /**
     * Display URLs after normalizeUrl; deletions change this list and it is returned in the
     * result.
     */
    private ArrayList<String> dataList;
    /**
     * Parallel list of URLs handed to the adapter alongside dataList; it may be shorter, so
     * deletion only removes from it when the index is in range.
     */
    private ArrayList<String> realDataList;
    private boolean showDelete;
    private int currentIndex;
    private boolean allowSave;
    /**
     * Whether the window already had FLAG_SECURE before this activity changed anything;
     * updateSecureFlag starts from it, so a pre-existing flag is never cleared.
     */
    private boolean secureFlagSet;
    private boolean screenshotBlocked;
    /**
     * True while the pager is dragging or settling; during that time every protected page counts
     * toward FLAG_SECURE.
     */
    private boolean pageScrolling;
    /**
     * True from a recreated onCreate until onRestoreInstanceState runs; while set, any protected
     * page keeps the window secure.
     */
    private boolean restoredState;
    /**
     * One entry per image, true for protected pages; empty until onCreate parses it, and the same
     * array is shared with the adapter.
     */
    private boolean[] protectedFlags = new boolean[0];
    private String[] stickerLabels = new String[0];
    /**
     * Looked up with findViewById rather than bound, so it is null when the layout has no such
     * view.
     */
    private TextView labelView;
    private PicturePagerAdapter pagerAdapter;

    /**
     * Uses the same one-item list for display and real URLs; no save extra is sent, so onCreate
     * defaults allowSave to true.
     */
    public static void startSingle(Context context, String url) {
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(url);
        startWithRealUrls(context, imageUrls, new ArrayList<>(imageUrls), 0, false);
    }

    public static void startWithList(Context context, ArrayList<String> imageUrls, int currentIndex) {
        startWithRealUrls(context, imageUrls, new ArrayList<>(imageUrls), currentIndex, false);
    }

    /**
     * No screenshot extra is written, so onCreate reads -1 and screenshots follow allowSave.
     */
    public static void startWithAllowSave(Context context, ArrayList<String> imageUrls, int currentIndex, boolean allowSave) {
        ArrayList<String> realImageUrlList = new ArrayList<>(imageUrls);
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putStringArrayListExtra("KEY_IMAGE_URL_LIST", imageUrls);
        intent.putStringArrayListExtra("KEY_REAL_IMAGE_URL_LIST", realImageUrlList);
        intent.putExtra("KEY_SHOW_DELETE", false);
        intent.putExtra("KEY_INDEX", currentIndex);
        intent.putExtra("KEY_ALLOW_SAVE", allowSave);
        context.startActivity(intent);
        overridePageTransition(context);
    }

    /**
     * No protected-sticker data is passed, so protectedFlags parses to all false.
     */
    public static void startWithLabels(Context context, ArrayList<String> imageUrls, int currentIndex, boolean allowSave, Boolean allowScreenshot, String drawingBubbles, String stickerSources) {
        startFull(context, imageUrls, currentIndex, allowSave, allowScreenshot, drawingBubbles, stickerSources, null, null, false);
    }

    /**
     * The screenshot option is tri-state: null becomes -1, true becomes 1 and false becomes 0. A
     * JSON string longer than 200000 characters is dropped entirely rather than cut, so onCreate
     * sees null for it; a 250000-character sticker source, for example, produces no extra.
     */
    public static void startFull(Context context, ArrayList<String> imageUrls, int currentIndex, boolean allowSave, Boolean allowScreenshot, String drawingBubbles, String stickerSources, String protectedStickers, String protectedStickerLabels, boolean stickerCollect) {
        ArrayList<String> realUrls = new ArrayList<>(imageUrls);
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putStringArrayListExtra("KEY_IMAGE_URL_LIST", imageUrls);
        intent.putStringArrayListExtra("KEY_REAL_IMAGE_URL_LIST", realUrls);
        intent.putExtra("KEY_SHOW_DELETE", false);
        intent.putExtra("KEY_INDEX", currentIndex);
        intent.putExtra("KEY_ALLOW_SAVE", allowSave);
        if (allowScreenshot == null) intent.putExtra("KEY_ALLOW_SCREENSHOT_FLAG", -1);
        else intent.putExtra("KEY_ALLOW_SCREENSHOT_FLAG", allowScreenshot ? 1 : 0);
        if (drawingBubbles != null && drawingBubbles.length() <= 200000)
            intent.putExtra("ILLU_DRAWING_BUBBLES", drawingBubbles);
        if (stickerSources != null && stickerSources.length() <= 200000)
            intent.putExtra("ILLU_STICKER_SOURCES", stickerSources);
        if (protectedStickers != null && protectedStickers.length() <= 200000)
            intent.putExtra("ILLU_PROTECTED_STICKERS", protectedStickers);
        if (protectedStickerLabels != null && protectedStickerLabels.length() <= 200000)
            intent.putExtra("ILLU_PROTECTED_STICKER_LABELS", protectedStickerLabels);
        intent.putExtra("ILLU_STICKER_COLLECT_ALLOWED", stickerCollect);
        context.startActivity(intent);
        overridePageTransition(context);
    }

    /**
     * The only launcher that can turn on the delete button; it sends no save extra, so allowSave
     * defaults to true.
     */
    public static void startWithRealUrls(Context context, ArrayList<String> smallImageUrlList, ArrayList<String> realImageUrlList, int currentIndex, boolean showDelete) {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putStringArrayListExtra("KEY_IMAGE_URL_LIST", smallImageUrlList);
        intent.putStringArrayListExtra("KEY_REAL_IMAGE_URL_LIST", realImageUrlList);
        intent.putExtra("KEY_SHOW_DELETE", showDelete);
        intent.putExtra("KEY_INDEX", currentIndex);
        context.startActivity(intent);
        overridePageTransition(context);
    }

    public static void startWithOptions(Context context, ArrayList<String> dataList,
                                        ArrayList<String> realDataList,
                                        int currentIndex, boolean allowSave,
                                        Boolean allowScreenshotFlag,
                                        String drawingBubbles, String stickerSources, String protectedStickers, String protectedStickerLabels, boolean stickerCollectAllowed) {
        // The real list is used only when it is non-null and matches dataList in size; otherwise
        // the display URLs are copied. For example, 3 display URLs with 2 real ones give a real
        // list of those 3 display URLs. dataList itself must not be null.
        ArrayList<String> realUrls = realDataList != null && realDataList.size() == dataList.size()
                ? new ArrayList<>(realDataList)
                : new ArrayList<>(dataList);
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putStringArrayListExtra("KEY_IMAGE_URL_LIST", dataList);
        intent.putStringArrayListExtra("KEY_REAL_IMAGE_URL_LIST", realUrls);
        intent.putExtra("KEY_SHOW_DELETE", false);
        intent.putExtra("KEY_INDEX", currentIndex);
        intent.putExtra("KEY_ALLOW_SAVE", allowSave);
        if (allowScreenshotFlag == null) {
            // Null means defer to allowSave
            intent.putExtra("KEY_ALLOW_SCREENSHOT_FLAG", -1);
        } else {
            intent.putExtra("KEY_ALLOW_SCREENSHOT_FLAG", allowScreenshotFlag ? 1 : 0);
        }
        if (drawingBubbles != null && drawingBubbles.length() <= 200000)
            intent.putExtra("ILLU_DRAWING_BUBBLES", drawingBubbles);
        if (stickerSources != null && stickerSources.length() <= 200000)
            intent.putExtra("ILLU_STICKER_SOURCES", stickerSources);
        if (protectedStickers != null && protectedStickers.length() <= 200000)
            intent.putExtra("ILLU_PROTECTED_STICKERS", protectedStickers);
        if (protectedStickerLabels != null && protectedStickerLabels.length() <= 200000)
            intent.putExtra("ILLU_PROTECTED_STICKER_LABELS", protectedStickerLabels);
        intent.putExtra("ILLU_STICKER_COLLECT_ALLOWED", stickerCollectAllowed);
        context.startActivity(intent);
        overridePageTransition(context);
    }

    /**
     * The transition is applied only when the caller is an Activity; with any other Context the
     * default animation stays.
     */
    private static void overridePageTransition(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.picture_zoom_enter, R.anim.page_hold);
        }
    }

    /**
     * 将dataList返回上级Activity
     */
    private void returnResult() {
        // Returns both lists as they stand after any deletions; finish goes through the override
        // below, so the exit animation plays.
        Intent data = new Intent();
        data.putExtra("KEY_IMAGE_URL_LIST", dataList);
        data.putExtra("KEY_REAL_IMAGE_URL_LIST", realDataList);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 解析字符串数组
     */
    private static String[] parseStringArray(String json, int expectedSize) {
        // The result always has expectedSize slots. Entries that are missing or not strings, and
        // any parse failure, leave null, and extra entries are ignored; null JSON is read as an
        // empty array. For example, ["a",5] with size 3 gives ["a", null, null].
        String[] result = new String[expectedSize];
        try {
            JSONArray arr = new JSONArray(json != null ? json : "[]");
            for (int i = 0; i < expectedSize && i < arr.length(); i++) {
                Object opt = arr.opt(i);
                if (opt instanceof String) {
                    result[i] = arr.optString(i);
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 解析布尔数组，解析失败 fail-closed
     */
    private static boolean[] parseBooleanArray(String json, int expectedSize) {
        // Null JSON means no page is protected and gives all false. A length mismatch, any
        // non-Boolean entry (JSON null included) or malformed JSON marks every page protected.
        // With size 2, "[false,true]" gives [false,true], but "[true]" or "[false,\"x\"]" gives
        // [true,true].
        boolean[] result = new boolean[expectedSize];
        if (json == null) return result;
        try {
            JSONArray arr = new JSONArray(json);
            if (arr.length() != expectedSize) {
                throw new IllegalArgumentException();
            }
            for (int i = 0; i < expectedSize; i++) {
                Object opt = arr.get(i);
                if (!(opt instanceof Boolean)) {
                    throw new IllegalArgumentException();
                }
                result[i] = arr.getBoolean(i);
            }
        } catch (Exception e) {
            Arrays.fill(result, true);
        }
        return result;
    }

    /**
     * 是否有受保护页
     */
    private boolean hasProtectedPage() {
        for (boolean protectedItem : protectedFlags) {
            if (protectedItem) return true;
        }
        return false;
    }

    /**
     * 更新标签
     */
    private void updateLabel(int position) {
        // A label is shown only for a protected position; a missing or blank label falls back to
        // the default text, and any other position hides the view.
        if (labelView == null) return;
        if (position >= 0 && position < protectedFlags.length && protectedFlags[position]) {
            String label = position < stickerLabels.length ? stickerLabels[position] : null;
            if (label == null || label.trim().isEmpty()) {
                label = "表情包图片";
            }
            labelView.setText(label);
            labelView.setContentDescription(label);
            labelView.setVisibility(View.VISIBLE);
        } else {
            labelView.setVisibility(View.GONE);
        }
    }

    public static void startSingleWithoutSave(Context context, String url) {
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(url);
        ArrayList<String> realImageUrlList = new ArrayList<>(imageUrls);
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putStringArrayListExtra("KEY_IMAGE_URL_LIST", imageUrls);
        intent.putStringArrayListExtra("KEY_REAL_IMAGE_URL_LIST", realImageUrlList);
        intent.putExtra("KEY_SHOW_DELETE", false);
        intent.putExtra("KEY_INDEX", 0);
        intent.putExtra("KEY_ALLOW_SAVE", false);
        context.startActivity(intent);
        overridePageTransition(context);
    }

    /**
     * 将下标限制在列表范围内，空列表返回-1
     */
    private static int clampIndex(int index, int size) {
        // Examples: index 7 with size 3 gives 2, index -2 gives 0, and size 0 gives -1.
        return size <= 0 ? -1 : Math.max(0, Math.min(index, size - 1));
    }

    /**
     * 隐藏状态栏
     */
    private void hideStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 规范化图片链接
     */
    private String normalizeUrl(String url) {
        if (HtmlTextUtils.isEmptyString(url)) return url;
        return url.replace("203.0.113.10", "203.0.113.10");
    }

    /**
     * 更新阻止截图状态
     */
    private void updateSecureFlag(int position, boolean blockAll) {
        // Starts from the pre-existing flag or the block request. With blockAll, any protected
        // page makes the window secure. Otherwise only the given page counts, unless the position
        // is out of range (such as -1), in which case any protected page counts. For example,
        // flags [false,true] at position 0 clear FLAG_SECURE while idle but set it while
        // scrolling, when page 1 can be partly visible.
        boolean secure = secureFlagSet || screenshotBlocked;
        if (blockAll) {
            for (boolean item : protectedFlags) {
                if (item) {
                    secure = true;
                }
            }
        } else {
            if (position >= 0 && position < protectedFlags.length) {
                secure |= protectedFlags[position];
            } else {
                for (boolean item : protectedFlags) {
                    if (item) {
                        secure = true;
                    }
                }
            }
        }
        if (secure) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private void setupPager() {
        // The extras are read again here; absent lists become empty so the loops and adapter get
        // non-null lists.
        ArrayList<String> originDataList = getIntent().getStringArrayListExtra("KEY_IMAGE_URL_LIST");
        ArrayList<String> originRealDataList = getIntent().getStringArrayListExtra("KEY_REAL_IMAGE_URL_LIST");
        if (originDataList == null) originDataList = new ArrayList<>();
        if (originRealDataList == null) originRealDataList = new ArrayList<>();
        dataList = new ArrayList<>();
        realDataList = new ArrayList<>();
        for (int i = 0; i < originDataList.size(); i++) {
            String url = originDataList.get(i);
            dataList.add(normalizeUrl(url));
        }
        for (int i = 0; i < originRealDataList.size(); i++) {
            String url = originRealDataList.get(i);
            realDataList.add(normalizeUrl(url));
        }

        // hasValidUrl only decides whether the lists are logged; display goes ahead either way.
        boolean hasValidUrl = false;
        for (String s : dataList) {
            if (ImageTypeUtils.isValidOriginalImageUrl(s)) {
                hasValidUrl = true;
            }
        }
        if (AppLog.isEnabled() && !hasValidUrl) {
            AppLog.error("PictureActivity", "originDataList: " + originDataList);
            AppLog.error("PictureActivity", "dataList: " + dataList);
        }

        // Any protected page disables deletion, even when the caller asked for it.
        showDelete = getIntent().getBooleanExtra("KEY_SHOW_DELETE", false) && !hasProtectedPage();
        currentIndex = clampIndex(getIntent().getIntExtra("KEY_INDEX", 0), dataList.size());
        // The adapter receives the drawing helper injected in onCreate, so injection must happen
        // before this call.
        pagerAdapter = new PicturePagerAdapter(getSupportFragmentManager(), dataList, realDataList, drawingHelper,
                getIntent().getStringExtra("ILLU_DRAWING_BUBBLES"), getIntent().getStringExtra("ILLU_STICKER_SOURCES"),
                protectedFlags, getIntent().getBooleanExtra("ILLU_STICKER_COLLECT_ALLOWED", false));
        viewPager.setAdapter(pagerAdapter);
        indicatorView.setText(getString(R.string.picture_indicator_tips, 1, dataList.size()));
        // The page counter appears only for two or more images.
        indicatorView.setVisibility(dataList.size() > 1 ? View.VISIBLE : View.GONE);
        deleteView.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // While dragging or settling, blockAll is on so a protected neighbour sliding into
                // view is covered; back at idle, only the current page decides.
                pageScrolling = state != ViewPager.SCROLL_STATE_IDLE;
                updateSecureFlag(viewPager.getCurrentItem(), pageScrolling || restoredState);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateSecureFlag(position, pageScrolling || restoredState);
                indicatorView.setText(getString(R.string.picture_indicator_tips, position + 1, dataList.size()));
                updateLabel(position);
            }
        });
        // The listener is registered first so that a page change here updates the counter and
        // secure flag; the label is also set directly in case no selection callback fires for the
        // starting page.
        viewPager.setCurrentItem(currentIndex);
        updateLabel(currentIndex);

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The shadow is hidden only when there is no delete button and at most one image.
        if (!showDelete && dataList.size() <= 1) {
            shadowView.setVisibility(View.GONE);
        } else {
            shadowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示删除图片提醒
     */
    private void showDeleteDialog() {
        // Repeats the showDelete check so a protected set can never be edited.
        if (hasProtectedPage()) return;
        TextView content = (TextView) View.inflate(this, R.layout.dialog_picture_delete, null);
        content.setText(R.string.picture_dialog_delete_msg);
        ViewDialogUtils.adaptDialogTheme(this, new AlertDialog.Builder(this)
                .setTitle(R.string.picture_dialog_delete_title)
                .setView(content)
                .setPositiveButton(R.string.dialog_positive_tips, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Removes the item at the shown position from dataList, and from
                        // realDataList only when that list is long enough.
                        int currentPosition = viewPager.getCurrentItem();
                        dataList.remove(currentPosition);
                        if (currentPosition < realDataList.size()) {
                            realDataList.remove(currentPosition);
                        }
                        // Deleting the last image ends the viewer and returns the empty lists.
                        if (dataList.isEmpty()) {
                            returnResult();
                        } else {
                            pagerAdapter.notifyDataSetChanged();
                            // The current item is read again after the refresh because the pager
                            // may have moved when the list shrank.
                            currentPosition = viewPager.getCurrentItem();
                            indicatorView.setText(getString(R.string.picture_indicator_tips, currentPosition + 1, dataList.size()));
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_negative_tips, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create()).show();
    }

    @Override
    protected void adaptStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    public void finish() {
        // Every finish, including the early exit in onCreate and returnResult, uses the zoom exit
        // transition.
        super.finish();
        overridePageTransition(this);
    }

    /**
     * Blocking stays on for the rest of the activity's life; position 0 is used if the views are
     * not bound yet.
     */
    public void disableScreenshot() {
        screenshotBlocked = true;
        updateSecureFlag(viewPager == null ? 0 : viewPager.getCurrentItem(), false);
    }

    @Override
    public void onBackPressed() {
        // Back always returns the lists as a result instead of the default handling.
        returnResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before this activity sets or clears FLAG_SECURE, so it reflects only the
        // window's own prior state.
        secureFlagSet = (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;

        ArrayList<String> imageUrlList = getIntent().getStringArrayListExtra("KEY_IMAGE_URL_LIST");
        // With no images the activity finishes before inflating the layout, so no views are bound
        // and setupPager never runs.
        if (imageUrlList == null || imageUrlList.isEmpty()) {
            finish();
            return;
        }
        // Flags are sized to the image count so they index in step with the pages.
        protectedFlags = parseBooleanArray(getIntent().getStringExtra("ILLU_PROTECTED_STICKERS"), imageUrlList.size());
        restoredState = savedInstanceState != null;
        int allowFlag = getIntent().getIntExtra("KEY_ALLOW_SCREENSHOT_FLAG", -1);
        boolean allowSaveFlag = getIntent().getBooleanExtra("KEY_ALLOW_SAVE", true);
        // Screenshots are blocked when the flag is 0, or when it is -1 and saving is off. For
        // example, startWithAllowSave with false gives -1 and false, so they are blocked;
        // startSingle gives -1 and the default true, so they are not.
        screenshotBlocked = allowFlag == 0 || (allowFlag == -1 && !allowSaveFlag);
        // FLAG_SECURE is applied before the layout is inflated; after recreation every protected
        // page counts until restore finishes.
        updateSecureFlag(clampIndex(getIntent().getIntExtra("KEY_INDEX", 0), imageUrlList.size()), restoredState);
        hideStatusBar();
        setContentView(R.layout.activity_picture);
        labelView = (TextView) findViewById(R.id.label);
        // Labels are sized to the flag count so updateLabel's indexes line up.
        stickerLabels = parseStringArray(getIntent().getStringExtra("ILLU_PROTECTED_STICKER_LABELS"), protectedFlags.length);
        // Fills the annotated view fields through PictureActivity_ViewBinding; setupPager depends
        // on them.
        viewUnbinder = ButterKnife.bind(this);
        allowSave = getIntent().getBooleanExtra("KEY_ALLOW_SAVE", true);
        int allowScreenshot = getIntent().getIntExtra("KEY_ALLOW_SCREENSHOT_FLAG", -1);
        // Same rule as screenshotBlocked: -1 follows allowSave, otherwise only 1 allows
        // screenshots.
        boolean allowScreenshotFlag = allowScreenshot == -1 ? allowSave : allowScreenshot == 1;
        PictureComponent.Builder builder = PictureComponent.builder();
        builder.dependency(MindApplication.getMindComponent());
        builder.module(new FeatureFlags(allowSave, allowScreenshotFlag));
        builder.build().inject(this);
        setupPager();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore is done, so FLAG_SECURE narrows to the current page (unless scrolling) and the
        // label is refreshed.
        restoredState = false;
        if (viewPager != null) {
            updateSecureFlag(viewPager.getCurrentItem(), pageScrolling);
            updateLabel(viewPager.getCurrentItem());
        }
    }
}
