/*
 * Stand-in for the Youmi ad SDK's AdManager: the ad service is not reached here, it only logs.
 */
package net.youmi.android;

import android.content.Context;
import android.util.Log;

public class AdManager {
	private static AdManager instance;

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public void init(String appId, String appSecret, boolean isTestModel) {
		Log.e("----", "有米替身：初始化 " + appId);
	}
}
