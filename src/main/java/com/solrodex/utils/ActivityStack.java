/*
 * Holds a lazily made, single list of the activities passed to addActivity. Each add first drops
 * entries that are already finishing, and finishAllActivities finishes every remaining one before
 * emptying the list.
 */
package com.solrodex.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that BaseActivity registers, so all of them can be closed at once.
 */
public class ActivityStack {
    private static ActivityStack instance;
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Activities that have already finished are dropped, so the list does not keep them.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing()) {
                // The walk runs from the end, so removing an entry leaves the indices still to be
                // visited unchanged.
                activities.remove(i);
            }
        }
        activities.add(activity);
    }

    public void finishAllActivities() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied after the loop, so later adds start from nothing.
        activities.clear();
    }
}
