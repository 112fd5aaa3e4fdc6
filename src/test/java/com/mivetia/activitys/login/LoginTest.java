/*
 * Tests for the login screen. Phone and password sign-in, whose saved preferences and user info
 * are checked, and each refused sign-in with its toast. The trial button, which stores a fixed
 * encrypted loginid, and QQ sign-in, driven through the SDK's AuthActivity by the authorise helper
 * and compared with the loginid the server gives for the returned openid.
 */
package com.mivetia.activitys.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.mivetia.AppTest;
import com.mivetia.activitys.MainActivity;
import com.mivetia.entiy.UserInfo;
import com.mivetia.util.Constant;
import com.mivetia.util.CypherUtil;
import com.mivetia.util.PreferencesUtils;
import com.tencent.tauth.AuthActivity;
import com.yieey.yibangren.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in by phone and password, the trial account, and QQ sign-in. */
public class LoginTest extends AppTest {

    private static String pref(String key) {
        // An unset key reads as an empty string, as the refusal test expects for loginid.
        return PreferencesUtils.getInstance().getString(key);
    }

    private static void signIn(LoginActivity login, String phone, String password) {
        type(login, R.id.loginactivity_logon_name, phone);
        type(login, R.id.loginactivity_logon_password, password);
        click(login, R.id.loginactivity_login);
    }

    @Test
    public void phoneAndPasswordOpenTheMainScreenAndTheUserInfoIsKept() {
        String loginid = registerUser("13910000031", "pw3");
        // Profile and health data are set on the server first, so sign-in must fetch them.
        post("app/upduserinfo", "loginid", loginid, "nickname", "小明", "gender", "1", "birthday", "1980-02-03");
        post("app/healthBase", "loginid", loginid, "height", "172", "weight", "66", "activity", "2");
        // Dropping the cached user info makes getUserInfo read what the sign-in stored.
        Constant.clearUserInfo();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        signIn(login, "13910000031", "pw3");
        assertEquals(MainActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(loginid, pref("loginid"));
        // The user info and password are written after the main screen starts, so the test waits
        // for them.
        await(() -> pref("userInfo").contains("172") && pref("userpwd").equals("pw3"));
        assertEquals("13910000031", pref("username"));
        UserInfo kept = Constant.getUserInfo();
        assertEquals("小明", kept.getNickname());
        assertEquals("1", kept.getGender());
        assertEquals("1980-02-03", kept.getBirthday());
        assertEquals("172", kept.getHeight());
        assertEquals("66", kept.getWeight());
        assertEquals("2", kept.getActivity());
    }

    @Test
    public void eachRefusedSignInShowsItsMessage() {
        registerUser("13910000032", "pw3");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The four refusals in order: a ten-digit phone, an empty password, an unknown user and a
        // wrong password.
        signIn(login, "1391000003", "pw3");
        awaitToast("您输入的手机号不正确");
        signIn(login, "13910000032", "");
        awaitToast("密码为空");
        signIn(login, "13910000039", "pw3");
        awaitToast("用户名不存在");
        signIn(login, "13910000032", "pw4");
        awaitToast("密码错误");
        // None of the refusals started a screen or stored a loginid.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", pref("loginid"));
    }

    @Test
    public void tryButtonOpensTheMainScreenAsTheTrialAccount() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.iv_try);
        // The trial sign-in involves no server wait, so the started intent is read at once.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CypherUtil.encrypt("10000"), pref("loginid"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void qqSignInOpensTheMainScreenAndACancelStaysOnLogin() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // A cancelled authorisation returns to the login screen without starting anything.
        authorise(login, "取消");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        Intent result = authorise(login, "授权登录");
        assertEquals(MainActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        // Asks the server which loginid belongs to the openid the authorisation returned.
        Map<?, ?> answer = new Gson().fromJson(post("app/openid", "openid", result.getStringExtra("openid")), Map.class);
        assertEquals(answer.get("loginid"), pref("loginid"));
    }

    /** Taps QQ sign-in, then the named button of the authorisation screen, and hands its result back. */
    private static Intent authorise(LoginActivity login, String button) {
        // Clicks every Button directly under the authorisation layout whose text matches. If none
        // matches, nothing is clicked and the finishing check fails.
        click(login, R.id.iv_qq);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), started.getComponent().getClassName());
        Activity auth = Robolectric.buildActivity(AuthActivity.class, started).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) auth.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof Button && button.equals(((Button) child).getText().toString())) {
                assertTrue(child.performClick());
            }
        }
        assertTrue(auth.isFinishing());
        Intent data = shadowOf(auth).getResultIntent();
        // Delivers the result to the login screen as its activity result for the started intent.
        shadowOf(login).receiveResult(started, shadowOf(auth).getResultCode(), data);
        return data;
    }
}
