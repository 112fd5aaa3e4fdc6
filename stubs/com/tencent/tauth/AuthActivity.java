// Stand-in for Tencent's QQ sign-in SDK (com.tencent.tauth), which no registry here serves.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

/**
 * The stand-in of QQ's authorisation screen. "授权登录" returns RESULT_OK with this device's openid;
 * "取消" or back returns RESULT_CANCELED.
 */
public class AuthActivity extends Activity {

    public static final String EXTRA_APP_ID = "appid";
    public static final String EXTRA_SCOPE = "scope";
    public static final String EXTRA_OPEN_ID = "openid";

    private static final String PREFS = "tencent_auth_standin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);

        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("应用请求使用你的QQ帐号登录");
        root.addView(message);

        Button confirm = new Button(this);
        confirm.setText("授权登录");
        confirm.setOnClickListener(v -> {
            // Only an openid is returned, made per device and not from the appid or scope extras,
            // which go unread; QQ's real sign-in also returns an access token with its expiry.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_OPEN_ID, getOpenId()));
            finish();
        });
        root.addView(confirm);

        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        root.addView(cancel);

        setContentView(root);
    }

    /**
     * A stable id for this device: made once and kept.
     */
    private String getOpenId() {
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        String openId = prefs.getString(EXTRA_OPEN_ID, null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString(EXTRA_OPEN_ID, openId).apply();
        }
        return openId;
    }
}
