/*
 * Shows the home page summary: a score with a ring gauge, a scrolling strip of data items and
 * three exception texts. Each exception row opens the record-exception history. onCreateView
 * inflates and binds the views, then onActivityCreated sets the title, creates a HomePagePresenter
 * with the fragment's handler and starts loading. A message with what 1 whose obj is a
 * HomePagePresenter makes the handler let that presenter bind its data and dismiss the loading
 * dialog. reFreshData writes the values into the bound views, and onDestroy drops any messages
 * still pending.
 */
package com.mivetia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yieey.yibangren.R;
import com.mivetia.activitys.MainActivity;
import com.mivetia.activitys.trends.RecordExcHistoryActivity;
import com.mivetia.base.BaseFragment;
import com.mivetia.entiy.HomePageMode;
import com.mivetia.presenter.HomePagePresenter;
import com.mivetia.util.IStrUtil;
import com.mivetia.util.ResUtils;
import com.mivetia.view.CustomHorizonScrollView;
import com.mivetia.view.RingView;

import java.util.ArrayList;

public class HomePageFragment extends BaseFragment{
    private HomePagePresenter mPresenter;
    /**
     * The no-argument Handler runs on the looper of the thread that constructs the fragment. Only
     * what 1 is handled, and any other value is ignored.
     */
    private Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // The presenter that loaded the data binds it; a newer one may still be loading.
                    ((HomePagePresenter) msg.obj).bindDataToView();
                    dismissDialog();
                break;
            }
        }
    };
    @Bind(R.id.homepage_ringview)
    RingView mRingView;
    @Bind(R.id.homepage_score)
    TextView mScoreView;

    @Bind(R.id.data_detail_show)
    CustomHorizonScrollView customHorizonScrollView;
    @Bind(R.id.homepage_bloodsuger_exception)
    TextView homepage_bloodsuger_exception;
    @Bind(R.id.homepage_bloodpresure_exception)
    TextView homepage_bloodpresure_exception;
    @Bind(R.id.homepage_heartrate_exception)
    TextView homepage_heartrate_exception;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @OnClick({R.id.bloodsuger_exc,R.id.bloodpressure_exc,R.id.heart_rate_exc})
    void toExcActivity(View view){
        startActivity(new Intent(MainActivity.defaultIstance,RecordExcHistoryActivity.class));
    }
    @Bind(R.id.bloodsuger_exc)
    LinearLayout bloodsuger_exc;
    @Bind(R.id.bloodpressure_exc)
    LinearLayout bloodpressure_exc;
    @Bind(R.id.heart_rate_exc)
    LinearLayout heartRate_exc;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView=null;
        // With a null container this returns the base class's view and binds nothing here.
        // Otherwise the home layout is inflated without attaching (attachToRoot false, since the
        // fragment manager attaches it), kept in parentView and bound, which fills the @Bind
        // fields.
        if(container==null){
            mView=super.onCreateView(inflater ,container ,savedInstanceState);
        }else{
            mView=inflater.inflate(R.layout.fragment_homepage ,container ,false);
            parentView=mView;
            ButterKnife.bind(this,parentView);
        }
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs mTitleView and the bound views, which exist only after onCreateView has
        // run, so it waits until onActivityCreated.
        initView();
    }

    private void initView(){
        mTitleView.setTitle(ResUtils.getString(R.string.app_name));
        mPresenter=new HomePagePresenter(this,mhandler);
        mPresenter.loadData();
    }

    /** A reply already queued for the handler does not run on the destroyed fragment. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mhandler.removeCallbacksAndMessages(null);
    }

    /**
     * Expects at least four params: the score, then the blood sugar, blood pressure and heart rate
     * exception texts; fewer throw ArrayIndexOutOfBoundsException. With "82","1","0","2", the
     * score view shows 82 and the ring gets IStrUtil.parserToInt("82"). The three exception views
     * show 1, 0 and 2. Because it sets views, it must run on the main thread after binding.
     */
    public void reFreshData(ArrayList<HomePageMode> datasource,String... params){
        customHorizonScrollView.setDataSource(datasource);
        mScoreView.setText(params[0]);
        mRingView.setAngle(IStrUtil.parserToInt(params[0]));
        homepage_bloodsuger_exception.setText(params[1]);
        homepage_bloodpresure_exception.setText(params[2]);
        homepage_heartrate_exception.setText(params[3]);
    }
}
