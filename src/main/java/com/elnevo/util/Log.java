/*
 * Sends every log line to android.util.Log under Config.TAG: throwables as warnings, message plus
 * detail as debug, and error as error.
 */
package com.elnevo.util;

/**
 * The app's logging, written to android.util.Log under Config.TAG.
 */
public class Log {

	public static void print(Throwable e) {
		android.util.Log.w(Config.TAG, e);
	}

	public static void print(String message, String detail) {
		android.util.Log.d(Config.TAG, message + detail);
	}

	public static void print(String message, Throwable e) {
		android.util.Log.w(Config.TAG, message, e);
	}

	public static void error(String message, Throwable e) {
		android.util.Log.e(Config.TAG, message, e);
	}
}
