/*
 * Holds one package name fixed by the constructor; nothing rejects null.
 */
package com.zenvafen.luckygold2.event;

/**
 * The app of an app-experience task was opened; packageName is the app's package, for the timed steps.
 */
public class AppDetailsClickEvent {
    private String packageName;

    public AppDetailsClickEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
