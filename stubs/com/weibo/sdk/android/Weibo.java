/*
 * Stand-in for the Weibo SDK's sign-in entry point: it keeps the app key, redirect URL and scope,
 * signs nobody in and calls no network.
 */
package com.weibo.sdk.android;

public class Weibo {
	private static Weibo instance;
	public String appKey;
	public String redirectUrl;
	public String scope;

	public static synchronized Weibo getInstance(String appKey, String redirectUrl, String scope) {
		if (instance == null) {
			instance = new Weibo();
		}
		instance.appKey = appKey;
		instance.redirectUrl = redirectUrl;
		instance.scope = scope;
		return instance;
	}
}
