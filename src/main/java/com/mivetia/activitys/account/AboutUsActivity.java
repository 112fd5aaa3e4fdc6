/*
 * Screen that shows the app name and the installed version. onCreate sets the layout, binds the
 * two TextViews, then calls init, which sets the title and fills both views; the version line
 * formats the manifest versionName into a string resource.
 */
package com.mivetia.activitys.account;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity;

/**
 * 关于我们: 应用名称和版本号.
 */
public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.about_us_app_name)
    TextView mAppName;
    @Bind(R.id.about_us_version)
    TextView mVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding has to follow setContentView and come before init, because init writes to the
        // bound fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setTitle(getResources().getString(R.string.h7_about_us_title));
        mAppName.setText(R.string.app_name);
        mVersion.setText(getResources().getString(R.string.h7_about_us_version, getVersionName()));
    }

    /**
     * versionName from the manifest.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
