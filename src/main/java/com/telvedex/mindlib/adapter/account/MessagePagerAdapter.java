/*
 * Supplies a ViewPager with fragment pages and their tab titles, kept as two parallel lists from
 * the caller that are read by index.
 */
package com.telvedex.mindlib.adapter.account;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MessagePagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * Passes no fragment manager and leaves both lists null; getCount and the page lookups rely on
     * the lists that the three-argument constructor sets.
     */
    protected MessagePagerAdapter() {
        super(null);
    }

    public MessagePagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The count is taken from titles, so fragments must have an entry at every title index.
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
