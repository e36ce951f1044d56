/*
 * Shows three module lists in a ViewPager with tabs, in the order all, mine and collected, and
 * sends search and creation actions to other activities. onCreate reads host, mode and source from
 * a data URI or from the extras written by startWithMode, and picks the first tab from host. It
 * then builds the pager, injects the three presenters through TrpgModuleCenterComponent and hands
 * each one to its fragment. The activity is registered on the default EventBus from onCreate to
 * onDestroy and finishes when a TrpgModuleDetail event arrives.
 */
package com.telvedex.mindlib.activity.trpg;

import com.telvedex.mindlib.R;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.data.trpg.TrpgModuleDetail;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.adapter.common.CommonPagerAdapter;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.trpg.TrpgModuleCenterComponent;
import com.telvedex.mindlib.binding.factory.Binding;
import com.telvedex.mindlib.binding.factory.SimpleBinding;
import com.telvedex.mindlib.binding.factory.ThirdBinding;
import com.telvedex.mindlib.fragment.trpg.TrpgAllModuleFragment;
import com.telvedex.mindlib.fragment.trpg.TrpgModuleCollectFragment;
import com.telvedex.mindlib.fragment.trpg.TrpgMyModuleFragment;
import com.telvedex.mindlib.view.trpg.TrpgModuleDetailView;
import com.telvedex.mindlib.view.trpg.TrpgModuleListView;
import com.telvedex.mindlib.view.trpg.TrpgSearchView;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrpgModuleCenterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tablayout_module)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_module)
    ViewPager viewPager;
    @BindView(R.id.fab_add_module)
    FloatingActionButton addModuleBtn;

    private String source;
    /**
     * tabIndex is the page shown first: 0 all, 1 mine, 2 collected.
     */
    private int mode, tabIndex = 0;
    /**
     * A fragment's position in this list is its tab position and the index passed to
     * makeFragmentTag.
     */
    private List<Fragment> fragments;

    TrpgModuleDetailView allModuleModel;
    TrpgSearchView myModuleModel;
    TrpgModuleListView collectModel;

    public static void startWithHost(Context context, String host) {
        // Defaults mode to 1 and source to "default", the same fallbacks that onCreate applies.
        startWithMode(context, host, 1, "default");
    }

    public static void start(Context context) {
        // This host matches neither special value, so the first tab opens.
        startWithHost(context, "trpgmodulecenter");
    }

    public static void startWithMode(Context context, String host, int mode, String source) {
        Intent intent = new Intent(context, TrpgModuleCenterActivity.class);
        intent.putExtra("KEY_EXTRA_HOST", host);
        intent.putExtra("KEY_EXTRA_MODE", mode);
        intent.putExtra("KEY_EXTRA_SOURCE", source);
        context.startActivity(intent);
    }

    private void setFragments(Fragment allFragment, Fragment myFragment, Fragment collectFragment) {
        fragments = new ArrayList<>(3);
        fragments.add(allFragment);
        fragments.add(myFragment);
        fragments.add(collectFragment);
    }

    private void setupViewPager() {
        List<String> tabTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.trpg_module_center_tab_titles)));

        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(adapter);
        // With three pages a limit of 2 keeps every page alive; from page 0, pages 1 and 2 are
        // both within two steps.
        viewPager.setOffscreenPageLimit(2);
        // Requires setFragments to have run; the modulo keeps the index inside the list, e.g.
        // tabIndex 2 with 3 fragments stays 2.
        viewPager.setCurrentItem(tabIndex % fragments.size());

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        addModuleBtn.setOnClickListener(v -> {
            UpdateTrpgModuleActivity.start(TrpgModuleCenterActivity.this, 1, "");
        });
    }

    private String makeFragmentTag(int pos) {
        // Tag under which onCreate looks for an existing fragment for each page position.
        return "android:switcher:R.id.viewpager_module:" + pos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trpg_module_center);
        // Registered here and unregistered in onDestroy, so events reach this activity only
        // between the two calls.
        EventBus.getDefault().register(this);
        // bind must follow setContentView and must come before setupToolbar and setupViewPager,
        // which use the bound fields.
        viewUnbinder = ButterKnife.bind(this);
        setupToolbar(toolbar);

        FragmentManager fm = getSupportFragmentManager();
        // Each page first looks for an existing fragment by tag and creates a new one only when
        // none is found.
        TrpgAllModuleFragment all = (TrpgAllModuleFragment) fm.findFragmentByTag(makeFragmentTag(0));
        if (all == null) {
            all = TrpgAllModuleFragment.newInstance();
        }
        TrpgMyModuleFragment my = (TrpgMyModuleFragment) fm.findFragmentByTag(makeFragmentTag(1));
        if (my == null) {
            my = TrpgMyModuleFragment.newInstance();
        }
        TrpgModuleCollectFragment collect = (TrpgModuleCollectFragment) fm.findFragmentByTag(makeFragmentTag(2));
        if (collect == null) {
            collect = TrpgModuleCollectFragment.newInstance();
        }

        String host;
        if (this.getIntent().getData() != null) {
            Uri data = this.getIntent().getData();
            host = data.getHost();
            // Passes 1 as the fallback for the mode parameter; source stays null when the URI
            // lacks it.
            mode = ParseUtils.parseIntOrDefault(data.getQueryParameter("mode"), 1);
            source = data.getQueryParameter("source");
        } else {
            host = this.getIntent().getStringExtra("KEY_EXTRA_HOST");
            mode = this.getIntent().getIntExtra("KEY_EXTRA_MODE", 1);
            source = this.getIntent().getStringExtra("KEY_EXTRA_SOURCE");
        }

        // Example: host "mytrpgmodule" gives tabIndex 1, "collecttrpgmodule" gives 2, and any
        // other value, null included, gives 0.
        if ("mytrpgmodule".equals(host)) {
            tabIndex = 1;
        } else if ("collecttrpgmodule".equals(host)) {
            tabIndex = 2;
        } else {
            tabIndex = 0;
        }
        // When isEmptyString reports source as empty, it is replaced by "default", the value later
        // given to the bindings and the search screen.
        if (HtmlTextUtils.isEmptyString(source)) source = "default";

        // fragments and tabIndex must both be set before setupViewPager reads them.
        setFragments(all, my, collect);
        setupViewPager();

        TrpgModuleCenterComponent.builder()
                .initialize(MindApplication.getMindComponent())
                .allModuleBinding(new SimpleBinding(all, mode, source))
                .myModuleBinding(new ThirdBinding(my, mode, source))
                .collectBinding(new Binding(collect, mode, source))
                .build()
                .inject(this);
        // Runs after inject, so each fragment receives the presenter the component assigned to the
        // matching field.
        all.setPresenter(allModuleModel);
        my.setPresenter(myModuleModel);
        collect.setPresenter(collectModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_trpg_module_center, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_search) {
            // Forwards the current mode and source, and consumes the click by returning true.
            TrpgModuleSearchActivity.start(this, mode, source);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchSelectTrpgModuleEvent(TrpgModuleDetail module) {
        finish();
    }

}
