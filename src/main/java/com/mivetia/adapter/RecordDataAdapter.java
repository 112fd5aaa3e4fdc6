package com.mivetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivetia.entiy.IData;

import java.util.ArrayList;

/**
 * Record list: each row is built by its IData. The adapter keeps the caller's list, so the caller
 * refills that list and calls notifyDataSetChanged.
 */
public class RecordDataAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<IData> mList;

    public RecordDataAdapter(Context context, ArrayList<IData> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows of different types have different layouts, so each row is inflated anew. The tag holds
     * the row's position before loadData runs.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IData data = mList.get(position);
        View view = data.getView(mContext);
        view.setTag(position);
        data.loadData(view);
        return view;
    }
}
