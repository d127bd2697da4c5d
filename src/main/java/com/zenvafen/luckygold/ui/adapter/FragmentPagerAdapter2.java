/*
 * Backs a ViewPager with a list of fragments: page i is the list's element i, and the page count
 * is always the list size.
 */
package com.zenvafen.luckygold.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one per fragment of the list, in its order.
 */
public class FragmentPagerAdapter2 extends FragmentPagerAdapter {

    /**
     * Kept by reference, not copied, so the caller's list decides what each page returns.
     */
    private final List<? extends Fragment> fragments;

    public FragmentPagerAdapter2(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
