package com.mivetia.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.yieey.yibangren.R;
import com.mivetia.fragment.AccountFragment;
import com.mivetia.fragment.DataRecordFragment;
import com.mivetia.fragment.HomePageFragment;
import com.mivetia.fragment.TrendsReaderFragment;
import com.mivetia.util.ImageUtil;
import com.mivetia.view.BottomIndicateBar;

/**
 * 主界面: 首页, 数据记录, 趋势, 账户四个tab, 由底部的BottomIndicateBar切换.
 */
public class MainActivity extends FragmentActivity implements BottomIndicateBar.IndicateListener {
    /**
     * The latest created main screen. Fragments, presenters and ImageUtil use it as their context.
     */
    public static MainActivity defaultIstance;

    private static final String TAB_TAG = "main_tab_";

    private BottomIndicateBar mIndicateBar;
    private Fragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultIstance = this;
        setContentView(R.layout.activity_main);

        // Fragments restored by the manager after a recreation are reused, not added twice.
        FragmentManager fm = getSupportFragmentManager();
        mFragments = new Fragment[4];
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i] = fm.findFragmentByTag(TAB_TAG + i);
        }
        if (mFragments[0] == null) mFragments[0] = new HomePageFragment();
        if (mFragments[1] == null) mFragments[1] = new DataRecordFragment();
        if (mFragments[2] == null) mFragments[2] = new TrendsReaderFragment();
        if (mFragments[3] == null) mFragments[3] = new AccountFragment();

        mIndicateBar = (BottomIndicateBar) findViewById(R.id.main_indicatebar);
        mIndicateBar.setIndicatebarListener(this);
        // Marks the home tab selected and calls switchTo(0).
        mIndicateBar.setCurrentIndex(R.id.indicate_homepage);
    }

    /**
     * Puts the fragment of that tab into the container in place of the one shown. The fragment gets
     * a fresh view each time, so it loads its data and reads the chosen diseases again.
     */
    @Override
    public void switchTo(int index) {
        // Runs at once, so a quick second tap already sees this fragment as added.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, mFragments[index], TAB_TAG + index).commitNow();
    }

    /**
     * Camera, gallery and crop results come here, because ImageUtil starts them from this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            ImageUtil.getInstance().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
