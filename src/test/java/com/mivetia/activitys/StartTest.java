/*
 * Launches AppStartAnimationActivity under different stored preferences and checks where it leads.
 * A fresh install shows a three-page guide with a dot indicator, whose last page reveals a button
 * to login. A later launch hides the guide and either signs in with the stored phone and password,
 * reaching MainActivity, or falls back to LoginActivity. Preferences persist between launches
 * within one test, so the first launch's state shapes the second.
 */
package com.mivetia.activitys;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.mivetia.AppTest;
import com.mivetia.activitys.login.LoginActivity;
import com.mivetia.util.PreferencesUtils;
import com.yieey.yibangren.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide on first launch, and the auto-login of later launches. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsTheGuideWhoseLastPageOpensLogin() {
        AppStartAnimationActivity activity = Robolectric.setupActivity(AppStartAnimationActivity.class);
        ViewPager pager = activity.findViewById(R.id.appstart_guid);
        LinearLayout dots = activity.findViewById(R.id.indicate_point);
        View toLogin = activity.findViewById(R.id.go_to_Longin);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // The disabled dot marks the current page.
        assertFalse(dots.getChildAt(0).isEnabled());
        assertEquals(View.GONE, toLogin.getVisibility());
        // the dots are small and side by side at the bottom of the page
        shadowOf(Looper.getMainLooper()).idle();
        // Each dot is 10dp wide and high, converted to pixels and rounded.
        int size = Math.round(10 * activity.getResources().getDisplayMetrics().density);
        int page = ((View) dots.getParent()).getHeight();
        for (int i = 0; i < 3; i++) {
            View dot = dots.getChildAt(i);
            assertEquals(size, dot.getWidth());
            assertEquals(size, dot.getHeight());
            // Dots sit left to right, each starting 20 pixels after the right edge of the one
            // before.
            assertEquals(i == 0 ? 0 : dots.getChildAt(i - 1).getRight() + 20, dot.getLeft());
        }
        // Lower half of the page: the row's top is below the middle and its bottom is inside the
        // page.
        assertTrue(dots.getTop() > page / 2 && dots.getBottom() < page);

        // Index 2 is the last of the three pages. Moving there disables its dot, re-enables the
        // first, and shows the login button.
        pager.setCurrentItem(2);
        assertFalse(dots.getChildAt(2).isEnabled());
        assertTrue(dots.getChildAt(0).isEnabled());
        assertEquals(View.VISIBLE, toLogin.getVisibility());
        // the button lies wholly on the screen, above the dots
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toLogin.getTop() >= 0 && toLogin.getBottom() <= dots.getTop());
        toLogin.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the next launch skips the guide; with nothing stored it goes to login
        AppStartAnimationActivity later = Robolectric.setupActivity(AppStartAnimationActivity.class);
        assertEquals(View.GONE, later.findViewById(R.id.appstart_guid).getVisibility());
        // The move to login happens after a delay, so the test waits for it.
        assertEquals(LoginActivity.class.getName(), awaitStarted(later).getComponent().getClassName());
    }

    @Test
    public void storedAccountSignsInAtLaunchAndTheSecretIsFetched() {
        String loginid = registerUser("13800000001", "pw1");
        // "first_login" set to 1 marks the guide as seen, so the launch goes straight to
        // auto-login.
        PreferencesUtils.getInstance().putInt("first_login", 1);
        PreferencesUtils.getInstance().putString("username", "13800000001");
        PreferencesUtils.getInstance().putString("userpwd", "pw1");
        // A stale loginid must be replaced by the one the server returns on sign-in.
        PreferencesUtils.getInstance().putString("loginid", "stale");
        AppStartAnimationActivity activity = Robolectric.setupActivity(AppStartAnimationActivity.class);
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertEquals(loginid, PreferencesUtils.getInstance().getString("loginid"));
        // The secret is fetched in the background; only its 32-character length is checked.
        await(() -> PreferencesUtils.getInstance().getString("secrect").length() == 32);
    }

    @Test
    public void aRefusedOrMissingAccountOpensLogin() {
        registerUser("13800000002", "pw2");
        PreferencesUtils.getInstance().putInt("first_login", 1);
        PreferencesUtils.getInstance().putString("username", "13800000002");
        // The server refuses the wrong password, and the launch then falls back to login.
        PreferencesUtils.getInstance().putString("userpwd", "wrong");
        PreferencesUtils.getInstance().putString("loginid", "x");
        AppStartAnimationActivity refused = Robolectric.setupActivity(AppStartAnimationActivity.class);
        assertEquals(LoginActivity.class.getName(), awaitStarted(refused).getComponent().getClassName());

        PreferencesUtils.getInstance().putString("userpwd", "");
        AppStartAnimationActivity missing = Robolectric.setupActivity(AppStartAnimationActivity.class);
        // With an empty password, the login screen is started during setup itself, so no waiting
        // is needed.
        Intent next = shadowOf(missing).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
