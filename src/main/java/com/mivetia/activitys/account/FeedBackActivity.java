/*
 * Feedback form that mails what the user types. init subscribes to clicks on the submit button;
 * each click starts a new thread that runs submit. submit validates the phone number and the
 * content, then fills a MailSenderInfo with server, credentials, addresses, a subject and the body
 * and sends it as plain text through SimpleMailSender. Afterwards it shows a toast and finishes
 * the activity.
 */
package com.mivetia.activitys.account;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity;
import com.mivetia.util.CypherUtil;
import com.mivetia.util.IStrUtil;
import com.mivetia.util.PreferencesUtils;
import com.mivetia.util.mail.MailSenderInfo;
import com.mivetia.util.mail.SimpleMailSender;

import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.functions.Action1;

public class FeedBackActivity extends BaseActivity {

	@Bind(R.id.feedback_phone_num)
	EditText mTelephone;
	
	@Bind(R.id.feedback_content)
	EditText mContent;
	@Bind(R.id.feedback_submit)
	Button mSubmit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		ButterKnife.bind(this);

		init();
		
	}
	
	@Override
	protected void init() {
		super.init();
		setTitle(getResources().getString(R.string.title_activity_feed_back));
		
	   // Each click starts its own thread, so the mail send runs off the UI thread, and two quick
	   // clicks start two sends.
	   ViewObservable.clicks(mSubmit)
	   .subscribe(new Action1<OnClickEvent>() {

		@Override
		public void call(OnClickEvent onClickEvent) {
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					submit();
				}
			}).start();
			
		}
	});
	}
	
	/**
	 * The checks run in order and only the first failure is reported: a bad phone number with
	 * empty content shows just the phone message.
	 */
	private boolean isValid() {
		boolean isvalid = false;
		
		if (!IStrUtil.isMobileNo(mTelephone.getText().toString())) {
			showToastShort("请输入正确的手机号");
		
		}else if (IStrUtil.isEmpty(mContent.getText().toString())) {
			showToastShort("内容不能为空");
		
		}else {
			isvalid = true;
		}
		return isvalid;
	}
	/**
	 * Mail is built and sent only when isValid returns true. After sending it toasts and
	 * finishes.
	 */
	private void submit(){
		if (isValid()) {
		 // 这个类主要是设置邮件
        MailSenderInfo mailInfo = new MailSenderInfo();
        mailInfo.setMailServerHost("smtp.exmail.qq.com");
        mailInfo.setMailServerPort("25");
        mailInfo.setValidate(true);
        mailInfo.setUserName("service@mail.example");
        mailInfo.setPassword("YOUR_MAIL_PASSWORD");// 您的邮箱密码
        mailInfo.setFromAddress("service@mail.example");
        mailInfo.setToAddress("feedback@mail.example");
        // The subject starts with the decrypted loginid preference, followed by a fixed feedback
        // tag.
        mailInfo.setSubject(CypherUtil.decrypt(PreferencesUtils.getInstance().getString("loginid"))+":意见反馈_YIYI_II_Android");
        // The body is the feedback text with the phone number appended after a label.
        mailInfo.setContent(mContent.getText().toString()+"手机号："+mTelephone.getText().toString());
        // 这个类主要来发送邮件
        SimpleMailSender sms = new SimpleMailSender();
       sms.sendTextMail(mailInfo);// 发送文体格式
       showToastShort("已发送");
       finish();

	}
		
   }
	
}
