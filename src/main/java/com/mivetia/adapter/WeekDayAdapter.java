/*
 * List adapter of weekday check boxes that edits an Alarm.DaysOfWeek in place: each row's checked
 * state is read from that day's bit, and a click writes the new state back to the bit, so the
 * caller sees the change through the object it passed in. The row position is also the day index.
 */
package com.mivetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.yieey.yibangren.R;
import com.mivetia.util.alarm.Alarm;

/**
 * A row with a check for each weekday; checking or unchecking it sets or clears that day in the
 * given daysOfWeek itself.
 */
public class WeekDayAdapter extends BaseAdapter {
    private Context mContext;
    private String[] mDays;
    private Alarm.DaysOfWeek mDaysOfWeek;

    public WeekDayAdapter(Context context, String[] days, Alarm.DaysOfWeek daysOfWeek) {
        mContext = context;
        mDays = days;
        mDaysOfWeek = daysOfWeek;
    }

    @Override
    public int getCount() {
        return mDays.length;
    }

    @Override
    public Object getItem(int position) {
        return mDays[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; its text, state and listener are all set again below, so
        // it reflects the new position.
        final CheckBox check = (CheckBox) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.alarm_weekday_item, parent, false));
        check.setText(mDays[position]);
        check.setChecked(mDaysOfWeek.isSet(position));
        check.setOnClickListener(v -> mDaysOfWeek.set(position, check.isChecked()));
        return check;
    }
}
