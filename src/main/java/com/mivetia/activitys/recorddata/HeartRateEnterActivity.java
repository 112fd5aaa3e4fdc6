/*
 * Screen for entering a new heart-rate reading, or editing or deleting an existing one, chosen by
 * whether a HeartRateMode arrives in the "mode" intent extra. init fills the ruler, time and tags
 * from that record or from defaults. The save title button and the Back key both open a save
 * prompt: confirming posts the ruler value, measure date and tag string and closes the screen only
 * when commResult is "1", while declining closes it unsaved. The delete button asks for
 * confirmation, then posts the record id.
 */
package com.mivetia.activitys.recorddata;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity;
import com.mivetia.entiy.HeartRateMode;
import com.mivetia.fragment.DataRecordFragment;
import com.mivetia.net.HttpUtil;
import com.mivetia.net.ResponseParams;
import com.mivetia.net.SimpleRequestParams;
import com.mivetia.util.DialogUtil;
import com.mivetia.util.IDateUtil;
import com.mivetia.util.IStrUtil;
import com.mivetia.view.EnteringTagView;
import com.mivetia.view.RulerKitLayout;

public class HeartRateEnterActivity extends BaseActivity {

    @Bind(R.id.measure_time)
    RelativeLayout measure_time;
    @Bind(R.id.time)
    TextView time;

    @Bind(R.id.rulerkitlayout)
    RulerKitLayout rulerKitLayout;

    @Bind(R.id.enteringTagView)
    EnteringTagView enteringTagView;//标签

    @Bind(R.id.deldete)
    Button btn_delete;

    @Bind(R.id.bottombtn)
    RelativeLayout bottomLayout;
    /**
     * Record being edited; null means a new entry.
     */
    private HeartRateMode heartRateMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate_enter);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setRightButtonText(getResources().getString(R.string.save));
        setTitle(getResources().getString(R.string.heartreat_enter));

        // With a record the ruler starts from its stored value and the delete bar is shown;
        // without one the ruler starts at 75 and the bar is hidden.
        heartRateMode = (HeartRateMode) getIntent().getSerializableExtra("mode");
        if (heartRateMode != null) {
            initData();
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            rulerKitLayout.init("", 160, 40, 75.0F);
            bottomLayout.setVisibility(View.GONE);
        }
        rulerKitLayout.setMeasureType("心率");
        rulerKitLayout.setMeasureUnit("bmp");

        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsToSave();
            }
        });

    }

    private void initData() {

        rulerKitLayout.init("", 160, 40, IStrUtil.parserToInt(heartRateMode.getHeartRate()));
        // Tags are parsed into enteringTagView half a second later, not immediately.
        mHandler.postDelayed(() -> enteringTagView.parserToTagList(heartRateMode.getStrremarks()), 500);
        time.setText(IDateUtil.parserToTime(heartRateMode.getMeasuredate()));
    }

    @OnClick(R.id.measure_time)
    void measureTime(View v) {
        // The time TextView is handed to the picker; submit later reads its text for new entries.
        showDialog(DialogUtil.timePicker(this, time));
    }


    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the press event of Back is intercepted; it shows the save prompt instead of
        // closing, and returning true skips the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            showTipsToSave();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提示保存数据
     */
    private void showTipsToSave() {
        showDialog(DialogUtil.buiderDialogView(this, "是否保存", "确定", "取消", new DialogUtil.CallBack() {
            @Override
            public void doConfirm(String content) {
                // submit posts asynchronously, so the screen stays open until the server answers
                // with commResult "1".
                submit();
                dismissDialog();
            }

            @Override
            public void doCancel() {
                dismissDialog();
                finish();
            }
        }));
    }


    /**
     * Edits and new entries use the same Chronic/insHeartRate request and differ only in
     * measuredate: an edit resends the record's original date, while a new entry joins the date
     * selected in DataRecordFragment with the shown time, e.g. time text "08:30" gives "<date>
     * 08:30:00".
     */
    private void submit() {
        SimpleRequestParams params = new SimpleRequestParams();
        params.addParams("heartRate", rulerKitLayout.getValue());
        if (heartRateMode != null) {//修改
            params.addParams("measuredate", heartRateMode.getMeasuredate());
        } else {//新添加
            params.addParams("measuredate", IDateUtil.getStringByFormat(DataRecordFragment.currentData, IDateUtil.dateFormatYMD) + " " + time.getText().toString() + ":00");
        }
        // Tags travel as enteringTagView's combined string; strtag is always sent empty.
        params.addParams("strremarks", enteringTagView.getTagStr());
        params.addParams("strtag", "");
        HttpUtil.getInstance().post(this, "Chronic/insHeartRate", params, new HttpUtil.HttpCallBack() {
            @Override
            public void onFailuer(Exception ex) {

            }

            @Override
            public void onSucess(ResponseParams params) {
                if (params.getValue("commResult").equals("1")) {
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.deldete)
    void delete(View v) {
        showDialog(DialogUtil.buiderDialogView(this, "是否删除", "删除", "取消", new DialogUtil.CallBack() {
            @Override
            public void doConfirm(String content) {
                deldeData();
                dismissDialog();
            }

            @Override
            public void doCancel() {
                dismissDialog();
            }
        }));
    }

    private void deldeData() {
        SimpleRequestParams params = new SimpleRequestParams();
        // heartRateMode is only non-null in edit mode, the case where init makes bottomLayout
        // visible.
        params.addParams("strID", heartRateMode.getId());
        HttpUtil.getInstance().post(null, "Chronic/delHeartRate", params, new HttpUtil.HttpCallBack() {
            @Override
            public void onFailuer(Exception ex) {
                showToastShort("删除失败");
            }

            @Override
            public void onSucess(ResponseParams params) {
                // As in submit, the screen closes only on commResult "1"; a failed request shows a
                // short toast that deleting failed.
                if (params.getValue("commResult").equals("1")) {
                    finish();
                }
            }
        });
    }
}
