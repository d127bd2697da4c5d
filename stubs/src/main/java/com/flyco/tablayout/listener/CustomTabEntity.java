package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout's tab entry (not served by any registry): a title and two icon ids, 0 for none. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
