/*
 * Reads and writes single values in one private SharedPreferences file named by
 * Constants.SP_APP_CONFIG, reached through the application instance. Each setter opens an editor,
 * puts one value and passes the editor to SDKWrapUtil.commit. Each getter returns a fixed default
 * when the key is absent. The generic int and string helpers use the same file as the IMEI and
 * start-tag keys, so any key passed to them shares that namespace.
 */
package com.evrovan.paparazzi.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.evrovan.paparazzi.Constants;
import com.evrovan.paparazzi.PapaApplication;
import com.evrovan.paparazzi.util.SDKWrapUtil;

public class SpConfig {

	public static void setIMEI(String imei) {
		SharedPreferences sharedPreferences = PapaApplication.getInstance().getSharedPreferences(
				Constants.SP_APP_CONFIG, Context.MODE_PRIVATE);
		Editor spEditor = sharedPreferences.edit();
		spEditor.putString(Constants.SP_APP_CONFIG_IMEI, imei);
		SDKWrapUtil.commit(spEditor);

	}

	public static String getIMEI() {
		SharedPreferences sharedPreferences = PapaApplication.getInstance().getSharedPreferences(
				Constants.SP_APP_CONFIG, Context.MODE_PRIVATE);
		// A missing IMEI comes back as an empty string, not null, so callers should test for
		// emptiness.
		String imei = sharedPreferences.getString(Constants.SP_APP_CONFIG_IMEI, "");
		return imei;
	}
	

	public static void saveStartTag(int tag) {
		SharedPreferences sharedPreferences = PapaApplication.getInstance().getSharedPreferences(
				Constants.SP_APP_CONFIG, Context.MODE_PRIVATE);
		Editor spEditor = sharedPreferences.edit();
		spEditor.putInt(Constants.SP_APP_START_TAG, tag);
		SDKWrapUtil.commit(spEditor);
	}
	
	public static int getStartTag() {
		SharedPreferences sharedPreferences = PapaApplication.getInstance().getSharedPreferences(
				Constants.SP_APP_CONFIG, Context.MODE_PRIVATE);
		// -1 is returned when no start tag has been saved yet.
		return sharedPreferences.getInt(Constants.SP_APP_START_TAG, -1);
	}
	
	public static void saveIntData(String key,int data) {
		SharedPreferences sharedPreferences = PapaApplication.getInstance().getSharedPreferences(
				Constants.SP_APP_CONFIG, Context.MODE_PRIVATE);
		Editor spEditor = sharedPreferences.edit();
		spEditor.putInt(key, data);
		SDKWrapUtil.commit(spEditor);
	}
	
	public static int getIntData(String key) {
		SharedPreferences sharedPreferences = PapaApplication.getInstance().getSharedPreferences(
				Constants.SP_APP_CONFIG, Context.MODE_PRIVATE);
		// Absent keys read as 100, not 0, so a stored 100 cannot be told apart from a missing key.
		return sharedPreferences.getInt(key, 100);
	}
	
	public static void saveStringData(String key,String data) {
		SharedPreferences sharedPreferences = PapaApplication.getInstance().getSharedPreferences(
				Constants.SP_APP_CONFIG, Context.MODE_PRIVATE);
		Editor spEditor = sharedPreferences.edit();
		spEditor.putString(key, data);
		SDKWrapUtil.commit(spEditor);
	}
	
	public static String getStringData(String key) {
		SharedPreferences sharedPreferences = PapaApplication.getInstance().getSharedPreferences(
				Constants.SP_APP_CONFIG, Context.MODE_PRIVATE);
		// Absent keys read as the string "0", not null or empty.
		return sharedPreferences.getString(key, "0");
	}
	
}
