/*
 * Lets the user mark which of three conditions apply and stores the choice as a JSON list of three
 * 0/1 values under "disease_control". Each row keeps a click counter, and an odd count means
 * selected. init restores the counters from the stored list, and complete writes each counter mod
 * 2 and closes the screen.
 */
package com.mivetia.activitys.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.reflect.TypeToken;
import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity;
import com.mivetia.util.GsonUtil;
import com.mivetia.util.PreferencesUtils;

import java.util.ArrayList;

public class DiseaseControlActivity extends BaseActivity {
    @Bind(R.id.disease_control_diabetes)
    RelativeLayout diabetes;
    @Bind(R.id.disease_control_hypertension)
    RelativeLayout hypertension;
    @Bind(R.id.disease_control_heart_disease)
    RelativeLayout heart_disease;
    @Bind(R.id.disease_control_complete)
    Button complete;
    /**
     * Only the parity of these counters matters. They start at 0, so every row starts unselected.
     */
    private int diabetesCount;
    private int hypertensionCount;
    private int coronaryCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desease_control);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setTitle(getResources().getString(R.string.desease_control_title));
        String json = PreferencesUtils.getInstance().getString("disease_control");
        ArrayList<Integer> counts = GsonUtil.getInstance().fromJson(json, new TypeToken<ArrayList<Integer>>() {
        }.getType());
        // A null list leaves all three counters at 0.
        if (counts != null) {
            // Index 0 is diabetes, 1 is hypertension and 2 is heart disease, the same order
            // complete writes.
            diabetesCount = counts.get(0);
            setSelect(diabetes, diabetesCount);
            hypertensionCount = counts.get(1);
            setSelect(hypertension, hypertensionCount);
            coronaryCount = counts.get(2);
            setSelect(heart_disease, coronaryCount);
        }
    }

    @OnClick({R.id.disease_control_diabetes, R.id.disease_control_hypertension, R.id.disease_control_heart_disease})
    void click(View v) {
        switch (v.getId()) {
            case R.id.disease_control_diabetes:
                diabetesCount++;
                setSelect(diabetes, diabetesCount);
                break;
            case R.id.disease_control_hypertension:
                hypertensionCount++;
                setSelect(hypertension, hypertensionCount);
                break;
            case R.id.disease_control_heart_disease:
                coronaryCount++;
                setSelect(heart_disease, coronaryCount);
                break;
        }
    }

    private void setSelect(RelativeLayout view, int count) {
        // For example, a count of 3 gives 3 % 2 = 1, so the row is selected; a count of 4 leaves
        // it unselected.
        if ((count % 2) == 0) {
            view.setSelected(false);
        } else {
            view.setSelected(true);
        }
    }

    @OnClick(R.id.disease_control_complete)
    void complete(View v) {
        ArrayList<Integer> list = new ArrayList<>();
        // Parity is stored, not the raw count. For example, three diabetes clicks store 1, which
        // selects the row again on the next load.
        list.add(diabetesCount % 2);
        list.add(hypertensionCount % 2);
        list.add(coronaryCount % 2);
        String json = GsonUtil.getInstance().toJson(list, new TypeToken<ArrayList<Integer>>() {
        }.getType());
        PreferencesUtils.getInstance().putString("disease_control", json);
        showToastShort("保存成功");
        finish();
    }

}
