/*
 * Serves a fixed list of fragments with matching page titles to a ViewPager, where page i is
 * fragments.get(i) titled titles.get(i).
 */
package com.telvedex.mindlib.adapter.account;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ProfilePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    public int getCount() {
        // The count comes from titles alone, so fragments needs at least as many entries: an extra
        // fragment is never shown, and a missing one throws when its page is requested.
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

    /**
     * Passes a null manager and leaves both lists null, so getCount would throw on this instance.
     */
    protected ProfilePagerAdapter() {
        super(null);
    }

    public ProfilePagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }
}
