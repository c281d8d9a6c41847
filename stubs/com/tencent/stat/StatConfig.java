package com.tencent.stat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Tencent MTA's StatConfig (an analytics service, not rebuilt): logs its settings.
 */
public class StatConfig {

	static final String TAG = "MTA";

	public static void setDebugEnable(boolean enable) {
		Log.i(TAG, "debug " + enable);
	}

	public static void setAutoExceptionCaught(boolean caught) {
		Log.i(TAG, "auto exception caught " + caught);
	}

	public static void setAppKey(Context context, String appKey) {
		Log.i(TAG, "app key " + appKey);
	}

	public static void setInstallChannel(Context context, String channel) {
		Log.i(TAG, "install channel " + channel);
	}
}
