/*
 * Checks the records tab against records posted for today and for one other day of the same month.
 * It reads the day's rows and then picks the other day in the calendar dialog by reflection. It
 * returns to today through the title and toggles the add menu, measuring where its buttons land on
 * screen.
 */
package com.mivetia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mivetia.RecordTestBase;
import com.mivetia.activitys.MainActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.yieey.yibangren.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The records tab shows the day's records; the calendar picks another day, the title goes back. */
public class DataRecordTest extends RecordTestBase {

    /**
     * xxhdpi is density 3, so 360 dp gives the 1080 px width asserted below.
     */
    @Test
    @Config(qualifiers = "w360dp-xxhdpi")
    public void theDaysRecordsShowUnderTheirTitlesAndTheCalendarPicksAnotherDay() throws Exception {
        String id = signIn("13930000001");
        Calendar day = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // The other day is the 1st of this month, or the 2nd when today is the 1st, so it is never
        // today and stays in the same month.
        day.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        String other = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        post("app/insdiabetes", "loginid", id, "strtime", today + " 07:30:00", "value", "6", "group", "1");
        post("Chronic/insBloodPressure", "loginid", id, "measuredate", today + " 08:00:00",
                "highHanded", "120", "lowHanded", "80", "heartRate", "70", "strremarks", "头晕");
        post("Chronic/insHeartRate", "loginid", id, "measuredate", other + " 09:00:00", "heartRate", "66");

        // With this argument the add menu checked below shows sugar and heart rate and hides blood
        // pressure.
        MainActivity main = openRecords("[1,0,1]").get();
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_1").getView();
        ListView list = tab.findViewById(R.id.recorddata_listview);
        TextView title = tab.findViewById(R.id.view_title_title);
        // Today's rows are every kind heading with today's readings. Heart rate has only its
        // heading because its one reading is on the other day, and group 1 is expected to read as
        // 早餐后.
        String[] todays = {"血糖", "早餐后 07:30 6 mmol/L", "血压", "08:00 120/80 mmHg 备注:头晕", "心率"};
        awaitRows(list, todays);

        tab.findViewById(R.id.right_click).performClick();
        // Lets the dialog and calendar lay out before their cells are searched.
        idleFor(100);
        dayView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CalendarDay.from(day)).performClick();
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(day.getTime()), title.getText().toString());
        // On the other day all three headings stay, and only the heart rate reading appears.
        awaitRows(list, "血糖", "血压", "心率", "09:00 66 bpm");

        tab.findViewById(R.id.title_click).performClick();
        assertEquals("今日数据", title.getText().toString());
        awaitRows(list, todays);

        tab.findViewById(R.id.datarecord_add_record).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_bloodsuger).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.rl_bloodpressure).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_heartrate).getVisibility());
        // on a 1080 px screen they stand apart right of the add row, the last one still on the screen
        idleFor(100);
        int row = right(tab, R.id.datarecord_add_record), sugar = right(tab, R.id.datarecord_add_bloodsuger);
        int heart = right(tab, R.id.datarecord_add_heartrate), icon = tab.findViewById(R.id.datarecord_add_heartrate).getWidth();
        // Each button's right edge must lie more than one icon width past the previous one, and
        // the last must end within the 1080 px screen.
        assertTrue(row < sugar - icon && sugar < heart - icon && heart <= 1080);
        tab.findViewById(R.id.datarecord_add_record).performClick();
        assertEquals(View.GONE, tab.findViewById(R.id.rl_heartrate).getVisibility());
    }

    /** The right edge of a view on the screen, after its moves. */
    private static int right(View tab, int id) {
        int[] at = new int[2];
        tab.findViewById(id).getLocationOnScreen(at);
        // getLocationOnScreen gives the left edge, and the width is added to it.
        return at[0] + tab.findViewById(id).getWidth();
    }

    /** The calendar's cell of that day (its DayView class is not public). */
    private static View dayView(View view, CalendarDay day) throws Exception {
        if (view.getClass().getSimpleName().equals("DayView")) {
            java.lang.reflect.Method getDate = view.getClass().getMethod("getDate");
            // The method is public but its class is not, so invoke would throw
            // IllegalAccessException without this.
            getDate.setAccessible(true);
            // A cell of another date gives null, so the search goes on to its siblings.
            return day.equals(getDate.invoke(view)) ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no cell matches; the caller would then fail on performClick.
        return null;
    }
}
