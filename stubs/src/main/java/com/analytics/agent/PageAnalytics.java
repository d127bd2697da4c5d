package com.analytics.agent;

import android.app.Activity;

/** Stand-in for an analytics agent's activity tracking (no registry serves it; analytics is not rebuilt): times each activity page and logs it. */
public class PageAnalytics {
    public static void onPageResume(Activity activity) {
        com.analytics.page.PageAnalytics.onPageStart(activity.getClass().getName());
    }

    public static void onPagePause(Activity activity) {
        com.analytics.page.PageAnalytics.onPageEnd(activity.getClass().getName());
    }
}
