/*
 * A test that sends feedback from the account tab and reads what the test mail server received. A
 * registered user's encrypted loginid is stored so the main screen opens signed in, then the
 * feedback screen is started from the tap. A ten-digit phone and an empty text are each refused
 * with a toast and no mail, and the valid pair is mailed once.
 */
package com.mivetia.activitys.account;

import com.mivetia.AppTest;
import com.mivetia.activitys.MainActivity;
import com.mivetia.util.CypherUtil;
import com.mivetia.util.PreferencesUtils;
import com.yieey.yibangren.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback from the account tab; phone and text checked, then the mail reaches the SMTP stand-in. */
public class FeedBackTest extends AppTest {

    @Test
    public void checkedFeedbackIsMailedWithTheUserAndPhone() {
        String loginid = registerUser("13940000003", "pw");
        // registerUser returns the encrypted loginid, and its decrypted form heads the mail
        // subject.
        String user = CypherUtil.decrypt(loginid);
        // The supplier reads the server's mails afresh on each get, keeping only this user's so
        // mails from other tests don't count.
        Supplier<List<String>> mails = () -> server.mailTexts().stream()
                .filter(m -> m.startsWith("Subject: " + user + ":")).collect(Collectors.toList());
        PreferencesUtils.getInstance().putString("loginid", loginid);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.indicate_account);
        click(main, R.id.account_feedback);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // One digit short, so the phone check refuses it.
        type(feedback, R.id.feedback_phone_num, "1394000003");
        type(feedback, R.id.feedback_content, "图表看不清");
        click(feedback, R.id.feedback_submit);
        awaitToast("请输入正确的手机号");
        type(feedback, R.id.feedback_phone_num, "13940000003");
        type(feedback, R.id.feedback_content, "");
        click(feedback, R.id.feedback_submit);
        awaitToast("内容不能为空");
        assertEquals(0, mails.get().size());

        type(feedback, R.id.feedback_content, "图表看不清");
        click(feedback, R.id.feedback_submit);
        awaitToast("已发送");
        // Sending finishes the screen asynchronously, so the mail is counted only after that.
        await(feedback::isFinishing);
        assertEquals(1, mails.get().size());
        // The body is the feedback text followed directly by the phone label and number, with no
        // separator.
        assertTrue(mails.get().get(0).startsWith("Subject: " + user + ":意见反馈_YIYI_II_Android\n\n图表看不清手机号：13940000003"));
    }
}
