package com.renvibex.max.biorhythmcalculator.notification;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.renvibex.max.biorhythmcalculator.MainActivity;
import com.renvibex.max.biorhythmcalculator.R;

/**
 * Posts the day's notification when the alarm fires. A tap opens MainActivity. It reads the
 * strings and the setting itself, since the alarm may start the process with no activity.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // MainActivity keeps its settings in getPreferences, which is named after the activity.
        if (!context.getSharedPreferences(MainActivity.class.getSimpleName(), Context.MODE_PRIVATE)
                .getBoolean("notifications", true)) {
            return;
        }
        Intent open = new Intent(context, MainActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, NotificationHelper.ALARM_TYPE_RTC,
                open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MainActivity.CHANNEL_ID)
                .setSmallIcon(R.drawable.calendar)
                .setContentTitle(context.getString(R.string.notif_title))
                .setContentText(context.getString(R.string.notif_desc))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(NotificationHelper.ALARM_TYPE_RTC, builder.build());
    }
}
