/*
 * Tests for the alarm list reached from the account tab, run under Robolectric. The first test
 * adds an alarm through the editor and checks the listed row, the schedule held by
 * ShadowAlarmManager and the notification shown when it fires, then edits, switches and deletes
 * it. The second adds an alarm straight through Alarms, and the third checks
 * Alarms.calculateNextRing against fixed times. The list helpers share only the controller and
 * ListView passed in, and backTo has to follow each editor save before rows are read.
 */
package com.mivetia.activitys.account;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.mivetia.AppTest;
import com.mivetia.activitys.MainActivity;
import com.mivetia.activitys.MainScreenTest;
import com.mivetia.util.alarm.Alarm;
import com.mivetia.util.alarm.Alarms;
import com.yieey.yibangren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alarm reminders, opened from the account tab, listed, added, edited, switched, deleted; an enabled one rings with its label. */
public class AlarmReminderTest extends AppTest {

    @Test
    @Config(qualifiers = "h1000dp")
    public void alarmIsAddedScheduledRingsEditedSwitchedAndDeleted() {
        registerUser("13970000001", "pw");
        MainActivity main = MainScreenTest.signIn("13970000001");
        MainScreenTest.tap(main, R.id.indicate_account);
        MainScreenTest.tap(main, R.id.account_alarm);
        // awaitStarted hands over the intent the main screen started for the alarm item, and setup
        // runs the list screen through create, start and resume.
        ActivityController<CustomAlarmNotificationActivity> controller =
                Robolectric.buildActivity(CustomAlarmNotificationActivity.class, awaitStarted(main)).setup();
        CustomAlarmNotificationActivity alarms = controller.get();
        ListView rows = alarms.findViewById(R.id.alarm_list);
        // A newly registered user starts with no alarms.
        assertEquals(0, rows.getCount());
        ShadowAlarmManager am = shadowOf((AlarmManager) alarms.getSystemService(Context.ALARM_SERVICE));

        // The add control starts the editor, and openEditor picks up that started intent.
        click(alarms, R.id.RightTr);
        EditAlarmClockActivity edit = openEditor(alarms);
        TimePicker picker = edit.findViewById(R.id.time_picker);
        picker.setHour(7);
        picker.setMinute(30);
        type(edit, R.id.alarm_tag, "测血糖");
        ((ListView) edit.findViewById(R.id.chose_week)).getChildAt(0).performClick();
        click(edit, R.id.RightTr);
        // The adapter's cursor is kept before returning so the test can check that resuming the
        // list closed it.
        Cursor listed = ((CursorAdapter) rows.getAdapter()).getCursor();
        View row = backTo(controller, rows);
        assertTrue(listed.isClosed()); // the list's new cursor replaced it
        assertEquals("7:30", text(row, R.id.time));
        assertEquals("周一", text(row, R.id.week));
        assertEquals("测血糖", text(row, R.id.alarm_tag));
        assertTrue(((ToggleButton) row.findViewById(R.id.btn_enable)).isChecked());

        // scheduled formats the trigger time as ISO weekday and time, so "1 7:30" is the next
        // Monday at 7:30.
        assertEquals("1 7:30", scheduled(am)); // Monday
        // Firing the alarm sends its PendingIntent, and idling the main looper lets the posted
        // work post the notification carrying the label as its text.
        am.fireAlarm(am.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) alarms.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("闹钟提醒", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("测血糖", shown.extras.getString(Notification.EXTRA_TEXT));

        // Tapping the row opens the editor filled with the saved hour and label.
        row.performClick();
        edit = openEditor(alarms);
        picker = edit.findViewById(R.id.time_picker);
        assertEquals("测血糖", text(edit.getWindow().getDecorView(), R.id.alarm_tag));
        assertEquals(7, picker.getHour());
        picker.setHour(21);
        type(edit, R.id.alarm_tag, "测血压");
        click(edit, R.id.RightTr);
        row = backTo(controller, rows);
        // The edit replaces the alarm rather than adding a second one.
        assertEquals(1, rows.getCount());
        assertEquals("21:30", text(row, R.id.time));
        assertEquals("测血压", text(row, R.id.alarm_tag));
        assertEquals("1 21:30", scheduled(am));

        // Switching off cancels the scheduled alarm, and switching on again schedules the same
        // Monday time.
        row.findViewById(R.id.btn_enable).performClick();
        assertNull(am.peekNextScheduledAlarm());
        row.findViewById(R.id.btn_enable).performClick();
        assertEquals("1 21:30", scheduled(am));

        // The cursor is taken before the delete, which is a long click confirmed in the dialog,
        // and the idle lets the list requery.
        listed = ((CursorAdapter) rows.getAdapter()).getCursor();
        assertTrue(row.performLongClick());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows.getCount());
        assertNull(am.peekNextScheduledAlarm());
        assertTrue(listed.isClosed());
        // The cursor in use at destroy is closed by the screen's teardown.
        listed = ((CursorAdapter) rows.getAdapter()).getCursor();
        controller.pause().stop().destroy();
        assertTrue(listed.isClosed());
    }

    @Test
    public void aOneTimeAlarmIsSwitchedOffWhenItRings() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        ShadowAlarmManager am = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Only enabled and label are set, and the test expects that after ringing once the stored
        // alarm is disabled and nothing stays scheduled.
        Alarm alarm = new Alarm();
        alarm.enabled = true;
        alarm.label = "吃药";
        // The alarm is read back by alarm.id, so addAlarm sets the id on this same object.
        Alarms.addAlarm(context, alarm);
        am.fireAlarm(am.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Alarms.getAlarm(context.getContentResolver(), alarm.id).enabled);
        assertNull(am.peekNextScheduledAlarm());
    }

    @Test
    public void nextRingIsTheFirstAlarmTimeAfterNowOnARepeatDay() {
        // With now at Wednesday 10:00, no repeat days gives today when the time is later and
        // tomorrow when it is earlier or equal, so 10:00 gives the 9th. Bit 0 is Monday (the 13th)
        // and bit 2 is Wednesday, which is today at 11:00 but the 15th at 9:00. Bit 6 is Sunday
        // (the 12th).
        long now = january(8, 10, 0); // a Wednesday, 10:00
        assertEquals(january(8, 11, 30), nextRing(11, 30, 0, now));
        assertEquals(january(9, 9, 0), nextRing(9, 0, 0, now));
        assertEquals(january(9, 10, 0), nextRing(10, 0, 0, now));
        assertEquals(january(13, 9, 0), nextRing(9, 0, 1, now)); // Monday
        assertEquals(january(8, 11, 0), nextRing(11, 0, 1 << 2, now)); // Wednesday
        assertEquals(january(15, 9, 0), nextRing(9, 0, 1 << 2, now));
        assertEquals(january(12, 9, 0), nextRing(9, 0, 1 << 6, now)); // Sunday
    }

    /**
     * days is the repeat bitmask passed to Alarm.DaysOfWeek, with 0 for no repeat days.
     */
    private static long nextRing(int hour, int minutes, int days, long now) {
        Alarm alarm = new Alarm();
        alarm.hour = hour;
        alarm.minutes = minutes;
        alarm.daysOfWeek = new Alarm.DaysOfWeek(days);
        return Alarms.calculateNextRing(alarm, now);
    }

    private static long january(int day, int hour, int minutes) {
        // clear() zeroes seconds and milliseconds so results compare exactly, and the default time
        // zone matches the one scheduled formats in.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2025, Calendar.JANUARY, day, hour, minutes);
        return c.getTimeInMillis();
    }

    private static EditAlarmClockActivity openEditor(CustomAlarmNotificationActivity alarms) {
        // Each call takes the next started intent off the list screen, so a click that starts the
        // editor must come just before it.
        return Robolectric.buildActivity(EditAlarmClockActivity.class, shadowOf(alarms).getNextStartedActivity()).setup().get();
    }

    /** The list comes back to the front, and its first row is laid out. */
    private static View backTo(ActivityController<CustomAlarmNotificationActivity> controller, ListView rows) {
        // Pausing and resuming makes the list load a new cursor, and idling runs the layout so the
        // first row child exists.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return rows.getChildAt(0);
    }

    /** Weekday (1 = Monday) and time of the next scheduled ring. */
    private static String scheduled(ShadowAlarmManager am) {
        // Throws if nothing is scheduled, so callers check with peekNextScheduledAlarm first when
        // an alarm may be cancelled.
        return new java.text.SimpleDateFormat("u H:mm").format(am.peekNextScheduledAlarm().getTriggerAtMs());
    }

    private static String text(View parent, int id) {
        // Reads the text of the TextView with this id under the given view.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
