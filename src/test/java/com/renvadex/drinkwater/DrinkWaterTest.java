/*
 * End-to-end Robolectric tests that drive the app's screens the way a user would, from the
 * launcher intent onward, and then check the rules those screens depend on. The tests and the app
 * share state through two SharedPreferences files: "setting" holds the work hours, isInit and the
 * per-day counts, and "locltimelist" holds the reminder times as 时间1, 时间2 and so on. Helpers such
 * as hhmm and millisToday turn "now" into expected texts and alarm times. Each controller that is
 * opened through open or launch is recorded, so it can be destroyed after the test.
 */
package com.renvadex.drinkwater;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ViewFlipper;

import com.tencent.mm.sdk.openapi.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Each job of the app, run from its start as a user runs it, then the rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class DrinkWaterTest {
	/**
	 * The Robolectric application. Every preference file, alarm, notification, broadcast and popup
	 * lookup in these tests goes through it, so the tests see the same objects the app writes to.
	 */
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Filled only by open and launch. Tests that build a controller with Robolectric.buildActivity
	 * directly must destroy it themselves, as the tea test and the alarm-broadcast test do.
	 */
	List<ActivityController<? extends Activity>> opened = new ArrayList<>();

	@Before
	public void notInTheDaysLastMinutes() throws InterruptedException {
		// 测试用今天的时刻：一天的最后三分钟里先等到第二天
		Calendar c = Calendar.getInstance();
		// Seconds left until midnight. At 23:58:30 this is 86400 - 82800 - 3480 - 30 = 90, so the
		// sleep below lasts 91000 ms and the test starts at 00:00:01. Times built with hhmm(2),
		// plus the few seconds of waiting, then stay within the same day.
		int left = 24 * 3600 - c.get(Calendar.HOUR_OF_DAY) * 3600 - c.get(Calendar.MINUTE) * 60
				- c.get(Calendar.SECOND);
		if (left <= 180) {
			Thread.sleep(left * 1000L + 1000);
		}
	}

	@After
	public void closeAll() {
		for (ActivityController<? extends Activity> controller : opened) {
			controller.destroy();
		}
	}

	// ---------- 辅助

	SharedPreferences prefs(String name) {
		// The app opens the same names, so a value committed here is what the screens read, and a
		// value the screens commit can be asserted here.
		return app.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** 时间1, 时间2, … as stored, up to the first missing one. */
	List<String> times() {
		List<String> times = new ArrayList<>();
		// Stops at the first index with no key, so a gap in the numbering hides every later time.
		// The delete test relies on the app renumbering the remaining keys.
		for (int i = 1; prefs("locltimelist").contains("时间" + i); i++) {
			times.add(prefs("locltimelist").getString("时间" + i, null));
		}
		return times;
	}

	static String hhmm(int minutesFromNow) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MINUTE, minutesFromNow);
		return String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
	}

	/**
	 * Epoch milliseconds for the given time today, with seconds and milliseconds at zero. For
	 * example, "14:09" becomes today at 14:09:00.000, which the tests compare with the alarm
	 * trigger time the app set.
	 */
	static long millisToday(String hhmm) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmm.split(":")[0]));
		c.set(Calendar.MINUTE, Integer.parseInt(hhmm.split(":")[1]));
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/**
	 * The yyyy-MM-dd prefix of the day-keyed counts, such as "<date>_drinkCount" and
	 * "<date>_stepCount" in "setting".
	 */
	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void idle() {
		// Runs the tasks already due on the main looper, such as clicks that post work or dialog
		// button handlers, without advancing its clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitAndIdle(int millis) throws InterruptedException {
		// A real sleep first, so that work on other threads or work reading the wall clock can
		// progress. The idle that follows then runs whatever that work posted to the main looper.
		Thread.sleep(millis);
		idle();
	}

	static void fling(View view, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		// Down at (10,10), a move to half the offset after 10 ms, and the up at the full offset
		// after 20 ms. The distance over 20 ms is fast enough to count as a fling. dy -200 is an
		// upward fling and 200 a downward one.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, ACTION_MOVE, 10 + dx / 2, 10 + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, ACTION_UP, 10 + dx, 10 + dy, 0));
	}

	<T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start, resume and visible, as a launch would.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	/** Opens the activity that {@code from} started, as Android would. */
	<T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity also removes the intent from the shadow's queue, so each started
		// activity can be taken only once. Checking the class first makes a wrong target fail
		// here, not later when the activity is built.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	ActivityController<? extends Activity> launch() throws Exception {
		// StartApp.launch finds the activity through the manifest's launcher intent, so these
		// tests start wherever a real launch would.
		ActivityController<? extends Activity> controller = StartApp.launch();
		opened.add(controller);
		return controller;
	}

	/** Launches the app once set up, with these reminder times stored. */
	MainActivity mainScreen(String... times) throws Exception {
		// With isInit "true", the launch shows the main screen (nexttime, drinkcount) instead of
		// the work-hours setup that firstRunList goes through. It is written before launch,
		// because the screen is built during launch.
		prefs("setting").edit().putString("isInit", "true").commit();
		SharedPreferences.Editor editor = prefs("locltimelist").edit();
		for (int i = 0; i < times.length; i++) {
			// Numbering starts at 1, matching the keys the app writes. With no arguments, nothing
			// is stored and the list is empty.
			editor.putString("时间" + (i + 1), times[i]);
		}
		editor.commit();
		return (MainActivity) launch().get();
	}

	Setting01Activity firstRunList() throws Exception {
		// No isInit is set, so the launched MainActivity shows the work-hours seekbars, and their
		// next button opens the reminder list.
		MainActivity main = (MainActivity) launch().get();
		main.findViewById(R.id.setting02_nextbtn).performClick();
		return next(main, Setting01Activity.class);
	}

	ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	PopupWindow latestPopup() {
		return shadowOf(app).getLatestPopupWindow();
	}

	// ---------- 每项功能一个测试

	@Test
	public void firstRunShowsWorkHoursAndEachSeekBarWritesItsLabel() throws Exception {
		Activity main = launch().get();
		// The default work hours are 09:00, 12:00 and 18:00. Seekbar progress is minutes since
		// midnight, so 8 * 60 + 5 = 485 is labelled "08:05".
		assertEquals(Arrays.asList("09:00", "12:00", "18:00"), Arrays.asList(text(main, R.id.time_text1),
				text(main, R.id.time_text2), text(main, R.id.time_text3)));
		((SeekBar) main.findViewById(R.id.seekBar1)).setProgress(8 * 60 + 5);
		((SeekBar) main.findViewById(R.id.seekBar2)).setProgress(11 * 60 + 50);
		((SeekBar) main.findViewById(R.id.seekBar3)).setProgress(17 * 60 + 30);
		assertEquals(Arrays.asList("08:05", "11:50", "17:30"), Arrays.asList(text(main, R.id.time_text1),
				text(main, R.id.time_text2), text(main, R.id.time_text3)));
	}

	@Test
	public void nextStoresWorkHoursAndSevenEvenlySplitTimesThenOpensTheList() throws Exception {
		firstRunList();
		assertEquals("09:00", prefs("setting").getString("上班", null));
		assertEquals("12:00", prefs("setting").getString("午饭", null));
		assertEquals("18:00", prefs("setting").getString("下班", null));
		// 09:00–12:00 is split into four gaps of 180 / 4 = 45 minutes (09:45, 10:30, 11:15), and
		// 12:00–18:00 into five gaps of 360 / 5 = 72 minutes (13:12 … 16:48). The three work hours
		// themselves are not stored as reminder times.
		assertEquals(Arrays.asList("09:45", "10:30", "11:15", "13:12", "14:24", "15:36", "16:48"), times());
	}

	@Test
	public void reminderListShowsARowPerTimeAndPlusAppendsNow() throws Exception {
		Setting01Activity list = firstRunList();
		ListView rows = (ListView) list.findViewById(R.id.timelist);
		assertEquals(7, rows.getAdapter().getCount());
		assertEquals("时间1", ((TextView) rows.getChildAt(0).findViewById(R.id.text)).getText().toString());
		assertEquals("09:45", ((TextView) rows.getChildAt(0).findViewById(R.id.time)).getText().toString());
		// Taken before the click, and compared again after it, because the minute can change in
		// between. Either value counts as "now".
		String before = hhmm(0);
		list.findViewById(R.id.plustime).performClick();
		String added = times().get(7);
		assertTrue(added.equals(before) || added.equals(hhmm(0)));
		assertEquals(8, rows.getAdapter().getCount());
	}

	@Test
	public void touchingARowsTimeEditsIt() throws Exception {
		Setting01Activity list = firstRunList();
		TextView time = (TextView) ((ListView) list.findViewById(R.id.timelist)).getChildAt(1)
				.findViewById(R.id.time);
		long t = SystemClock.uptimeMillis();
		// A single ACTION_DOWN is enough to open the time dialog; no up or click is sent.
		time.dispatchTouchEvent(MotionEvent.obtain(t, t, ACTION_DOWN, 5, 5, 0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TimePicker picker = (TimePicker) dialog.findViewById(R.id.time_picker);
		picker.setHour(8);
		picker.setMinute(5);
		dialog.getButton(BUTTON_POSITIVE).performClick();
		idle();
		// Only 时间2 changes, in place. The stored text is "8:5", unpadded, unlike the zero-padded
		// times from the first run, and the row shows that same text.
		assertEquals(Arrays.asList("09:45", "8:5", "11:15", "13:12", "14:24", "15:36", "16:48"), times());
		assertEquals("8:5", time.getText().toString());
	}

	@Test
	public void flingingARowsLabelRightDeletesItAndRenumbersTheRest() throws Exception {
		Setting01Activity list = firstRunList();
		ListView rows = (ListView) list.findViewById(R.id.timelist);
		fling(rows.getChildAt(1).findViewById(R.id.text), 100, 0);
		// Advances the main looper's clock by a second, so that work delayed after the fling has
		// run before the list and the stored keys are checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(Arrays.asList("09:45", "11:15", "13:12", "14:24", "15:36", "16:48"), times());
		assertEquals(6, rows.getAdapter().getCount());
		// The row that was 时间3 (11:15) now shows 时间2, so deleting renumbers both the keys and the
		// labels with no gap.
		assertEquals("时间2", ((TextView) rows.getChildAt(1).findViewById(R.id.text)).getText().toString());
		assertEquals("11:15", ((TextView) rows.getChildAt(1).findViewById(R.id.time)).getText().toString());
	}

	@Test
	public void lastStepGoesBackCompleteFinishesSetupAndTheLaterListHasNoLastStep() throws Exception {
		ActivityController<? extends Activity> main = launch();
		main.get().findViewById(R.id.setting02_nextbtn).performClick();
		// Pausing and stopping main mirrors what Android does when the list covers it, so
		// restart().resume() later shows what main displays on return.
		main.pause().stop();
		Setting01Activity list = next(main.get(), Setting01Activity.class);
		list.findViewById(R.id.last_step_btn).performClick();
		assertTrue(list.isFinishing());
		main.restart().resume();
		// Going back leaves setup unfinished: main still shows the seekbars.
		assertNotNull(main.get().findViewById(R.id.seekBar1));

		main.get().findViewById(R.id.setting02_nextbtn).performClick();
		main.pause().stop();
		list = next(main.get(), Setting01Activity.class);
		list.findViewById(R.id.completeBtn).performClick();
		assertTrue(list.isFinishing());
		assertEquals("true", prefs("setting").getString("isInit", null));
		main.restart().resume();
		// Complete wrote isInit, so the same MainActivity now shows the main screen on its return.
		assertNotNull(main.get().findViewById(R.id.nexttime));

		main.get().findViewById(R.id.settingbtn).performClick();
		list = next(main.get(), Setting01Activity.class);
		// Opened from the settings button after setup, the list hides last_step_btn, because there
		// is no earlier setup step to return to.
		assertEquals(View.GONE, list.findViewById(R.id.last_step_btn).getVisibility());
	}

	@Test
	public void mainScreenShowsTodaysCountsTheNextTimeItsAlarmAndACountdown() throws Exception {
		// Seeded before launch so that the screen reads them; both counts are stored as strings
		// under today's keys.
		prefs("setting").edit().putString(today() + "_drinkCount", "3")
				.putString(today() + "_stepCount", "5").commit();
		String later = hhmm(2);
		// "00:00" has already passed, so the next time shown is later. The alarm must fire at
		// exactly that minute, wake the device, and open AlarmTiDrinkWater.
		MainActivity main = mainScreen("00:00", later);
		assertEquals("3", text(main, R.id.drinkcount));
		assertEquals("5", text(main, R.id.stepcount));
		assertEquals(later, text(main, R.id.nexttime));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(millisToday(later), alarm.triggerAtTime);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(AlarmTiDrinkWater.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		waitAndIdle(1100);
		String countdown = text(main, R.id.currenttime);
		// About two minutes remain (120 s minus the current second), less the 1.1 s waited, so the
		// minutes part is 0 or 1. The second wait checks that the countdown is still ticking.
		assertTrue(countdown, countdown.matches("[01]:\\d+"));
		waitAndIdle(1100);
		assertNotEquals(countdown, text(main, R.id.currenttime));
	}

	@Test
	public void flingingTheCupDownDrinksACupAndRecomputesTheNextTime() throws Exception {
		MainActivity main = mainScreen("00:00");
		assertEquals("无", text(main, R.id.nexttime));
		String later = hhmm(2);
		// Written after the screen was built, so nexttime can only show it if the drink recomputes
		// it from the stored list.
		prefs("locltimelist").edit().putString("时间2", later).commit();
		View cup = main.findViewById(R.id.cup_background);
		// An upward fling leaves the count at 0. Only the downward fling drinks, saves today's
		// count and starts an animation on the water view.
		fling(cup, 0, -200);
		assertEquals("0", text(main, R.id.drinkcount));
		fling(cup, 0, 200);
		assertEquals("1", text(main, R.id.drinkcount));
		assertEquals("1", prefs("setting").getString(today() + "_drinkCount", null));
		assertNotNull(main.findViewById(R.id.water).getAnimation());
		assertEquals(later, text(main, R.id.nexttime));
	}

	@Test
	public void buttonsOpenTheListAndTheOffersWallAndTheMenuShowsSettings() throws Exception {
		MainActivity main = mainScreen();
		main.findViewById(R.id.cupbtn).performClick();
		// The cup button starts no activity; the offers wall is a call into OffersManager, which
		// only logs.
		assertNull(shadowOf(main).peekNextStartedActivity());
		main.findViewById(R.id.settingbtn).performClick();
		next(main, Setting01Activity.class);
		Menu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals("设置", menu.findItem(R.id.action_settings).getTitle());
	}

	@Test
	public void reminderNotifiesShowsItsDialogAndSetsTheNextAlarm() throws Exception {
		String later = hhmm(2);
		mainScreen("00:00", later);
		// The saved intent of the pending alarm is exactly what Android would deliver, so opening
		// it runs the reminder as the alarm would.
		Intent fired = shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent();
		AlarmTiDrinkWater reminder = open(AlarmTiDrinkWater.class, fired);

		Notification notification = shadowOf((NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals("好熟悉", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("该喝水！", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		// Opening the reminder sets the alarm again, for the next time that is still ahead today.
		assertEquals(millisToday(later), alarm.triggerAtTime);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("该喝水了！", shadowOf(dialog).getMessage().toString());
		dialog.getButton(BUTTON_POSITIVE).performClick();
		idle();
		// The dialog's positive button closes the reminder activity itself.
		assertTrue(reminder.isFinishing());
	}

	@Test
	public void accelerometerStepsCountTodayAndRefreshTheMainScreen() throws Exception {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Added before the screen launches, so the step service can find an accelerometer when it
		// registers.
		shadowOf(sensors).addSensor(accelerometer);
		MainActivity main = mainScreen();
		Intent start = shadowOf(main).getNextStartedService();
		assertEquals(StepService.class.getName(), start.getComponent().getClassName());
		// Only create() is run, with the intent the main screen started; this is enough for the
		// service to start counting.
		ServiceController<StepService> service = Robolectric.buildService(StepService.class, start).create();
		// A single step must update both the stored count and the visible count, so the service
		// both saves it and refreshes the main screen.
		step(sensors, accelerometer);
		assertEquals("1", prefs("setting").getString(today() + "_stepCount", null));
		assertEquals("1", text(main, R.id.stepcount));
		int receivers = shadowOf(app).getRegisteredReceivers().size();
		service.destroy();
		// Destroying the service removes exactly one registered receiver.
		assertEquals(receivers - 1, shadowOf(app).getRegisteredReceivers().size());
		// 服务停了就不再计步
		step(sensors, accelerometer);
		assertEquals("1", prefs("setting").getString(today() + "_stepCount", null));
	}

	static void step(SensorManager sensors, Sensor accelerometer) {
		// Magnitudes of 9.8, 13 and 9.8: the peak of 13 rises 3.2 above the 9.8 valley, which is
		// at least StepDetector.STEP_RISE (2.0), and the drop after it confirms the peak. That
		// makes one step.
		for (float g : new float[] {9.8f, 13f, 9.8f}) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] {0, 0, g}).setTimestamp(1).build());
		}
	}

	@Test
	public void setting02SeekBarsFillTheirLabelsAndNextOpensTheList() {
		Setting02Activity setting = open(Setting02Activity.class, null);
		((SeekBar) setting.findViewById(R.id.seekBar1)).setProgress(7 * 60);
		((SeekBar) setting.findViewById(R.id.seekBar2)).setProgress(12 * 60 + 30);
		((SeekBar) setting.findViewById(R.id.seekBar3)).setProgress(19 * 60 + 9);
		assertEquals(Arrays.asList("07:00", "12:30", "19:09"), Arrays.asList(text(setting, R.id.time_text1),
				text(setting, R.id.time_text2), text(setting, R.id.time_text3)));
		setting.findViewById(R.id.setting02_nextbtn).performClick();
		next(setting, Setting01Activity.class);
	}

	@Test
	public void sharePicturesFlipWithTheGreenDotAndBackCloses() throws Exception {
		ShareActivity share = open(ShareActivity.class, null);
		// After 2.2 s the flipper has moved to its second picture, and the indicator dots have
		// swapped: the first is plain and the second green.
		waitAndIdle(2200);
		assertEquals(1, ((ViewFlipper) share.findViewById(R.id.myViewFlipper)).getDisplayedChild());
		assertEquals(R.drawable.share_exchang_circle, shadowOf(((ImageView) share
				.findViewById(R.id.exchange_flag01)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.share_exchange_circle_green, shadowOf(((ImageView) share
				.findViewById(R.id.exchange_flag02)).getDrawable()).getCreatedFromResId());
		share.findViewById(R.id.share_back).performClick();
		assertTrue(share.isFinishing());
	}

	@Test
	public void wechatButtonsConfirmToSendWithTheirSceneAndCancelCloses() {
		ShareActivity share = open(ShareActivity.class, null);
		int[][] buttons = {{R.id.weixin, SendMessageToWX.Req.WXSceneSession},
				{R.id.pengyouquan, SendMessageToWX.Req.WXSceneTimeline}};
		for (int[] button : buttons) {
			share.findViewById(button[0]).performClick();
			PopupWindow popup = latestPopup();
			popup.getContentView().findViewById(R.id.share_queding).performClick();
			assertFalse(popup.isShowing());
			// The handle from WXAPIFactory broadcasts only a request it accepts, so the newest
			// broadcast shows that confirming sent the text with the scene of this button.
			List<Intent> sent = shadowOf(app).getBroadcastIntents();
			assertEquals("微信测试", sent.get(sent.size() - 1).getStringExtra("text"));
			assertEquals(button[1], sent.get(sent.size() - 1).getIntExtra("scene", -1));
		}
		share.findViewById(R.id.weixin).performClick();
		PopupWindow popup = latestPopup();
		popup.getContentView().findViewById(R.id.share_cancle).performClick();
		assertFalse(popup.isShowing());
		// Cancel closes the popup with no new broadcast, so the two sends from the loop are the
		// only ones.
		assertEquals(2, shadowOf(app).getBroadcastIntents().size());
	}

	@Test
	public void eachTeaOpensItsInfoPopupWithItsOwnFlipperAndWeiboTakesItsInstance() throws Exception {
		ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class).setup();
		ShareActivity share = controller.get();
		for (int row = 2; row <= 5; row++) {
			for (int i = 1; i <= 3; i++) {
				// Builds the ids colum2_tea1 … colum5_tea3 by name: four rows of three, twelve
				// popups. Each must show its info text and close with share_delete.
				share.findViewById(share.getResources().getIdentifier("colum" + row + "_tea" + i, "id",
						share.getPackageName())).performClick();
				PopupWindow popup = latestPopup();
				assertTrue(popup.isShowing());
				View info = popup.getContentView();
				assertEquals("textInfotextInfo",
						((TextView) info.findViewById(R.id.share_tea_info_text)).getText().toString());
				// Only the last tea has its own flipper checked after 2.2 s, to show that each
				// popup flips its own pictures.
				if (row == 5 && i == 3) {
					waitAndIdle(2200);
					assertEquals(1, ((ViewFlipper) info.findViewById(R.id.teaInfoViewFlipper)).getDisplayedChild());
					assertEquals(R.drawable.share_exchange_circle_green, shadowOf(((ImageView) info
							.findViewById(R.id.exchange_TeaInfo_flag02)).getDrawable()).getCreatedFromResId());
				}
				info.findViewById(R.id.share_delete).performClick();
				assertFalse(popup.isShowing());
			}
		}
		share.findViewById(R.id.xinlang).performClick();

		// 返回键关掉弹窗，或离开分享界面，茶的图片切换线程都会停下
		share.findViewById(R.id.colum2_tea1).performClick();
		idle();
		// The back key is sent to the popup's root view, where a popup window receives key events.
		View popup = latestPopup().getContentView().getRootView();
		popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(latestPopup().isShowing());
		teaSwitchersStop();
		share.findViewById(R.id.colum2_tea2).performClick();
		// This controller is not in opened, so it is destroyed here; leaving the screen must also
		// stop the switcher of the tea still open.
		controller.destroy();
		teaSwitchersStop();
	}

	static void teaSwitchersStop() throws InterruptedException {
		// Finds the switcher threads by name among all live threads, and waits up to 4 s for each
		// to end. If no such thread exists, the check passes.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("分享界面茶info图片切换")) {
				thread.join(4000);
				assertFalse(thread.isAlive());
			}
		}
	}

	@Test
	public void alarmBroadcastShowsTheTimePickerOverTheListAndNothingOnceItIsClosed() {
		ActivityController<Setting01Activity> list = Robolectric.buildActivity(Setting01Activity.class).setup();
		// The broadcast reaches the list only while it exists: first the time picker shows over
		// it. After destroy, no new dialog appears, so the latest dialog is still the old one.
		app.sendBroadcast(new Intent(app, AlarmReceiver.class));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog.findViewById(R.id.time_picker));
		dialog.getButton(BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		list.destroy();
		app.sendBroadcast(new Intent(app, AlarmReceiver.class));
		idle();
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backLeavesTheMainScreen() throws Exception {
		MainActivity main = mainScreen();
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	// ---------- 功能依赖的规则

	@Test
	public void withNoLaterTimeTodayBothScreensShowNoneAndSetNoAlarm() throws Exception {
		// 当前这一分钟也算已经过去
		MainActivity main = mainScreen("00:00", hhmm(0));
		// With no later time, nothing is scheduled and the countdown shows "0". Opening the
		// reminder directly schedules nothing either.
		assertEquals("无", text(main, R.id.nexttime));
		assertNull(alarms().getNextScheduledAlarm());
		waitAndIdle(1100);
		assertEquals("0", text(main, R.id.currenttime));
		open(AlarmTiDrinkWater.class, new Intent(app, AlarmTiDrinkWater.class));
		assertNull(alarms().getNextScheduledAlarm());
	}

	@Test
	public void stepDetectorCountsOneStepPerPeakAndIgnoresNoiseAndOtherSensors() {
		StepDetector detector = new StepDetector();
		final List<String> calls = new ArrayList<>();
		detector.addStepListener(new StepListener() {
			@Override
			public void onStep() {
				calls.add("onStep");
			}

			@Override
			public void passValue() {
				calls.add("passValue");
			}
		});
		// The magnitudes trace as follows. The rises to 9.9 and 10.5 lie less than 2.0 above their
		// valleys (9.8 and 10), so they are noise. The peak of 12.5 rises from 9.7, giving 2.8;
		// the peak of 11.9 from 7.5 gives 4.4; and the peak of 12.2 from 8.1 gives 4.1. That makes
		// three steps, each confirmed by the next lower reading.
		float[] walk = {9.8f, 9.9f, 9.7f, 9.85f, 12f, 12.5f, 8f, 7.5f, 9f, 11.9f, 10f, 10.5f, 8.1f, 12.2f, 9.8f};
		for (float g : walk) {
			// Negative z shows that only the magnitude matters, not the direction.
			detector.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[] {0, 0, -g});
		}
		detector.onSensorChanged(SensorManager.SENSOR_MAGNETIC_FIELD, new float[] {0, 0, 60});
		detector.onSensorChanged(SensorManager.SENSOR_MAGNETIC_FIELD, new float[] {0, 0, 20});
		// The magnetic readings add nothing. Each step calls onStep and then passValue, in that
		// order.
		assertEquals(Arrays.asList("onStep", "passValue", "onStep", "passValue", "onStep", "passValue"), calls);
	}
}
