/*
 * Shows three management pages (subject applications, series applications and module entries) as
 * swipeable tabs and hands each page its presenter. onCreate binds the views, looks up each page
 * fragment by its tag or creates a new one, orders them in the fragments list and builds the pager
 * adapter from it. It then builds the injection component from the application component plus one
 * module per fragment, injects this activity, and passes the three listener fields to the
 * fragments. inject must precede the setPresenter calls, which otherwise would pass null.
 */
package com.telvedex.mindlib.activity.manager;

import com.telvedex.mindlib.R;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.adapter.manager.ManageArticlePagerAdapter;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.component.manager.DaggerManageSubjectComponent;
import com.telvedex.mindlib.fragment.manager.ManageSeriesApplyFragment;
import com.telvedex.mindlib.fragment.manager.ManageSubjectApplyFragment;
import com.telvedex.mindlib.fragment.manager.ManageTrpgModuleFragment;
import com.telvedex.mindlib.inject.factory.ApplyModule;
import com.telvedex.mindlib.inject.factory.ListenerModule;
import com.telvedex.mindlib.inject.factory.StorageModule;
import com.telvedex.mindlib.view.user.ApplyView;
import com.telvedex.mindlib.view.user.SubjectApplyView;
import com.telvedex.mindlib.view.user.TrpgModuleView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主题管理页面Activity
 */

public class ManageSubjectActivity extends BaseActivity {
    private List<Fragment> fragments;
    /**
     * These three fields are assigned through ManageSubjectFieldSetter and stay null until then.
     */
    ApplyView subjectListener;
    SubjectApplyView applyListener;
    TrpgModuleView moduleListener;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager_manager_apply)
    ViewPager viewPager;
    @BindView(R.id.tablayout_manager_apply)
    TabLayout tabLayout;
    private void initFragments(ManageSubjectApplyFragment applyFragment, ManageSeriesApplyFragment seriesApplyFragment, ManageTrpgModuleFragment trpgModuleFragment) {
        // Insertion order fixes the tab order: subject applications at 0, series applications at
        // 1, module entries at 2.
        fragments = new ArrayList<>(3);
        fragments.add(applyFragment);
        fragments.add(seriesApplyFragment);
        fragments.add(trpgModuleFragment);
    }

    private void setupViewPager() {
        // Tab labels come from this resource array in its stored order and are handed to the
        // adapter together with the fragment list.
        ArrayList<String> titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.manage_subject_tab_titles)));
        ManageArticlePagerAdapter adapter = new ManageArticlePagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        // With three pages a limit of 2 keeps every page alive from any position; from page 0,
        // pages 1 and 2 both stay loaded.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false switches pages without the scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manage_subject);
        // Binding must follow setContentView so the required views can be found in the layout just
        // set.
        viewUnbinder = ButterKnife.bind(this);
        setupToolbar(toolbar);

        // Each page looks up an existing fragment by its tag first and only creates a new instance
        // when that lookup returns null.
        ManageSubjectApplyFragment applyFragment     = (ManageSubjectApplyFragment)
                getSupportFragmentManager().findFragmentByTag(pageTag(0));
        if (applyFragment == null) {
            applyFragment = ManageSubjectApplyFragment.newInstance();
        }

        ManageSeriesApplyFragment seriesApplyFragment    = (ManageSeriesApplyFragment)
                getSupportFragmentManager().findFragmentByTag(pageTag(1));
        if (seriesApplyFragment == null) {
            seriesApplyFragment = ManageSeriesApplyFragment.newInstance();
        }

        ManageTrpgModuleFragment trpgModuleFragment = (ManageTrpgModuleFragment)
                getSupportFragmentManager().findFragmentByTag(pageTag(2));
        if (trpgModuleFragment == null) {
            trpgModuleFragment = ManageTrpgModuleFragment.newInstance();
        }

        // The list must be filled before setupViewPager because the adapter is built from it.
        initFragments(applyFragment, seriesApplyFragment, trpgModuleFragment);
        setupViewPager();

        DaggerManageSubjectComponent.Builder builder =
                DaggerManageSubjectComponent.builder();
        builder.setAppComponent(MindApplication.getMindComponent());
        // Each module takes one fragment: StorageModule the subject-apply page, ApplyModule the
        // series page, ListenerModule the module page.
        builder.setStorageModule(new StorageModule(applyFragment));
        builder.setApiModule(new ApplyModule(seriesApplyFragment));
        builder.setListenerModule(new ListenerModule(trpgModuleFragment));
        builder.build().inject(this);

        // The pairing by type: the subject-apply page takes applyListener (SubjectApplyView), the
        // series page takes subjectListener (ApplyView), the module page takes moduleListener
        // (TrpgModuleView).
        applyFragment.setPresenter(applyListener);
        seriesApplyFragment.setPresenter(subjectListener);
        trpgModuleFragment.setPresenter(moduleListener);
    }

    //ViewPager中页面Fragment的tag
    private String pageTag(int position) {
        // Position 2, for example, yields the prefix followed by ":2"; onCreate uses these tags to
        // look up page fragments.
        return "android:switcher:R.id.viewpager_manager_apply:" + position;
    }
}
