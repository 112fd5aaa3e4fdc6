/*
 * Takes a phone number, asks the server for a verification code, counts down 60 seconds before
 * another request is allowed, and submits the entered code. The countdown start time is saved in
 * preferences, so onStart can resume the remaining seconds when the screen is shown again. A Timer
 * thread lowers count once a second and posts it to the main-thread handler, which shows the
 * number and disables the get-code label, or restores it once no seconds remain. onStop cancels
 * the timer and countFinish resets after zero; both synchronize on the activity.
 */
package com.mivetia.activitys.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity;
import com.mivetia.net.HttpUtil;
import com.mivetia.net.ResponseParams;
import com.mivetia.net.SimpleRequestParams;
import com.mivetia.util.CypherUtil;
import com.mivetia.util.IStrUtil;
import com.mivetia.util.PreferencesUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 提交手机号，获取验证码
 */
public class VerifyCodeActivity extends BaseActivity {
	@Bind(R.id.verify_code_subbmit)
	Button submit;
	@Bind(R.id.verify_code_get_code)
	TextView mVerifyCode;
	@Bind(R.id.verify_code_phone)
	EditText mPhone;
	@Bind(R.id.verify_code_input_code)
	EditText input_verify;

	private TimerTask mTask;
	private Timer mTimer;
	/**
	 * Countdown length in seconds, and the value count is reset to.
	 */
	private static final int TIME_DOWN = 60;
	/**
	 * Preference key for the time in milliseconds when the last code request was made.
	 */
	private static final String START_TIME = "startTime";
	private static final String LAST_COUNT = "count";
	private int count = TIME_DOWN;
	private long startTime;

	/**
	 * Built on the main thread, so ticks sent from the Timer thread update the label on the UI
	 * thread; msg.what carries the seconds left, and 0 or -1 restores the label.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what > 0) {
				mVerifyCode.setText(msg.what + "");
				mVerifyCode.setEnabled(false);
			} else {
				mVerifyCode.setText(getResources().getString(R.string.verify_code_getcode));
				mVerifyCode.setEnabled(true);
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_code);
		ButterKnife.bind(this);
		init();
	}

	@Override
	protected void init() {
		super.init();

	}

	@OnClick(R.id.verify_code_subbmit)
	void subbmit(View v) {
		submitVerifyCode();
	}

	private void submitVerifyCode() {
		SimpleRequestParams params = new SimpleRequestParams();
		// The code is sent as typed; only commResult "1" moves on to ForgetPassWordActivity.
		params.addParams("verifcode", input_verify.getText().toString());
		HttpUtil.getInstance().post(this, "Chronic/mobileverif", params, new HttpUtil.HttpCallBack() {

			@Override
			public void onFailuer(Exception e) {
				showToastShort("验证失败");
			}

			@Override
			public void onSucess(ResponseParams responseParams) {
				if (responseParams.getValue("commResult").equals("1")) {
					startActivity(new Intent(VerifyCodeActivity.this, ForgetPassWordActivity.class));
					finish();
				}
			}
		});
	}

	@OnClick(R.id.verify_code_get_code)
	void getVerifyCode(View v) {
		if (isValid()) {
			SimpleRequestParams params = new SimpleRequestParams();
			// The number has passed isValid before it is encrypted and sent.
			params.addParams("mobilenum", CypherUtil.encrypt(mPhone.getText().toString()));
			HttpUtil.getInstance().post(this, "Chronic/submobileverif", params, new HttpUtil.HttpCallBack() {
				@Override
				public void onFailuer(Exception e) {
				}

				@Override
				public void onSucess(ResponseParams responseParams) {
					if (responseParams.getValue("commResult").equals("1")) {
						// The returned loginid is kept in preferences under the key loginid.
						String loginID = responseParams.getValue("loginid");
						PreferencesUtils.getInstance().putString("loginid", loginID);
					}
				}
			});
			// The start time is saved and the countdown started at once, without waiting for the
			// response, so the label stays locked for 60 seconds even if the request fails.
			PreferencesUtils.getInstance().putLong(START_TIME, System.currentTimeMillis());
			startCountDown();
		}
	}

	protected void onStart() {
		super.onStart();
		// Example: 25 s after the request, count becomes 35 and the label shows 35 before the
		// first tick lowers it to 34; at 60 s or more the label is reset.
		startTime = PreferencesUtils.getInstance().getLong(START_TIME);
		long period = System.currentTimeMillis() - startTime;
		if (period / 1000 < TIME_DOWN) {
			count = TIME_DOWN - (int) (period / 1000);
			handler.sendEmptyMessage(count);
			startCountDown();
		} else {
			handler.sendEmptyMessage(-1);
			count = TIME_DOWN;
		}
	}

	private boolean isValid() {
		if (!IStrUtil.isMobileNo(mPhone.getText().toString())) {
			showToastLong(R.string.isnot_phone_number);
			return false;
		}
		return true;
	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	protected synchronized void onStop() {
		super.onStop();
		// Both objects are dropped so the next startCountDown builds a new Timer, since a
		// cancelled Timer cannot schedule again.
		if (mTimer != null) {
			// the task is already cleared once the countdown has finished
			if (mTask != null) {
				mTask.cancel();
			}
			mTimer.cancel();
			mTimer = null;
			mTask = null;
		}
	}

	private void startCountDown() {
		// Reuses the timer kept by countFinish; the mTask check keeps a second task from starting
		// while one is active.
		if (mTimer == null) {
			mTimer = new Timer();
		}
		if (mTask == null) {
			mTask = new TimerTask() {
				@Override
				public void run() {
					if (count <= 0) {
						countFinish();
					} else {
						count--;
						handler.sendEmptyMessage(count);
					}
				}
			};
			// The first tick runs at once, then one every second: from 60 the label shows 59, 58
			// and so on until count reaches 0, where the handler restores it; the next tick calls
			// countFinish.
			mTimer.schedule(mTask, 0, 1000L);
		}
	}

	/**
	 * Runs on the tick after 0 has been shown. The timer is kept for reuse and count goes back to
	 * 60. It holds the same lock as onStop, and does nothing once onStop has stopped the countdown.
	 */
	private synchronized void countFinish() {
		if (mTask == null) return;
		mTask.cancel();
		mTimer.purge();
		mTask = null;
		count = TIME_DOWN;
	}
}
