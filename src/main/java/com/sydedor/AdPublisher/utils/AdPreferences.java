package com.sydedor.AdPublisher.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydedor.AdPublisher.StringDecoder;

public class AdPreferences {

	public static final String prefKey1 = new String(StringDecoder.decode("", 8));
	public static final String prefKey2 = new String(StringDecoder.decode("", 8));
	public static final String prefKey3 = new String(StringDecoder.decode("", 8));
	public static final String prefKey4 = new String(StringDecoder.decode("", 8));
	public static final String prefKey5 = new String(StringDecoder.decode("", 8));
	public static final String prefKey6 = new String(StringDecoder.decode("", 8));
	public static final String prefKey7 = new String(StringDecoder.decode("", 8));
	public static final String prefKey8 = new String(StringDecoder.decode("", 8));
	public static final String prefKey9 = new String(StringDecoder.decode("", 8));
	private static final String prefsFileName = new String(StringDecoder.decode("", 8));
	
	private Context appContext;
	protected SharedPreferences prefs;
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
		return editor.commit();
	}
}
