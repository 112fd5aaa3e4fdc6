/*
 * Single, unpaged history list: init attaches an adapter over dataSource and has
 * RecordExcHistoryPresenter load the data; when message 1 reaches the handler the presenter binds
 * its result, and reFreshData swaps in the new rows.
 */
package com.mivetia.activitys.trends;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.adapter.RecordDataAdapter;
import com.mivetia.base.BaseActivity;
import com.mivetia.entiy.IData;
import com.mivetia.presenter.RecordExcHistoryPresenter;

import java.util.ArrayList;

public class RecordExcHistoryActivity extends BaseActivity {

    @Bind(R.id.recorddata_history_listview)
    ListView recordList;

    RecordExcHistoryPresenter mPresenter;
    /**
     * Built without a Looper argument, so handleMessage runs on the thread that created the
     * activity; other message codes are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mPresenter.bindDataToView();
                    break;
            }
        }
    };
    private RecordDataAdapter mAdapter;
    private ArrayList<IData> dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorddata_history);
        ButterKnife.bind(this);
        init();

    }

    @Override
    protected void init() {
        super.init();
        setTitle(getResources().getString(R.string.record_data_history_title));
        dataSource = new ArrayList<>();
        mAdapter = new RecordDataAdapter(this, dataSource);
        recordList.setAdapter(mAdapter);
        mPresenter = new RecordExcHistoryPresenter(this, mHandler);
        mPresenter.loadData();
    }


    /**
     * The adapter keeps a reference to dataSource, so the list is cleared and refilled rather than
     * reassigned; an empty input leaves the list empty.
     */
    public void reFreshData(ArrayList<IData> lsit) {
        dataSource.clear();
        dataSource.addAll(lsit);
        mAdapter.notifyDataSetChanged();
    }
}
