/*
 * Lets the user enter a new blood pressure reading, or show an existing one passed in as a
 * serializable "mode" extra, and posts it to the server. A reading is the high and low values from
 * two wheels, a heart rate, a measurement time and remark tags. onCreate sets the layout, binds
 * the views and calls init, which fills the widgets from the record or sets defaults. The delete
 * bar appears only for an existing record. The title's save button and the back key both open a
 * save prompt whose confirm validates and submits.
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
import com.mivetia.entiy.BloodPresureMode;
import com.mivetia.fragment.DataRecordFragment;
import com.mivetia.net.HttpUtil;
import com.mivetia.net.ResponseParams;
import com.mivetia.net.SimpleRequestParams;
import com.mivetia.util.DialogUtil;
import com.mivetia.util.IDateUtil;
import com.mivetia.util.IStrUtil;
import com.mivetia.util.ResUtils;
import com.mivetia.view.EnteringTagView;
import com.mivetia.view.SelectBloodPresure;

public class BloodPresureEnterActivity extends BaseActivity {


    @Bind(R.id.measure_time)
    RelativeLayout measure_time;

    @Bind(R.id.time)
    TextView mtime;

    @Bind(R.id.entering_tag_view)
    EnteringTagView enteringTagView;

    @Bind(R.id.select_blood_presure)
    SelectBloodPresure selectBloodPresure;

    @Bind(R.id.deldete)
    Button btn_delete;

    @Bind(R.id.bottombtn)
    RelativeLayout bottomLayout;

    @Bind(R.id.bloodpresure_heartrate_rl)
    RelativeLayout bloodpresure_heartrate_rl;


    @Bind(R.id.bloodpresure_heartrate_tv)
    TextView bloodpresure_heartrate_tv;


    private BloodPresureMode bloodPresureMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_presure_enter);
        // Binding must come after setContentView, because it looks up views in that layout. It
        // must come before init, which uses the bound fields.
        ButterKnife.bind(this);
        init();
    }


    @Override
    protected void init() {
        super.init();

        setTitle(getResources().getString(R.string.bloodsuger_enter));
        setRightButtonText(ResUtils.getString(R.string.save));

        bloodPresureMode = (BloodPresureMode) getIntent().getSerializableExtra("mode");

        if (bloodPresureMode != null) {
            initData();
            bottomLayout.setVisibility(View.VISIBLE);
        } else {

            // A new reading starts at 120 over 80 with a heart rate tag of 74. submit sends the
            // tag rather than the label text, so 74 is the value posted unless the tag changes.
            selectBloodPresure.setRightWheelItem(80);
            selectBloodPresure.setLeftWheelItem(120);

            bottomLayout.setVisibility(View.GONE);

            bloodpresure_heartrate_tv.setTag(74);

        }


        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsToSave();
            }
        });


        bloodpresure_heartrate_rl.setOnClickListener((v)->{
            showDialog(DialogUtil.WheelViewNumberPicker(this, bloodpresure_heartrate_tv));
        });

    }


    private void initData() {

        // The stored values are strings; they are parsed as floats and cast to int, so "120.6"
        // would set the wheel to 120.
        selectBloodPresure.setLeftWheelItem((int) IStrUtil.parserToFloat(bloodPresureMode.getHighHanded()));
        selectBloodPresure.setRightWheelItem((int) IStrUtil.parserToFloat(bloodPresureMode.getLowHanded()));


        // The label shows the rate with a "bmp" suffix, while the tag keeps the bare value that
        // submit sends.
        bloodpresure_heartrate_tv.setText(bloodPresureMode.getHeartRate() + "bmp");
        bloodpresure_heartrate_tv.setTag(bloodPresureMode.getHeartRate());


        mtime.setText(IDateUtil.parserToTime(bloodPresureMode.getMeasuredate()));
        // The remark tags are parsed on the base activity's handler after a 1.5 second delay, not
        // at once.
        mHandler.postDelayed(()->{
            enteringTagView.parserToTagList(bloodPresureMode.getStrremarks());
        },1500);

    }

    private void showTipsToSave() {
        // Cancel finishes the screen without saving. Confirm submits and closes the dialog, and
        // the screen itself closes only if the post succeeds.
        showDialog(DialogUtil.buiderDialogView(this, "是否保存", "确定", "取消", new DialogUtil.CallBack() {
            @Override
            public void doConfirm(String content) {
                submit();
                dismissDialog();
            }

            @Override
            public void doCancel() {
                finish();
            }
        }));
    }


    private boolean isValid() {

        // Rejects a reading whose low (right wheel) value is above its high (left wheel) value. 80
        // over 120 fails, while equal values such as 90 over 90 pass.
        if (selectBloodPresure.getRightValue() > selectBloodPresure.getLeftValue()) {
            showToastShort("低压不能高于高压");
            return false;
        }

        return true;
    }


    public void submit() {

        if (isValid()) {

            SimpleRequestParams simpleRequestParams = new SimpleRequestParams();

            simpleRequestParams.addParams("highHanded", selectBloodPresure.getLeftValue() + "");
            simpleRequestParams.addParams("lowHanded", selectBloodPresure.getRightValue() + "");
            simpleRequestParams.addParams("heartRate", "" + bloodpresure_heartrate_tv.getTag());


            // An existing record keeps its original measurement date string. A new one joins the
            // day in DataRecordFragment.currentData, formatted with dateFormatYMD, then a space,
            // the mtime text and ":00". So a time text of 08:30 makes the value end in 08:30:00.
            if (bloodPresureMode != null) {
                simpleRequestParams.addParams("measuredate", bloodPresureMode.getMeasuredate());
            } else {
                String str_currentDate = IDateUtil.getStringByFormat(DataRecordFragment.currentData, IDateUtil.dateFormatYMD) + " " + mtime.getText().toString() + ":00";
                simpleRequestParams.addParams("measuredate", str_currentDate);
            }


            simpleRequestParams.addParams("strremarks", enteringTagView.getTagStr());
            // The tags are sent as the remarks string, and strtag is always sent empty.
            simpleRequestParams.addParams("strtag", "");

            // The screen closes only when commResult is "1". Any other result, or a failed
            // request, leaves it open with the entered values.
            HttpUtil.getInstance().post(this, "Chronic/insBloodPressure", simpleRequestParams, new HttpUtil.HttpCallBack() {
                @Override
                public void onFailuer(Exception e) {

                }

                @Override
                public void onSucess(ResponseParams responseParams) {
                    if (responseParams.getValue("commResult").equals("1")) {
                        finish();
                    }
                }
            });

        }


    }


    @OnClick(R.id.deldete)
    void delete(View view) {

        // Cancel here only dismisses the dialog, unlike the save prompt's cancel, which closes the
        // screen.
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

    /**
     * Relies on bloodPresureMode being set. The delete button sits in the bottom bar, which init
     * shows only when a record was passed in.
     */
    private void deldeData() {
        SimpleRequestParams simpleRequestParams = new SimpleRequestParams();
        simpleRequestParams.addParams("strID", bloodPresureMode.getId());
        HttpUtil.getInstance().post(null, "Chronic/delBloodPressure", simpleRequestParams, new HttpUtil.HttpCallBack() {
            @Override
            public void onFailuer(Exception e) {
                showToastShort("删除失败");
            }

            @Override
            public void onSucess(ResponseParams responseParams) {
                if (responseParams.getValue("commResult").equals("1")) {
                    finish();
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down is consumed and shows the save prompt instead of closing the screen.
        // Every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                showTipsToSave();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.measure_time)
    void measereTime(View view) {
        // The picker is given the mtime label, whose text submit reads as the time of a new
        // reading.
        showDialog(DialogUtil.timePicker(this, mtime));
    }


}
