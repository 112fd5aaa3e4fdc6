/*
 * Paged history list with pull-down reload and pull-up loading of further pages. Each request goes
 * to RecordDataHistoryPresenter with the page number as a string, and when the handler receives
 * message 1 the presenter binds the result, given isRefresh. refreshData replaces the list and
 * loadMoreData appends to it; both end the pull animation. currentPage holds the next page to
 * request.
 */
package com.mivetia.activitys.trends;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yieey.yibangren.R;
import com.mivetia.adapter.RecordDataAdapter;
import com.mivetia.base.BaseActivity;
import com.mivetia.entiy.IData;
import com.mivetia.presenter.RecordDataHistoryPresenter;

import java.util.ArrayList;

public class RecordDataHistoryActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.record_listview)
    PullToRefreshListView listView;


    /**
     * True only while a pull-down reload is pending; passed to the presenter with each result and
     * cleared by refreshData.
     */
    private boolean isRefresh = false;//是否是刷新

    /**
     * Created without a Looper argument, so it handles messages on the thread that built the
     * activity; codes other than 1 are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mPresenter.bindDataToView(isRefresh);
                    break;
            }
        }
    };
    private RecordDataHistoryPresenter mPresenter;
    private RecordDataAdapter mAdapter;
    private ArrayList<IData> dataSourse;
    private int currentPage = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_history);
        ButterKnife.bind(this);
        init();

    }

    @Override
    protected void init() {
        super.init();
        setTitle("历史数据");
        dataSourse = new ArrayList<>();
        mAdapter = new RecordDataAdapter(this, dataSourse);
        mPresenter = new RecordDataHistoryPresenter(this, mHandler);
        listView.setMode(PullToRefreshBase.Mode.BOTH);//刷新和加载
        listView.setAdapter(mAdapter);
        mPresenter.loadData(currentPage + "");
        listView.setOnRefreshListener(this);
    }


    /**
     * 加载更多
     */
    public void loadMoreData(ArrayList<IData> dataSourse) {
        // The adapter holds this same list, so it is changed in place rather than replaced.
        this.dataSourse.addAll(dataSourse);
        mAdapter.notifyDataSetChanged();

        listView.onRefreshComplete();
        currentPage++;
    }

    /**
     * 加载完成
     */
    public void refreshData(ArrayList<IData> dataSourse) {
        this.dataSourse.clear();
        this.dataSourse.addAll(dataSourse);
        mAdapter.notifyDataSetChanged();
        listView.onRefreshComplete();
        // Page 0 has just been loaded, so the next pull-up asks for page 1.
        currentPage = 1;
        isRefresh = false;

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        currentPage = 0;
        isRefresh = true;
        mPresenter.loadData(currentPage + "");

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {

        // currentPage is not changed here; loadMoreData advances it, e.g. from 1 to 2, once the
        // page arrives.
        mPresenter.loadData(currentPage + "");

    }
}
