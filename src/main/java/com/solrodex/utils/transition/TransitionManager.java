/*
 * Keeps one static list that pairs activity classes with transition types, reached through a
 * lazily created single instance. Activities are registered by class, then looked up or removed by
 * passing a live Activity.
 */
package com.solrodex.utils.transition;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class TransitionManager {
    private static List<TransitionRecord> records = new ArrayList<>();

    private static TransitionManager instance;

    private TransitionManager() {

    }

    public static TransitionManager getInstance() {
        if (instance == null) {
            instance = new TransitionManager();
        }
        return instance;
    }

    public void register(Class<?> activityClass, TransitionType type) {
        if (records == null) {
            records = new ArrayList<>();
        }
        records.add(new TransitionRecord(activityClass, type));
    }

    public TransitionRecord findRecord(Activity activity) {

        TransitionRecord record = null;
        // Matching needs the exact class, so a subclass does not match, and the loop runs to the
        // end, so with duplicate registrations the last one wins.
        for (TransitionRecord r : records) {
            if (activity.getClass().equals(r.getActivityClass())) {
                record = r;
            }
        }
        return record;

    }

    public void unregister(TransitionRecord record) {
        if (records != null && record != null) {
            records.remove(record);
        }
    }

    public void unregisterActivity(Activity activity) {
        TransitionRecord record = findRecord(activity);
        if (records != null && record != null) {
            records.remove(record);
        }
    }

}
