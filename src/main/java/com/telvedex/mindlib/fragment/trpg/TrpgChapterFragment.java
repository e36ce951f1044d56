/*
 * Shows one chapter of a TRPG module. The chapter text goes in a read-only rich editor, with an
 * author card above it and the chapter catalog in the host activity's navigation drawer. The
 * fragment handles the layout and input, and the presenter does the loading. Clicks, menu choices,
 * lifecycle stops and EventBus events go to the presenter, which reports back through the
 * view-setter overrides and the LoadSir states. The fragment owns chapterList and shares that one
 * instance with both the catalog adapter and the presenter. setPresenter must run before the view
 * is created, because onViewCreated calls the presenter directly.
 */
package com.telvedex.mindlib.fragment.trpg;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.data.trpg.LabeledItem;
import com.telvedex.mindlib.view.base.Destroyable;
import com.telvedex.mindlib.view.trpg.TrpgBasePresenter;
import com.telvedex.mindlib.view.trpg.TrpgModuleChapterView;
import com.telvedex.mindlib.adapter.trpg.TrpgModuleCatalogAdapter;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.help.trpg.TrpgModuleChapterInfo;
import com.telvedex.mindlib.fragment.BaseLoadStatusFragment;
import com.telvedex.mindlib.utils.UserPrefs;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.ViewDialogUtils;
import com.telvedex.mindlib.widget.MindRichEditor;
import com.telvedex.mindlib.widget.status.DeleteCallback;
import com.telvedex.mindlib.widget.status.EmptyCallback;
import com.telvedex.mindlib.widget.status.ErrorCallback;
import com.telvedex.mindlib.widget.status.LoadingCallback;
import com.google.android.material.navigation.NavigationView;
import com.jakewharton.rxbinding.view.RxView;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

// 跑团模组章节内容
public class TrpgChapterFragment extends BaseLoadStatusFragment<TrpgModuleChapterView> implements TrpgBasePresenter {

    /**
     * Tapping anywhere in this block asks the presenter for the chapter menu, at most once per
     * second.
     */
    @BindView(R.id.trpg_authorLayout)
    ViewGroup authorLayout;
    @BindView(R.id.trpg_authorHeader)
    ImageView authorHeaderView;
    @BindView(R.id.trpg_author_tag)
    TextView tagView;
    @BindView(R.id.trpg_author_tagIcon)
    ImageView tagIconView;
    @BindView(R.id.trpg_author_official)
    TextView officalView;
    @BindView(R.id.trpg_author_officialIcon)
    ImageView officalIconView;
    @BindView(R.id.trpg_author_level)
    TextView levelView;
    @BindView(R.id.trpg_authorName)
    TextView authorNameView;
    @BindView(R.id.trpg_authorWords)
    TextView authorWordsView;
    /**
     * Shows "current / total" built from trpg_content_position by updateState.
     */
    @BindView(R.id.trpg_chapter_count)
    TextView textCountView;
    /**
     * Read-only WebView-based editor holding the chapter HTML; its stylesheet is swapped between
     * day and night assets.
     */
    @BindView(R.id.trpg_content_main)
    MindRichEditor mindRichEditor;
    @BindView(R.id.trpg_timeDeclare)
    TextView timeDeclareView;
    @BindView(R.id.trpg_bottomExtra)
    TextView bottomExtraView;
    @BindView(R.id.contentScrollView)
    NestedScrollView scrollView;
    @BindView(R.id.contentView)
    ViewGroup contentView;
    /**
     * The fake header and footer are shown and hidden together by setRefreshing.
     */
    @BindView(R.id.trpg_fakeHeaderLayout)
    ViewGroup fakeHeaderLayout;
    @BindView(R.id.trpg_fakeTitle)
    TextView fakeTitleView;
    @BindView(R.id.trpg_fakeFooterLayout)
    ViewGroup fakeFooterLayout;
    @BindView(R.id.trpg_previous)
    View previousBtn;
    @BindView(R.id.trpg_next)
    View nextBtn;
    @BindView(R.id.trpg_floatingButton)
    View catalogBtn;
    /**
     * These belong to the host activity, not this fragment's layout, and are looked up only when
     * an activity is attached.
     */
    NavigationView navigationView;
    /**
     * Header inflated into the activity's drawer; onDestroyView removes it so a recreated view
     * does not add a second copy.
     */
    private View navHeaderView;
    DrawerLayout drawerLayout;
    RecyclerView recyclerView;

    private TrpgModuleChapterView presenter;
    /**
     * Same list instance as the catalog adapter's; it is handed to the presenter in
     * appendChapterList and showChapterList, and changes appear in the catalog once clearCache
     * notifies the adapter.
     */
    private List<TrpgModuleChapterInfo> chapterList;
    private TrpgModuleCatalogAdapter catalogAdapter;
    /**
     * Wraps the inflated layout; onCreateView returns its load layout, and the show* methods
     * switch it between loading, error, empty, deleted and success states.
     */
    private LoadService loadService;

    public TrpgChapterFragment() {
    }

    // 修改部分 UI 组件的主题
    @Override
    public void onPositionChanged(int position) {
        // Position 2 selects the night stylesheet and every other value the day one; the opposite
        // sheet is removed first so the two never stack. Null checks cover calls made while the
        // view is unbound.
        super.onPositionChanged(position);
        if (mindRichEditor != null) {
            if (position == 2) {
                mindRichEditor.removeCss("file:///android_asset/mind_editor.css");
                mindRichEditor.loadCSS("file:///android_asset/mind_editor_night.css");
            } else {
                mindRichEditor.removeCss("file:///android_asset/mind_editor_night.css");
                mindRichEditor.loadCSS("file:///android_asset/mind_editor.css");
            }
            mindRichEditor.setBackgroundColor(ThemeUtils.getColorById(getContext(), R.color.app_background));
        }
        if (navigationView != null) {
            navigationView.setBackgroundColor(ThemeUtils.getColorById(getContext(), R.color.app_background));
        }
    }

    protected void initLoadService(View view) {
        LoadSir loadSir = LoadSir.getDefault();
        // Tapping a retry state asks the presenter to load the chapter list again into the shared
        // list.
        loadService = loadSir.register(view, view12 -> presenter.appendChapterList(getContext(), chapterList));
    }

    @Override
    protected LoadService getLoadService() {
        return loadService;
    }

    public static TrpgChapterFragment newInstance() {
        return new TrpgChapterFragment();
    }

    /**
     * Runs from onCreateView after ButterKnife has bound the fields, so the bound views are
     * non-null here.
     */
    protected void initViews() {
        if (getActivity() != null) {
            navigationView = getActivity().findViewById(R.id.navigationView);
            drawerLayout = getActivity().findViewById(R.id.drawerLayout);
            // 侧栏头部布局 (目录列表)
            navHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.nav_header_kp, navigationView, false);
            navigationView.addHeaderView(navHeaderView);
            recyclerView = navHeaderView.findViewById(R.id.recyclerView);
            navigationView.setBackgroundColor(ThemeUtils.getColorById(getContext(), R.color.app_background));
        }

        // Link support defaults to on when the preference was never saved.
        boolean supportUrl = UserPrefs.getBoolean2(getContext(), "KEY_SUPPORT_URL", true);
        mindRichEditor.setSupportUrl(supportUrl);
        mindRichEditor.setInputEnabled(false);
        // 6 dp sideways and 8 dp vertically; at density 2.0 that gives 12 px and 16 px.
        int padding = (int) DisplayUtils.dpToPx(getContext(), 6);
        int paddingY = (int) DisplayUtils.dpToPx(getContext(), 8);
        mindRichEditor.setPadding(padding, paddingY, padding, paddingY);
        mindRichEditor.setAlignCenter();
        // 设定编辑器的初次背景
        if (getContext() != null && UserPrefs.getInt2(getContext(), "KEY_APP_THEME", AppCompatDelegate.MODE_NIGHT_NO)
                == AppCompatDelegate.MODE_NIGHT_YES) {
            mindRichEditor.loadCSS("file:///android_asset/mind_editor_night.css");
        } else {
            mindRichEditor.loadCSS("file:///android_asset/mind_editor.css");
        }
        // An image tap passes the image's src to the presenter.
        mindRichEditor.setOnImageClickListener((view, src, alt) -> presenter.showChapterTitle(getContext(), src));
        mindRichEditor.getSettings().setDomStorageEnabled(true);
        mindRichEditor.setBackgroundColor(ThemeUtils.getColorById(getContext(), R.color.app_background));
        // Content is requested only after the editor reports its initial load as ready; a false
        // value does nothing.
        mindRichEditor.setOnInitialLoadListener(isReady -> {
            if (isReady) {
                presenter.showChapterContent(getContext());
            }
        });

        // 按钮点击事件
        RxView.clicks(authorLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> presenter.showChapterMenu(getContext()));
        RxView.clicks(catalogBtn)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    // 打开目录侧栏
                    drawerLayout.openDrawer(GravityCompat.START);
                });
        // throttleFirst keeps the first click of each window and drops the rest. Author and
        // catalog use 1 s, previous and next 200 ms, so two taps on next 150 ms apart produce one
        // refreshChapters call.
        RxView.clicks(previousBtn)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> presenter.showChapterTip(getContext()));
        RxView.clicks(nextBtn)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> presenter.refreshChapters(getContext()));

        // 目录
        chapterList = new ArrayList<>();
        catalogAdapter = new TrpgModuleCatalogAdapter(chapterList);
        // The drawer is closed before the presenter is given the chosen item and its position.
        catalogAdapter.setSimpleItemClickListener((data, itemPosition) -> {
            // 关闭目录侧栏
            drawerLayout.closeDrawer(GravityCompat.START);
            presenter.showChapter(getContext(), data, itemPosition);
        });

        // 设置 RecycleView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(catalogAdapter);

        // Base-class hook applied after the layout manager and adapter are set.
        setupRecyclerView(recyclerView);
    }

    public void setPresenter(TrpgModuleChapterView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadData() {
        // Only re-runs onPrepareOptionsMenu so menu state follows the presenter.
        invalidateMenu();
    }

    @Override
    public void setPage(int page) {
        // The value is used as a Y pixel offset; for example, 1200 scrolls to (0, 1200). It is
        // applied 300 ms later, with a null check because the bindings may be cleared by then. It
        // pairs with onStop, which reports getScrollY to the presenter.
        scrollView.postDelayed(() -> {
            if (scrollView != null) {
                scrollView.scrollTo(0, page);
            }
        }, 300L);
    }

    @Override
    public void setRefreshing(boolean show) {
        fakeHeaderLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        fakeFooterLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setChecked2(boolean show) {
        bottomExtraView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void search(String keyword) {
        bottomExtraView.setText(keyword);
    }

    @Override
    public void updateState(boolean show, int current, int total) {
        textCountView.setVisibility(show ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden; current 3 and total 10 are formatted
        // through the string resource.
        textCountView.setText(getString(R.string.trpg_content_position, current, total));
    }

    @Override
    public void saveText(String text, boolean isHtml) {
        if (isHtml) {
            // HTML input is converted to styled text before display; plain input is shown as is.
            timeDeclareView.setText(Html.fromHtml(text));
        } else {
            timeDeclareView.setText(text);
        }
    }

    @Override
    public void showContent() {
        // The success state is shown 180 ms after the call, not at once.
        mindRichEditor.postDelayed(() -> loadService.showSuccess(), 180L);
    }

    @Override
    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    @Override
    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void showErrorRes(int resId) {
        // Both resource variants end in the same base showMessage.
        showMessage(resId);
    }

    @Override
    public void showMessageRes(int resId) {
        showMessage(resId);
    }

    @Override
    public void showNotFound() {
        loadService.showCallback(EmptyCallback.class);
    }

    @Override
    public void showResultMessage(String message) {
        showMessage(message);
    }

    @Override
    public void showTips(String tips) {
        // The tip is routed to the base class's showName.
        showName(tips);
    }

    @Override
    public void showUnavailable() {
        loadService.showCallback(DeleteCallback.class);
    }

    @Override
    public void deleteItem(String title) {
        // The same string goes to the action bar and to the fake header title.
        setActionBarTitle(title);
        fakeTitleView.setText(title);
    }

    @Override
    public void openItem(String content) {
        // Sets the chapter HTML and then calls evalScript on the editor.
        mindRichEditor.setHtml(content);
        mindRichEditor.evalScript();
    }

    @Override
    public void submit(String userHeader, String userName, String userWords, int userLevel) {
        // 如果用户在设置中开启gif头像就显示
        if (!UserPrefs.getBoolean2(getContext(), "KEY_ALLOW_GIF_HEADER", false)) {
            Glide.with(this)
                    .asBitmap()
                    .load(userHeader)
                    .placeholder(R.drawable.default_user_header)
                    .error(R.drawable.default_user_header)
                    .transform(new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(authorHeaderView);
        } else {
            Glide.with(this)
                    .load(userHeader)
                    .placeholder(R.drawable.default_user_header)
                    .error(R.drawable.default_user_header)
                    .transform(new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(authorHeaderView);
        }
        authorNameView.setText(userName);
        authorWordsView.setText(userWords);
        // Applies the level as a coloured badge on the level view.
        ViewDialogUtils.applyColorBadge(getContext(), levelView, userLevel);
    }

    @Override
    public void bindUser(BmobUser user) {
        // The official tag and the current tag are both taken from the same user object.
        ViewDialogUtils.bindOfficialTag(getContext(), officalView, officalIconView, user);
        ViewDialogUtils.bindCurrentTag(getContext(), tagView, tagIconView, user);
    }

    @Override
    public void clearCache() {
        // Redraws the whole catalog from the shared list.
        catalogAdapter.notifyDataSetChanged();
    }

    @Override
    protected Destroyable getPresenter() {
        return presenter;
    }

    /**
     * Entries come from catalog_array; the chosen index times 20 goes to the presenter, so the
     * third entry (which = 2) sends 40. The progress message is set before the call.
     */
    private void showCatalogDialog() {
        if (getContext() == null) return;
        String[] catalogs = getContext().getResources().getStringArray(R.array.catalog_array);
        List<String> data = Arrays.asList(catalogs);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.listitem_view_text, data);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.trpg_menu_catalog)
                .setAdapter(adapter, (dialog1, which) -> {
                    setProgress(R.string.label_message_try_to_connect);
                    presenter.showChapterDialog(getActivity(), contentView, which * 20);
                })
                .create();
        ViewDialogUtils.adaptDialogTheme(getContext(), dialog).show();
    }

    // 显示确认提示框
    private void showConfirmDialog() {
        if (getContext() == null) return;
        // The cache is cleared only after the user confirms, and the dialog is then dismissed.
        ViewDialogUtils.createMessageDialogRes(getContext(), R.string.chapter_cache_clear_title,
                        R.string.chapter_cache_clear_message, (dialog, which) -> {
                            presenter.clearChapterCache(getContext());
                            dialog.dismiss();
                        }
                ).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received for the fragment's
        // whole life, including while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kp2_fragment_menu_module_chapter_content, container, false);
        setHasOptionsMenu(true);
        // LoadSir wraps the inflated view before ButterKnife binds it, and the wrapper, not the
        // raw view, is returned.
        initLoadService(view);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return loadService.getLoadLayout();
    }

    @Override
    public void onStop() {
        // The scroll offset is reported before super.onStop, while the scroll view is still bound.
        presenter.showChapterProgress(getContext(), scrollView.getScrollY());
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // 移除本视图添加的侧栏头部
        if (navigationView != null && navHeaderView != null) {
            // Cleared after removal so a repeat call skips the removal.
            navigationView.removeHeaderView(navHeaderView);
            navHeaderView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First chapter-list request, passing the activity rather than the context.
        presenter.appendChapterList(getActivity(), chapterList);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.kp2_toolbar_menu_module_chapter, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 菜单选项
        if (item.getItemId() == R.id.menuCatalog) {
            showCatalogDialog();
            return true;
        } else if (item.getItemId() == R.id.menuCurtain) {
            // Android does not toggle checkable menu items itself, so the check is flipped here
            // and the new state is passed to the presenter.
            item.setChecked(!item.isChecked());
            presenter.setChapterLoading(getActivity(), item.isChecked());
            return true;
        } else if (item.getItemId() == R.id.menuClear) {
            showConfirmDialog();
            return true;
        } else if (item.getItemId() == R.id.menuEmpty) {
            presenter.showChapterEmpty(getContext());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // 帷幕菜单状态
        menu.findItem(R.id.menuCurtain).setChecked(presenter.isChapterLocked(getContext()));
        // 按状态显示或隐藏的菜单
        MenuItem emptyItem = menu.findItem(R.id.menuEmpty);
        MenuItem clearItem = menu.findItem(R.id.menuClear);
        if (presenter.isChapterReady(getContext())) {
            emptyItem.setVisible(true);
            clearItem.setVisible(true);
        } else {
            emptyItem.setVisible(false);
            clearItem.setVisible(false);
        }
    }

    @Override
    public void onDestroy() {
        // 加载空白页
        mindRichEditor.loadUrl("about:blank");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // WebView.resumeTimers resumes the JavaScript timers for every WebView in the process, not
        // only this one.
        mindRichEditor.resumeTimers();
    }

    /**
     * Delivered on the main thread and forwarded with the shared chapter list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrpgChapterChangeEvent(LabeledItem event) {
        presenter.showChapterList(getContext(), event, chapterList);
    }
}
