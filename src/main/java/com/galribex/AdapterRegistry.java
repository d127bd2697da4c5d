/*
 * Lazily built singleton that maps keys to adapter classes. On the first getInstance() call it
 * reflectively invokes each listed class's static load method with the new registry. A class that
 * is missing or lacks load is logged and skipped, so the registry holds only adapters whose code
 * is present.
 */
package com.galribex;

import com.galribex.adapters.AdViewAdapter;
import com.galribex.util.AdViewUtil;

import java.util.HashMap;

/**
 * The adapters of the ad networks this build holds, by "<network type>_<ad type>". Each adapter
 * registers itself in its static load(AdapterRegistry) when its network's SDK is present.
 */
public class AdapterRegistry {
	private static final String[] ADAPTERS = {
			"com.galribex.adapters.InmobiAdapter",
			"com.galribex.natives.adapter.AdViewBIDAdapter",
			"com.galribex.natives.adapter.BaiduAdapter",
			"com.galribex.natives.adapter.GDTAdapter",
			"com.galribex.natives.adapter.InMobiAdapter",
			"com.galribex.natives.adapter.MobiSageAdapter" };

	private static AdapterRegistry instance;
	private final HashMap<String, Class<? extends AdViewAdapter>> adapters = new HashMap<String, Class<? extends AdViewAdapter>>();

	public static synchronized AdapterRegistry getInstance() {
		if (instance == null) {
			instance = new AdapterRegistry();
			for (String name : ADAPTERS) {
				try {
					// The null receiver works because load is static; load is expected to call
					// register() with its key.
					Class.forName(name).getMethod("load", AdapterRegistry.class).invoke(null, instance);
				} catch (Exception e) {
					AdViewUtil.logInfo(name + " not available: " + e);
				}
			}
		}
		return instance;
	}

	public void register(String key, Class<? extends AdViewAdapter> adapterClass) {
		// Registering a key that is already present replaces the earlier class.
		adapters.put(key, adapterClass);
	}

	public Class<? extends AdViewAdapter> getAdapterClass(String key) {
		return adapters.get(key);
	}
}
