package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout's tab click listener (not served by any registry): a new tab, or the current one again. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
