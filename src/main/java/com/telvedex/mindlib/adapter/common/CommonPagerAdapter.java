/*
 * Serves a fixed list of fragments to a ViewPager, with page titles taken from a parallel list.
 * The page count follows the fragment list alone.
 */
package com.telvedex.mindlib.adapter.common;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public CommonPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With three fragments and two titles, page 2 wraps to title 0. An empty title list makes
        // the modulo throw ArithmeticException.
        int realPosition = position % titles.size(); // avoid out of bounds
        return titles.get(realPosition);
    }

}
