package com.evrovan.paparazzi.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.evrovan.paparazzi.Constants;

/**
 * Calls whose form depends on the platform version.
 */
public class SDKWrapUtil {

	public static void commit(SharedPreferences.Editor editor) {
		if (Build.VERSION.SDK_INT >= 9) {
			editor.apply();
		} else {
			editor.commit();
		}
	}

	/**
	 * The app's own broadcasts stay inside the app, guarded by its permission.
	 */
	public static void sendBroadcast(Context context, Intent intent) {
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent, Constants.ACTION_PERMISSION);
	}
}
