/*
 * Shows one of three fixed images chosen by the integer "type" intent extra: BLOOD_SUGER,
 * BLOOD_PRESSURE or HEART_RAGE. Without the extra, type stays 0 and the screen closes itself as
 * soon as it resumes.
 */
package com.mivetia.activitys.trends;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity;

public class HandHealthExcActivity extends BaseActivity {


    @Bind(R.id.hand_health_imageview)
    ImageView contentView;
    public static final String TYPE = "type";
    public static final int BLOOD_SUGER = 0x001;//血糖
    public static final int BLOOD_PRESSURE = 0x002;//血压
    public static final int HEART_RAGE = 0x003;//心率
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_health_exc);
        ButterKnife.bind(this);
        init();
        // Any value besides 1, 2 or 3 leaves the image unset; only 0 also triggers the finish in
        // onResume.
        type = getIntent().getIntExtra(TYPE, 0);
        switch (type) {
            case BLOOD_SUGER:
                contentView.setImageResource(R.mipmap.xuetang);
                break;
            case BLOOD_PRESSURE:
                contentView.setImageResource(R.mipmap.xueya);
                break;
            case HEART_RAGE:
                contentView.setImageResource(R.mipmap.xinlv);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so a missing extra closes the screen right after it is
        // created.
        if (type == 0){
            finish();
        }
    }
}
