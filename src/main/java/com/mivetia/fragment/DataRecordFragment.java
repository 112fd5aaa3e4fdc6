/*
 * Shows one day's blood sugar, blood pressure and heart rate records in a list with a header, and
 * opens entry screens for adding records or opening a tapped one. onCreateView inflates and binds
 * the views, then onActivityCreated wires the title bar, calendar picker, add buttons and list
 * taps, and creates the presenter with a Handler. Data is requested from the presenter by a date
 * string; the Handler's message 1 asks the presenter to load the adapter and message 2 empties the
 * list. The static currentData holds the chosen day, which onResume reloads each time the fragment
 * comes back.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.yieey.yibangren.R;
import com.mivetia.activitys.MainActivity;
import com.mivetia.activitys.recorddata.BloodPresureEnterActivity;
import com.mivetia.activitys.recorddata.BloodSugerEnterActivity;
import com.mivetia.activitys.recorddata.DataRecordViewHelper;
import com.mivetia.activitys.recorddata.HeartRateEnterActivity;
import com.mivetia.adapter.RecordDataAdapter;
import com.mivetia.base.BaseFragment;
import com.mivetia.entiy.BloodPresureMode;
import com.mivetia.entiy.BloodSugerMode;
import com.mivetia.entiy.HeartRateMode;
import com.mivetia.entiy.IData;
import com.mivetia.presenter.DataRecordPresenter;
import com.mivetia.util.CalendaUtil;
import com.mivetia.util.IDateUtil;

import java.util.ArrayList;
import java.util.Date;

import rx.android.view.ViewObservable;

public class DataRecordFragment extends BaseFragment
{
    @Bind(R.id.datarecord_add_bloodsuger)
    ImageView mAddBloodSuger;
    @Bind(R.id.datarecord_add_bloodpresure)
    ImageView mAddBloodPresure;
    @Bind(R.id.datarecord_add_heartrate)
    ImageView mAddHeartRate;
    @Bind(R.id.datarecord_add_record)
    TableRow mAddRecord;
    @Bind(R.id.recorddata_listview)
    ListView mRecordDataListView;
    @Bind(R.id.rl_bloodpressure)
    RelativeLayout rl_bloodpressure;
    @Bind(R.id.rl_bloodsuger)
    RelativeLayout rl_bloodsuger;
    @Bind(R.id.rl_heartrate)
    RelativeLayout rl_heartrate;


    private RecordDataAdapter mAdapter;
    private DataRecordPresenter presenter;
    /**
     * Static, so the selected day is shared across instances and outlives this fragment; initView
     * sets it, and onResume formats it.
     */
    public static Date currentData;
    /**
     * Backing list handed to the adapter; it is changed in place rather than replaced.
     */
    private ArrayList<IData> list;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // With no container, nothing is inflated or bound here, so the base class supplies the
        // view.
        if (container == null)
        {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        else
        {
            parentView = inflater.inflate(R.layout.fragment_datarecord, container, false);
            ButterKnife.bind(this, parentView);
        }
        return parentView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {

        mTitleView.setTitle("今日数据");
        mTitleView.setRightButtonText("补录");


        // handler is a field initialized at construction, so it is already non-null when passed
        // here.
        presenter = new DataRecordPresenter(this,handler);
        presenter.getDataByData(IDateUtil.getCurrentDate(IDateUtil.dateFormatYMDHMS));
        currentData = new Date();

        list = new ArrayList<>();
        mAdapter = new RecordDataAdapter(getActivity(),list);
        // The header takes list position 0, which shifts record positions by one in the click
        // handler below.
        View headView = View.inflate(getActivity(), R.layout.view_datarecord_headview,null);
        mRecordDataListView.addHeaderView(headView);
        mRecordDataListView.setAdapter(mAdapter);

        DataRecordViewHelper helper = new DataRecordViewHelper(rl_bloodsuger,rl_bloodpressure,rl_heartrate,mAddRecord);
        // The helper gets the three layouts and the add-record row; it is registered as a global
        // layout listener on the root view and is also asked to animate when that row is tapped.
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(helper);
        ViewObservable.clicks(mAddRecord).subscribe(onClickEvent -> {
            helper.startAnimation();
        });


        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
               showDialog(new CalendaUtil().init(getActivity(), new CalendaUtil.SelectDayListener() {
                   @Override
                   public void doSelectDay(CalendarDay day) {
                       // Updating currentData makes onResume reload the picked day instead of
                       // today.
                       currentData = day.getDate();
                       dismissDialog();
                       mTitleView.setTitle(IDateUtil.getStringByFormat(day.getDate(),IDateUtil.dateFormatYMD6));
                       presenter.getDataByData(IDateUtil.getStringByFormat(day.getDate(),IDateUtil.dateFormatYMDHMS));
                   }
               }));
            }
        });


        // Tapping the title returns to today, with the same title and date reset as the initial
        // setup.
        setTitleClickListener(v -> {
            mTitleView.setTitle("今日数据");
            currentData = new Date();
            presenter.getDataByData(IDateUtil.getCurrentDate(IDateUtil.dateFormatYMDHMS));
        });



        ViewObservable.clicks(mAddBloodSuger).subscribe(onClickEvent -> {
            startActivity(new Intent(getActivity(),BloodSugerEnterActivity.class));
        });
        ViewObservable.clicks(mAddBloodPresure).subscribe(onClickEvent -> {
            startActivity(new Intent(getActivity(),BloodPresureEnterActivity.class));
        });
        ViewObservable.clicks(mAddHeartRate).subscribe(onClickEvent -> {
            startActivity(new Intent(getActivity(),HeartRateEnterActivity.class));
        });
        // For example, tapping position 3 reads list.get(2).
        mRecordDataListView.setOnItemClickListener((parent, view, position, id) -> {
            // position 0 is the header view
            if (position - 1 >= 0) {
                IData data = list.get(position - 1);
                // These types must match the cast classes below. Any other type does nothing
                // when tapped.
                switch (data.getType()) {
                    case IData.BLOOD_SUGER:
                        BloodSugerMode bloodSugerMode = (BloodSugerMode) data;
                        // Opens the same activity as the matching add button, but with the record
                        // attached under the extra key mode; the Intent uses
                        // MainActivity.defaultIstance as its context rather than getActivity().
                        startActivity(new Intent(MainActivity.defaultIstance, BloodSugerEnterActivity.class)
                                .putExtra("mode", bloodSugerMode));

                        break;
                    case IData.BLOOD_PRESSURE:
                        BloodPresureMode bloodPresureMode = (BloodPresureMode) data;
                        startActivity(new Intent(MainActivity.defaultIstance, BloodPresureEnterActivity.class)
                                .putExtra("mode", bloodPresureMode));

                        break;
                    case IData.HEART_RATE:
                        HeartRateMode heartRateMode = (HeartRateMode) data;
                        startActivity(new Intent(MainActivity.defaultIstance, HeartRateEnterActivity.class)
                                .putExtra("mode", heartRateMode));

                        break;
                }
            }
        });

    }






    /**
     * Clears and refills the adapter's list in place, then notifies it; passing this.list itself
     * would clear it before the copy and leave it empty.
     */
    public void reFreshData(ArrayList<IData> list) {
        this.list.clear();
        this.list.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Message 1 hands loading back to the presenter, message 2 shows an empty list,
                // and other codes are ignored.
                case 1:
                    presenter.loadDataToAdapter();
                    break;
                case 2:
                    reFreshData(new ArrayList<>());
                    break;
            }
        }
    };

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every return to the fragment, including after an entry activity closes, and
        // reloads currentData's day; presenter is set because onActivityCreated runs before
        // onResume.
        presenter.getDataByData(IDateUtil.getStringByFormat(currentData, IDateUtil.dateFormatYMDHMS));
    }
}
