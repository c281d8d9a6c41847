package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

/**
 * Stand-in for Tencent MTA's StatService (an analytics service, not rebuilt): logs each event with
 * its properties.
 */
public class StatService {

	public static void setContext(Context context) {
		Log.i(StatConfig.TAG, "context " + context);
	}

	public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
		Log.i(StatConfig.TAG, eventId + " " + properties);
	}
}
