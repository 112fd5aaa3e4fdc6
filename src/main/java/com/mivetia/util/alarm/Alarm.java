/*
 * Alarm record with public fields and a bit-packed set of repeat days. One constructor makes an
 * unsaved alarm at the current time, the other reads the current row of a cursor whose columns are
 * named by AlarmProvider. DaysOfWeek is mutable and held by reference, so code that edits the
 * object from daysOfWeek changes that alarm.
 */
package com.mivetia.util.alarm;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.util.Calendar;

import com.yieey.yibangren.R;

/**
 * One alarm as stored by AlarmProvider.
 */
public class Alarm {
    public int id;
    public boolean enabled;
    public int hour;
    public int minutes;
    public DaysOfWeek daysOfWeek;
    public boolean vibrate;
    public String label;
    /**
     * Uri.EMPTY means no chosen sound, both for new alarms and for rows whose alert column is
     * empty or null.
     */
    public Uri alert;

    /**
     * A new alarm, not stored yet (id -1), set to the current time with no repeat days.
     */
    public Alarm() {
        Calendar c = Calendar.getInstance();
        // -1 marks an alarm not yet in the provider; enabled and vibrate start false as field
        // defaults.
        id = -1;
        hour = c.get(Calendar.HOUR_OF_DAY);
        minutes = c.get(Calendar.MINUTE);
        daysOfWeek = new DaysOfWeek(0);
        label = "";
        alert = Uri.EMPTY;
    }

    /**
     * Reads the cursor's current row.
     */
    public Alarm(Cursor c) {
        // The caller must have moved the cursor to a row; a missing column makes
        // getColumnIndexOrThrow throw IllegalArgumentException.
        id = c.getInt(c.getColumnIndexOrThrow(BaseColumns._ID));
        enabled = c.getInt(c.getColumnIndexOrThrow(AlarmProvider.ENABLED)) == 1;
        hour = c.getInt(c.getColumnIndexOrThrow(AlarmProvider.HOUR));
        minutes = c.getInt(c.getColumnIndexOrThrow(AlarmProvider.MINUTES));
        daysOfWeek = new DaysOfWeek(c.getInt(c.getColumnIndexOrThrow(AlarmProvider.DAYS_OF_WEEK)));
        vibrate = c.getInt(c.getColumnIndexOrThrow(AlarmProvider.VIBRATE)) == 1;
        label = c.getString(c.getColumnIndexOrThrow(AlarmProvider.LABEL));
        String uri = c.getString(c.getColumnIndexOrThrow(AlarmProvider.ALERT));
        alert = TextUtils.isEmpty(uri) ? Uri.EMPTY : Uri.parse(uri);
    }

    /**
     * The repeat days as bits: bit 0 is Monday ... bit 6 is Sunday, the order of R.array.weekdays.
     */
    public static final class DaysOfWeek {
        private int mDays;

        public DaysOfWeek(int days) {
            mDays = days;
        }

        public int getCoded() {
            return mDays;
        }

        public boolean isSet(int day) {
            // day is a 0-based index; for example mDays 5 is binary 101, so days 0 and 2 are set.
            return (mDays & (1 << day)) != 0;
        }

        public void set(int day, boolean set) {
            if (set) {
                mDays |= 1 << day;
            } else {
                mDays &= ~(1 << day);
            }
        }

        public boolean[] getBooleanArray() {
            boolean[] days = new boolean[7];
            for (int i = 0; i < 7; i++) {
                days[i] = isSet(i);
            }
            return days;
        }

        /**
         * The set days' names joined by spaces; with none set, "不重复" if showNever, else "".
         */
        public String toString(Context context, boolean showNever) {
            // Names are joined in index order, whatever order the days were set in: mDays 5 gives
            // names[0], a space, then names[2].
            if (mDays == 0) {
                return showNever ? context.getString(R.string.alarm_never) : "";
            }
            String[] names = context.getResources().getStringArray(R.array.weekdays);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 7; i++) {
                if (isSet(i)) {
                    if (text.length() > 0) {
                        text.append(' ');
                    }
                    text.append(names[i]);
                }
            }
            return text.toString();
        }
    }
}
