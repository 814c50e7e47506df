/*
 * Stand-in for the Youmi ad SDK's OffersManager (the offers wall): it shows no wall and only
 * logs.
 */
package net.youmi.android.offers;

import android.content.Context;
import android.util.Log;

public class OffersManager {
	private static OffersManager instance;

	public static synchronized OffersManager getInstance(Context context) {
		if (instance == null) {
			instance = new OffersManager();
		}
		return instance;
	}

	public void onAppLaunch() {
		Log.e("----", "有米替身：应用启动");
	}

	public void showOffersWall() {
		Log.e("----", "有米替身：不显示积分墙");
	}
}
