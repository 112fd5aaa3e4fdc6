/*
 * Lets the user review and edit height, weight, age, sex and activity level, then saves them to
 * the server in two chained requests. init reads the cached user info from Constant to preset the
 * sex toggle and activity buttons, and half a second later scrolls the three rulers to the stored
 * or default values. The click handlers only update the gender and activity fields; the ruler
 * values are read from the label tags when nextStep runs. nextStep posts height, weight and
 * activity to app/healthBase, and only after that succeeds does it send gender, nickname and a
 * birthday derived from the age through Constant.updateServerUserInfo, then updates the cache and
 * finishes.
 */
package com.mivetia.activitys.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity;
import com.mivetia.net.HttpUtil;
import com.mivetia.net.ResponseParams;
import com.mivetia.net.SimpleRequestParams;
import com.mivetia.util.Constant;
import com.mivetia.util.IDateUtil;
import com.mivetia.util.ILogUtil;
import com.mivetia.util.IStrUtil;
import com.mivetia.view.MyScrollView;
import com.mivetia.view.RulerKit;

import java.util.Date;

public class PersonalInfoCompleteActivity extends BaseActivity {
    @Bind(R.id.personal_never)
    Button never;
    @Bind(R.id.personal_sometime)
    Button sometime;
    @Bind(R.id.personal_active)
    Button active;
    @Bind(R.id.personal_extreme_active)
    Button extrem_active_;

    @Bind(R.id.personal_height)
    RulerKit personal_height;
    @Bind(R.id.personal_weight)
    RulerKit personal_weight;
    @Bind(R.id.personal_age)
    RulerKit personal_age;
    @Bind(R.id.rulerkit_age)
    TextView tv_age;
    @Bind(R.id.rulerkit_weight)
    TextView tv_weight;
    @Bind(R.id.rulerkit_height)
    TextView tv_height;

    @Bind(R.id.personal_data_nextstep)
    Button next_step;

    @Bind(R.id.personal_sex_toggle)
    ToggleButton sex_toggle;

    @Bind(R.id.scrollView)
    MyScrollView scrollView;

    String[] sports;

    /**
     * Created on the main thread, so the delayed ruler scroll also runs there.
     */
    private Handler handler = new Handler();
    /**
     * gender and activity hold the current selection and are the values sent; iniData starts them
     * from the stored values.
     */
    private int gender;
    private int activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo_comlpete);
        // Views must be bound before init, since init touches the rulers, labels and buttons.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setTitle(getResources().getString(R.string.personal_info_psersonalinfo));
        sports = getResources().getStringArray(R.array.personal_data_sports);
        initRuler();
        iniData();
    }

    private void initRuler() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        //初始化ruler
        personal_height.init(dm, 140, 100);
        personal_height.setDegreeSize(R.dimen.textsize_7);
        personal_weight.init(dm, 120, 30);
        personal_weight.setDegreeSize(R.dimen.textsize_7);
        personal_age.init(dm, 120, 0);
        personal_age.setDegreeSize(R.dimen.textsize_7);
        // Each ruler is linked to its value label; the label's tag is later read as an int, an
        // offset from the matching minimum for height and weight.
        personal_height.setLenghView(tv_height, "");
        personal_age.setLenghView(tv_age, "");
        personal_weight.setLenghView(tv_weight, "");
        scrollView.addIgnoredView(personal_age);
        scrollView.addIgnoredView(personal_weight);
        scrollView.addIgnoredView(personal_height);
        // Scrolling is posted 500 ms later rather than done now; each offset is the value minus
        // its minimum, e.g. a stored height of 172 scrolls the height ruler to 172 −
        // DEFAULT_MIN_HEIGHT.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                personal_weight.RulerScrollTo(getWeright() - Constant.DEFAULT_MIN_WEIGHT);
                personal_age.RulerScrollTo(getAgeFromBirth() - Constant.DEFAULT_MIN_AGE);
                personal_height.RulerScrollTo(getHeight() - Constant.DEFAULT_MIN_HEIGHT);
            }
        }, 500);
    }

    /**
     * Age is the plain difference of calendar years, ignoring month and day, so a birth year Y
     * gives 40 in year Y+40 even before the birthday. It falls back to 35 when there is no user
     * info or birthday, or when the result is outside 1 to 119.
     */
    private int getAgeFromBirth() {
        int age = 35;
        if (Constant.getUserInfo() != null && !IStrUtil.isEmpty(Constant.getUserInfo().getBirthday())) {
            Date birth = IDateUtil.getDateByFormat(Constant.getUserInfo().getBirthday(), IDateUtil.dateFormatYMD3);
            age = new Date().getYear() - birth.getYear();
            if (age <= 0 || age >= 120) {
                age = 35;
            }
        }
        return age;
    }

    /**
     * Parses the stored weight string; a value outside the open range 30 to 150, or any exception
     * including missing user info, leaves DEFAULT_WEIGHT. The cast truncates, so 65.8 gives 65.
     */
    private int getWeright() {
        float reight = Constant.DEFAULT_WEIGHT;
        try {
            reight = Float.valueOf(Constant.getUserInfo().getWeight());
            if (!(reight > 30 && reight < 150))
                reight = Constant.DEFAULT_WEIGHT;

        } catch (Exception e) {

        }
        return (int) reight;
    }

    /**
     * Same as the weight lookup but with the open range 100 to 240; failures are logged and 172.5
     * gives 172.
     */
    private int getHeight() {
        float height = Constant.DEFAULT_HEIGHT;
        try {
            height = Float.valueOf(Constant.getUserInfo().getHeight());
            if (!(height > 100 && height < 240))
                height = Constant.DEFAULT_HEIGHT;

        } catch (Exception e) {
            ILogUtil.print(e);
            height = Constant.DEFAULT_HEIGHT;
        }
        return (int) height;
    }
    /**
     * Stored gender as an int, or 0 when missing or unparsable.
     */
    private int getGender() {
        int gender = 0;
        try {
            gender = Integer.valueOf(Constant.getUserInfo().getGender());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gender;
    }
    /**
     * Stored activity level, matching the 0 to 3 codes used by the four buttons; 0 on failure.
     */
    private int getActivity() {
        int activity = 0;
        try {
            activity = Integer.valueOf(Constant.getUserInfo().getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activity;
    }

    /**
     * 根据年龄生成birthday
     */
    private String _getBirthFromAge() {
        // Date.getYear and setYear both count from 1900, so subtracting the age tag moves today's
        // date back that many years while keeping month and day, e.g. an age of 30 gives today's
        // date 30 years earlier, formatted with dateFormatYMD3.
        Date date=new Date();
        int year=date.getYear();
        int age= (int) tv_age.getTag();
        int birth=year-age;
        date.setYear(birth);
        return IDateUtil.getStringByFormat(date,IDateUtil.dateFormatYMD3);
    }
    private void iniData() {
        // keep the stored values so an untouched selection is sent back unchanged
        gender = getGender();
        activity = getActivity();
        // Only 1 checks the toggle; 0 and any other value show it unchecked, while gender keeps
        // the stored value until the toggle is clicked.
        if (getGender() == 1) {
            sex_toggle.setChecked(true);
        } else {
            sex_toggle.setChecked(false);
        }
        // A stored value outside 0 to 3 selects no button, and activity keeps that value unless a
        // button is tapped.
        switch (getActivity()) {
            case 0:
                never.setSelected(true);
                break;
            case 1:
                sometime.setSelected(true);
                break;
            case 2:
                active.setSelected(true);
                break;
            case 3:
                extrem_active_.setSelected(true);
                break;
        }
    }

    @OnClick({R.id.personal_never, R.id.personal_sometime, R.id.personal_active, R.id.personal_extreme_active})
    void click(View v) {
        // Clearing all four first keeps exactly one activity button selected.
        clearStatus();
        v.setSelected(true);
        switch (v.getId()) {
            case R.id.personal_never:
                activity = 0;
                break;
            case R.id.personal_sometime:
                activity = 1;
                break;
            case R.id.personal_active:
                activity = 2;
                break;
            case R.id.personal_extreme_active:
                activity = 3;
                break;
        }
    }

    @OnClick(R.id.personal_sex_toggle)
    void choseSex(View v) {
        // Checked maps to 1 and unchecked to 2.
        if (sex_toggle.isChecked()) {
            gender = 1;
        } else {
            gender = 2;
        }
    }

    @OnClick(R.id.personal_data_nextstep)
    void nextStep(View v) {
        // Only the health request is sent here; the user-info update is started from its success
        // callback.
        updateHealthBase();
    }

    private void updateUserInfo() {
        SimpleRequestParams params = new SimpleRequestParams();
        params.addParams("gender", gender + "");
        // Reads the nickname from the cached user info, which must exist at this point.
        params.addParams("nickname", Constant.getUserInfo().getNickname());
        params.addParams( "birthday",_getBirthFromAge());
        Constant.updateServerUserInfo(this, params, new HttpUtil.HttpCallBack() {

            @Override
            public void onFailuer(Exception e) {

            }

            @Override
            public void onSucess(ResponseParams responseParams) {
                // Only commResult "1" counts as success; the cache takes the values that were
                // sent, is persisted locally, and the screen closes.
                if (responseParams.getValue("commResult").equals("1")) {
                    Constant.getUserInfo().setGender(gender + "");
                    Constant.getUserInfo().setBirthday(_getBirthFromAge());
                    showToastShort("更新个人信息成功");
                    Constant. updateLocalUserInfo();
                    finish();
                }
            }
        });
    }

    private void updateHealthBase() {
        SimpleRequestParams params = new SimpleRequestParams();
        // The labels' tags hold offsets from the minimums, so a height tag of 72 is sent as 72 +
        // DEFAULT_MIN_HEIGHT.
        params.addParams("height", ((int) tv_height.getTag() + Constant.DEFAULT_MIN_HEIGHT) + "");
        params.addParams("weight", ((int) tv_weight.getTag() + Constant.DEFAULT_MIN_WEIGHT) + "");
        params.addParams("activity", activity + "");
        HttpUtil.getInstance().post(this, "app/healthBase", params, new HttpUtil.HttpCallBack() {

            @Override
            public void onFailuer(Exception e) {

            }

            @Override
            public void onSucess(ResponseParams responseParams) {
                // On success the same values go into the cached user info, then the second request
                // starts; local persistence happens only after that one also succeeds.
                if (responseParams.getValue("commResult").equals("1")) {

                    Constant.getUserInfo().setHeight(((int) tv_height.getTag() + Constant.DEFAULT_MIN_HEIGHT) + "");
                    Constant.getUserInfo().setWeight(((int) tv_weight.getTag() + Constant.DEFAULT_MIN_WEIGHT) + "");
                    Constant.getUserInfo().setActivity(activity + "");
                    updateUserInfo();
                }
            }
        });
    }

    /**
     * Deselects all four activity buttons; click calls this before marking the tapped one.
     */
    private void clearStatus() {
        never.setSelected(false);
        sometime.setSelected(false);
        active.setSelected(false);
        extrem_active_.setSelected(false);
    }
}
