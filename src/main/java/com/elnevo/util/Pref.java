/*
 * Gives typed access to the private preferences file Config.PREF_FILE; each getter returns its
 * default when the key is absent, and each setter commits synchronously, so the value is on disk
 * when it returns.
 */
package com.elnevo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's values in the shared preferences file Config.PREF_FILE.
 */
public class Pref {

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences(Config.PREF_FILE, Context.MODE_PRIVATE);
	}

	public static String getValue(Context context, String key, String defaultValue) {
		return get(context).getString(key, defaultValue);
	}

	/**
	 * A key saved with another type makes getInt throw ClassCastException, so each key must keep
	 * one type.
	 */
	public static int getValue(Context context, String key, int defaultValue) {
		return get(context).getInt(key, defaultValue);
	}

	public static boolean getValue(Context context, String key, boolean defaultValue) {
		return get(context).getBoolean(key, defaultValue);
	}

	public static void setValue(Context context, String key, String value) {
		get(context).edit().putString(key, value).commit();
	}

	public static void setValue(Context context, String key, int value) {
		get(context).edit().putInt(key, value).commit();
	}

	public static void setValue(Context context, String key, boolean value) {
		get(context).edit().putBoolean(key, value).commit();
	}
}
