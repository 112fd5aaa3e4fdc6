/*
 * Builds a date separator row for a record list. getView inflates the date item layout and
 * loadData puts the date string into its name view.
 */
package com.mivetia.entiy;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yieey.yibangren.R;

public class DayViewItem implements IData {

    private String date;

    public DayViewItem(String date) {
        this.date = date;
    }

    @Override
    public int getType() {
        return IData.DAY_ITEM;
    }

    @Override
    public View getView(Context context) {
        return View.inflate(context, R.layout.view_date_item, null);
    }

    @Override
    public void loadData(View v) {
        TextView tv = (TextView) v.findViewById(R.id.recorddata__name);
        // The date is shown exactly as passed to the constructor; nothing here formats it.
        tv.setText(date);
    }
}
