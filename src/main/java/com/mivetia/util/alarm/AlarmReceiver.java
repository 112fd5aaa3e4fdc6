/*
 * Handles the broadcast that an alarm's PendingIntent delivers. It reads the alarm id from the
 * intent extra, loads that row, and posts a notification whose text is the alarm label. It then
 * hands the alarm back to Alarms.setAlarm, which stores it and either schedules the next ring or
 * cancels it. An alarm with no repeat days is stored as disabled after it rings.
 */
package com.mivetia.util.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.yieey.yibangren.R;

/**
 * An alarm rings: posts a notification with its label, then a repeating alarm is scheduled for its
 * next day and a one-time alarm is switched off.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Extra key under which Alarms puts the row id into the ring intent.
     */
    static final String ALARM_ID = "alarm_id";
    private static final String CHANNEL_ID = "alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        Alarm alarm = Alarms.getAlarm(context.getContentResolver(), intent.getIntExtra(ALARM_ID, -1));
        // No stored row for the id: nothing is shown and nothing is rescheduled.
        if (alarm == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = context.getString(R.string.alarm_notification_title);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a notification needs a channel; creating an existing channel id again is
            // allowed, so this runs on every ring.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.mipmap.homepage_heartrate)
                .setContentTitle(title)
                .setContentText(alarm.label)
                .setAutoCancel(true);
        // The alarm id doubles as the notification id, so a later ring of the same alarm replaces
        // its earlier notification.
        nm.notify(alarm.id, builder.build());

        // A coded value of 0 means no repeat days; clearing enabled makes setAlarm cancel the
        // alarm instead of scheduling it again.
        if (alarm.daysOfWeek.getCoded() == 0) {
            alarm.enabled = false;
        }
        Alarms.setAlarm(context, alarm);
    }
}
