package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's request base (a sharing service, not rebuilt).
 */
public class BaseReq {
	public String transaction;
}
