/*
 * Stand-in for the WeChat SDK's factory. The handle it makes accepts a request only after
 * registerApp and only when the message's text object holds text; it hands an accepted one on to
 * the WeChat app as a broadcast carrying the text, the scene and the transaction.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class WXAPIFactory {
	private static final String WECHAT_PACKAGE = "com.tencent.mm";
	private static final String ACTION_SEND_MESSAGE = "com.tencent.mm.action.SEND_MESSAGE";

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registeredAppId;

			@Override
			public boolean registerApp(String appId) {
				registeredAppId = appId;
				return true;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				if (registeredAppId == null || req.message == null || req.message.mediaObject == null
						|| TextUtils.isEmpty(req.message.mediaObject.text)) {
					return false;
				}
				Intent intent = new Intent(ACTION_SEND_MESSAGE);
				intent.setPackage(WECHAT_PACKAGE);
				intent.putExtra("appId", registeredAppId);
				intent.putExtra("text", req.message.mediaObject.text);
				intent.putExtra("scene", req.scene);
				intent.putExtra("transaction", req.transaction);
				context.sendBroadcast(intent);
				return true;
			}
		};
	}
}
