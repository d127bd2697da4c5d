/*
 * Wraps one private SharedPreferences file as a process-wide singleton and defines the key names
 * used with it. Reads go straight to the stored preferences. Writes are staged in one shared
 * editor and reach storage only when commit() is called, so a commit by any caller also writes
 * edits staged by every other caller.
 */
package com.sydedor.AdPublisher.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydedor.AdPublisher.StringDecoder;

public class AdPreferences {

	/**
	 * All key names and the file name are produced by StringDecoder.decode when the class loads.
	 */
	public static final String PREF_DEV_APP_ID = new String(StringDecoder.decode("", 8));
	public static final String PREF_DEV_SECRET_KEY = new String(StringDecoder.decode("", 8));
	public static final String PREF_DEV_APP_NAME = new String(StringDecoder.decode("", 8));
	public static final String PREF_CLIENT_USER_ID = new String(StringDecoder.decode("", 8));
	public static final String PREF_PLACE_ID = new String(StringDecoder.decode("", 8));
	public static final String PREF_QUERY_PREFIX = new String(StringDecoder.decode("", 8));
	public static final String PREF_VERIFY_TOKEN = new String(StringDecoder.decode("", 8));
	public static final String deviceInfoKey = new String(StringDecoder.decode("", 8));
	public static final String userAgentKey = new String(StringDecoder.decode("", 8));
	private static final String prefsFileName = new String(StringDecoder.decode("", 8));
	
	private Context appContext;
	/**
	 * Reads through prefs do not see values staged in editor until commit() has run.
	 */
	protected SharedPreferences prefs;
	/**
	 * Created once in the constructor and reused for every put and remove, so staged changes pile
	 * up across calls until the next commit.
	 */
	protected SharedPreferences.Editor editor;
	private static AdPreferences instance;
	
	public static AdPreferences getInstance(Context context){
		if(instance == null)
			instance = new AdPreferences(context);
		return instance;
	}
	
	private AdPreferences(Context context) {
		this.appContext = context.getApplicationContext();
		prefs = this.appContext.getSharedPreferences(
				prefsFileName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	public boolean getBoolean(String key, boolean defaultVal) {
		return prefs.getBoolean(key, defaultVal);
	}
	
	public String getString(String key, String defaultVal) {
		return prefs.getString(key, defaultVal);
	}
	
	public void putString(String key, String value) {
		editor.putString(key, value);
	}
	
	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
	}
	
	public void remove(String key) {
		editor.remove(key);
	}
	
	public boolean commit() {
		// Writes synchronously on the calling thread and returns whether the write succeeded.
		return editor.commit();
	}
}
