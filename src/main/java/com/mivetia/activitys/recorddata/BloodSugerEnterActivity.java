/*
 * Lets the user enter a new blood-sugar reading, or edit or delete an existing one, and posts it
 * to the server. init picks the mode from the serializable "mode" extra: with a record it fills
 * the ruler, tags, time and period from it and shows the bottom bar; without one it starts from
 * defaults and hides that bar. The save button and the back key both open a confirmation dialog
 * whose confirm path calls submit, and a success response closes the activity. The pickers are
 * handed mPeriod and time, whose tag and text submit reads back.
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
import com.mivetia.entiy.BloodSugerMode;
import com.mivetia.fragment.DataRecordFragment;
import com.mivetia.net.HttpUtil;
import com.mivetia.net.ResponseParams;
import com.mivetia.net.SimpleRequestParams;
import com.mivetia.util.DialogUtil;
import com.mivetia.util.IDateUtil;
import com.mivetia.util.IStrUtil;
import com.mivetia.util.ResUtils;
import com.mivetia.view.EnteringTagView;
import com.mivetia.view.RulerKitLayout;

public class BloodSugerEnterActivity extends BaseActivity {

    @Bind(R.id.rulerkitlayout)
    RulerKitLayout rulerLayout;

    @Bind(R.id.entering_tag_view)
    EnteringTagView enteringTagView;

    @Bind(R.id.deldete)
    Button btn_delete;

    @Bind(R.id.datarecord_bloodsuger_perid_layout)
    RelativeLayout measure_preriod;

    @Bind(R.id.datarecord_bloodsuger_perid_tv)
    TextView mPeriod;

    @Bind(R.id.measure_time)
    RelativeLayout measure_time;

    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.bottombtn)
    RelativeLayout bottomLayout;


    private BloodSugerMode bloodSugerMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bloodsuger_entering);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setTitle(getResources().getString(R.string.bloodsugerenter_bloodsuger_enter));
        setRightButtonText(ResUtils.getString(R.string.save));

        // A non-null record means edit mode; bloodSugerMode stays null for a new entry, and submit
        // branches on it while deldeData reads its id.
        bloodSugerMode = (BloodSugerMode) getIntent().getSerializableExtra("mode");
        if (bloodSugerMode != null) {
            initData();
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            // A new entry starts the ruler at 7, the argument slot that initData fills with the
            // stored value; the period tag is set to index 0 so that submit's int cast of the tag
            // has a value.
            rulerLayout.init("", 33, 0, 7);
            mPeriod.setTag(0);
            bottomLayout.setVisibility(View.GONE);
        }
        setRightButtonClickListener((view) -> {
            showTipsToSave();
        });

    }

    /**
     * 显示数据
     */
    private void initData() {
        rulerLayout.init("",
                33, 0, IStrUtil.parserToFloat(bloodSugerMode.getBgvalues()));
        // The stored memo is parsed into tags 1.5 seconds later on mHandler rather than at once.
        mHandler.postDelayed(() -> {
            enteringTagView.parserToTagList(bloodSugerMode.getMemo());
        },1500);
        time.setText(IDateUtil.parserToTime(bloodSugerMode.getMeasuringtime()));
        String[] periods = getResources().getStringArray(R.array.measure_period);
        // recordgroup serves both as the index into the measure_period array and as the tag; for
        // example "2" shows periods[2] and is later submitted as group "2".
        mPeriod.setText(periods[IStrUtil.parserToInt(bloodSugerMode.getRecordgroup())]);
        mPeriod.setTag(IStrUtil.parserToInt(bloodSugerMode.getRecordgroup()));
    }

    /**
     * 弹出提示保存
     */
    private void showTipsToSave() {
        showDialog(DialogUtil.buiderDialogView(this, "是否保存", "确定", "取消", new DialogUtil.CallBack() {
            @Override
            public void doConfirm(String value) {
                submit();
                dismissDialog();
            }

            @Override
            public void doCancel() {
              // Cancel closes the activity without submitting, so any changes are discarded.
              finish();
            }
        }));
    }
    /**
     *   提交修改
     */
    private void submit() {
        SimpleRequestParams params = new SimpleRequestParams();
        params.addParams("memo",enteringTagView.getTagStr());
        if (bloodSugerMode!=null) {
            params.addParams("strtime", bloodSugerMode.getMeasuringtime());
        }else {
            // A new reading has no stored time, so one is built from
            // DataRecordFragment.currentData as a year-month-day string plus the picked time and
            // seconds; a picked time of 08:30 gives that day followed by " 08:30:00".
            params.addParams("strtime",IDateUtil.getStringByFormat(DataRecordFragment.currentData,IDateUtil.dateFormatYMD)+" "+time.getText().toString()+":00");
        }
        params.addParams("group",""+( (int)mPeriod.getTag() ));
        params.addParams("value",rulerLayout.getValue());

        HttpUtil.getInstance().post(this, "app/insdiabetes", params, new HttpUtil.HttpCallBack() {
            @Override
            public void onSucess(ResponseParams params) {
                String  result=params.getValue("commResult");
                // Only commResult "1" closes the screen; any other result leaves it open with the
                // entered values.
                if(result.equals("1")){
                    finish();
                }
            }

            @Override
            public void onFailuer(Exception exception) {

            }
        });
    }


    /**
     * 删除操作
     */
    @OnClick(R.id.deldete)
    void delete(View view) {
        showDialog(DialogUtil.buiderDialogView(this, "是否删除", "删除", "取消", new DialogUtil.CallBack() {
            @Override
            public void doConfirm(String value) {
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
        SimpleRequestParams params =new SimpleRequestParams();
        // Sends the id of the record that came in through the "mode" extra.
        params.addParams("strID",bloodSugerMode.getId());
        HttpUtil.getInstance().post(null, "Chronic/deldiabetes", params, new HttpUtil.HttpCallBack() {
            @Override
            public void onSucess(ResponseParams params) {
                String commResult = params.getValue("commResult");
                if (commResult.equals("1")){
                  finish();
                }


            }

            @Override
            public void onFailuer(Exception exception) {
                showToastShort("删除失败");
            }
        });
    }

    /**
     * 选择测量时间
     */
    @OnClick(R.id.measure_time)
    void measureTime(View view) {
        // The picker is given the time TextView, whose text submit uses to build a new entry's
        // strtime.
        showDialog(DialogUtil.timePicker(this, time));
    }

    /**
     * 选择测量时段
     */
    @OnClick(R.id.datarecord_bloodsuger_perid_layout)
    void measurePeriod(View view) {
        showDialog(DialogUtil.WheelViewItemPicker(this, mPeriod, getResources().getStringArray(R.array.measure_period)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on ACTION_DOWN and routed to the save prompt instead of closing the
        // screen directly.
        if (keyCode== KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
            showTipsToSave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
