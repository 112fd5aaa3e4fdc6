/*
 * Password reset screen. The bound submit button calls subbmit, which requires the two text fields
 * to match and then posts the new password to app/updatepwd through HttpUtil. When the response's
 * commResult is "1" it shows a success toast, opens LoginActivity, finishes itself, blanks the
 * stored loginid and finishes the static MainActivity instance if one exists.
 */
package com.mivetia.activitys.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yieey.yibangren.R;
import com.mivetia.activitys.MainActivity;
import com.mivetia.base.BaseActivity;
import com.mivetia.net.HttpUtil;
import com.mivetia.net.ResponseParams;
import com.mivetia.net.SimpleRequestParams;
import com.mivetia.util.PreferencesUtils;

public class ForgetPassWordActivity extends BaseActivity {

	@Bind(R.id.subbmit)
	Button subbmit;
	
	@Bind(R.id.forget_password_phone_num)
	EditText mTelephoneNum;
	@Bind(R.id.froget_password_password)
	EditText mPassWord;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpassword);
		ButterKnife.bind(this);
		init();
	}
	
	@Override
	protected void init() {
		super.init();
		setTitle(getResources().getString(R.string.forgetpassword_title));
		
		setTitleViewColor(R.color.textcolor_ffffff);
		setLeftButtonDrawable(R.mipmap.back_white);
		
		
	}

	/**
	 * 密码验证
	 */
	private boolean isValid(){
		// Valid only when the texts of mTelephoneNum and mPassWord are exactly equal: "abc1"
		// against "abc1 " fails and shows the mismatch toast.
		boolean isviald = true;
		if (!mTelephoneNum.getText().toString()
				.equals(mPassWord.getText().toString())) {
			
			showToastShort("两次输入的密码不相同");
			isviald = false;
		
		}
		return isviald;
	}
	
	@OnClick({R.id.subbmit})
	void subbmit(View v){
		if (isValid()) {
			final SimpleRequestParams params = new SimpleRequestParams();
			// Only mPassWord's text is sent; the other field serves just as the comparison in
			// isValid.
			params.addParams("password", mPassWord.getText().toString());
			HttpUtil.getInstance().post(this, "app/updatepwd", params, new HttpUtil.HttpCallBack() {
				
				@Override
				public void onSucess(ResponseParams responseParams) {
					// Any commResult other than "1" falls through without a message or navigation.
					if (responseParams.getValue("commResult").equals("1")) {
						showToastLong(R.string.update_password_success);
						startActivity(new Intent(ForgetPassWordActivity.this, LoginActivity.class));
						ForgetPassWordActivity.this.finish();
						PreferencesUtils.getInstance().putString("loginid", "");
                        // The static instance may be null, so it is checked before finishing it.
                        if ( MainActivity.defaultIstance != null) {
                        	MainActivity.defaultIstance.finish();
						}
					}
				}
				
				@Override
				public void onFailuer(Exception e) {
					
				}
			});
		}
	}
	

	}
