/*
 * Shows the list of reminder times and finishes the first-run setup. Saved times are read from the
 * "locltimelist" preferences into two parallel lists, one of labels and one of times, which are
 * handed to a TimeListView adapter. Tapping the plus text adds the current clock time to both
 * lists and to the preferences, then refreshes the adapter. Tapping complete records in "setting"
 * that setup is done and closes the screen.
 */
package com.renvadex.drinkwater;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Setting01Activity extends Activity {
	/**
	 * Static handle to the live screen. It is set in onCreate and cleared in onDestroy only while
	 * it still points to this instance.
	 */
	public static Setting01Activity  instance = null;
	ListView timelist = null;
	TextView plusTime = null;
	Button last_stepBtn;
	Button completeBtn;
	SharedPreferences settings;
	SharedPreferences lockTimeList;
	ArrayList<String> text;
	ArrayList<String> times;
	View setting = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("---", "设置界面onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_firt);
		lockTimeList = getSharedPreferences("locltimelist", MODE_PRIVATE);
		instance = this;
		setting = findViewById(R.id.settingid);
		// The background is decoded by hand into a bitmap so that onDestroy can read it back from
		// the view and recycle it.
		InputStream in = getResources().openRawResource(R.drawable.settingback);
		Bitmap bitMap = BitmapFactory.decodeStream(in);
		try { in.close(); } catch (IOException e) { e.printStackTrace(); }
		setting.setBackground(new BitmapDrawable(bitMap));
		
		timelist = (ListView) findViewById(R.id.timelist);
		plusTime = (TextView) findViewById(R.id.plustime);

		last_stepBtn = (Button)findViewById(R.id.last_step_btn);
		completeBtn = (Button)findViewById(R.id.completeBtn);
		
		//判断是不是第一次使用
		settings = getSharedPreferences("setting", MODE_PRIVATE);
		// The flag is kept as the string "true" or "false". A missing key reads as "false", which
		// keeps the back button visible on first use.
		String isfiristinit = settings.getString("isInit", "false");
		
		
		if (isfiristinit.equals("true")) {
			//不是第一次进入设置界面
			last_stepBtn.setVisibility(View.GONE);
		}
		else if (isfiristinit.equals("false")) {
			//第一次进入设置界面
		}

		//点击上一步的时候
		last_stepBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击上一步返回到上一个状态去
				finish();
			}
		});
		
		//点击完成,储存信息
		completeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = settings.edit();
				// Once this is "true", later visits hide the back button.
				editor.putString("isInit", "true");
				editor.commit();
				
				finish();
				System.gc();
			}
		});
		
		
		final TimeListView adapter = new TimeListView(Setting01Activity.this);
		text = new ArrayList<String>();
		times = new ArrayList<String>();

		
		plusTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label number is the list size plus one. For example, with two entries the
				// new label is "时间3", and that label is also the preferences key.
				int textIndex = text.size()+1;
				text.add( "时间"+textIndex);
		        
		        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		        String nowTime = formatter.format(new Date());
		        times.add(nowTime);
		        SharedPreferences.Editor editor = lockTimeList.edit();
		        editor.putString("时间"+textIndex, nowTime);
		        editor.commit();
				adapter.notifyDataSetChanged();
			}
		});
		
		
		// Keys are probed as 时间1, 时间2, and so on, stopping at the first empty value. A gap in the
		// numbering therefore stops loading, and later keys are not listed.
		int i=1;
		while(true){
			String tempTime = lockTimeList.getString("时间"+i, "");
			if (tempTime.equals("")) {
				// 是空的
				break;
			}
			else {
				text.add("时间"+i);
				times.add(tempTime);
			}
			i++;
		}
		
		// The adapter is given these same list objects, so adding to them in the plus listener and
		// calling notifyDataSetChanged updates the view.
		adapter.setText(text);
		adapter.setTimes(times);
		timelist.setAdapter(adapter);
		
		}
	
	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		Drawable d = setting.getBackground();
		Bitmap bitmapd = ((BitmapDrawable)d).getBitmap();
		if (bitmapd != null && !bitmapd.isRecycled()) {
			bitmapd.recycle();
		}
		super.onDestroy();
	}	

}
