/*
 * List adapter that shows labelled reminder times from two parallel lists, texts and times, which
 * must be set before the list asks for rows. Tapping a time opens a time picker dialog that
 * rewrites that entry. A rightward fling on a label animates the row out, removes the entry,
 * renumbers the remaining labels and refreshes the list. Both kinds of edit rewrite the whole
 * locltimelist preferences file from the lists, and dialogs and gestures use
 * Setting01Activity.instance as their context.
 */
package com.renvadex.drinkwater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;

public class TimeListView extends BaseAdapter{
	private ArrayList<String> texts;
	private ArrayList<String> times;

	
	
	/**
	 * Both setters keep the caller's lists themselves, so edits made here are visible to the
	 * caller; texts and times must stay the same length because each row indexes both.
	 */
	public void setTimes(ArrayList<String> times) {
		this.times = times;
	}
	
	public void setText(ArrayList<String> texts) {
		this.texts = texts;
	}
	

	private Context mContext;
	SharedPreferences lockTimeList;
	 Typeface tf;
	public TimeListView(Context context) {
		this.mContext=context;
		// Preference file mapping each label to its time; it is cleared and rewritten in full
		// after every change.
		lockTimeList=mContext.getSharedPreferences("locltimelist", Context.MODE_PRIVATE);
		tf= Typeface.createFromAsset(mContext.getAssets(), "fonts/Quicksand-Light.ttf");
	}

	@Override
	public int getCount() {
		// Row count comes from times alone, so texts must hold at least as many entries.
		return times.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView;
		// Reuses a recycled row when one is given, otherwise inflates timelist.
		if (convertView==null) { 
			convertView=LayoutInflater.from(mContext).inflate(R.layout.timelist, null);
			}
		itemView=convertView;
		
		TextView text=(TextView)convertView.findViewById(R.id.text);
		TextView time=(TextView)convertView.findViewById(R.id.time);
		text.setTypeface(tf);
		time.setTypeface(tf);
		Button delbtn=(Button)convertView.findViewById(R.id.deltimelist);
		delbtn.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		text.setText(texts.get(position));
		time.setText(times.get(position));
		
		
		// A new listener and detector replace the fields each time a row is bound. The label touch
		// handler sets the touched row on the current listener before forwarding the event, so a
		// fling acts on the row that was touched.
		gestureGestureListener=new MyGestureGestureListener();
		mGestureDetector=new GestureDetector(Setting01Activity.instance, gestureGestureListener);
		text.setLongClickable(true);
		text.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 gestureGestureListener.setView(itemView);
				return  mGestureDetector.onTouchEvent(event);
			}

			
		});
		
		
		
		time.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(final View v, MotionEvent event) {
				
				// Opens the picker only on the initial press and returns false so the touch is not
				// consumed.
				if (event.getAction()==MotionEvent.ACTION_DOWN) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Setting01Activity.instance);
				      final View dateTimePicker = View.inflate(Setting01Activity.instance,
				      R.layout.timepicker, null);
				     final TimePicker timePicker = (TimePicker) dateTimePicker
				     .findViewById(R.id.time_picker);
				      builder.setView(dateTimePicker);
				      builder.setPositiveButton("确  定", 
				      new DialogInterface.OnClickListener() {	
				     @Override
				     public void onClick(DialogInterface dialog, int which) {
				    	 int selectedHour = timePicker.getCurrentHour();
			                int selectedMiute= timePicker.getCurrentMinute();
			                TextView time=(TextView)v.findViewById(R.id.time);
			                
			                TextView text=(TextView)itemView.findViewById(R.id.text);
			                // Written as hour:minute without zero padding; for example 9 and 5
			                // give 9:5.
			                time.setText(selectedHour+":"+selectedMiute);
			                String textString=text.getText().toString();
			                // The entry is found by its label text, so labels must be unique;
			                // indexOf takes the first match.
			                int index=texts.indexOf(textString);
			                times.set(index, selectedHour+":"+selectedMiute);
			                
			                // Clears and commits first, then writes every label-time pair and
			                // commits again, so the file ends up holding exactly the current
			                // lists.
			                SharedPreferences.Editor editor=lockTimeList.edit();
			                editor.clear();
			                
			                editor.commit();
			                for (int i = 0; i < times.size(); i++) {
			                	editor.putString(texts.get(i), times.get(i));
							}
			                editor.commit();
				         dialog.cancel();
				     }
				     });
				     builder.create().show();
				}			
				return false;
			}
		});
		return convertView;
	}

	MyGestureGestureListener gestureGestureListener;
	GestureDetector mGestureDetector;
	
	
	
	/**
	 * Holds the row view last touched so onFling knows which entry to remove.
	 */
	class MyGestureGestureListener extends GestureDetector.SimpleOnGestureListener{
		View view;	
		public void setView(View view) {
			this.view = view;
		}
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			Log.e("--", ""+(e2.getX()-e1.getX()));
			// A fling counts as a delete only when it ends more than 10 pixels to the right of
			// where it began; the event is consumed either way.
			if(e2.getX()-e1.getX()>10){	
				Log.e("----", "滑动删除item");
				Animation delAnim=AnimationUtils.loadAnimation(mContext, R.anim.itemdeltransit);
				delAnim.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					// Runs after the slide-out so the row animates away before the data changes.
					// Deleting the second of three entries leaves two, relabelled with positions 1
					// and 2; the file is then rewritten and the list refreshed.
					@Override
					public void onAnimationEnd(Animation animation) {
		                TextView text=(TextView)view.findViewById(R.id.text);
		                String textString=text.getText().toString();
		                int index=texts.indexOf(textString);
		                times.remove(index);
		                texts.remove(index);
		                for (int i = 0; i < times.size(); i++) {
		                	texts.set(i, "时间"+(i+1));
						}
		                SharedPreferences.Editor editor=lockTimeList.edit();
	                    editor.clear();
	                    editor.commit();
	                    for (int i = 0; i < times.size(); i++) {
	                    	editor.putString(texts.get(i), times.get(i));
						}
	                    editor.commit();
	                    notifyDataSetChanged();
					}
				});
				view.startAnimation(delAnim);
			
			}
			return true;		
		}
		
		
		
	}
}
