/*
 * Background service that keeps a daily step count in shared preferences. onCreate registers a
 * screen on/off receiver, fixes today's date key and registers a StepDetector with the sensor
 * manager. It then adds a listener that increments the stored count on each onStep and pushes the
 * new value to MainActivity when that screen is set. onDestroy releases any held wake lock and
 * removes the receiver and sensor registrations. onBind returns null, so clients cannot bind to
 * it.
 */
package com.renvadex.drinkwater;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StepService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	WakeLockReceiver screenStatusReceiver;

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseWakeLock();
		unregisterReceiver(screenStatusReceiver);
		mSensorManager.unregisterListener(mStepDetector);
		

	}

	// 使用这个方法可以保持 CPU 一直运行
	PowerManager.WakeLock wakeLock = null;
	/**
	 * Creates and acquires a partial wake lock, which keeps the CPU running with the screen off,
	 * and does so only when none is held, so repeated calls do not stack acquisitions.
	 */
	private void acquireWakeLock() {
		if (null == wakeLock) {
			PowerManager pm = (PowerManager) this
					.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PostLocationService");
			if (wakeLock != null) {
				wakeLock.acquire();
			}
		}
	}
	/**
	 * Releases the lock and forgets it so a later acquireWakeLock can create a fresh one; does
	 * nothing when no lock is held.
	 */
	private void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}
	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
		super.onCreate();
		screenStatusReceiver = new WakeLockReceiver();
		IntentFilter screenStatusIF = new IntentFilter();
		screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
		screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenStatusReceiver, screenStatusIF);
		// The date is fixed when the service is created, so steps taken after midnight keep adding
		// to the earlier day's key until the service is created again.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		today = dateFormat.format(new Date());
		settings = getSharedPreferences("setting",
				Context.MODE_PRIVATE);
		Log.e("----", "StepService已启动!");

		// 获得歩数数据
		mStepDetector = new StepDetector();
		mSensorManager = (SensorManager) this
				.getSystemService(SENSOR_SERVICE);

		// The sensor argument is a bitmask of legacy SensorManager constants ORed together,
		// delivered at the fastest rate.
		mSensorManager.registerListener(mStepDetector,
				SensorManager.SENSOR_ORIENTATION | SensorManager.SENSOR_ACCELEROMETER
						| SensorManager.SENSOR_MAGNETIC_FIELD, SensorManager.SENSOR_DELAY_FASTEST);

		StepListener stepListener = new StepListener() {

			@Override
			public void passValue() {

			}

			@Override
			public void onStep() {
				// Reads the day's count, stored as a string with "0" as default, adds one and
				// commits it synchronously; for example "41" becomes "42".
				String count = settings.getString(today
						+ "_stepCount", "0");

				int stepCount = Integer.parseInt(count) + 1;
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(today + "_stepCount", ""
						+ stepCount);
				editor.commit();
				Log.e("----", "" + stepCount);
				// The main screen is refreshed only while MainActivity.intstance is set.
				if (MainActivity.intstance != null) {
					MainActivity.intstance.changStepCountLocation(""
							+ stepCount);
				}
			}
		};
		// 注册监听
		mStepDetector.addStepListener(stepListener);
	
		
	}

	SensorManager mSensorManager;
	String today;
	StepDetector mStepDetector;

	SharedPreferences settings;

	/**
	 * Only logs screen changes: ACTION_SCREEN_ON logs on, and every other action is logged as off.
	 */
	public class WakeLockReceiver extends BroadcastReceiver {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        if(intent.getAction().equals(Intent.ACTION_SCREEN_ON))
	        {
	            Log.e("----", "屏幕on");
	        }
	        else
	        {
		            Log.e("----", "屏幕关闭");
	        }
	    }
	 
	}

}
