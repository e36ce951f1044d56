/*
 * Shows two tabbed pages of MyArticleFragment, one created with arguments (1, 1) and one with (2,
 * 1). Fragments restored under the pager's tags are reused. AppContext is built with a
 * ServiceModule given both fragments in pager order, and after injection each fragment receives
 * its own presenter. If that order is changed, each page gets the wrong presenter.
 */
package com.telvedex.mindlib.activity.account;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.telvedex.mindlib.di.account.AppContext;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.adapter.account.MyArticlePagerAdapter;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.factory.ServiceModule;
import com.telvedex.mindlib.fragment.account.MyArticleFragment;
import com.telvedex.mindlib.presenter.contract.ArticleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的文章：自己的文章和协作的文章两页
 */
public class MyArticleActivity extends BaseActivity {

    /**
     * Package-visible and filled by inject: the first listener goes to the first page, the second
     * to the second page.
     */
    ArticleView firstFragmentListener;
    ArticleView secondFragmentListener;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager_my_article)
    ViewPager viewPager;
    @BindView(R.id.tablayout_my_article)
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_article);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbarWithResTitle(toolbar, R.string.activity_myarticle);

        // A restored fragment keeps its own arguments. newInstance runs only when no page was
        // restored.
        MyArticleFragment first = (MyArticleFragment) getSupportFragmentManager().findFragmentByTag(pageTag(0));
        if (first == null) {
            first = MyArticleFragment.newInstance(1, 1);
        }
        MyArticleFragment second = (MyArticleFragment) getSupportFragmentManager().findFragmentByTag(pageTag(1));
        if (second == null) {
            second = MyArticleFragment.newInstance(2, 1);
        }

        // Titles follow the pager order: own articles, then assisted articles.
        List<String> titles = Arrays.asList(getString(R.string.my_article_tab_own), getString(R.string.my_article_tab_assist));
        List<MyArticleFragment> fragments = new ArrayList<>(Arrays.asList(first, second));
        viewPager.setAdapter(new MyArticlePagerAdapter(getSupportFragmentManager(), titles, fragments));
        // With two pages, a limit of 1 keeps both alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

        AppContext.Builder builder = AppContext.builder();
        builder.setAppComponent(MindApplication.getMindComponent());
        builder.setModule(new ServiceModule(first, second));
        builder.build().inject(this);

        // Must come after inject, which fills both listeners.
        first.setPresenter(firstFragmentListener);
        second.setPresenter(secondFragmentListener);
    }

    /**
     * For example, position 0 gives "android:switcher:" + the pager's id + ":0".
     */
    private String pageTag(int position) {
        return "android:switcher:" + R.id.viewpager_my_article + ":" + position;
    }
}
