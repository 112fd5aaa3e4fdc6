/*
 * Tests for registering through a texted code and for refused input. The first test asks for a
 * code, which starts a countdown and stores a loginid, then enters the code the test server
 * recorded and sets a password on the next screen. That clears the loginid, and the new password
 * then signs in. The second test checks that a ten-digit phone gets no code and that unequal
 * passwords leave the old one working.
 */
package com.mivetia.activitys.login;

import android.content.Intent;
import android.widget.TextView;

import com.mivetia.AppTest;
import com.mivetia.activitys.MainActivity;
import com.mivetia.util.PreferencesUtils;
import com.yieey.yibangren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A phone gets a code, the right code opens the password screen, the password is saved and signs in. */
public class PasswordTest extends AppTest {

    private static String loginid() {
        // Empty once the loginid is cleared or never set.
        return PreferencesUtils.getInstance().getString("loginid");
    }

    @Test
    public void registerThroughTheCodeAndSignInWithTheNewPassword() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The register link starts the code screen.
        click(login, R.id.loginactivity_regiser);
        ActivityController<VerifyCodeActivity> controller =
                Robolectric.buildActivity(VerifyCodeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        VerifyCodeActivity verify = controller.get();
        TextView getCode = verify.findViewById(R.id.verify_code_get_code);
        assertTrue(getCode.isEnabled());
        type(verify, R.id.verify_code_phone, "13910000061");
        click(verify, R.id.verify_code_get_code);
        // After a request the button is disabled and counts down, showing 60 or a value from 50 to
        // 59 when first checked.
        await(() -> !getCode.isEnabled() && getCode.getText().toString().matches("5\\d|60"));
        // Requesting a code for a new phone stores a loginid for it.
        await(() -> !loginid().isEmpty());
        // lastCode returns the code last sent to that phone, or null if none was sent.
        type(verify, R.id.verify_code_input_code, server.lastCode("13910000061"));
        click(verify, R.id.verify_code_subbmit);
        Intent next = awaitStarted(verify);
        // The code screen is paused and stopped as it would be behind the next screen.
        controller.pause().stop();
        assertEquals(ForgetPassWordActivity.class.getName(), next.getComponent().getClassName());

        ForgetPassWordActivity password = Robolectric.buildActivity(ForgetPassWordActivity.class, next).setup().get();
        // The first field takes the new password and the second its repeat, and the two must be
        // equal.
        type(password, R.id.forget_password_phone_num, "np6");
        type(password, R.id.froget_password_password, "np6");
        click(password, R.id.subbmit);
        awaitToast("密码修改成功");
        next = awaitStarted(password);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Saving the password clears the stored loginid, so the user signs in again on the started
        // login screen.
        await(() -> loginid().isEmpty());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        type(again, R.id.loginactivity_logon_name, "13910000061");
        type(again, R.id.loginactivity_logon_password, "np6");
        click(again, R.id.loginactivity_login);
        assertEquals(MainActivity.class.getName(), awaitStarted(again).getComponent().getClassName());
    }

    @Test
    public void aBadNumberAndUnequalPasswordsAreRefused() {
        String old = registerUser("13910000062", "old6");
        VerifyCodeActivity verify = Robolectric.setupActivity(VerifyCodeActivity.class);
        // Ten digits are refused before any request, so the button stays enabled and no code is
        // recorded.
        type(verify, R.id.verify_code_phone, "1391000006");
        click(verify, R.id.verify_code_get_code);
        awaitToast(verify.getString(R.string.isnot_phone_number));
        assertTrue(verify.findViewById(R.id.verify_code_get_code).isEnabled());
        assertNull(server.lastCode("1391000006"));

        // With this loginid stored, the password screen acts on the registered account.
        PreferencesUtils.getInstance().putString("loginid", old);
        ForgetPassWordActivity password = Robolectric.setupActivity(ForgetPassWordActivity.class);
        type(password, R.id.forget_password_phone_num, "new6");
        type(password, R.id.froget_password_password, "new7");
        click(password, R.id.subbmit);
        awaitToast("两次输入的密码不相同");
        assertNull(shadowOf(password).getNextStartedActivity());
        assertFalse(password.isFinishing());
        // Sign-in with the old password still answers "1", so the refused change left it.
        assertTrue(post("app/signin", "username", "13910000062", "userpwd", "old6").contains("\"1\""));
    }
}
