/*
 * Two small platform helpers: reading the status bar height from the system dimension, and asking
 * the WeChat SDK whether a network connection exists.
 */
package com.evrovan.paparazzi.util;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.sdk.platformtools.NetStatusUtil;

public class CommonUtils {

	/**
	 * The status bar's height in px, from the platform's dimension.
	 */
	public static int getStatusHeight(Activity activity) {
		// getIdentifier returns 0 when the dimension is not found, which the next line turns into
		// a height of 0 instead of a resource lookup error.
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}

	public static boolean isNetworkAvailable(Context context) {
		// Delegates to the WeChat SDK's NetStatusUtil rather than querying ConnectivityManager
		// directly.
		return NetStatusUtil.isConnected(context);
	}
}
