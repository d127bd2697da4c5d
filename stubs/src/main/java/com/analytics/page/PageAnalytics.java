package com.analytics.page;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for an analytics agent's named-page tracking (no registry serves it; analytics is not rebuilt): logs how long each page was shown. */
public class PageAnalytics {
    private static final Map<String, Long> STARTS = new HashMap<>();

    public static synchronized void onPageStart(String page) {
        STARTS.put(page, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(String page) {
        Long start = STARTS.remove(page);
        if (start != null) {
            Log.d("PageAnalytics", page + " shown " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
