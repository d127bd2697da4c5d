/*
 * Plain record of one ration, filled by parse from a JSON object; absent string fields become
 * empty strings.
 */
package com.galribex.util.obj;

import org.json.JSONObject;

/** One ad network's turn for an ad key: the network type and that network's own ids. */
public class AdRation {
	/** The app's ad key this ration serves. */
	public String rationKey;
	/** Network type, as each adapter registers it (3 InMobi, 6 MobiSage, 23 Baidu, 24 GDT, ...). */
	public int type;
	public String name;
	public String key;
	public String key2;
	public String slotId;

	public static AdRation parse(String rationKey, JSONObject json) {
		AdRation ration = new AdRation();
		ration.rationKey = rationKey;
		// A missing type gives -1, which the manager then uses as part of the adapter lookup key.
		ration.type = json.optInt("type", -1);
		ration.name = json.optString("name");
		ration.key = json.optString("key");
		ration.key2 = json.optString("key2");
		ration.slotId = json.optString("slotId");
		return ration;
	}
}
