package com.evrovan.paparazzi.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evrovan.paparazzi.Constants;

/**
 * Platform calls the app makes in one place: preference writes and its own broadcasts.
 */
public class SDKWrapUtil {

	public static void commit(SharedPreferences.Editor editor) {
		editor.apply();
	}

	/**
	 * The app's own broadcasts stay inside the app, guarded by its permission.
	 */
	public static void sendBroadcast(Context context, Intent intent) {
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent, Constants.ACTION_PERMISSION);
	}
}
