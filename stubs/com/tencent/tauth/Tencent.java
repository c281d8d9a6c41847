package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the QQ SDK (a sharing service, not rebuilt): shareToQQ logs its params; the result
 * handed back to the activity reaches the listener as onComplete, onCancel or onError.
 */
public class Tencent {

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		StringBuilder logged = new StringBuilder("shareToQQ appId=" + appId);
		for (String key : params.keySet()) {
			logged.append(' ').append(key).append('=').append(params.get(key));
		}
		Log.i("Tencent", logged.toString());
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (resultCode == Activity.RESULT_OK) {
			listener.onComplete(data == null ? null : data.getExtras());
		} else if (resultCode == Activity.RESULT_CANCELED) {
			listener.onCancel();
		} else {
			listener.onError(new UiError(resultCode, "share failed"));
		}
		return true;
	}
}
