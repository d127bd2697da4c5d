/*
 * Resolves a resource id at run time from its type and name, searched in the context's own
 * package.
 */
package com.belratix.newssdk.tools;

import android.content.Context;

/**
 * Finds the app's resources by type and name.
 */
public class ResourceUtils {

    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
