package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's callback interface.
 */
public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
