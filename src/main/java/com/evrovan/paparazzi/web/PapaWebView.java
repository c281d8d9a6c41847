/*
 * Inflates a layout holding a WebView, turns on JavaScript and registers a WebViewInterface bridge
 * under the name Constants.JS_OBJECT. Page scripts reach the app through that name. The bridge is
 * given this view, whose WebActionListener field is set by the hosting screen through the setter.
 * Callers load pages through getMainWeb.
 */
package com.evrovan.paparazzi.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.evrovan.paparazzi.Constants;
import com.evrovan.paparazzi.R;

/**
 * Holds the page's WebView, with JavaScript on and the app's bridge added as Constants.JS_OBJECT.
 */
public class PapaWebView extends FrameLayout {

	private final WebView mainWeb;
	private WebActionListener webActionListener;

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	public PapaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing true attaches the inflated views to this FrameLayout, which lets findViewById on
		// the next line find the WebView.
		LayoutInflater.from(context).inflate(R.layout.webview_layout, this, true);
		mainWeb = (WebView) findViewById(R.id.main_web);
		// JavaScript must be on for the page's calls to the bridge to run at all.
		mainWeb.getSettings().setJavaScriptEnabled(true);
		// The name registered here is the same one DetailTest uses to fetch the bridge object back
		// from the WebView.
		mainWeb.addJavascriptInterface(new WebViewInterface(this), Constants.JS_OBJECT);
	}

	public WebView getMainWeb() {
		return mainWeb;
	}

	public WebActionListener getWebActionListener() {
		return webActionListener;
	}

	/**
	 * The field stays null until this setter is called.
	 */
	public void setWebActionListener(WebActionListener webActionListener) {
		this.webActionListener = webActionListener;
	}
}
