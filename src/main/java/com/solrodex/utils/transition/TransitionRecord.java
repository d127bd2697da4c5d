/*
 * Pairs an activity class with a TransitionType; the constructor's type always replaces the
 * BaseApplication default set by the field initializer.
 */
package com.solrodex.utils.transition;

import com.solrodex.BaseApplication;

public class TransitionRecord {

    Class<?> activityClass;
    TransitionType type = BaseApplication.defaultTransitionType;

    public TransitionRecord(Class<?> activityClass, TransitionType type) {
        this.activityClass = activityClass;
        this.type = type;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public TransitionType getType() {
        return type;
    }


}
