package com.mivetia.activitys.trends.chart;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

/**
 * One chart row of the trends list: it holds its chart data and builds its own row view.
 */
public abstract class ChartItem {

    protected ChartData<?> mChartData;

    public ChartItem(ChartData<?> cd) {
        this.mChartData = cd;
    }

    /**
     * The row's view type; rows of one type share recycled views.
     */
    public abstract int getItemType();

    public abstract View getView(int position, View convertView, Context c);
}
