/*
 * Stand-in for the WeChat SDK's API handle. WeChat is the host app a share goes to; see
 * WXAPIFactory for how a request is handed on to it.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
