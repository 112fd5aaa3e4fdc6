package com.mivetia;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mivetia.activitys.MainActivity;
import com.mivetia.util.Constant;
import com.mivetia.util.PreferencesUtils;
import com.yieey.yibangren.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the record tests: a signed-in user's records tab, the rows a list shows, dialogs. */
public abstract class RecordTestBase extends AppTest {

    /** Registers the phone and stores its sign-in as a login leaves it; returns the loginid. */
    protected static String signIn(String phone) {
        String loginid = registerUser(phone, "pw");
        PreferencesUtils.getInstance().putString("loginid", loginid);
        return loginid;
    }

    /** Opens the main screen on the records tab, with the chosen diseases' flags ("[1,0,1]"). */
    protected static ActivityController<MainActivity> openRecords(String diseases) {
        PreferencesUtils.getInstance().putString(Constant.DISEASE_CONTROL, diseases);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.indicate_datarecord);
        return main;
    }

    /** The rows of the list as shown: each row's visible texts joined by spaces (textless rows left out). */
    protected static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            String row = texts(adapter.getView(i, null, list)).trim();
            if (!row.isEmpty()) {
                rows.add(row);
            }
        }
        return rows;
    }

    protected static void awaitRows(AdapterView<?> list, String... expected) {
        await(() -> rows(list).equals(java.util.Arrays.asList(expected)));
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String s = view instanceof TextView && ((TextView) view).length() > 0 ? ((TextView) view).getText() + " " : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s += texts(((ViewGroup) view).getChildAt(i));
        }
        return s;
    }

    /** The view under root that shows that text (the first, if several). */
    protected static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Runs the main looper's timers for that long (the screens fill in late). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static View inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Taps the title's save button and confirms the dialog. */
    protected static void save(Activity activity) {
        click(activity, R.id.RightTr);
        inDialog(R.id.dialog_input_ok).performClick();
    }
}
