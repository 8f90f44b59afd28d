package com.elnevo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Patterns;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

public class Utils {

	public static final Pattern EMAIL_ADDRESS_PATTERN = Patterns.EMAIL_ADDRESS;

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Stores this device's id under Config.PREF_UDID and returns it. */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null || id.length() == 0)
			id = UUID.randomUUID().toString();
		Pref.setValue(context, Config.PREF_UDID, id);
		return id;
	}

	/** Brings the local store up to date: opening it creates or upgrades the DBHelper tables. */
	public static void systemUpgrade(Context context) {
		DBHelper helper = new DBHelper(context);
		helper.getWritableDatabase();
		helper.close();
	}

	/** Reformats a date string; what can't be parsed comes back unchanged. */
	public static String convertDateStringToString(String date, String fromPattern, String toPattern) {
		try {
			return new SimpleDateFormat(toPattern, Locale.ENGLISH)
					.format(new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(date));
		} catch (Exception e) {
			return date;
		}
	}
}
