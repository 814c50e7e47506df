/*
 * Stand-in for the Youmi ad SDK's SpotManager (interstitial ads): no ad is loaded or shown, it
 * only logs, and disMiss answers false since no ad is ever showing.
 */
package net.youmi.android.spot;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class SpotManager {
	private static SpotManager instance;

	public static synchronized SpotManager getInstance(Context context) {
		if (instance == null) {
			instance = new SpotManager();
		}
		return instance;
	}

	public void loadSpotAds() {
		Log.e("----", "有米替身：不加载插屏广告");
	}

	public void showSpotAds(Activity activity) {
		Log.e("----", "有米替身：不显示插屏广告");
	}

	/** @return whether an ad was closed: never, as none is showing */
	public boolean disMiss(boolean isPlayAnim) {
		return false;
	}

	public void unregisterSceenReceiver() {
		Log.e("----", "有米替身：没有注册的接收器");
	}
}
