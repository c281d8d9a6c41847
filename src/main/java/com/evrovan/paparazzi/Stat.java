/*
 * Sends usage events to the Tencent stat service. Each public method builds a Properties map with
 * one or two keys and passes it to StatService.trackCustomKVEvent under a fixed event name, using
 * the one context held by the single instance that getInstance returns.
 */
package com.evrovan.paparazzi;

import android.content.Context;

import com.tencent.stat.StatService;

import java.util.Properties;

/**
 * 用于打点统计
 * */
public class Stat {
	
	/**
	 * Created eagerly when the class loads, so mContext holds whatever
	 * PapaApplication.getInstance() returns at that moment.
	 */
	private static Stat instance = new Stat();
	
	/**
	 * Static but assigned only by the private constructor; every report method passes it to
	 * StatService.
	 */
	private static Context mContext;
	
	private Stat() {
		mContext = PapaApplication.getInstance();
	}

	public static Stat getInstance()
	{
		return instance;
	}
	
	/**
	 * Always false, so every method below sends its event.
	 */
	private boolean isDebug() {
		return false;
	}
	
	/**
	 *上报开启类型
	 */
	public void startAPPType(String type) {
		if (!isDebug()) {
			Properties prop = new Properties();
			prop.setProperty("startType", type);
			StatService.trackCustomKVEvent(mContext, "start_type", prop);
		}
	}
	
	/**
	 *上报页面打开
	 */
	public void pageShow(String pageName) {
		if (!isDebug()) {
			Properties prop = new Properties();
			// Prefixing with "" turns a null argument into the text "null", because
			// Properties.setProperty throws NullPointerException on a null value.
			prop.setProperty("pageName", "" + pageName);
			StatService.trackCustomKVEvent(mContext, "page_show", prop);
		}
	}
	
	/**
	 *上报页面切换
	 *source 切换源页面名
	 *target 切换目标页面名
	 */
	public void pageTrack(String sourcePage, String targetPage) {
		if (!isDebug()) {
			Properties prop = new Properties();
			// For example, "main" and "detail" become "main-->detail".
			prop.setProperty("pageTrack", "" + sourcePage + "-->" + targetPage);
			StatService.trackCustomKVEvent(mContext, "page_track", prop);
		}
	}
	
	/**
	 *上报欢迎页start
	 */
	public void splashStart() {
		if (!isDebug()) {
			Properties prop = new Properties();
			prop.setProperty("channel", "" + Constants.CHANNEL);
			StatService.trackCustomKVEvent(mContext, "splash_start", prop);
		}
	}
	
	/**
	 *上报点赞、踩、分享等列表item上的点击
	 * */
	public void itemClick(String page, String clickType) {
		if (!isDebug()) { 
			Properties prop = new Properties();
			// Unlike pageShow, these values are not prefixed, so a null page or clickType throws
			// NullPointerException; the same holds for pullToRefresh, pullToUpRefresh and
			// pageButton.
			prop.setProperty("pageName", page);
			prop.setProperty("clickType", clickType);
			StatService.trackCustomKVEvent(mContext, "itemClick", prop);
		}
	}
	
	/**
	 *上报页面分享按钮点击
	 * */
	public void share(String event) {
		if (!isDebug()) {
			Properties prop = new Properties();
			prop.setProperty("event", "" + event);
			StatService.trackCustomKVEvent(mContext, "share", prop);
		}
	}
	/**
	 *上报页面下拉刷新
	 */
	public void pullToRefresh(String pageID) {
		if (!isDebug()) {
			Properties prop = new Properties();
			prop.setProperty("pageID", pageID);
			StatService.trackCustomKVEvent(mContext, "pull_to_refresh", prop);
		}
	}
	
	/**
	 *上报页面上拉刷新
	 */
	public void pullToUpRefresh(String pageID) {
		if (!isDebug()) {
			Properties prop = new Properties();
			prop.setProperty("pageID", pageID);
			StatService.trackCustomKVEvent(mContext, "pull_to_up_refresh", prop);
		}
	}
	
	/**
	 *上报某个页面的按钮点击
	 */
	public void pageButton(String page, String buttonName) {
		if (!isDebug()) {
			Properties prop = new Properties();
			prop.setProperty("page", page);
			prop.setProperty("buttonName", buttonName);
			StatService.trackCustomKVEvent(mContext, "pageButton", prop);
		}
	}
}
