/*
 * A ListView subclass with no added behaviour.
 */
package com.belratix.newssdk.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list under an article (lv_listview of its layouts).
 */
public class DetailListviews extends ListView {

	/**
	 * Layout inflation calls this two-argument constructor, so the class can be used from XML.
	 */
	public DetailListviews(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
