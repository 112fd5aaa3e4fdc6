/*
 * Login screen with three ways in: phone number and password, a third-party account sign-in, or a
 * fixed trial id. Click streams from the bound views drive each path. Both server sign-ins post
 * their params through the shared HttpUtil. On a commResult of "1" they store the returned loginid
 * in preferences, open MainActivity, finish, and request the user's info. The third-party path
 * runs through mTencentLogin, which needs onActivityResult forwarded to it and reports back
 * through onComplete, onError and onCancel.
 */
package com.mivetia.activitys.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.activitys.MainActivity;
import com.mivetia.base.BaseActivity;
import com.mivetia.net.HttpUtil;
import com.mivetia.net.ResponseParams;
import com.mivetia.net.SimpleRequestParams;
import com.mivetia.thirdpart.TencentLogin;
import com.mivetia.util.CypherUtil;
import com.mivetia.util.IStrUtil;
import com.mivetia.util.PreferencesUtils;

import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;

public class LoginActivity extends BaseActivity implements TencentLogin.TauthCallBack {
    @Bind(R.id.loginactivity_login)
    Button mLogin;
    @Bind(R.id.loginactivity_forgetpssword)
    TextView forgetPassWord;
    @Bind(R.id.loginactivity_regiser)
    TextView regiser;
    @Bind(R.id.loginactivity_logon_name)
    EditText loginName;
    @Bind(R.id.loginactivity_logon_password)
    EditText loginPassWord;
    @Bind(R.id.iv_try)
    ImageView havaTry;
    private TencentLogin mTencentLogin;
    @Bind(R.id.iv_qq)
    ImageView iv_qq;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView and come before the click subscriptions, because
        // ViewObservable.clicks needs the bound, non-null views.
        ButterKnife.bind(this);
        // The activity is passed both as context and as the callback, so a successful third-party
        // sign-in ends in onComplete and then thirdLogin.
        mTencentLogin = new TencentLogin(this,this);
        ViewObservable.clicks(mLogin).subscribe(onClickEvent -> {
                    login();
                }
        );
        ViewObservable.clicks(forgetPassWord).subscribe(onClickEvent -> {
                    startActivity(new Intent(this, VerifyCodeActivity.class));
                }
        );
        ViewObservable.clicks(regiser).subscribe(onClickEvent -> {
                    startActivity(new Intent(this, VerifyCodeActivity.class));//注册也跳转到验证码页面
                }
        );
        ViewObservable.clicks(havaTry).subscribe(onClickEvent -> {
                    //有点儿特别,写死的,
                    String loginid=CypherUtil.encrypt("10000");
                    PreferencesUtils.getInstance().putString("loginid",loginid);
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
        );
        ViewObservable.clicks(iv_qq).subscribe(onClickEvent -> {
            mTencentLogin.login(this);
        });
    }
    /**
     * Checks the phone number first and returns at the first failure, so only one toast shows. For
     * example, an empty name with an empty password reports only the phone error.
     */
    private boolean isValid(){
        if (!IStrUtil.isMobileNo(loginName.getText().toString())) {
            showToastShort("您输入的手机号不正确");
            return false;
        }
        if(IStrUtil.isEmpty(loginPassWord.getText().toString())){
            showToastShort("密码为空");
            return false;
        }
        return  true;
    }
    private  void login(){
        // Nothing is sent when validation fails, so each click either posts once or shows a toast.
        if (isValid()) {
            SimpleRequestParams params = new SimpleRequestParams();
            params.addParams("username", loginName.getText().toString());
            params.addParams("userpwd", loginPassWord.getText().toString());
            HttpUtil.getInstance().post(this, "app/signin", params, new HttpUtil.HttpCallBack() {
                @Override
                public void onSucess(ResponseParams params) {
                    String resultCode = params.getValue("commResult");
                    // Only codes "1", "2" and "3" are handled; any other commResult leaves the
                    // screen unchanged with no message.
                    if (resultCode.equals("1")) {//登录成功
                        PreferencesUtils.getInstance().putString("loginid", params.getValue("loginid"));
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                        //获取用户的信息
                        HttpUtil.getInstance().getUseInfo(LoginActivity.this);
                        // finish only schedules the close, so the EditText contents are still
                        // readable here. Name and password are stored only after a successful
                        // sign-in.
                        PreferencesUtils.getInstance().putString("username", loginName.getText().toString());
                        PreferencesUtils.getInstance().putString("userpwd", loginPassWord.getText().toString());
                    } else if (resultCode.equals("2")) {
                        showToastShort("用户名不存在");
                    } else if (resultCode.equals("3")) {
                        showToastShort("密码错误");
                    }
                }

                @Override
                public void onFailuer(Exception e) {
                }
            });
        }
    }
    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result so the sign-in helper can finish its flow and fire its callback. The
        // null check covers a result arriving before onCreate has created the helper.
        if(mTencentLogin!=null){
            mTencentLogin.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onComplete(String openId) {
        // The openId from the helper is posted to the server in thirdLogin.
        thirdLogin(openId);
    }

    @Override
    public void onError(String message) {
        showToastLong(message);
    }

    @Override
    public void onCancel() {

    }
    private  void thirdLogin(String openId){
        SimpleRequestParams params=new SimpleRequestParams();
        // Only openid carries a value; nickname and avatar are sent as empty strings.
        params.addParams("openid",openId);
        params.addParams("nickname","");
        params.addParams("avatar","");
        HttpUtil.getInstance().post(this, "app/openid", params, new HttpUtil.HttpCallBack() {
            @Override
            public void onSucess(ResponseParams params) {
                String resultCode = params.getValue("commResult");
                // Putting the constant first means a missing commResult simply fails the test.
                // Only "1" is acted on, and other codes show nothing.
                if ("1".equals(resultCode)) {//登录成功
                    PreferencesUtils.getInstance().putString("loginid", params.getValue("loginid"));
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                    //获取用户的信息
                    HttpUtil.getInstance().getUseInfo(LoginActivity.this);
                    // Overwrites any name and password left by an earlier password sign-in, so the
                    // stored credentials no longer belong to that account.
                    PreferencesUtils.getInstance().putString("username", "");
                    PreferencesUtils.getInstance().putString("userpwd", "");
                }
            }

            @Override
            public void onFailuer(Exception e) {

            }
        });
    }
}
