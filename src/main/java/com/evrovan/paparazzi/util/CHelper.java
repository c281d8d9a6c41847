/*
 * Static helpers used across the app: asset and file text I/O, soft keyboard control, dp
 * conversion, URL encoding, MD5 hex digests, downsampled bitmap loading, APK install intents,
 * screen size, free-space checks and device identifiers. readString and writeString synchronize on
 * a per-path object from getLockForFile, so within this process they never overlap on the same
 * path. Most helpers reach system services through the application instance, so that instance must
 * exist first. Bitmap loading decodes twice: once for bounds only, then with the sample factor
 * from computeSampleSize.
 */
package com.evrovan.paparazzi.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.evrovan.paparazzi.PapaApplication;
import com.tencent.mm.sdk.platformtools.NetStatusUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class CHelper {

	/**
	 * 3 * 10 * 1024 * 1024 = 31,457,280 bytes (30 MiB); isSDCardFull reports full when less than
	 * this is free.
	 */
	public static final int DATASIZE = 3 * 10 * 1024 * 1024;


	/**
	 * Read and written only inside the synchronized getLockForFile, which is what lets a plain
	 * HashMap be shared across threads.
	 */
	private final static Map<String, Object> fileLocks = new HashMap<String, Object>();
	
	/**
	 * Synchronized so two threads never get different locks for the same name. A null name shares
	 * the lock of "". Entries are kept, so an equal name always gets the same lock.
	 */
	public static synchronized Object getLockForFile(String filename) {
        if (filename == null)
            filename = "";
        Object result = fileLocks.get(filename);
        if (result == null) {
            result = new Object();
            fileLocks.put(filename, result);
        }
        return result;
    }

	/**
	 * Returns null for a null or empty path, or when opening or reading the asset fails. Bytes are
	 * decoded with the platform default charset.
	 */
	public static String readStringFromAssets(String filePath) {
		String result = null;
		if (null != filePath && !filePath.equals("")) {
			InputStream inputStream = null;
			ByteArrayOutputStream output = null;

			try {
				output = new ByteArrayOutputStream();
				inputStream = PapaApplication.getInstance().getAssets()
						.open(filePath);
				int nByteRead;
				byte[] buf = new byte[256];
				while ((nByteRead = inputStream.read(buf)) != -1) {
					output.write(buf, 0, nByteRead);
				}
				result = null == output ? null : new String(
						output.toByteArray());

			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				try {
					if (null != output)
						output.close();
					if (null != inputStream)
						inputStream.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}

		}
		return result;
	}
	
/**
 * The lock is taken before the file is obtained through StorageUtil.makeDirAndCreateFile. Returns
 * null when that yields null or something other than a regular file. Read or close failures are
 * rethrown as RuntimeException rather than returned as null.
 */
public static StringBuilder readString(String strFilePath) {
		
		synchronized (CHelper.getLockForFile(strFilePath)) {
				File file = null;
				BufferedReader reader = null;
				StringBuilder content = new StringBuilder("");
				try {
					file = StorageUtil.makeDirAndCreateFile(strFilePath); 
					// 如果path是传递过来的参数，可以做一个非目录的判断  
					if (file == null || !file.isFile()) {
						return null;
					}
					reader = new BufferedReader(
							 new InputStreamReader(new FileInputStream(file),"utf-8"));
					String line;
					while ((line = reader.readLine()) != null) {
						// A separator is added only once content is non-empty, so lines "a","b"
						// give "a\r\nb" and the final line break is dropped. An empty first line
						// adds no separator: "","b" gives "b".
						if (!content.toString().equals("")) {
							content.append("\r\n");
						}
						content.append(line);
					}
					reader.close();
					return content;
				} catch (Exception e) {
					throw new RuntimeException("IOException occurred. ", e);
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e) {
							throw new RuntimeException("IOException occurred. ", e);
						}
					}
				}
		}
		
}

/*
 * strFilePath 存放数据的物理路径 str 数据 isAppend 是追加还是覆盖
 */
public static boolean writeString(String strFilePath, String str, boolean isAppend) {
	// Failures, including a null str, are logged through CLog and return false instead of
	// throwing. Text is encoded with the platform default charset.
	synchronized (CHelper.getLockForFile(strFilePath)) {
			FileOutputStream stream = null;
			try {
				File file = StorageUtil.makeDirAndCreateFile(strFilePath);
				// isAppend true adds to the end of the file; false truncates it first.
				stream = new FileOutputStream(file, isAppend);
				stream.write(str.getBytes());
				stream.flush();
			} catch (Exception e) {
				CLog.e(e.toString());
				return false;
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (Exception e) {
						CLog.e(e.toString());
						return false;
					}
				}
			}
			return true;
	}
}
	
	
	public static void hideSoftInputFromWindow(Context context,IBinder windowToken){
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides only when the input method reports itself active.
		if (imm.isActive()){
			imm.hideSoftInputFromWindow(windowToken, 0);
		}
	}
	
	
	public static void showSoftInput(Context context,View v){
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, 0);
	}

	public static int dp2px(int dp) {
		WindowManager wm = (WindowManager) PapaApplication.getInstance().getSystemService(
				Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		// Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
		// 27.5 + 0.5, which truncates to 28.
		return (int) (dp * outMetrics.density + 0.5f);
	}

	/**
	 * null is treated as "". URLEncoder produces form encoding, and the replacements turn it into
	 * percent style: "a b*~" becomes "a+b*%7E" from URLEncoder, then "a%20b%2A~".
	 */
	public static String urlEncode(String strEncode)
			throws UnsupportedEncodingException {
		if (strEncode == null) {
			strEncode = "";
		}
		strEncode = URLEncoder.encode(strEncode, "UTF-8");
		strEncode = strEncode.replaceAll("\\+", "%20").replaceAll("%7E", "~")
				.replaceAll("\\*", "%2A");
		return strEncode;
	}

	public static String urlDecode(String strDecode)
			throws UnsupportedEncodingException {
		// Form decoding, so a literal '+' also becomes a space.
		return URLDecoder.decode(strDecode, "UTF-8");
	}
	
	/**
     * 该字符数组是十六进制的输出字符表，通过对输入的字符串进行转换，输出特定的位置的字符 这里该方法只针对byte类型的变量进行转换
     */
    private final static char[] HEX = {'0','1','2','3','4','5',
			'6','7','8','9','a','b','c','d','e','f'};
    /**
	 * MD5转换算法
	 */
    public static String toMd5(String str){
		//存放MD5
		String md5s = "";
		try{
			//获取信息实例
            MessageDigest md = MessageDigest.getInstance("MD5");
            //重置摘要以供再次使用
            md.reset();
            // Hashes the platform-default-charset bytes of str. The method returns the string
            // "error" only when MD5 is unavailable.
            md.update(str.getBytes());
            //整个过程完成 得到支持串长的hash变量 并转换为byte类型二进制数组
            //除MD5转换 还有很多的Hash方式
            byte[] byteArray = md.digest(); 
            //最后把hash的二进制'数组'转换为16进制的字符串
	        md5s = toHexStringNew(byteArray);
	        return md5s;
        } catch (NoSuchAlgorithmException e) {
           e.printStackTrace();
        }
		return "error";
	}

	/**
	 * 采用byte操作，利用位操作
	 * 
	 * @param bytes
	 * @return 由16进制下的字节流簇转变成字符串
	 */
	public static String toHexStringNew(byte [] bytes) {

		int nBytes = bytes.length;

		// Two hex characters per byte, so a 16-byte MD5 digest gives 32 characters.
		StringBuilder hexString = new StringBuilder(nBytes * 2);

		// Masking before the unsigned shift keeps each index in 0..15 even for negative bytes:
		// byte -1 (0xff) gives high index 15 and low index 15, so it prints "ff".
		for (int i = 0; i < nBytes; i++) {
			//表示运算结果为无符号整数
			hexString.append(HEX[(bytes[i] & 0xf0) >>> 4]);
			hexString.append(HEX[(bytes[i] & 0x0f)]);
		}
		return hexString.toString();
	}

	/**
	 * Returns null when the file does not exist, when decoding fails, or when an OutOfMemoryError
	 * or IllegalArgumentException is caught.
	 */
	public static Bitmap fromFileToBitmap(String mPath,int maxPix) {
		Bitmap bitmap = null;
		File fileTmp = new File(mPath);
		if (fileTmp.exists()) {
			try {
				BitmapFactory.Options o;
				o = new BitmapFactory.Options();
				o = enableNativeMemoryOption(o);
				o.inSampleSize = 1;
				// This pass only fills outWidth and outHeight; it allocates no pixels.
				o.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(mPath, o);
				o.inSampleSize = computeSampleSize(o, maxPix);
				o.inJustDecodeBounds = false;
				o.inDither = false;
				// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, and keeps no
				// alpha.
				o.inPreferredConfig = Bitmap.Config.RGB_565;
				o.inPurgeable = true;
				o.inInputShareable = true;

				// reduce the memory of Bitmat
				bitmap = BitmapFactory.decodeFile(mPath, o);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

		}
		return bitmap;
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
	public static BitmapFactory.Options enableNativeMemoryOption(BitmapFactory.Options o) {
		// Only below Honeycomb is the field set, by reflection. Any reflection error is ignored,
		// and the options are returned as given.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			try {
				Field inNativeAlloc = BitmapFactory.Options.class.getField("inNativeAlloc");
				inNativeAlloc.setBoolean(o, true);
			} catch (Exception e) {
			}
		}
		return o;
	}
	
	/**
	 * Uses the longer side divided by the target, with integer division: 4000x3000 with
	 * reqMaxPixel 1024 gives 4000 / 1024 = 3, so the decode is about 1333 px long. An image
	 * already smaller than the target gives 0, which is raised to 1.
	 */
	private static int computeSampleSize(BitmapFactory.Options options, int reqMaxPixel) {
		int outWidth = options.outWidth;
		int outHeight = options.outHeight;
		int outMaxPixel = Math.max(outWidth, outHeight);
		int inSample = outMaxPixel / reqMaxPixel;
		if (inSample == 0)
			inSample = 1;
		else if (inSample > 1 && outMaxPixel > reqMaxPixel && outMaxPixel / inSample < reqMaxPixel) {
			inSample--;
		}
		return inSample;
	}
	
	public static void installApk(Context context,File file){
		Intent installIntent = new Intent();
		installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		installIntent.setAction(Intent.ACTION_VIEW);
		installIntent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
		context.startActivity(installIntent);
	}
	
	/**
	 * 获取屏幕的宽度 px
	 */
	public static int getScreenWidth() {
		WindowManager wm = (WindowManager) PapaApplication.getInstance().getSystemService(
				Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		return dm.widthPixels;
	}
	
	/**
	 * 获取屏幕的的高度 px
	 */
	public static int getScreenHeight() {
		WindowManager wm = (WindowManager) PapaApplication.getInstance().getSystemService(
				Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		return dm.heightPixels;
	}
	
	/*
	 * 
	 * 判断SD卡上的空间错够写数据
	 */
	@SuppressLint("NewApi")
	public static boolean isSDCardFull() {
		// No storage path gives false. A path rejected by StatFs gives true. Otherwise the result
		// is true when free bytes are below DATASIZE, for example 20 MiB free reports full.
		boolean result = false;
		String sdcardPath = StorageUtil.getSDcardPath();
		if (!TextUtils.isEmpty(sdcardPath)) {
			long leftSpare = 0;
			StatFs stat = null;
			try {
				stat = new StatFs(sdcardPath);
			} catch (IllegalArgumentException e) {
				return true;
			}

			// Older releases use the int getters and newer ones the long getters; both multiply in
			// long to get free bytes.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				long blockSize = stat.getBlockSize();
				long availableBlocks = stat.getAvailableBlocks();
				leftSpare = availableBlocks * blockSize;
			} else {
				long blockSize = stat.getBlockSizeLong();
				long availableBlocks = stat.getAvailableBlocksLong();
				leftSpare = availableBlocks * blockSize;
			}

			result = DATASIZE > leftSpare;
		}
		return result;
	}
	
	/**
	 *
	 * @Description 获取手机本地macAddress
	 */
	private static String mac = null;
	/**
	 * The first result is cached, including the "mac_unknown" fallback, and later calls return it
	 * without querying wifi. Synchronization makes only one thread perform that first lookup.
	 */
	public static synchronized String getLocalMacAddress() {
		if (mac == null) {
			WifiManager wifi = (WifiManager) PapaApplication.getInstance().getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			mac = info.getMacAddress();
			if (TextUtils.isEmpty(mac))
				mac = "mac_unknown";
		}
		return mac;
	}
	
	
	/**
	 * 获取设备的网络类型
	 */
	public static String getNetwokType() {
		// Wifi is checked before mobile. Any mobile generation reports the single label "234g",
		// and neither reports "Unknown".
		boolean iswifi = NetStatusUtil.isWifi(PapaApplication.getInstance());
		boolean ismobile = NetStatusUtil.isMobile(PapaApplication.getInstance());
		String networkType = "";
		if (iswifi) {
			networkType = "wifi";
		} else if(ismobile){
			networkType = "234g";
		}else {
			networkType = "Unknown";
		}
		return networkType;
	}
	
	public static String getImei() {
		TelephonyManager mngr = (TelephonyManager) PapaApplication.getInstance().getSystemService(
				Context.TELEPHONY_SERVICE);
		// A null or empty device id becomes "Unknown". Unlike the MAC address, this value is not
		// cached and is read on every call.
		String imei = mngr.getDeviceId();
		if (TextUtils.isEmpty(imei))
			imei = "Unknown";
		return imei;
	}
}
