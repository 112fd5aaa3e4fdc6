package com.mivetia.util.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.util.Calendar;

/**
 * Stores alarms through AlarmProvider and keeps each enabled one scheduled with AlarmManager.
 */
public class Alarms {

    public static Cursor getAlarmsCursor(ContentResolver cr) {
        return cr.query(AlarmProvider.CONTENT_URI, null, null, null,
                AlarmProvider.HOUR + ", " + AlarmProvider.MINUTES);
    }

    /**
     * The stored alarm, or null when there is none with that id.
     */
    public static Alarm getAlarm(ContentResolver cr, int id) {
        Cursor c = cr.query(ContentUris.withAppendedId(AlarmProvider.CONTENT_URI, id), null, null, null, null);
        if (c == null) {
            return null;
        }
        try {
            return c.moveToFirst() ? new Alarm(c) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Stores a new alarm, sets alarm.id and schedules it; returns the time of its next ring.
     */
    public static long addAlarm(Context context, Alarm alarm) {
        Uri uri = context.getContentResolver().insert(AlarmProvider.CONTENT_URI, createContentValues(alarm));
        alarm.id = (int) ContentUris.parseId(uri);
        return schedule(context, alarm);
    }

    /**
     * Stores the changes of alarm.id's alarm and schedules or cancels it; returns the time of its next ring.
     */
    public static long setAlarm(Context context, Alarm alarm) {
        context.getContentResolver().update(ContentUris.withAppendedId(AlarmProvider.CONTENT_URI, alarm.id),
                createContentValues(alarm), null, null);
        return schedule(context, alarm);
    }

    public static void deleteAlarm(Context context, int id) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(ringIntent(context, id));
        context.getContentResolver().delete(ContentUris.withAppendedId(AlarmProvider.CONTENT_URI, id), null, null);
    }

    /**
     * The first time after now at the alarm's hour and minutes that falls on one of its repeat days,
     * or on any day when none is set.
     */
    public static long calculateNextRing(Alarm alarm, long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, alarm.hour);
        c.set(Calendar.MINUTE, alarm.minutes);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (c.getTimeInMillis() <= now) {
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        if (alarm.daysOfWeek.getCoded() != 0) {
            // Calendar counts SUNDAY = 1 ... SATURDAY = 7; DaysOfWeek counts Monday = 0 ... Sunday = 6
            while (!alarm.daysOfWeek.isSet((c.get(Calendar.DAY_OF_WEEK) + 5) % 7)) {
                c.add(Calendar.DAY_OF_YEAR, 1);
            }
        }
        return c.getTimeInMillis();
    }

    private static long schedule(Context context, Alarm alarm) {
        long time = calculateNextRing(alarm, System.currentTimeMillis());
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent sender = ringIntent(context, alarm.id);
        if (!alarm.enabled) {
            am.cancel(sender);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
            // before API 19 set is exact; from API 31 exact alarms need the user's permission
            am.set(AlarmManager.RTC_WAKEUP, time, sender);
        } else {
            am.setExact(AlarmManager.RTC_WAKEUP, time, sender);
        }
        return time;
    }

    private static PendingIntent ringIntent(Context context, int id) {
        Intent intent = new Intent(context, AlarmReceiver.class).putExtra(AlarmReceiver.ALARM_ID, id);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        return PendingIntent.getBroadcast(context, id, intent, flags);
    }

    private static ContentValues createContentValues(Alarm alarm) {
        ContentValues values = new ContentValues();
        values.put(AlarmProvider.HOUR, alarm.hour);
        values.put(AlarmProvider.MINUTES, alarm.minutes);
        values.put(AlarmProvider.DAYS_OF_WEEK, alarm.daysOfWeek.getCoded());
        values.put(AlarmProvider.ENABLED, alarm.enabled ? 1 : 0);
        values.put(AlarmProvider.VIBRATE, alarm.vibrate ? 1 : 0);
        values.put(AlarmProvider.LABEL, alarm.label);
        values.put(AlarmProvider.ALERT, alarm.alert == null ? "" : alarm.alert.toString());
        return values;
    }
}
