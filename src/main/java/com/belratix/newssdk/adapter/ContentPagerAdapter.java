/*
 * Feeds a ViewPager from two parallel lists, one fragment and one tab title per position, and
 * remembers the page currently shown. getItem and getPageTitle index the lists directly, and
 * getCount uses only the fragment list. So titles must be at least as long as fragments, or
 * getPageTitle throws. setPrimaryItem records the primary page, which getCurrentFragment returns.
 */
package com.belratix.newssdk.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.belratix.newssdk.fragment.ContentFragment;
import com.belratix.newssdk.tools.TLog;

import java.util.List;

public class ContentPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;
	private List<String> titles;
	private Activity activity;
	

	public ContentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles,Activity activity) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
		this.activity =  activity;
	}

	@Override
	public Fragment getItem(int position) {
		TLog.log("ccc position...===="+position);
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		TLog.log("ccc titles...===="+titles);
		TLog.log("ccc position...======================="+position);
		return titles.get(position);
	}
	
	private ContentFragment currentFragment;
	@Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        // The cast requires every fragment in the list to be a ContentFragment. The field stays
        // null until the pager first sets a primary item.
        currentFragment = (ContentFragment) object;
        super.setPrimaryItem(container, position, object);
    }
	/**
	 *获取当前页面的fragment
 	 */
	public ContentFragment getCurrentFragment() {
		return currentFragment;
	}
}
