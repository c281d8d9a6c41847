package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the WeChat SDK's factory (a sharing service, not rebuilt): the API it makes says
 * WeChat is installed and new enough for the timeline, logs each request it is sent, and hands a
 * response carried back in an Intent (extra RESP_ERR_CODE) to the handler.
 */
public class WXAPIFactory {

	public static final String RESP_ERR_CODE = "_wxapi_baseresp_errcode";
	static final String TAG = "WXAPI";

	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				Log.i(TAG, "registerApp " + id);
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return true;
			}

			@Override
			public int getWXAppSupportAPI() {
				return 0x21020001;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				SendMessageToWX.Req share = (SendMessageToWX.Req) req;
				Log.i(TAG, "sendReq scene=" + share.scene + " url=" + share.message.mediaObject.webpageUrl
						+ " title=" + share.message.title + " description=" + share.message.description
						+ " thumb=" + (share.message.thumbData == null ? 0 : share.message.thumbData.length));
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(RESP_ERR_CODE)) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(RESP_ERR_CODE, 0);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
