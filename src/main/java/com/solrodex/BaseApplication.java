package com.solrodex;

import android.app.Application;

import com.solrodex.utils.transition.TransitionType;

/**
 * Application base of the library: the app-wide look that its screens, lists and image loader
 * read. An app sets these in its own onCreate to change them.
 */
public class BaseApplication extends Application {
    /**
     * Toolbar and status bar colour.
     */
    public static int themeColor = 0xFFFA5A4B;
    /**
     * Colours of the pull-to-refresh spinner.
     */
    public static int[] refreshColors = {themeColor};
    /**
     * How a screen opened through showActivity/openActivity comes in.
     */
    public static TransitionType defaultTransitionType = TransitionType.RIGHT;
    /**
     * Images shown while a picture loads and when it fails; 0 shows none.
     */
    public static int placeholderImage = 0;
    public static int errorImage = 0;
}
