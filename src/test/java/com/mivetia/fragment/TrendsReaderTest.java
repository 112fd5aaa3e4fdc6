/*
 * Checks the trends tab's chart list against readings posted for today. For each of the three rows
 * it checks the title with its high and low shares, the left axis's limit lines, and the picture
 * the detail button opens. A second test checks the blood pressure chart's point colours by
 * recording every circle the chart draws onto a custom Canvas.
 */
package com.mivetia.fragment;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.mivetia.AppTest;
import com.mivetia.activitys.MainActivity;
import com.mivetia.activitys.trends.HandHealthExcActivity;
import com.mivetia.activitys.trends.RecordDataHistoryActivity;
import com.mivetia.util.PreferencesUtils;
import com.yieey.yibangren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The trends tab's three charts from Chronic/statistics with their limit lines, their detail pictures and the history button. */
public class TrendsReaderTest extends AppTest {

    @Test
    @Config(qualifiers = "h1000dp")
    public void trendsTabShowsTheThreeChartsWhoseDetailOpensThatKindsPicture() {
        String loginid = registerUser("13940000001", "pw");
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Sugar readings are 12.5 and 6.0 against 4.4 to 10.0, so one of two is high: 50% high, 0%
        // low.
        post("app/insdiabetes", "loginid", loginid, "strtime", day + " 07:00:00", "value", "12.5", "group", "1");
        post("app/insdiabetes", "loginid", loginid, "strtime", day + " 09:00:00", "value", "6.0", "group", "2");
        // 150 is above 140, so blood pressure is 100% high.
        post("Chronic/insBloodPressure", "loginid", loginid, "highHanded", "150", "lowHanded", "95",
                "heartRate", "70", "measuredate", day + " 08:00:00");
        // 40 is below 50, so heart rate is 100% low.
        post("Chronic/insHeartRate", "loginid", loginid, "heartRate", "40", "measuredate", day + " 08:00:00");
        // The login id is stored directly, so MainActivity opens as signed in without the login
        // screen.
        PreferencesUtils.getInstance().putString("loginid", loginid);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.indicate_trendsreader);
        ListView list = main.findViewById(R.id.trends_reader_list);
        await(() -> list.getChildCount() == 3);
        String[] shown = {"血糖 偏高：50% 偏低：0%", "血压 偏高：100% 偏低：0%", "心率 偏高：0% 偏低：100%"};
        int[] pictures = {R.mipmap.xuetang, R.mipmap.xueya, R.mipmap.xinlv};
        String[] limits = {"[4.4, 10.0]", "[90.0, 140.0]", "[50.0, 85.0]"};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(shown[i], text(row, R.id.item_title) + " " + text(row, R.id.def_left) + " " + text(row, R.id.def_right));
            java.util.List<Float> lines = new java.util.ArrayList<>();
            ((LineChart) row.findViewById(R.id.chart)).getAxisLeft().getLimitLines().forEach(l -> lines.add(l.getLimit()));
            assertEquals(limits[i], lines.toString());
            row.findViewById(R.id.bottom_image).performClick();
            Intent detail = shadowOf(main).getNextStartedActivity();
            assertEquals(HandHealthExcActivity.class.getName(), detail.getComponent().getClassName());
            // The detail screen is built from its intent, so the picture must follow from what the
            // row put into it.
            HandHealthExcActivity picture = Robolectric.buildActivity(HandHealthExcActivity.class, detail).setup().get();
            ImageView image = picture.findViewById(R.id.hand_health_imageview);
            // The drawable must come from the resource for that row's kind.
            assertEquals(pictures[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }

        // The trends page's right button must start the history screen.
        main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getView().findViewById(R.id.right_click).performClick();
        assertEquals(RecordDataHistoryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void diastolicPointsAreColouredByTheDiastolicReading() {
        String loginid = registerUser("13940000002", "pw");
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        post("Chronic/insBloodPressure", "loginid", loginid, "highHanded", "130", "lowHanded", "95", "measuredate", day + " 08:00:00");
        post("Chronic/insBloodPressure", "loginid", loginid, "highHanded", "120", "lowHanded", "55", "measuredate", day + " 09:00:00");
        PreferencesUtils.getInstance().putString("loginid", loginid);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.indicate_trendsreader);
        ListView list = main.findViewById(R.id.trends_reader_list);
        await(() -> list.getChildCount() == 3);
        java.util.List<Integer> circles = new java.util.ArrayList<>();
        // Row 1 is blood pressure. The overridden drawCircle records each point's paint colour in
        // the order the chart draws them.
        list.getChildAt(1).findViewById(R.id.chart).draw(new Canvas() {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                circles.add(paint.getColor());
            }
        });
        // systolic points, then diastolic ones
        assertEquals(java.util.Arrays.asList(Color.GREEN, Color.GREEN, Color.rgb(233, 150, 22), Color.RED), circles);
    }

    /**
     * The row view's text as a plain String.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
