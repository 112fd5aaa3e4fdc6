/*
 * Checks the record history screen reached from the trends tab. Records are posted for three days,
 * then the screen is built from the intent that the trends tab's right button started. Pull-up and
 * pull-down are called directly on the activity, which is the list's refresh listener. Each step
 * waits for the list's rows to equal the expected rows, so the order of calls matters: a pull-up
 * appends the next older day that has records, and a pull-down goes back to the newest day alone.
 */
package com.mivetia.activitys.trends;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivetia.RecordTestBase;
import com.mivetia.activitys.MainActivity;
import com.yieey.yibangren.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The history list opened from the trends tab shows one day a page, newest first. A pull is
 * driven as PullToRefreshListView's ends: through its OnRefreshListener2, the activity.
 */
public class HistoryTest extends RecordTestBase {

    @Test
    public void oneDayAPageNewestFirstPullUpAddsTheNextDayPullDownReloads() {
        String id = signIn("13930000020");
        post("Chronic/insBloodPressure", "loginid", id, "measuredate", "2025-03-05 08:00:00",
                "highHanded", "130", "lowHanded", "85", "heartRate", "70");
        post("Chronic/insHeartRate", "loginid", id, "measuredate", "2025-03-05 09:00:00", "heartRate", "70");
        // Nothing is posted for 03-03 or 03-04, so the second page jumps from 03-05 to 03-02;
        // group 0 is expected to read as 空腹.
        post("app/insdiabetes", "loginid", id, "strtime", "2025-03-02 07:30:00", "value", "6", "group", "0");
        // A remark long enough that the reply is read in several pieces.
        String hot = "太热" + "，汗多".repeat(700);
        post("Chronic/insHeartRate", "loginid", id, "measuredate", "2025-03-01 21:00:00", "heartRate", "90", "strremarks", hot);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.indicate_trendsreader);
        main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getView().findViewById(R.id.right_click).performClick();
        // Building the activity from the started intent gives it whatever extras the trends tab
        // put in.
        RecordDataHistoryActivity history = Robolectric.buildActivity(RecordDataHistoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        PullToRefreshListView pull = history.findViewById(R.id.record_listview);
        ListView list = pull.getRefreshableView();
        // A day's rows are its date heading and then each kind's heading over its readings, so
        // 03-05's two readings make five rows.
        String[] day1 = {"03月05日", "血压", "08:00 130/85 mmHg", "心率", "09:00 70 bpm"};
        String[] days2 = plus(day1, "03月02日", "血糖", "空腹 07:30 6 mmol/L");
        awaitRows(list, day1);

        history.onPullUpToRefresh(pull);
        awaitRows(list, days2);
        history.onPullDownToRefresh(pull);
        awaitRows(list, day1);
        // After the pull-down this pull-up shows 03-02 again, which proves the reload also reset
        // the page count.
        history.onPullUpToRefresh(pull);
        awaitRows(list, days2);
        history.onPullUpToRefresh(pull);
        // The third page adds 03-01, and its heart rate row must carry the whole long remark after
        // 备注:.
        awaitRows(list, plus(days2, "03月01日", "心率", "21:00 90 bpm 备注:" + hot));
    }

    /**
     * Returns a new array with the rows followed by the extra ones, leaving the input array as it
     * was.
     */
    private static String[] plus(String[] rows, String... more) {
        return java.util.stream.Stream.concat(java.util.Arrays.stream(rows), java.util.Arrays.stream(more)).toArray(String[]::new);
    }
}
