/*
 * Main screen of a drink-water reminder. On first launch it shows a setup screen with three
 * sliders, turns them into seven reminder times, and stores those in the "locltimelist"
 * preferences. Once set up, each resume builds the main page from the "setting" preferences:
 * today's cup and step counts, the next reminder time, and a countdown. A downward fling on the
 * cup adds one cup under today's date key, then recomputes the next reminder and reschedules its
 * alarm. A background thread posts one message per second to a Handler, which redraws the
 * countdown; flagRun and updateTime decide which thread keeps running across pause and resume.
 */
package com.renvadex.drinkwater;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.spot.SpotManager;

public class MainActivity extends Activity {

	// -------------------控件
	//当前正在喝水的计数
	TextView drinkcount;
	//单位
	TextView unit;
	//下次喝水时间
	TextView time;
	//当前正在走路的步数
	public TextView  stepcount;
	ImageButton settingbtn;
	ImageButton cupbtn;
	//水的图像
	ImageView water;
	//有水杯形状边界的矩形layoout
	RelativeLayout cup_background;
	/**
	 * Static reference to the latest instance, assigned in onCreate and cleared in onDestroy.
	 */
	public static MainActivity  intstance;

	/**
	 * Built in initMainPage and fed only by the touch listeners on water and cup_background.
	 */
	private GestureDetector mGestureDetector;
	private MyGestureGestureListener gestureGestureListener = null;

	// ---------------数据
	SharedPreferences settings = null;
	//锁定时间的list
	SharedPreferences lockTimeList;

	/**
	 * Rebuilt on each setNextDrinkTime call, holding only the entries read up to the one that was
	 * chosen.
	 */
	ArrayList<String> lockTimeList_text;
	ArrayList<String> lockTimeList_times;

	/**
	 * Loaded from today's "_drinkCount" key in initMainPage, then incremented and written back as
	 * a string on each qualifying fling.
	 */
	int intDrinkCount;
	int intStepCount;
	//下次喝水时间
	String nextDrinkTime;
	/**
	 * Holds "yyyy-MM-dd" and is the prefix of the per-day keys; it changes only when initMainPage
	 * runs again.
	 */
	String today;     //年月日
	/**
	 * Set in initMainPage before changStepCountLocation turns its dp margins into pixels.
	 */
	private float density;  //实际的像素密度

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化有米的信息
		AdManager.getInstance(this).init("YOUMI_APP_ID",
				"YOUMI_APP_SECRET", false);

		// 初始化插屏广告
		SpotManager.getInstance(this).loadSpotAds();

		// The ad SDK is initialised above before its interstitial and offers managers are used
		// here.
		OffersManager.getInstance(this).onAppLaunch();

		intstance = this;

		// 获取存储的文件信息
		settings = getSharedPreferences("setting", MODE_PRIVATE);
		// Holds the reminder times under keys "时间1", "时间2" and so on, written by goSettingPage and
		// read in order by setNextDrinkTime.
		lockTimeList = getSharedPreferences("locltimelist", MODE_PRIVATE);

		// A missing key reads as "false", so a fresh install shows the setup screen here. onResume
		// makes the same test and builds the main page only when the value is something else.
		if (settings.getString("isInit", "false").equals("false")) {
			// 没有初始化数据，执行初始化方法
			goSettingPage();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// ////////////---------以下是有米广告的代码
		// 每次在应用启动界面显示插屏广告，需要在应用启动界面初始化上面的插屏广告
		SpotManager.getInstance(this).showSpotAds(this);
		// ///////////-------以上是有米广告的代码
		Log.e("----", "调用主MainActivity的onResume");
		if (!settings.getString("isInit", "false").equals("false")) {
			// Runs on every resume, so the content view is rebuilt and a fresh countdown thread is
			// started each time.
			initMainPage();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	class MyGestureGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			Log.e("----", "有滑动");
			// 向下滑动超过水杯高度的八分之一，算是喝了一杯水
			if (e2.getY() - e1.getY() > cup_background.getHeight() / 8) {
				Log.e("----", "做水减少的动画");
				// 加载水动画
				Animation waterAnimation = AnimationUtils.loadAnimation(
						MainActivity.this, R.anim.water_anim);
				// 开始做喝水动画
				water.startAnimation(waterAnimation);
				intDrinkCount++;
				// 设置存储喝水的数量 key为_drinkCount
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(today + "_drinkCount",
						"" + intDrinkCount);
				// commit writes synchronously on the UI thread, so the new count is stored before
				// the label changes.
				editor.commit();

				drinkcount.setText(intDrinkCount + "");

				// After a cup is added, the next reminder and its alarm are worked out again from
				// the current time.
				setNextDrinkTime();

			}

			// The gesture is reported as handled even when it is too short to count as a cup.
			return true;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public void setNextDrinkTime() {

		lockTimeList_text = new ArrayList<String>();
		lockTimeList_times = new ArrayList<String>();
		boolean flag = false;
		for (int i = 1; true; i++) {

			// Keys are read from "时间1" upward, and the loop stops at the first missing or empty
			// key.
			String tempTime = lockTimeList.getString("时间" + i, "");
			if (tempTime.equals("")) {
				break;
			}
			lockTimeList_text.add("时间" + i);
			lockTimeList_times.add(tempTime);

			Calendar cal = Calendar.getInstance();
			// current is cloned before cal is changed, and cal keeps the current seconds. So at
			// 10:30:15 an entry "10:30" compares equal and is skipped, not chosen.
			Calendar current = (Calendar) cal.clone();

			// Each entry must be "H:M" with numeric parts, or parseInt throws.
			String[] hourAndMiute = tempTime.split(":");
			cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourAndMiute[0]));
			cal.set(Calendar.MINUTE, Integer.parseInt(hourAndMiute[1]));
			// The first entry later than now wins. That entry is the earliest later one only when
			// entries are stored in ascending order, which is how goSettingPage writes them when
			// start, lunch and end times increase.
			if (current.before(cal)) {// 如果当前时间小于闹钟时间
				nextDrinkTime = tempTime;
				flag = true;
				break;
			}
		}

		// Without this reset, a time chosen on an earlier call would persist. "无" has no colon,
		// which the countdown handler reads as no reminder set.
		if (nextDrinkTime == null || flag == false) {
			nextDrinkTime = "无";
		}

		// 设置下次喝水时间的数值
		time.setText(nextDrinkTime);

		// 设置下次闹钟的时间
		if (nextDrinkTime != null && !nextDrinkTime.equals("")
				&& !nextDrinkTime.equals("无")) {
			String[] resultArray = nextDrinkTime.split(":");
			Intent intent2 = new Intent(MainActivity.this,
					AlarmTiDrinkWater.class);
			intent2.setAction("com.renvadex.drinkwater.AlarmTiDrinkWater");
			// The same request code and intent give an equal PendingIntent each time, so alarm.set
			// replaces any alarm scheduled earlier by this method.
			PendingIntent sender = PendingIntent.getActivity(
					MainActivity.this, 0, intent2, 0);
			AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// 首先设置毫秒为0
			calendar.set(Calendar.MILLISECOND, 0);
			// 设置秒为0
			calendar.set(Calendar.SECOND, 0);
			// 再设置闹钟的时和分
			calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(resultArray[0]));
			calendar.set(Calendar.MINUTE, Integer.parseInt(resultArray[1]));
			// RTC_WAKEUP wakes the device. The time is always today's date at the chosen hour and
			// minute.
			alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);

		} else {
			Log.e("----", "-----没有下次喝水时间闹钟提醒");
		}

	}

	/**
	 * Set true just before a countdown thread starts. onPause and onDestroy clear it, which ends
	 * the loop after the current sleep.
	 */
	volatile boolean flagRun = false;
	// 只有最新的倒计时线程继续运行
	volatile Thread updateTime;

	/**
	 * Builds the main page. The date, counts and views are set up first, because setNextDrinkTime,
	 * changStepCountLocation and the countdown handler all read them.
	 */
	public void initMainPage() {

		// 初始化视图
		setContentView(R.layout.activity_main);

		DisplayMetrics dm = new DisplayMetrics();
		// 取得窗口属性
		(MainActivity.this).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		Log.e("-----", "高度" + dm.heightPixels);
		Log.e("-----", "宽度" + dm.widthPixels);
		// ///////////以上是获取手机屏幕信息

		// 获取屏幕密度
		density = dm.density;

		// 取得年月日
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		// today must be set before the step text and before any fling, since both use it as a key
		// prefix.
		today = sdf.format(c.getTime());
		// 获取今天喝水的数量
		intDrinkCount = Integer.parseInt(settings.getString(today
				+ "_drinkCount", "0"));
		intStepCount = Integer.parseInt(settings.getString(today
				+ "_stepCount", "0"));

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/Quicksand-Light.ttf");
		time = (TextView) findViewById(R.id.nexttime);
		drinkcount = (TextView) findViewById(R.id.drinkcount);
		unit = (TextView) findViewById(R.id.danwei);
		stepcount = (TextView) findViewById(R.id.stepcount);
		// water
		water = (ImageView) findViewById(R.id.water);
		// 水杯的背景图，就是一个有形状的白色的大矩形
		cup_background = (RelativeLayout) findViewById(R.id.cup_background);
		
		//距下次喝水时间的倒计时文本视图
		final TextView currenttime = (TextView) findViewById(R.id.currenttime);
		currenttime.setTypeface(tf);
		drinkcount.setTypeface(tf);
		unit.setTypeface(tf);
		stepcount.setTypeface(tf);
		time.setTypeface(tf);

	//更新当前步数
	changStepCountLocation(intStepCount+"");
	//更新今日喝水的杯数
		drinkcount.setText("" + intDrinkCount);
		// Must follow the findViewById of time, because it writes the next reminder into that
		// view.
		setNextDrinkTime();
		// 初始化手势
		gestureGestureListener = new MyGestureGestureListener();
		mGestureDetector = new GestureDetector(this, gestureGestureListener);

		// The listeners return true so that each view keeps the whole touch sequence. The detector
		// needs the down, move and up events to report onFling.
		water.setLongClickable(true);
		water.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mGestureDetector.onTouchEvent(event);
				return true;
			}
		});
		cup_background.setLongClickable(true);
		cup_background.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mGestureDetector.onTouchEvent(event);
				return true;
			}
		});

		// 初始化图标
		settingbtn = (ImageButton) findViewById(R.id.settingbtn);
		cupbtn = (ImageButton) findViewById(R.id.cupbtn);

		settingbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("----", "去设置界面");
				Intent show_Setting001_Activity = new Intent(MainActivity.this,
						Setting01Activity.class);
				startActivity(show_Setting001_Activity);
			}
		});

		// 去有米应用商店的按钮
		cupbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("----", "去花茶界面");
				// Opens the ad SDK's offers wall; nothing in this activity waits on a result.
				OffersManager.getInstance(MainActivity.this).showOffersWall();
			}
		});

		// 后台线程每秒发送消息，由handler在主线程中更新距下次喝水的倒计时
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 解析消息
				super.handleMessage(msg);
				// 111 is the tick sent by the countdown thread. The Handler is created on the UI
				// thread in initMainPage, so this method may touch views.
				if (msg.what == 111) {

					// Works from the displayed reminder text, so it follows any change made by
					// setNextDrinkTime.
					String temp_time = time.getText().toString();

					// 不含冒号就意味着时间未设置
					if (!temp_time.contains(":")) {
						currenttime.setText("0");
					} else {
						String[] temp_time_array = temp_time.split(":");
						int hour = Integer.parseInt(temp_time_array[0]);
						int mute = Integer.parseInt(temp_time_array[1]);

						Calendar c = Calendar.getInstance();
						c.set(Calendar.HOUR_OF_DAY, hour);
						c.set(Calendar.MINUTE, mute);
						c.set(Calendar.SECOND, 0);
						c.set(Calendar.MILLISECOND, 0);

						Calendar current = Calendar.getInstance();

						// This gives the milliseconds until the target; past it, the next time is
						// taken instead. For example, with a target of 14:30 and now 13:05:20 it
						// is 5080 s, shown as "1:24:40". Parts are not zero-padded, so it can show
						// "5:7".
						long temp_longtime = c.getTimeInMillis()
								- current.getTimeInMillis();
						// Once the target has passed, a new reminder is chosen and this tick draws
						// nothing. The next tick counts down to the new time, or shows "0" if none
						// is left today.
						if (temp_longtime < 0) {
							setNextDrinkTime();
							return;
						}

						long temp_longtime2 = temp_longtime / 1000;
						// 换算取得小时差
						long next_hour = temp_longtime2 / 3600;
						// 换算取得分钟差
						long next_mute = (temp_longtime2 - next_hour * 60 * 60) / 60;
						long next_second = temp_longtime2 - next_hour * 60 * 60
								- next_mute * 60;
						if (next_hour == 0) {
							currenttime.setText(next_mute + ":" + next_second);
						} else {
							currenttime.setText(next_hour + ":" + next_mute
									+ ":" + next_second);
						}

					}

				}
			}
		};

		// 开启更新倒计时的线程

		flagRun = true;
		// Each initMainPage starts a new thread. An older thread leaves its loop once updateTime
		// no longer points to it, even if flagRun has since become true again.
		updateTime = new Thread(new Runnable() {
			@Override
			public void run() {

				// Both checks are needed. A pause followed by a resume within one second sets
				// flagRun back to true, and only the identity test stops the older thread.
				while (flagRun && updateTime == Thread.currentThread()) {
					// sendMessage是直接添加到消息队列尾部，sendMessageAtFrontOfQueue是添加到消息队列头部
					handler.sendEmptyMessage(111);
					try {
						// One tick per second. An interrupt is only printed, and the loop goes on
						// while flagRun is true and this is the latest thread.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});

		updateTime.setName("更新时间线程");
		Log.e("---", "准备启动线程");
		updateTime.start();

		// 启动计步的Service
		startStepService();
	}

	// 启动计步器
	public void startStepService() {
		// The platform does not create a second StepService if one is already running; it only
		// delivers another start request.
		Intent i = new Intent(this, StepService.class);
		startService(i);
	}

	//把当前的步数显示在合适的位置
	public void changStepCountLocation(String stepCount){
		// Hours 0 to 10 give layout 1, hours 11 to 15 give layout 2, and hours 16 to 23 give
		// layout 3. At 14:00 the hour is 14, so layout 2 is used.
		int location = 0;
		Calendar c = Calendar.getInstance();
		if(c.get(Calendar.HOUR_OF_DAY)>=0&&c.get(Calendar.HOUR_OF_DAY)<=10){
			location  = 1;
		}else if(c.get(Calendar.HOUR_OF_DAY)>10&&c.get(Calendar.HOUR_OF_DAY)<=15){
			location = 2;
		}else{
			location = 3;
		}
		// The text comes from today's stored step count, not from the stepCount argument.
		stepcount.setText(""+settings.getString(today + "_stepCount", "0"));
		//每个方案的底边离底部的距离
		int[] stepCountTextLocaltionMarginBottomPixel= {(int) (-50*density), (int) (-50*density), (int) (-10*density)};
		//每个方案的左边距
		int[] stepCountTextLocaltionMarginLeftPixel= {0, (int) (130*density), (int) (230*density)};
		// The casts need both views to sit in a RelativeLayout. unit gets only the bottom margin,
		// so it keeps its own horizontal position.
		switch(location){
		case 1:
			//设置步数的边界
			RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) stepcount
			.getLayoutParams();
			layout.bottomMargin = stepCountTextLocaltionMarginBottomPixel[0];
			layout.leftMargin =stepCountTextLocaltionMarginLeftPixel[0];
			stepcount.setLayoutParams(layout);
			//设置单位的边界
			RelativeLayout.LayoutParams layout2 = (RelativeLayout.LayoutParams) unit
			.getLayoutParams();
			layout2.bottomMargin = stepCountTextLocaltionMarginBottomPixel[0];
			unit.setLayoutParams(layout2);
			break;
		case 2:
			//设置步数的边界
			RelativeLayout.LayoutParams layout3 = (RelativeLayout.LayoutParams) stepcount
			.getLayoutParams();
			layout3.bottomMargin = stepCountTextLocaltionMarginBottomPixel[1];
			layout3.leftMargin =stepCountTextLocaltionMarginLeftPixel[1];
			stepcount.setLayoutParams(layout3);
			//设置单位的边界
			RelativeLayout.LayoutParams layout4 = (RelativeLayout.LayoutParams) unit
			.getLayoutParams();
			layout4.bottomMargin = stepCountTextLocaltionMarginBottomPixel[1];
			unit.setLayoutParams(layout4);
			break;
		case 3:
			//设置步数的边界
			RelativeLayout.LayoutParams layout5 = (RelativeLayout.LayoutParams) stepcount
			.getLayoutParams();
			layout5.bottomMargin = stepCountTextLocaltionMarginBottomPixel[2];
			layout5.leftMargin =stepCountTextLocaltionMarginLeftPixel[2];
			stepcount.setLayoutParams(layout5);
			//设置单位的边界
			RelativeLayout.LayoutParams layout6 = (RelativeLayout.LayoutParams) unit
			.getLayoutParams();
			layout6.bottomMargin = stepCountTextLocaltionMarginBottomPixel[2];
			unit.setLayoutParams(layout6);
			break;
		}
	}
	
	/**设置上下班时间的方法*/
	public void goSettingPage() {

		// Replaces the content view with the setup layout. The slider, label and button fields
		// below are set only here.
		setContentView(R.layout.setting02);

		seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
		seekBar2 = (SeekBar) findViewById(R.id.seekBar2);
		seekBar3 = (SeekBar) findViewById(R.id.seekBar3);

		text1 = (TextView) findViewById(R.id.time_text1);
		text2 = (TextView) findViewById(R.id.time_text2);
		text3 = (TextView) findViewById(R.id.time_text3);

		next = (Button) findViewById(R.id.setting02_nextbtn);

		// 初始化按钮
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 首先保存关键时间
				SharedPreferences.Editor editor = settings.edit();
				// The labels are expected to read "HH:mm", as the slider listener writes them; the
				// parsing below splits them on the colon.
				editor.putString("上班", text1.getText().toString());
				editor.putString("午饭", text2.getText().toString());
				editor.putString("下班", text3.getText().toString());
				editor.commit();
				// 当前只是实现等间隔喝水
				// 1.截取上班时小时和分钟
				int shangbanHour = Integer.parseInt(text1.getText().toString()
						.split(":")[0]);
				int shangbanMut = Integer.parseInt(text1.getText().toString()
						.split(":")[1]);

				// 2.截取午饭时小时和分钟
				int wufanHour = Integer.parseInt(text2.getText().toString()
						.split(":")[0]);
				int wufanMut = Integer.parseInt(text2.getText().toString()
						.split(":")[1]);

				// 3.截取下班时小时和分钟
				int xiabanHour = Integer.parseInt(text3.getText().toString()
						.split(":")[0]);
				int xiabanMut = Integer.parseInt(text3.getText().toString()
						.split(":")[1]);

				// 4.计算等间隔时间,上班到午饭分4个间隔,取其中3个时间点,并截取时间间隔的小时和分钟
				int temp1 = wufanHour * 60 + wufanMut
						- (shangbanHour * 60 + shangbanMut);
				// Integer division drops the remainder; for example, 185 minutes gives a 46-minute
				// step.
				int interval = temp1 / 4;
				int intervalHour = interval / 60;
				int intervalMut = interval % 60;

				SharedPreferences.Editor ed = lockTimeList.edit();

				// Only the hour and minute are kept, and add() carries minutes past 59 into the
				// hour.
				Calendar cal = Calendar.getInstance();
				cal.set(Calendar.HOUR_OF_DAY, shangbanHour);
				cal.set(Calendar.MINUTE, shangbanMut);

				cal.add(Calendar.HOUR_OF_DAY, intervalHour);
				cal.add(Calendar.MINUTE, intervalMut);

				ed.putString(
						"时间1",
						String.format("%02d", cal.get(Calendar.HOUR_OF_DAY))
								+ ":"
								+ String.format("%02d",
										cal.get(Calendar.MINUTE)));

				cal.add(Calendar.HOUR_OF_DAY, intervalHour);
				cal.add(Calendar.MINUTE, intervalMut);

				ed.putString(
						"时间2",
						String.format("%02d", cal.get(Calendar.HOUR_OF_DAY))
								+ ":"
								+ String.format("%02d",
										cal.get(Calendar.MINUTE)));

				cal.add(Calendar.HOUR_OF_DAY, intervalHour);
				cal.add(Calendar.MINUTE, intervalMut);

				ed.putString(
						"时间3",
						String.format("%02d", cal.get(Calendar.HOUR_OF_DAY))
								+ ":"
								+ String.format("%02d",
										cal.get(Calendar.MINUTE)));

				// 5.计算等间隔时间，午饭到下班5个间隔
				int temp2 = xiabanHour * 60 + xiabanMut
						- (wufanHour * 60 + wufanMut);
				// With lunch at 12:00 and an end of 18:00, the step is 360/5 = 72 minutes (1 h 12
				// min). That gives 13:12, 14:24, 15:36 and 16:48; the fifth step, which would land
				// on 18:00, is not stored.
				int interval2 = temp2 / 5;
				int intervalHour2 = interval2 / 60;
				int intervalMut2 = interval2 % 60;

				Calendar cal2 = Calendar.getInstance();
				cal2.set(Calendar.HOUR_OF_DAY, wufanHour);
				cal2.set(Calendar.MINUTE, wufanMut);

				cal2.add(Calendar.HOUR_OF_DAY, intervalHour2);
				cal2.add(Calendar.MINUTE, intervalMut2);

				ed.putString(
						"时间4",
						String.format("%02d", cal2.get(Calendar.HOUR_OF_DAY))
								+ ":"
								+ String.format("%02d",
										cal2.get(Calendar.MINUTE)));

				cal2.add(Calendar.HOUR_OF_DAY, intervalHour2);
				cal2.add(Calendar.MINUTE, intervalMut2);

				ed.putString(
						"时间5",
						String.format("%02d", cal2.get(Calendar.HOUR_OF_DAY))
								+ ":"
								+ String.format("%02d",
										cal2.get(Calendar.MINUTE)));

				cal2.add(Calendar.HOUR_OF_DAY, intervalHour2);
				cal2.add(Calendar.MINUTE, intervalMut2);

				ed.putString(
						"时间6",
						String.format("%02d", cal2.get(Calendar.HOUR_OF_DAY))
								+ ":"
								+ String.format("%02d",
										cal2.get(Calendar.MINUTE)));

				cal2.add(Calendar.HOUR_OF_DAY, intervalHour2);
				cal2.add(Calendar.MINUTE, intervalMut2);

				ed.putString(
						"时间7",
						String.format("%02d", cal2.get(Calendar.HOUR_OF_DAY))
								+ ":"
								+ String.format("%02d",
										cal2.get(Calendar.MINUTE)));

				// The times must be committed before Setting01Activity opens, so that later
				// screens can read them.
				ed.commit();

				// 启动第一个设置窗口
				Intent show_Setting001_Activity = new Intent(MainActivity.this,
						Setting01Activity.class);
				startActivity(show_Setting001_Activity);
			}
		});

		// 初始化SeekBar,共有1440分钟
		seekBar1.setMax(1440 - 1);
		seekBar2.setMax(1440 - 1);
		seekBar3.setMax(1440 - 1);

		SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Progress 605 gives hour 10 and minute 5, shown as "10:05" after zero-padding.
				int hour = progress / 60;
				int miute = progress % 60;

				String sHour = "" + hour;
				String sMiut = "" + miute;

				if (sHour.length() == 1) {
					sHour = "0" + sHour;
				}
				if (sMiut.length() == 1) {
					sMiut = "0" + sMiut;
				}

				// One listener serves all three sliders, and the SeekBar instance decides which
				// label to update.
				if (seekBar == seekBar1) {
					text1.setText(sHour + ":" + sMiut);
				}
				if (seekBar == seekBar2) {
					text2.setText(sHour + ":" + sMiut);
				}
				if (seekBar == seekBar3) {
					text3.setText(sHour + ":" + sMiut);
				}
			}
		};

		seekBar1.setOnSeekBarChangeListener(seekBarChangeListener);
		seekBar2.setOnSeekBarChangeListener(seekBarChangeListener);
		seekBar3.setOnSeekBarChangeListener(seekBarChangeListener);

	}

	/**
	 * Views of the setup screen, assigned in goSettingPage and used by its listeners.
	 */
	SeekBar seekBar1;
	SeekBar seekBar2;
	SeekBar seekBar3;

	// 上班、午饭、下班时间的文本标签
	TextView text1;
	TextView text2;
	TextView text3;

	// 设置下一步的按钮
	Button next;




	@Override
	protected void onPause() {
		super.onPause();
		Log.e("-----", "onPause");
		// 关闭线程
		flagRun = false;

	}

	@Override
	protected void onDestroy() {
		// The ad receiver is unregistered before the activity is torn down.
		SpotManager.getInstance(this).unregisterSceenReceiver();
		super.onDestroy();
		Log.e("----", "Activity被销毁");
		// The reference is cleared only if it still points to this instance, since a newer
		// instance may already have replaced it in its onCreate.
		if (intstance == this) {
			intstance = null;
		}
		// 关闭线程
		flagRun = false;
	}

	@Override
	public void onBackPressed() {
		// 如果有需要，可以点击后退关闭插播广告。
		if (!SpotManager.getInstance(this).disMiss(true)) {
			super.onBackPressed();
		}
	}
}
