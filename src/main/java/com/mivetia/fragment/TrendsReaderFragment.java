/*
 * Fragment that asks TrendsReaderPresenter for the current year's statistics and shows the charts
 * in a ListView. initView runs from onActivityCreated, after the view is bound, and sets up the
 * title button, the adapter and the presenter in that order. The presenter is given the handler;
 * message 1 makes the handler call the presenter's loadDataToAdapter and then close the progress
 * dialog. The adapter and the fragment share one items list, so refreshData only changes that list
 * in place and notifies.
 */
package com.mivetia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.activitys.trends.RecordDataHistoryActivity;
import com.mivetia.activitys.trends.chart.ChartItem;
import com.mivetia.base.BaseFragment;
import com.mivetia.presenter.TrendsReaderPresenter;
import com.mivetia.util.ResUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Shows this year's blood sugar, blood pressure and heart rate trends as a list of line charts.
 * The title's right button opens the record history.
 */
public class TrendsReaderFragment extends BaseFragment {

    @Bind(R.id.trends_reader_list)
    ListView mListView;

    private TrendsReaderPresenter presenter;
    private ChartAdapter mAdapter;
    /**
     * Shared with mAdapter by reference; it must be changed in place and never reassigned, or the
     * adapter stops seeing updates.
     */
    private ArrayList<ChartItem> items = new ArrayList<>();

    /**
     * Message 1: the presenter holds a new statistics response.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler binds to the looper of the thread that constructs the
            // fragment, so these calls run on that thread.
            switch (msg.what) {
                case 1:
                    // Data is loaded before the dialog is dismissed; any other message code is
                    // ignored.
                    presenter.loadDataToAdapter();
                    dismissDialog();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no container, the base class builds the view and no ButterKnife binding happens
        // here.
        if (container == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        parentView = inflater.inflate(R.layout.fragment_trends_reader, container, false);
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here, after onCreateView, because initView needs the bound mListView.
        initView();
    }

    private void initView() {
        mTitleView.setTitle(ResUtils.getString(R.string.trendsFragment));
        setRightButtonText(ResUtils.getString(R.string.trends_history));
        setRightButtonClickListener(v -> startActivity(new Intent(getActivity(), RecordDataHistoryActivity.class)));

        // The adapter is created before the presenter starts, so a refreshData call always finds
        // mAdapter set.
        mAdapter = new ChartAdapter(getActivity(), items);
        mListView.setAdapter(mAdapter);

        presenter = new TrendsReaderPresenter(this, handler);
        // The year is passed as plain decimal digits from Calendar.YEAR.
        presenter.getData(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
    }

    /**
     * Replaces the shown charts with the given ones.
     */
    public void refreshData(ArrayList<ChartItem> list) {
        // Clearing and refilling keeps the one list object the adapter holds; the list passed in
        // must not be items itself, since clear runs first.
        items.clear();
        items.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Each row's view comes from its item.
     */
    private static class ChartAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<ChartItem> list;

        ChartAdapter(Context context, ArrayList<ChartItem> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ChartItem getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Lets ListView pass a row only a convertView that was made for a row of the same type.
         */
        @Override
        public int getItemViewType(int position) {
            return list.get(position).getItemType();
        }

        /**
         * Types 0 and 1; LineChartItem is type 1.
         */
        @Override
        public int getViewTypeCount() {
            // ListView requires each getItemType value to be below this count.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The item decides whether convertView can be reused, then builds or fills the row
            // itself.
            return list.get(position).getView(position, convertView, context);
        }
    }
}
