package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's response: errCode 0 done, -2 cancelled, -4 refused.
 */
public class BaseResp {
	public int errCode;
}
