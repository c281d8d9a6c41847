/*
 * Routes the app's logging to android.util.Log, but only while Constants.isDebug is true;
 * otherwise every call does nothing. i and the one-argument e use the fixed TAG, while d and the
 * other e overloads take the caller's tag.
 */
package com.evrovan.paparazzi.util;

import android.util.Log;

import com.evrovan.paparazzi.Constants;

/**
 * Log wrapper: writes through android.util.Log only while Constants.isDebug is on.
 */
public class CLog {

	private static final String TAG = "paparazzi";

	public static void i(String msg) {
		if (Constants.isDebug) {
			Log.i(TAG, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (Constants.isDebug) {
			Log.d(tag, msg);
		}
	}

	public static void e(String msg) {
		// Delegates to the tag overload so the isDebug check lives in one place for both.
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		if (Constants.isDebug) {
			Log.e(tag, msg);
		}
	}

	public static void e(String tag, String msg, Throwable t) {
		if (Constants.isDebug) {
			Log.e(tag, msg, t);
		}
	}
}
