/*
 * Activity that shares a web page to WeChat and reports the outcome. onCreate creates the API,
 * then shareContent reads the page URL, thumbnail path, title, description and timeline flag from
 * the launching intent. If WeChat is missing, or is too old for a timeline share, it shows a toast
 * and finishes; otherwise it builds the message and sends it from a background thread. Replies
 * from the SDK reach onResp through handleIntent. onResp shows a toast, records a Stat event and
 * broadcasts ACTION_SHARE_WX_RESULT with success or failure. initWXAPI must run before
 * shareContent and handleIntent, because both use wxShareApi.
 */
package com.evrovan.paparazzi.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.evrovan.paparazzi.Constants;
import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.Stat;
import com.evrovan.paparazzi.activities.BaseActivity;
import com.evrovan.paparazzi.util.SDKWrapUtil;
import com.evrovan.paparazzi.util.ToastUtil;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	/**
	 * Created in initWXAPI and null until onCreate has called it.
	 */
	IWXAPI wxShareApi;

	/**
	 * Edge length in pixels of the thumbnail. Any image is scaled to 100 by 100 without keeping
	 * its aspect ratio.
	 */
	private static final int THUMB_SIZE = 100;
	
	@SuppressWarnings("deprecation")
	private void shareContent(Intent intent) {
			
		String webpageUrl = null;
		String shareIconPath = null;
		String title = null;
		String summary = null;
		// When the intent is null or lacks this extra, the share goes to the timeline. False sends
		// it to a chat session instead.
		boolean isFirendOrCircleTimeline = true;
		if(intent != null){
			if (intent.hasExtra(Constants.INTENT_KEY_WEBPAGE_URL)){
				webpageUrl = intent.getStringExtra(Constants.INTENT_KEY_WEBPAGE_URL);
			}
			if (intent.hasExtra(Constants.INTENT_KEY_IMAGE_URL)){
				shareIconPath = intent.getStringExtra(Constants.INTENT_KEY_IMAGE_URL);
			}
			if (intent.hasExtra(Constants.INTENT_KEY_TITLE)){
				title = intent.getStringExtra(Constants.INTENT_KEY_TITLE);
			}
			if (intent.hasExtra(Constants.INTENT_KEY_DESCRIPTION)){
				summary = intent.getStringExtra(Constants.INTENT_KEY_DESCRIPTION);
			}
			if (intent.hasExtra(Constants.INTENT_KEY_IS_FIREND_OR_CIRCLE_TIMELINE)){
				isFirendOrCircleTimeline = intent.getBooleanExtra(Constants.INTENT_KEY_IS_FIREND_OR_CIRCLE_TIMELINE, true);
			}
		}
		if (!wxShareApi.isWXAppInstalled()) {
			ToastUtil.showCustomToast(this, "对不起，您尚未安装微信客户端", Toast.LENGTH_SHORT).show();
			finish();
			Stat.getInstance().share(getString(R.string.share_fail_uninstall));
		} else if (isFirendOrCircleTimeline && wxShareApi.getWXAppSupportAPI() < 0x21020001) {
			ToastUtil.showCustomToast(this, "微信版本过低,不支持分享到朋友圈", Toast.LENGTH_SHORT).show();
			finish();
			Stat.getInstance().share(getString(R.string.share_fail_low));
		} else {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = webpageUrl;
			
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = summary;
			// Copied into finals because the lambda can capture only effectively final locals, and
			// the originals are reassigned above.
			final String iconPath = shareIconPath;
			final boolean timeline = isFirendOrCircleTimeline;
			// The thumbnail may come from the network, which the main thread may not use, so it is
			// fetched and the request sent on a thread of its own.
			new Thread(() -> {
				Bitmap thumb = null;
				// A null or empty path uses the launcher icon with no network access.
				if(TextUtils.isEmpty(iconPath)){
					thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
				}else{
					try (InputStream in = new URL(iconPath).openStream()) {
						thumb = BitmapFactory.decodeStream(in);
					}  catch (Exception e) {
						e.printStackTrace();
						thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
					}
					// the downloaded data may not be a decodable image
					if (thumb == null) {
						thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
					}
				}
				Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
				thumb.recycle();
				// The thumbnail is sent as PNG bytes. bmpToByteArray recycles thumbBmp after
				// encoding it.
				msg.thumbData = bmpToByteArray(thumbBmp, true);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// Gives "webpage" followed by the current milliseconds; for example, 12345 gives
				// "webpage12345".
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				// True targets WXSceneTimeline and false targets WXSceneSession, matching the flag
				// read from the intent.
				req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
				wxShareApi.sendReq(req);
			}).start();
		}
	}
	

	private static String buildTransaction(final String type) {
		// When type is null, the result is only the millisecond count.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 is ignored.
		bmp.compress(CompressFormat.PNG, 100, output);
		// With needRecycle true, the caller must not use bmp after this call.
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private void initWXAPI() {
		wxShareApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);// 通过WXAPIFactory工厂，获取IWXAPI的实例
		wxShareApi.registerApp("YOUR_WX_APP_ID");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWXAPI();
		shareContent(getIntent());
		// If the launching intent carries an SDK response, this passes it to onResp.
		wxShareApi.handleIntent(getIntent(), this);
		this.finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that later calls to getIntent return it rather than the first
		// one.
		setIntent(intent);
		wxShareApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq arg0) {

	}

	@Override
	public void onResp(BaseResp resp) {
		Intent intent = new Intent();
		intent.setAction(Constants.ACTION_SHARE_WX_RESULT);
		// Only code 0 counts as success. Codes -4 and -2, and every other code, broadcast
		// SHARE_WX_FAIL, each with its own toast and Stat label.
		switch (resp.errCode) {
		case -4:
			ToastUtil.showCustomToast(getApplicationContext(), "微信分享拒绝", Toast.LENGTH_SHORT).show();
			intent.putExtra(Constants.SHARE_WX_RESULT, Constants.SHARE_WX_FAIL);
			Stat.getInstance().share(getString(R.string.share_refuse));
			break;
		case -2:
			ToastUtil.showCustomToast(getApplicationContext(), "取消微信分享", Toast.LENGTH_SHORT).show();
			intent.putExtra(Constants.SHARE_WX_RESULT, Constants.SHARE_WX_FAIL);
			Stat.getInstance().share(getString(R.string.share_cancel));
			break;
		case 0:
			ToastUtil.showCustomToast(getApplicationContext(), "微信分享成功", Toast.LENGTH_SHORT).show();
			intent.putExtra(Constants.SHARE_WX_RESULT, Constants.SHARE_WX_SUCCESS);
			Stat.getInstance().share(getString(R.string.share_success));
			break;
		default:
			ToastUtil.showCustomToast(getApplicationContext(), "微信分享未知原因失败", Toast.LENGTH_SHORT).show();
			intent.putExtra(Constants.SHARE_WX_RESULT, Constants.SHARE_WX_FAIL);
			Stat.getInstance().share(getString(R.string.share_fail_unknow));
			break;
		}
		// Receivers of ACTION_SHARE_WX_RESULT read SHARE_WX_RESULT, which is always set by one of
		// the branches above.
		SDKWrapUtil.sendBroadcast(getBaseContext(), intent);
		finish();
	}
}
