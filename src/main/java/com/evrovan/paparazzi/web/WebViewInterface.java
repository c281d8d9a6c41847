/*
 * Bridge exposed to page JavaScript: doAction passes an action string to the PapaWebView's
 * WebActionListener on the UI thread. JavaScript interface methods are called on a background
 * thread.
 */
package com.evrovan.paparazzi.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * 与js交互的类
 */
public class WebViewInterface{
	private PapaWebView webView;

	public WebViewInterface(PapaWebView webView) {
		this.webView = webView;
	}

	@JavascriptInterface
	public void doAction(final String action){
		// Returns silently unless the web view's context is an Activity, because runOnUiThread
		// needs one.
		if(webView==null||webView.getContext()==null||webView.getContext() instanceof Activity==false){
			return;
		}
		final Activity activity = (Activity) webView.getContext();
		if(activity!=null){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					WebActionListener webActionListener = webView.getWebActionListener();
					if(webActionListener!=null){
						webActionListener.onDoAction(activity, webView.getMainWeb(), action);
					}
				}
			});
		}
	}
}
