/*
 * A test for the personal info screen opened from the account tab, filled from user info stored in
 * preferences. It drags the height ruler with synthesised touch events, once with a second finger
 * touching and lifting in between, and switches gender and activity. It then saves and reads the
 * full user info back from the server. Taps go through tap, which idles the main looper after each
 * click.
 */
package com.mivetia.activitys.login;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mivetia.AppTest;
import com.mivetia.activitys.MainActivity;
import com.mivetia.util.Constant;
import com.mivetia.util.PreferencesUtils;
import com.yieey.yibangren.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal info screen from the account tab, saved through app/healthBase and app/upduserinfo. */
public class PersonalInfoTest extends AppTest {

    @Test
    public void rulersGenderAndActivityAreSavedOnTheServer() {
        String loginid = registerUser("13940000002", "pw");
        PreferencesUtils.getInstance().putString("loginid", loginid);
        // The stored JSON fills the rulers, gender and activity, and the 1986 birthday gives the
        // age shown.
        PreferencesUtils.getInstance().putString("userInfo", "{\"nickname\":\"阿明\",\"gender\":\"1\",\"birthday\":\"1986-05-01\","
                + "\"height\":\"170\",\"weight\":\"60\",\"activity\":\"2\"}");
        // Clearing the cached info makes the screen read the JSON just stored.
        Constant.clearUserInfo();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.indicate_account);
        click(main, R.id.account_personl_data);
        PersonalInfoCompleteActivity info = Robolectric.buildActivity(PersonalInfoCompleteActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Half a second of looper time lets the rulers settle on their values.
        shadowOf(info.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The expected age is only the difference of years, with no month or day taken into
        // account.
        int age = java.time.Year.now().getValue() - 1986;
        assertEquals("170", text(info, R.id.rulerkit_height));
        assertEquals("60", text(info, R.id.rulerkit_weight));
        assertEquals(String.valueOf(age), text(info, R.id.rulerkit_age));
        // Activity "2" shows as the active choice being selected.
        assertTrue(info.findViewById(R.id.personal_active).isSelected());

        int[] at = new int[2];
        // The drag runs 20 pixels below the top of the height ruler, from x 300 leftwards to x 60,
        // and must change the value.
        info.findViewById(R.id.personal_height).getLocationInWindow(at);
        drag(info, at[1] + 20, 300, 60);
        String height = text(info, R.id.rulerkit_height);
        assertNotEquals("170", height);
        // back, then the same drag again with a second finger touching and lifting: the first finger keeps the
        // drag, and the value shown on release is where it let go
        drag(info, at[1] + 20, 60, 300);
        dragWithSecondFinger(info, at[1] + 20, 300, 60);
        // An equal value shows the second finger did not change where the first finger's drag
        // ended.
        assertEquals(height, text(info, R.id.rulerkit_height));
        // The toggle turns gender 1 into 2, and the other choice sets activity 1, as the saved
        // record shows.
        tap(info, R.id.personal_sex_toggle);
        tap(info, R.id.personal_sometime);
        assertFalse(info.findViewById(R.id.personal_active).isSelected());
        tap(info, R.id.personal_data_nextstep);
        awaitToast("更新个人信息成功");
        await(info::isFinishing);
        // The server keeps height and weight as decimals, so a ruler value of 60 is saved as
        // "60.0".
        String saved = post("Chronic/getFullUserInfo", "loginid", loginid);
        assertTrue(saved, saved.contains("\"gender\":\"2\"") && saved.contains("\"birthday\":\"1986-")
                && saved.contains("\"height\":\"" + height + ".0\"") && saved.contains("\"weight\":\"60.0\"")
                && saved.contains("\"activity\":\"1\""));
    }

    /** A tap; ButterKnife takes the next one only after the main looper ran. */
    private static void tap(PersonalInfoCompleteActivity a, int id) {
        click(a, id);
        // Idling after each click lets the next tap be taken.
        shadowOf(a.getMainLooper()).idle();
    }

    private static String text(PersonalInfoCompleteActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A finger drags across the screen at height y from x0 to x1. */
    private static void drag(PersonalInfoCompleteActivity a, float y, float x0, float x1) {
        // All four events share the down time t and are 100 ms apart. DOWN is at x0, and both
        // MOVEs and the UP are at x1, so the second MOVE adds no further distance.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, actions[i], i == 0 ? x0 : x1, y, 0));
        }
    }

    /** A drag with one move, after a second finger touched at x 200 and lifted while the first stayed at x0. */
    private static void dragWithSecondFinger(PersonalInfoCompleteActivity a, float y, float x0, float x1) {
        long t = SystemClock.uptimeMillis();
        // The pointer actions carry pointer index 1 shifted into the action, so they name the
        // second finger.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Only the pointer down and up events carry two fingers, the second held at x 200.
            int fingers = i == 1 || i == 2 ? 2 : 1;
            MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers];
            MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[fingers];
            for (int f = 0; f < fingers; f++) {
                ids[f] = new MotionEvent.PointerProperties();
                ids[f].id = f;
                at[f] = new MotionEvent.PointerCoords();
                // The first finger stays at x0 through the first MOVE (event 3) and is at x1 for
                // the second MOVE and the UP.
                at[f].x = f == 1 ? 200 : i < 4 ? x0 : x1;
                at[f].y = y;
            }
            // After the pointers come metaState 0, buttonState 0, x and y precision 1, and zero
            // device id, edge flags, source and flags.
            a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, actions[i], fingers, ids, at,
                    0, 0, 1, 1, 0, 0, 0, 0));
        }
    }
}
