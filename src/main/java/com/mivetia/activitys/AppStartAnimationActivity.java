/*
 * Start screen that shows either a three-page guide or a splash image while it tries a silent
 * sign-in. init makes the choice. When the stored "first_login" value is 0 or the intent carries
 * from_account, it builds the pager with one indicator dot per page. Otherwise autoLogin posts the
 * saved credentials and opens the main or the login screen. Page changes move the disabled dot,
 * and the last page shows the login button unless the screen came from the account flow. toLogin
 * stores first_login = 1 so later launches skip the guide.
 */
package com.mivetia.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yieey.yibangren.R;
import com.mivetia.activitys.login.LoginActivity;
import com.mivetia.adapter.AppStartGuidAdapter;
import com.mivetia.base.BaseContext;
import com.mivetia.net.HttpUtil;
import com.mivetia.net.ResponseParams;
import com.mivetia.net.SimpleRequestParams;
import com.mivetia.util.IStrUtil;
import com.mivetia.util.PreferencesUtils;

import java.util.ArrayList;

/**
 * 功能:APP引导动画界面
 */
public class AppStartAnimationActivity extends Activity implements ViewPager.OnPageChangeListener, BaseContext {
    /**
     * The generated ViewBinder in this package assigns these fields directly, so they must not be
     * private.
     */
    @Bind(R.id.appstart_guid)
    ViewPager mViewPager;
    @Bind(R.id.indicate_point)
    LinearLayout mIndicatePoint;
    @Bind(R.id.appstart_satrt)
    ImageView appstart_satrt;
    @Bind(R.id.go_to_Longin)
    Button go_to_Longin;
    AppStartGuidAdapter mAdapter;
    private int[] resids;
    private ArrayList<View> points;
    /**
     * When true, the guide is shown whatever first_login holds, and the login button never
     * appears.
     */
    private boolean isFromAccount = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mHandler is a field initializer, so it already exists here even though it is declared
        // lower down. Its handleMessage does nothing beyond the default, so any reply sent to it
        // is ignored on this screen.
        HttpUtil.getInstance().getSecret(mHandler);
        setContentView(R.layout.activity_app_start_animation);
        // Binding must follow setContentView, because the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        if (getIntent() == null) {
            isFromAccount = false;
        } else {
            isFromAccount = getIntent().getBooleanExtra("from_account", false);
        }
        // toLogin writes 1 here. For example, with tag 1 and no from_account extra, the pager and
        // dots are hidden, the splash image shows, and autoLogin runs.
        int tag = PreferencesUtils.getInstance().getInt("first_login");
        if (tag == 0 || isFromAccount) {
            //初始化viewPager
            appstart_satrt.setVisibility(View.GONE);
            mIndicatePoint.setVisibility(View.VISIBLE);
            iniViewPager();
        } else {
            mViewPager.setVisibility(View.GONE);
            mIndicatePoint.setVisibility(View.GONE);
            appstart_satrt.setVisibility(View.VISIBLE);
            autoLogin();
        }
    }

    /**
     * Builds one page and one dot for each entry in resids, in the same loop, so index i of points
     * always belongs to page i.
     */
    private void iniViewPager() {
        mViewPager.setVisibility(View.VISIBLE);
        resids = new int[]{R.mipmap.loading1, R.mipmap.loading2, R.mipmap.loading3};
        mAdapter = new AppStartGuidAdapter();
        ArrayList<View> viewList = new ArrayList<>();
        points = new ArrayList<>();
        for (int i = 0; i < resids.length; i++) {
            ImageView guidView = (ImageView) View.inflate(this, R.layout.viewpager_pager, null);
            guidView.setBackgroundResource(resids[i]);
            View pointView = View.inflate(this, R.layout.viewpager_switch_point, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first dot has no left margin and each later dot has a 20 px gap before it.
            // LayoutParams margins are in pixels.
            if (i == 0) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(20, 0, 0, 0);
            }
            pointView.setLayoutParams(params);
            // A disabled dot marks the current page, and page 0 is the one shown first.
            if (i == 0) {
                pointView.setEnabled(false);
            } else {
                pointView.setEnabled(true);
            }

            mIndicatePoint.addView(pointView);
            points.add(pointView);
            viewList.add(guidView);
        }
        mAdapter.setGuidViews(viewList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Re-enables every dot, then disables only the selected one. For example, swiping to
        // position 2 disables dot 2, and because 2 equals resids.length - 1, the login button is
        // shown.
        for (View view : points) {
            view.setEnabled(true);
        }

        points.get(position).setEnabled(false);
        if (position == (resids.length - 1)) {
            if (isFromAccount) {
                return;
            }
            // Nothing hides the button again, so it stays visible after swiping back to an earlier
            // page.
            go_to_Longin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setting first_login to 1 sends the next launch through init's autoLogin branch instead of
     * the guide.
     */
    @OnClick(R.id.go_to_Longin)
    void toLogin(View v) {
        PreferencesUtils.getInstance().putInt("first_login", 1);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * All three stored values must be non-empty to try a sign-in. Only username and password are
     * sent. On commResult "1" the returned loginid replaces the stored one before MainActivity
     * opens; any other result or a request failure opens LoginActivity.
     */
    private void autoLogin() {
        String username = PreferencesUtils.getInstance().getString("username");
        String password = PreferencesUtils.getInstance().getString("userpwd");
        String loginid = PreferencesUtils.getInstance().getString("loginid");
        if (IStrUtil.isEmpty(username) || IStrUtil.isEmpty(password) || IStrUtil.isEmpty(loginid)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        SimpleRequestParams params = new SimpleRequestParams();
        params.addParams("username", username);
        params.addParams("userpwd", password);
        HttpUtil.getInstance().post(null, "app/signin", params, new HttpUtil.HttpCallBack() {

            @Override
            public void onFailuer(Exception e) {
                startActivity(new Intent(AppStartAnimationActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onSucess(ResponseParams params) {
                if (params.getValue("commResult").equals("1")) {
                    PreferencesUtils.getInstance().putString("loginid", params.getValue("loginid"));
                    startActivity(new Intent(AppStartAnimationActivity.this, MainActivity.class));
                    finish();
                    HttpUtil.getInstance().getUseInfo(AppStartAnimationActivity.this);
                } else {
                    startActivity(new Intent(AppStartAnimationActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });
    }

    /**
     * Receives whatever getSecret posts. handleMessage only calls super, so no message changes
     * anything here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * These BaseContext methods are empty, so toasts or dialogs requested through this screen show
     * nothing.
     */
    @Override
    public void showToastLong(String message) {

    }

    @Override
    public void showToastShort(String message) {

    }

    @Override
    public void showProcessDialog() {

    }

}
