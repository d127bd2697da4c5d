/*
 * Looks up resource ids by type and name in the calling app's own package at run time.
 */
package com.belratix.adagent.b;

import android.content.Context;

public class ResourceUtils {

	/** The id of the app's resource of this type ("layout", "id", "drawable", ...) and name; 0 when there is none. */
	public static int getResourceId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
