/*
 * Drives the main screen end to end against the in-process backend. Each test registers a phone,
 * posts readings straight to the server's insert paths, then signs in through the login screen
 * with signIn and checks what the home, records, trends and account tabs show. The helpers build
 * on each other: tap is a click whose handler must settle before the next, text reads one view,
 * texts gathers a subtree and rowTexts reads a list through its adapter. Readings carry TODAY's
 * date so they fall on the day the tests run.
 */
package com.mivetia.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivetia.AppTest;
import com.mivetia.activitys.account.DiseaseControlActivity;
import com.mivetia.activitys.login.LoginActivity;
import com.mivetia.activitys.trends.RecordExcHistoryActivity;
import com.mivetia.util.Constant;
import com.mivetia.util.PreferencesUtils;
import com.yieey.yibangren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bottom bar, the home page with its abnormal list, and the chosen diseases. */
public class MainScreenTest extends AppTest {
    /**
     * Read once when the class loads, in ISO form (year-month-day); a time is appended to it to
     * build the server's timestamp strings.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Test
    public void bottomBarSwitchesHomeRecordsTrendsAndAccount() {
        // The account must exist on the server before signIn can log in with password "pw".
        String id = registerUser("13920000001", "pw");
        MainActivity main = signIn("13920000001");
        // a home without readings shows placeholders
        assertEquals("0", text(main, R.id.homepage_score));
        String cards = texts(main.findViewById(R.id.data_detail_show));
        assertTrue(cards, cards.contains("--/--mmol/L") && cards.contains("--/--bmp") && cards.contains("最近7天数据：暂无数据"));
        // Tabs and pages are paired by index; home comes last, so the loop ends on the page where
        // it started.
        int[] tabs = {R.id.indicate_datarecord, R.id.indicate_trendsreader, R.id.indicate_account, R.id.indicate_homepage};
        int[] pages = {R.id.recorddata_listview, R.id.trends_reader_list, R.id.account_name, R.id.homepage_score};
        assertTrue(main.findViewById(R.id.homepage_score).isShown());
        for (int t = 0; t < tabs.length; t++) {
            click(main, tabs[t]);
            // Each tab switch shows a loading dialog; the latest one is taken and waited out
            // before any page is checked.
            Dialog loading = ShadowDialog.getLatestDialog();
            await(() -> !loading.isShowing());
            for (int p = 0; p < pages.length; p++) {
                View page = main.findViewById(pages[p]);
                // A page that has not been inflated yet is null and counts as not shown; after
                // each click, only the clicked tab's page may be shown.
                assertEquals(p == t, page != null && page.isShown());
                // Likewise, exactly the clicked tab is selected.
                assertEquals(p == t, main.findViewById(tabs[p]).isSelected());
            }
        }

        // readings added since show when home and trends are shown again
        post("app/insdiabetes", "loginid", id, "strtime", TODAY + " 07:00:00", "value", "15", "group", "0", "memo", "");
        post("app/insdiabetes", "loginid", id, "strtime", TODAY + " 09:00:00", "value", "6", "group", "1", "memo", "");
        // Going to another tab and back is how the test gets the home tab to show the two new
        // readings.
        tap(main, R.id.indicate_datarecord);
        tap(main, R.id.indicate_homepage);
        // Of the two readings, 15 counts as abnormal (the exception count is 1) and 6 does not;
        // the expected 50 equals one normal reading in two.
        await(() -> text(main, R.id.homepage_score).equals("50"));
        assertEquals("1", text(main, R.id.homepage_bloodsuger_exception));
        tap(main, R.id.indicate_trendsreader);
        ListView charts = main.findViewById(R.id.trends_reader_list);
        // The first chart row's texts must begin with the 50% high and 0% low split of those two
        // readings.
        await(() -> rowTexts(charts).startsWith("血糖偏高：50%偏低：0%"));
    }

    @Test
    public void homeShowsScoreRingAndCardsAndItsCountsOpenTheAbnormalList() {
        String id = registerUser("13920000002", "pw");
        post("app/insdiabetes", "loginid", id, "strtime", TODAY + " 07:00:00", "value", "12.5", "group", "0", "memo", "甜点");
        post("app/insdiabetes", "loginid", id, "strtime", TODAY + " 09:00:00", "value", "6.0", "group", "1", "memo", "");
        post("Chronic/insBloodPressure", "loginid", id, "measuredate", TODAY + " 08:00:00", "highHanded", "150",
                "lowHanded", "95", "heartRate", "80", "strremarks", "", "strtag", "");
        post("Chronic/insHeartRate", "loginid", id, "measuredate", TODAY + " 08:30:00", "heartRate", "120", "strremarks", "跑步", "strtag", "");
        post("Chronic/insHeartRate", "loginid", id, "measuredate", TODAY + " 10:00:00", "heartRate", "70", "strremarks", "", "strtag", "");
        MainActivity main = signIn("13920000002");
        TextView score = main.findViewById(R.id.homepage_score);
        // The score is filled in after a server round trip, so the test waits for it. Three of the
        // five readings count as abnormal (one of each kind, per the counts below), and 40 equals
        // two normal readings in five.
        await(() -> score.getText().toString().equals("40"));
        Canvas canvas = new Canvas();
        main.findViewById(R.id.homepage_ringview).draw(canvas);
        // The second arc drawn on the ring sweeps 144 degrees, which is 40 percent of 360, the
        // same share as the score.
        assertEquals(144f, shadowOf(canvas).getDrawnArc(1).sweepAngle, 0.01f);
        assertEquals("1", text(main, R.id.homepage_bloodsuger_exception));
        assertEquals("1", text(main, R.id.homepage_bloodpresure_exception));
        assertEquals("1", text(main, R.id.homepage_heartrate_exception));
        String cards = texts(main.findViewById(R.id.data_detail_show));
        assertTrue(cards, cards.contains("6.0mmol/L") && cards.contains("12.5mmol/L") && cards.contains("最近7天数据：共2次，异常1次"));
        assertTrue(cards, cards.contains("150/95mmHg") && cards.contains("70bmp") && cards.contains("120bmp"));

        click(main, R.id.heart_rate_exc);
        // The abnormal list is built from the very intent the main screen started, so its extras
        // come from the tap on the heart-rate count.
        RecordExcHistoryActivity list = Robolectric.buildActivity(RecordExcHistoryActivity.class, awaitStarted(main)).setup().get();
        ListView rows = list.findViewById(R.id.recorddata_history_listview);
        // Six rows: one header and one abnormal reading for each of the three kinds.
        await(() -> rows.getAdapter().getCount() == 6);
        // Dropping the first five characters ("yyyy-") leaves the month-day form the rows print.
        String day = TODAY.substring(5);
        // Only abnormal readings are listed, so the 6.0 sugar and the 70 heart rate are absent;
        // each row ends in '|' from rowTexts.
        assertEquals("血糖:异常1次|" + day + "空腹 07:0012.5 mmol/L备注:甜点|血压:异常1次|" + day + "08:00150/95 mmHg|"
                + "心率:异常1次|" + day + "08:30120 bpm备注:跑步|", rowTexts(rows));
    }

    @Test
    public void chosenDiseasesDriveTheHomeCardsAndTheAddIcons() {
        String id = registerUser("13920000003", "pw");
        post("Chronic/insBloodPressure", "loginid", id, "measuredate", TODAY + " 08:00:00", "highHanded", "120",
                "lowHanded", "80", "heartRate", "70", "strremarks", "", "strtag", "");
        post("Chronic/insHeartRate", "loginid", id, "measuredate", TODAY + " 08:30:00", "heartRate", "66", "strremarks", "", "strtag", "");
        MainActivity main = signIn("13920000003");
        tap(main, R.id.indicate_datarecord);
        tap(main, R.id.indicate_account);
        click(main, R.id.account_desease_control);
        DiseaseControlActivity control = Robolectric.buildActivity(DiseaseControlActivity.class, awaitStarted(main)).setup().get();
        // Diabetes is tapped twice so that it ends up unselected; tap lets each tap land.
        tap(control, R.id.disease_control_hypertension);
        tap(control, R.id.disease_control_heart_disease);
        tap(control, R.id.disease_control_diabetes);
        tap(control, R.id.disease_control_diabetes);
        tap(control, R.id.disease_control_complete);
        awaitToast("保存成功");
        // Completing saves the choice and finishes the screen.
        assertTrue(control.isFinishing());
        click(main, R.id.account_desease_control);
        // A fresh screen is opened to check that the choice was stored, not just shown.
        control = Robolectric.buildActivity(DiseaseControlActivity.class, awaitStarted(main)).setup().get();
        assertFalse(control.findViewById(R.id.disease_control_diabetes).isSelected());
        assertTrue(control.findViewById(R.id.disease_control_hypertension).isSelected());
        assertTrue(control.findViewById(R.id.disease_control_heart_disease).isSelected());

        // the open main screen's home now asks for pressure and heart rate only
        tap(main, R.id.indicate_homepage);
        // With both stored readings in range, the score is 100.
        await(() -> text(main, R.id.homepage_score).equals("100"));
        // Blood sugar is no longer a chosen disease, so its count shows "--".
        assertEquals("--", text(main, R.id.homepage_bloodsuger_exception));
        ViewGroup cards = main.findViewById(R.id.content);
        // Only the pressure card and the heart-rate card remain, in that order.
        assertEquals(2, cards.getChildCount());
        assertTrue(texts(cards.getChildAt(0)).contains("120/80mmHg"));
        assertTrue(texts(cards.getChildAt(1)).contains("66bmp"));
        click(main, R.id.indicate_datarecord);
        click(main, R.id.datarecord_add_record);
        // The add menu hides the blood sugar entry and keeps the other two.
        assertEquals(View.GONE, main.findViewById(R.id.rl_bloodsuger).getVisibility());
        assertTrue(main.findViewById(R.id.rl_bloodpressure).isShown());
        assertTrue(main.findViewById(R.id.rl_heartrate).isShown());
    }

    /** Signs in on the login screen as a person would and returns the main screen it opens, once the user's info is kept. */
    public static MainActivity signIn(String phone) {
        // Stored user info is cleared so the login screen starts with no one signed in.
        Constant.clearUserInfo();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.loginactivity_logon_name, phone);
        type(login, R.id.loginactivity_logon_password, "pw");
        click(login, R.id.loginactivity_login);
        // The main screen is built from the intent the login started, as the app would open it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, awaitStarted(login)).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Sign-in counts as done once the loading dialog closes and the stored "userInfo" JSON
        // carries a "weight" field, which means the profile was saved.
        await(() -> !loading.isShowing() && PreferencesUtils.getInstance().getString("userInfo").contains("\"weight\""));
        return main;
    }

    /** A tap, and the time a person takes before the next one (ButterKnife drops a tap that follows at once). */
    public static void tap(Activity activity, int id) {
        click(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each row view is built fresh (a null convertView), and every row adds a '|', so rows without
     * text still leave one.
     */
    private static String rowTexts(ListView list) {
        StringBuilder b = new StringBuilder();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            b.append(texts(adapter.getView(i, null, list))).append('|');
        }
        return b.toString();
    }

    /** The texts a person sees in that view, in order. */
    static String texts(View view) {
        // Neither an INVISIBLE nor a GONE view is counted, and nor is anything beneath it.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Texts are run together with no separator and empty TextViews add nothing, so tests match
        // joined strings such as "150/95mmHg".
        StringBuilder b = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            b.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }
}
