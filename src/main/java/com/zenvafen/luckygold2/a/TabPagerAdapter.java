/*
 * Supplies the pages for a tabbed pager. The page count and titles come from the titles array
 * passed in, while getItem maps position 0 to DayTaskFragment, position 1 to NewTaskFragment, and
 * any other position to DayTaskFragment.
 */
package com.zenvafen.luckygold2.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenvafen.luckygold2.ui.task.DayTaskFragment;
import com.zenvafen.luckygold2.ui.task.NewTaskFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment instance is built each time the pager asks for one.
        if (position == 0) {
            return new DayTaskFragment();
        } else if (position == 1) {
            return new NewTaskFragment();
        }
        return new DayTaskFragment();
    }

    @Override
    public int getCount() {
        // A titles array with three entries gives three pages, and the third is a DayTaskFragment
        // from the fallback above.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
