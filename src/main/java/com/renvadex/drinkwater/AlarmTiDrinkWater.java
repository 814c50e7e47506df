/*
 * Acts as the drink-water reminder each time it is launched. It posts a notification with sound
 * that opens MainActivity and shows a confirm dialog that closes the activity. It then schedules
 * itself again through AlarmManager for the next stored reminder time. getNextTimeDrinkWater
 * supplies that time by scanning the "locltimelist" preferences, and when it returns an empty
 * string no further alarm is set.
 */
package com.renvadex.drinkwater;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmTiDrinkWater extends Activity {

    /**
     * Reassigned from the preferences on every getNextTimeDrinkWater call.
     */
    SharedPreferences lockTimeList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);   //隐藏标题栏
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // 设置屏幕常亮
        wl.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // 透明度
        wl.alpha = 0.0f;
        // 应用配置
        window.setAttributes(wl);

        //弹出通知
        NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.icon = R.drawable.ic_launcher;//图标
        notification.defaults = Notification.DEFAULT_SOUND;//是否启用声音，默认启用声音
        notification.audioStreamType = Notification.STREAM_DEFAULT;//播放声音的模式,默认的播放声音的模式
        Intent notificationintent = new Intent(this,MainActivity.class);//当点击消息时启动MainActivity；
        PendingIntent pendingintent = PendingIntent.getActivity(this,0, notificationintent,PendingIntent.FLAG_ONE_SHOT);//使用PendingIntent启动Activity
        notification.flags = Notification.FLAG_AUTO_CANCEL;//可以设置notification的显示方式
        notification.setLatestEventInfo(this,
                "好熟悉",//通知标题
                "该喝水！", pendingintent);//通知内容
        // A fixed ID of 1 means each reminder replaces the previous notification instead of
        // stacking a new one.
        manager.notify(1,notification);//发通知，第一个参数为通知ID


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("该喝水了！");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Closing the activity here keeps the invisible window from lingering once the
                // dialog is confirmed.
                finish();
            }
        });
        builder.create().show();

        //设置下次闹钟
        String atime = getNextTimeDrinkWater();
        if (!atime.equals("")) {
            // Stored times are "hour:minute" strings, so [0] is the hour and [1] the minute; a
            // non-numeric part throws NumberFormatException.
            String atimeList[] = atime.split(":");
            //用来执行闹钟广播
            Intent intent = new Intent(AlarmTiDrinkWater.this, AlarmTiDrinkWater.class);
            intent.setAction("com.renvadex.drinkwater.AlarmTiDrinkWater");
            // The same target, action and request code 0 give a matching PendingIntent each time,
            // so the alarm set below replaces any earlier one instead of adding another.
            PendingIntent sender = PendingIntent.getActivity(AlarmTiDrinkWater.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
            // 首先获取今天的时间；
            Calendar cl = Calendar.getInstance();
            cl.setTimeInMillis(System.currentTimeMillis());
            // 把毫秒部分清零；
            cl.set(Calendar.MILLISECOND, 0);
            // 把秒部分清零；
            cl.set(Calendar.SECOND, 0);
            // The date stays today, because getNextTimeDrinkWater only returns times later than
            // now. For example, at 14:20 a stored "15:30" triggers today at 15:30:00.000.
            cl.set(Calendar.HOUR_OF_DAY, Integer.parseInt(atimeList[0]));
            cl.set(Calendar.MINUTE, Integer.parseInt(atimeList[1]));
            // RTC_WAKEUP lets the alarm fire even while the device sleeps.
            alarm.set(AlarmManager.RTC_WAKEUP, cl.getTimeInMillis(), sender);
        }else {
            Log.e("----", "-----没有下次喝水时间闹钟提醒");
        }
    }


    //设置某一事件处理方法
    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event){
        //点击的是返回键
        if(keyCode == KeyEvent.KEYCODE_BACK ){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 读取本地存储，获取下次喝水时间
     */
    public String getNextTimeDrinkWater()
    {
        String nextTime = "";
        lockTimeList = getSharedPreferences("locltimelist", MODE_PRIVATE);
        // retrieving them back
        List<String> list_time_text = new ArrayList<String>();
        List<String> list_time_number = new ArrayList<String>();
        //检查一下当前时间和存储的时间那个时间大
        int index = 1;
        // Keys run "时间1", "时间2" and so on without gaps; the first missing key ends the scan.
        while (true)
        {
            //获取本地存储的具体提醒时间
            String data = lockTimeList.getString("时间" + index, "");
            if (data.equals(""))
            {
                break;
            }
            list_time_text.add("时间" + index);
            list_time_number.add(data);
            Calendar c= Calendar.getInstance();
            // c1 keeps the current moment, while c takes the stored hour and minute and keeps the
            // current seconds and milliseconds.
            Calendar c1 = (Calendar) c.clone();
            c.set(Calendar.HOUR_OF_DAY, Integer
                    .parseInt(data.split(":")[0]));
            c.set(Calendar.MINUTE, Integer.parseInt(data.split(":")[1]));
            // With equal seconds and milliseconds, a stored time in the current minute counts as
            // not later. At 15:30:20 "15:30" is skipped, while "15:31" is chosen.
            if (c1.before(c)){
                nextTime = data;
                break;
            }else {
                index += 1;
            }
        }
        // Returns an empty string if no stored time lies later than now.
        return nextTime;
    }

}
