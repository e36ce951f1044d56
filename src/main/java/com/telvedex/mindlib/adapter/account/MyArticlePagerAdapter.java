/*
 * Feeds a ViewPager one MyArticleFragment per tab, taking each tab's label from the matching index
 * in titles. The page count comes from titles, so fragments must have at least as many entries or
 * getItem throws for the missing index.
 */
package com.telvedex.mindlib.adapter.account;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telvedex.mindlib.fragment.account.MyArticleFragment;

import java.util.List;

public class MyArticlePagerAdapter extends FragmentPagerAdapter {
    private List<MyArticleFragment> fragments;
    private List<String> titles;

    public MyArticlePagerAdapter(FragmentManager fm, List<String> titles, List<MyArticleFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // Sized by titles alone; fragments is not consulted here.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
