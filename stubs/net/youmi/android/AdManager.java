/*
 * Stand-in for the Youmi ad SDK's AdManager (the ad service is not reached here): it keeps the
 * app id and secret and only logs.
 */
package net.youmi.android;

import android.content.Context;
import android.util.Log;

public class AdManager {
	private static AdManager instance;
	String appId;
	String appSecret;

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public void init(String appId, String appSecret, boolean isTestModel) {
		this.appId = appId;
		this.appSecret = appSecret;
		Log.e("----", "有米替身：初始化 " + appId);
	}
}
