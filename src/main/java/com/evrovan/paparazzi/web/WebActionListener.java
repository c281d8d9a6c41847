/*
 * Callback that receives an action string from web content.
 */
package com.evrovan.paparazzi.web;

import android.content.Context;
import android.webkit.WebView;

public interface WebActionListener {

	void onDoAction(Context context, WebView webView, String action);
}
