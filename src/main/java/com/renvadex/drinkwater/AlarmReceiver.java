package com.renvadex.drinkwater;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TimePicker;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("---", "收到闹钟");
        // A dialog needs an activity window, which the receiver's context lacks, so it is attached
        // to Setting01Activity.instance; with that activity closed the alarm shows nothing.
        if (Setting01Activity.instance == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(Setting01Activity.instance);
        final View v = View.inflate(Setting01Activity.instance,R.layout.timepicker,null);
        final TimePicker timePicker = (TimePicker)v.findViewById(R.id.time_picker);
        builder.setView(v);
        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });
        builder.create().show();
    }
}
