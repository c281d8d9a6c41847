/*
 * Tracks the device's connection type in static fields and reports it to one optional listener
 * when a broadcast arrives. Each entry point (the receiver callback, isNetOK and isWIFI) first
 * reruns initParam. initParam reads the connectivity service through the application instance and
 * overwrites netStatus, and for mobile connections also netSubType. Because these fields are
 * static, all instances and callers share them, and they hold only the result of the most recent
 * refresh.
 */
package com.evrovan.paparazzi.reveivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.evrovan.paparazzi.PapaApplication;

public class NetStatusReceiver extends BroadcastReceiver {

	public interface OnNetStatusChangeListener {
		public void onStatusChanged(int status);
	}

	/**
	 * 无网络
	 */
	public final static int NETSTATUS_INAVAILABLE = 0;

	/**
	 * Wifi网络
	 */
	public final static int NETSTATUS_WIFI = 1;

	/**
	 * 手机网络
	 */
	public final static int NETSTATUS_MOBILE = 2;

	/**
	 * Subtype values equal the generation number, and unknown is 0. Only the mobile branch of
	 * initParam writes netSubType, so it keeps its last value while the status is wifi or
	 * unavailable.
	 */
	public final static int NETWORK_SUBTYPE_UNKNOWN = 0;
	public final static int NETWORK_SUBTYPE_2G = 2;
	public final static int NETWORK_SUBTYPE_3G = 3;
	public final static int NETWORK_SUBTYPE_4G = 4;
	

	/**
	 * 当前网络类型
	 */
	public static int netStatus = NETSTATUS_INAVAILABLE;
	public static int netSubType = NETWORK_SUBTYPE_UNKNOWN;
	

	public static boolean updateSuccess = false;

	/**
	 * Only one listener is held: setting another replaces it, and setting null stops
	 * notifications.
	 */
	private OnNetStatusChangeListener mListener;

	public void setOnNetStatusChangeListener(OnNetStatusChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Refreshing before notifying means the listener receives the state read for this
		// broadcast, not an older cached value.
		initParam();
		if (mListener != null)
			mListener.onStatusChanged(netStatus);
	}

	public static boolean isNetOK() {
		initParam();
		return !(netStatus == NETSTATUS_INAVAILABLE);
	}

	public static boolean isWIFI() {
		initParam();
		return (netStatus == NETSTATUS_WIFI);
	}

	/**
	 * Wifi wins over mobile whenever both report connected or connecting. Any exception, such as a
	 * missing application instance, is printed and leaves both static fields unchanged.
	 */
	private static void initParam() {
		try {
			ConnectivityManager cm = (ConnectivityManager) PapaApplication.getInstance()
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo mobileNetInfo = cm
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = cm
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo allNetInfo = cm.getActiveNetworkInfo();

			// With no active network the per-type infos are still checked, so a wifi or mobile
			// link that is only connecting still counts as available.
			if (null == allNetInfo) {
				if (wifiNetInfo != null
						&& (wifiNetInfo.isConnected() || wifiNetInfo
								.isConnectedOrConnecting())) {
					netStatus = NETSTATUS_WIFI;
				} else if (mobileNetInfo != null
						&& (mobileNetInfo.isConnected() || mobileNetInfo
								.isConnectedOrConnecting())) {
					netStatus = NETSTATUS_MOBILE;
				} else {
					netStatus = NETSTATUS_INAVAILABLE;
				}

			} else {
				if (allNetInfo.isConnected()
						|| allNetInfo.isConnectedOrConnecting()) {
					// If the active network is connected but neither wifi nor mobile matches,
					// neither branch assigns, and netStatus keeps its previous value.
					if (wifiNetInfo != null
							&& (wifiNetInfo.isConnected() || wifiNetInfo
									.isConnectedOrConnecting())) {
						netStatus = NETSTATUS_WIFI;
					} else if (mobileNetInfo != null
							&& (mobileNetInfo.isConnected() || mobileNetInfo
									.isConnectedOrConnecting())) {
						
						netStatus = NETSTATUS_MOBILE;
						// Maps the radio subtype to a generation: for example LTE gives 4 and HSPA
						// gives 3. Any subtype not listed falls to the default and counts as 3G.
						switch(mobileNetInfo.getSubtype()) {
			                 case TelephonyManager.NETWORK_TYPE_1xRTT:
			                 case TelephonyManager.NETWORK_TYPE_CDMA:
			                 case TelephonyManager.NETWORK_TYPE_EDGE:
			                 case TelephonyManager.NETWORK_TYPE_GPRS:
			                 case TelephonyManager.NETWORK_TYPE_IDEN:
			                	 netSubType = NETWORK_SUBTYPE_2G;
			                	 break;
			                 case TelephonyManager.NETWORK_TYPE_EVDO_0:
			                 case TelephonyManager.NETWORK_TYPE_EVDO_A:
			                 case TelephonyManager.NETWORK_TYPE_EVDO_B:
			                 case TelephonyManager.NETWORK_TYPE_HSDPA:
			                 case TelephonyManager.NETWORK_TYPE_HSPA:
			                 case TelephonyManager.NETWORK_TYPE_UMTS:
			                	 netSubType = NETWORK_SUBTYPE_3G;
			                	 break;
			                 case TelephonyManager.NETWORK_TYPE_LTE:
			                	 netSubType = NETWORK_SUBTYPE_4G;
			                	 break;
			                 // Unknown
			                 case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			                	 netSubType = NETWORK_SUBTYPE_UNKNOWN;
			                	 break;
			                 // any other mobile type counts as 3G
			                 default:
			                	 netSubType = NETWORK_SUBTYPE_3G;
			                	 break;
		                } 
						
					} 
					
				} else {
					netStatus = NETSTATUS_INAVAILABLE;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
