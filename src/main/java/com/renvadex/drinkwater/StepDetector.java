package com.renvadex.drinkwater;

import android.hardware.SensorListener;
import android.hardware.SensorManager;

import java.util.ArrayList;

/**
 * Counts steps in the accelerometer readings that StepService registers it for: each peak of the
 * acceleration's magnitude that rises at least STEP_RISE above the lowest reading since the last
 * step is one step. Readings of other sensors are ignored.
 */
@SuppressWarnings("deprecation")
public class StepDetector implements SensorListener {

	// 一步的加速度起伏，单位 m/s²
	static final float STEP_RISE = 2.0f;

	private ArrayList<StepListener> mStepListeners = new ArrayList<StepListener>();
	// 静止时加速度的大小就是重力加速度
	private float mLast = SensorManager.STANDARD_GRAVITY;
	private float mValley = SensorManager.STANDARD_GRAVITY;
	private boolean mRising = false;

	public void addStepListener(StepListener sl) {
		mStepListeners.add(sl);
	}

	@Override
	public void onSensorChanged(int sensor, float[] values) {
		if (sensor != SensorManager.SENSOR_ACCELEROMETER) {
			return;
		}
		float magnitude = (float) Math.sqrt(values[0] * values[0] + values[1] * values[1]
				+ values[2] * values[2]);
		if (magnitude < mLast && mRising) {
			// 上一个读数是波峰
			if (mLast - mValley >= STEP_RISE) {
				for (StepListener stepListener : mStepListeners) {
					stepListener.onStep();
					stepListener.passValue();
				}
				// 下一步从这里重新找波谷
				mValley = magnitude;
			}
			mRising = false;
		} else if (magnitude > mLast) {
			mRising = true;
		}
		mValley = Math.min(mValley, magnitude);
		mLast = magnitude;
	}

	@Override
	public void onAccuracyChanged(int sensor, int accuracy) {
	}
}
