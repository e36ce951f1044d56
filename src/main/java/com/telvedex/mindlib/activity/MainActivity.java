/*
 * Builds the app's main screen: a ViewPager of four tab pages kept in step with a bottom
 * navigation bar. onCreate runs in a fixed order: it finds the views, injects imManager through
 * MainComponent (with presenterView as the module's listener), builds the tabs, handles the launch
 * intent and then runs the start-up sync. HomeDataCache's static cached count holds the index of
 * the tab last chosen. showTab, the page-change listener and handleIntent compare against that
 * count so a tab change is not passed back to the bar. Every ReaderPageListener call the activity
 * receives is forwarded to each attached MindReactFragment.
 */
package com.telvedex.mindlib.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.adapter.MainPagerAdapter;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.app.ClientFactory;
import com.telvedex.mindlib.di.component.MainComponent;
import com.telvedex.mindlib.fragment.home.AccountRNFragment;
import com.telvedex.mindlib.fragment.home.ConversationRNFragment;
import com.telvedex.mindlib.fragment.home.HomeRNFragment;
import com.telvedex.mindlib.inject.provider.ProgressListener;
import com.telvedex.mindlib.inject.provider.ShareView;
import com.telvedex.mindlib.rn.MindReactFragment;
import com.telvedex.mindlib.rn.callbacks.PageStatusCallback;
import com.telvedex.mindlib.rn.callbacks.ReaderPageListener;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.migrationpush.MigrationPushHelper;
import com.telvedex.mindlib.utils.state.HomeDataCache;
import com.telvedex.mindlib.widget.tint.TintSpaceNavigationView;
import com.luseen.spacenavigation.SpaceItem;
import com.luseen.spacenavigation.SpaceOnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：底部导航 + 首页、发现、消息、我的四个 RN 页面
 * <p>
 * mindlib://home?tabTag=100|200|300|400 selects a tab; the extra targetUrl is opened on top.
 */
public class MainActivity extends BaseActivity implements ReaderPageListener {
    /**
     * Package-visible so MainActivityInjector can assign it. It is read by syncOnStart and
     * released in onDestroy.
     */
    ShareView imManager;

    private ViewPager viewPager;
    private TintSpaceNavigationView navigationView;
    /**
     * Kept so a reselect of tab 0 reaches the same instance that was added to the pager.
     */
    private HomeRNFragment homeFragment;

    /**
     * MainPresenter's view. Kept apart from the activity: its onStart/onStop2 are not the
     * lifecycle methods.
     */
    private final ProgressListener presenterView = new ProgressListener() {
        // The session was found expired and the user has been logged out.
        @Override
        public void onStart() {
            showShortToast(R.string.app_token_expire);
        }

        // A newer version exists; the server asked only to tell the user.
        @Override
        public void onStop2() {
            showShortToast(R.string.settings_has_update_app);
        }

        // The app theme changed to the given value.
        @Override
        public void onProgress(int theme) {
            updateBottomNavTint();
        }
    };

    /**
     * tabTag of a home link: 100 home, 200 find, 300 messages, 400 account; -1 for anything else.
     */
    private static int tabIndexOf(String tabTag) {
        // Only exact matches count, so null, "1" or " 100" all give -1. For example, "300" gives
        // 2, which is the messages page.
        if ("100".equals(tabTag)) return 0;
        if ("200".equals(tabTag)) return 1;
        if ("300".equals(tabTag)) return 2;
        if ("400".equals(tabTag)) return 3;
        return -1;
    }

    /**
     * The fragment order, the SpaceItem order below and tabIndexOf must agree, because the bar's
     * item index is used directly as the pager position: 0 home, 1 find (SearchVC), 2
     * conversation, 3 account.
     */
    private void initTabs() {
        homeFragment = HomeRNFragment.newInstance("HomeVC");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(HomeRNFragment.newInstance("SearchVC"));
        fragments.add(ConversationRNFragment.newInstance());
        fragments.add(AccountRNFragment.newInstance());
        // A limit of 4 with four pages keeps every page alive, so switching tabs never destroys a
        // page.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));

        // Added in the same order as the fragments, because onItemClick passes this index straight
        // to showTab.
        navigationView.addSpaceItem(new SpaceItem(getString(R.string.bottom_home), R.mipmap.ic_home_24dp));
        navigationView.addSpaceItem(new SpaceItem(getString(R.string.bottom_find), R.mipmap.ic_find_24dp));
        navigationView.addSpaceItem(new SpaceItem(getString(R.string.bottom_message), R.mipmap.ic_search_24dp));
        navigationView.addSpaceItem(new SpaceItem(getString(R.string.bottom_account), R.mipmap.ic_user_24dp));
        navigationView.setSpaceOnClickListener(new SpaceOnClickListener() {
            @Override
            public void onItemClick(int itemIndex, String itemName) {
                showTab(itemIndex);
            }

            @Override
            public void onItemReselected(int itemIndex, String itemName) {
                // Tapping the home tab again lets the JS home page scroll to top / refresh.
                if (itemIndex == 0) {
                    homeFragment.notifyBottomTabReselected();
                }
            }
        });
        // showTab stores the index before calling setCurrentItem, so a page chosen from the bar
        // already matches the cached count and the bar is left alone. Only a swipe to a different
        // page moves the bar's highlight.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (HomeDataCache.getCachedCount() != position) {
                    navigationView.changeCurrentItem(position);
                }
            }
        });
        // The pager starts on page 0. Resetting the static count keeps a value left by an earlier
        // instance from hiding the first swipe.
        HomeDataCache.setCachedCount(0);
    }

    /**
     * The cached count is written first so the page-change listener sees it. setCurrentItem is
     * skipped when the page is already shown and does not animate. The tint is updated on every
     * call.
     */
    private void showTab(int index) {
        HomeDataCache.setCachedCount(index);
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
        updateBottomNavTint();
    }

    /**
     * Handles a start or new intent: a push notification click, a home link and a targetUrl.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Push handling does not end the method, so one intent can also carry a home link and a
        // targetUrl.
        if (intent.hasExtra("illuPushEventId")) {
            MigrationPushHelper.handleNotificationClick(this, intent);
        }
        Uri data = intent.getData();
        if (data != null && "mindlib".equals(data.getScheme()) && "home".equals(data.getHost())) {
            int index = tabIndexOf(data.getQueryParameter("tabTag"));
            if (index >= 0 && index != HomeDataCache.getCachedCount()) {
                navigationView.changeCurrentItem(index);
            }
        }
        // Opened after any tab switch. It is skipped when HtmlTextUtils.isEmptyString reports the
        // value empty.
        String targetUrl = intent.getStringExtra("targetUrl");
        if (!HtmlTextUtils.isEmptyString(targetUrl)) {
            RouterUtils.openOnline(this, targetUrl);
        }
    }

    /**
     * Start-up sync with the server; see MainPresenter for what each call does.
     */
    private void syncOnStart() {
        // Runs on every onCreate, including recreation with a saved state, whereas handleIntent
        // does not.
        imManager.shareRecord(this);
        imManager.shareImage(this);
        imManager.shareLink(this);
        imManager.sharePoster(this);
        imManager.shareQr(this);
        imManager.shareTarget(this);
        imManager.shareFile(this);
    }

    /**
     * Guarded so that a call arriving before onCreate has found the bar does nothing.
     */
    public void updateBottomNavTint() {
        if (navigationView != null) {
            navigationView.tint();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.viewpager);
        navigationView = findViewById(R.id.bottom_navigation);

        // Must run before syncOnStart, which uses the injected imManager.
        MainComponent.builder()
                .dependency(MindApplication.getMindComponent())
                .module(new ClientFactory(presenterView))
                .build()
                .inject(this);

        initTabs();
        // A recreated activity has a saved state and skips this, so a push click, tab link or
        // targetUrl is not replayed.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
        syncOnStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it rather than the launch
        // intent.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the main screen is in front, pushed messages are shown in the page, not notified.
        HomeDataCache.setEnabled(true);
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, the reverse of onResume, which sets it after super.
        HomeDataCache.setEnabled(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // imManager stays null if the activity is destroyed before the inject call has run.
        if (imManager != null) {
            imManager.destroy();
        }
        super.onDestroy();
    }

    /**
     * The RN tabs hosted here. PageMaskModule calls reach the activity; each tab acts only on its
     * own root tag.
     */
    private List<ReaderPageListener> tabPages() {
        // Rebuilt on each call from the fragments attached right now. Non-RN fragments are
        // skipped, and with no RN fragment attached the call reaches no one. Adding a
        // MindReactFragment to this list requires it to implement ReaderPageListener.
        List<ReaderPageListener> pages = new ArrayList<>();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MindReactFragment) pages.add((MindReactFragment) fragment);
        }
        return pages;
    }

    @Override
    public void onPageLoaded(int page) {
        for (ReaderPageListener tab : tabPages()) tab.onPageLoaded(page);
    }

    @Override
    public void onPageError(int page) {
        for (ReaderPageListener tab : tabPages()) tab.onPageError(page);
    }

    @Override
    public void onPageRendered(int page) {
        for (ReaderPageListener tab : tabPages()) tab.onPageRendered(page);
    }

    @Override
    public void onPageRemoved(int page) {
        for (ReaderPageListener tab : tabPages()) tab.onPageRemoved(page);
    }

    @Override
    public void onPageStatusChanged(int page, PageStatusCallback callback) {
        // The same callback object is handed to every tab in turn.
        for (ReaderPageListener tab : tabPages()) tab.onPageStatusChanged(page, callback);
    }

    @Override
    public void onPageScrolled2(int page) {
        for (ReaderPageListener tab : tabPages()) tab.onPageScrolled2(page);
    }

    @Override
    public void onPageFocused(int page) {
        for (ReaderPageListener tab : tabPages()) tab.onPageFocused(page);
    }

    @Override
    public void onPageSwiped(int page) {
        for (ReaderPageListener tab : tabPages()) tab.onPageSwiped(page);
    }

    @Override
    public void onPageClosed(int page) {
        for (ReaderPageListener tab : tabPages()) tab.onPageClosed(page);
    }

    @Override
    protected boolean shouldRunExtraSetup() {
        return true;
    }
}
