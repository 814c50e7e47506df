/*
 * Lets the user pick three times of day on sliders and shows each as HH:mm in its matching text.
 * Each slider position counts minutes since midnight. A single change listener serves all three
 * sliders and picks the text to update by which slider fired. The next button opens
 * Setting01Activity. The slider values are only shown here, not stored.
 */
package com.renvadex.drinkwater;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class Setting02Activity extends Activity {
	
	SeekBar seekBar1 = null;
	SeekBar seekBar2 = null;
	SeekBar seekBar3 = null;
	TextView text1 = null;
	TextView text2 = null;
	TextView text3 = null;
	Button next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting02);
		
		seekBar1 = (SeekBar)findViewById(R.id.seekBar1);
		seekBar2 = (SeekBar)findViewById(R.id.seekBar2);
		seekBar3 = (SeekBar)findViewById(R.id.seekBar3);
		
		// The font is loaded once and shared by all three time labels.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Quicksand-Light.ttf");
		text1 = (TextView)findViewById(R.id.time_text1);
		text2 = (TextView)findViewById(R.id.time_text2);
		text3 = (TextView)findViewById(R.id.time_text3);
		
		text1.setTypeface(tf);
		text2.setTypeface(tf);
		text3.setTypeface(tf);
		
		next = (Button) findViewById(R.id.setting02_nextbtn);
		
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击跳转到提醒时间设置界面
				Intent intent = new Intent(Setting02Activity.this,Setting01Activity.class);
				startActivity(intent);
			}
		});
		
		// 1439 is 23×60+59, so the range 0..1439 covers 00:00 to 23:59.
		seekBar1.setMax(1439);
		seekBar2.setMax(1439);
		seekBar3.setMax(1439);
		SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// For example, progress 605 gives hour 10 and minute 5, which shows as "10:05".
				// Single digits are padded, so 65 gives "01:05".
				int hour = progress/60;
				int miute = progress%60;
				String sHour = hour+"";
				String sMiut = miute+"";
				if (sHour.length()==1) {
					sHour = "0"+sHour;
				}
				if (sMiut.length()==1) {
					sMiut = "0"+sMiut;
				}
				// Sliders are compared by reference, so each one updates only its own label.
				if (seekBar == seekBar1) {
					text1.setText(sHour+":"+sMiut);
				}
				
				if (seekBar == seekBar2) {
					text2.setText(sHour+":"+sMiut);
				}
				
				if (seekBar == seekBar3) {
					text3.setText(sHour+":"+sMiut);
				}
				
			}
		} ;
		seekBar1.setOnSeekBarChangeListener(listener);
		seekBar2.setOnSeekBarChangeListener(listener);
		seekBar3.setOnSeekBarChangeListener(listener);
		 
	}
	
	
}
