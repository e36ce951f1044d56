/*
 * Shows two article-management pages as swipeable tabs and hands each page its presenter. onCreate
 * binds the views, gets two ManageArticleFragment instances (reusing one the fragment manager
 * finds under a page tag, else creating it), stores them in the fragments list and builds the
 * pager adapter from that list. It then builds the injection component around a CacheModule
 * holding both fragments, injects this activity, and passes fragmentOneListener and
 * fragmentTwoListener to the matching fragments. The order matters: the fragments must exist
 * before the module is built, and inject must run before the setPresenter calls.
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
import com.telvedex.mindlib.component.manager.DaggerManageArticleComponent;
import com.telvedex.mindlib.fragment.manager.ManageArticleFragment;
import com.telvedex.mindlib.inject.factory.CacheModule;
import com.telvedex.mindlib.view.user.ArticleDetailView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文章管理页面
 */
public class ManageArticleActivity extends BaseActivity {
    private List<Fragment> fragments;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager_manager_article)
    ViewPager viewPager;
    @BindView(R.id.tablayout_manager_article)
    TabLayout tabLayout;

    //通过取出ViewPager中Fragment的方式来判断Fragment是否被回收了。
    private String pageTag(int position) {
        // Builds the tag that onCreate looks a page fragment up by; position 1 gives the prefix
        // followed by ":1". If the lookup returns null, onCreate creates a new fragment for that
        // page.
        return "android:switcher:R.id.viewpager_manager_article:" + position;
    }

    /**
     * Written from outside the class through ManageArticleFieldSetter. Both are null until
     * assigned, so the setPresenter calls at the end of onCreate pass whatever inject has put
     * here.
     */
    ArticleDetailView fragmentTwoListener, fragmentOneListener;

    private void initFragments(ManageArticleFragment fragmentOne, ManageArticleFragment fragmentTwo) {
        // Insertion order is the page order: index 0 is the first tab, index 1 the second.
        fragments = new ArrayList<>(2);
        fragments.add(fragmentOne);
        fragments.add(fragmentTwo);
    }

    private void setupViewPager() {
        ArrayList<String> titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.manage_article_tab_titles)));
        ManageArticlePagerAdapter adapter = new ManageArticlePagerAdapter(getSupportFragmentManager(), titles, fragments);

        viewPager.setAdapter(adapter);
        // With two pages, a limit of 1 keeps the page next to the current one alive, so moving
        // between tabs does not tear down either fragment.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false jumps to the selected page without the scroll animation.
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

        setContentView(R.layout.activity_manage_article);
        // Binding must follow setContentView because the required views are looked up in the
        // content just set.
        viewUnbinder = ButterKnife.bind(this);

        setupToolbar(toolbar);

        ManageArticleFragment fragmentOne = (ManageArticleFragment)
                getSupportFragmentManager().findFragmentByTag(pageTag(0));
        if (fragmentOne == null) {
            fragmentOne = ManageArticleFragment.newInstance();
        }

        ManageArticleFragment fragmentTwo = (ManageArticleFragment)
                getSupportFragmentManager().findFragmentByTag(pageTag(1));
        if (fragmentTwo == null) {
            fragmentTwo = ManageArticleFragment.newInstance();
        }

        // The list must be filled before setupViewPager, since the adapter is built from it.
        initFragments(fragmentOne, fragmentTwo);
        setupViewPager();

        DaggerManageArticleComponent.Builder builder
                = DaggerManageArticleComponent.builder();
        builder.initialize(MindApplication.getMindComponent());
        builder.setArticleModule(new CacheModule(fragmentOne, fragmentTwo));
        builder.build().inject(this);

        // Each fragment gets the listener field paired with it; this call would pass null if
        // inject had not assigned the field.
        fragmentOne.setPresenter(fragmentOneListener);
        fragmentTwo.setPresenter(fragmentTwoListener);
    }
}
