/*
 * Builds centered toasts from the custom_toast layout, with the text set on its toast_text view.
 * Both overloads only construct and return the Toast, so callers must call show() themselves. The
 * two-argument form defaults to the long duration.
 */
package com.evrovan.paparazzi.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.paparazzi.R;

public class ToastUtil {
	public static Toast showCustomToast(Context context, String text) {
		return showCustomToast(context, text, Toast.LENGTH_LONG);
	}
	public static Toast showCustomToast(Context context, String text, int duration) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.custom_toast, null);

		TextView textView = (TextView) layout.findViewById(R.id.toast_text);
		textView.setText(text);

		Toast t = new Toast(context);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.setDuration(duration);
		t.setView(layout);
		return t;
	}
}
