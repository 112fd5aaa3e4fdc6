/*
 * Lists stored alarms from a cursor and lets the user add, edit, toggle or delete them. init
 * fetches the cursor, toasts its row count, and wires the title's right button to open the editor
 * with no alarm id. AlarmTimeAdapter tags each row and its toggle with an Alarm read from the
 * cursor and routes their events back here. A toggle saves the new enabled state, a click opens
 * the editor with alarm_id, and a confirmed long click deletes the alarm. onResume and delete swap
 * in a fresh cursor through changeCursor, and onDestroy passes null so the last cursor is closed.
 */
package com.mivetia.activitys.account;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.base.BaseActivity;
import com.mivetia.util.DialogUtil;
import com.mivetia.util.alarm.Alarm;
import com.mivetia.util.alarm.Alarms;

/**
 * 功能:定制闹钟提醒
 */
public class CustomAlarmNotificationActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnLongClickListener, View.OnClickListener {
    @Bind(R.id.alarm_list)
    ListView mAlarmList;

    /**
     * The latest cursor handed to the adapter. The adapter closes it on the next changeCursor.
     */
    private Cursor mCursor;
    private AlarmTimeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_alarm_notifycation);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        super.init();
        mCursor = Alarms.getAlarmsCursor(getContentResolver());
        setRightButtonText("添加时间");
        if (mCursor != null) {
            // Shows the alarm count as a toast, for example "3" for three stored alarms.
            showToastShort(mCursor.getCount() + "");
        }
        setRightButtonClickListener(v -> {
            startActivity(new Intent(mContext, EditAlarmClockActivity.class));
        });
        mAdapter = new AlarmTimeAdapter(mContext, mCursor, false);
        mAlarmList.setAdapter(mAdapter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag was set in bindView before this listener was attached, so it holds the Alarm for
        // this row.
        Alarm alarmTime = (Alarm) buttonView.getTag();
        alarmTime.enabled = isChecked;
        // Only the alarm is saved. The list is not requeried, because the toggle already shows the
        // new state.
        Alarms.setAlarm(mContext, alarmTime);

    }

    /**
     * Requeries on every resume so that alarms added or edited in EditAlarmClockActivity appear in
     * the list. changeCursor closes the cursor it replaces.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mCursor = Alarms.getAlarmsCursor(getContentResolver());
        mAdapter.changeCursor(mCursor);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null makes the adapter close its current cursor.
        mAdapter.changeCursor(null);
    }

    @Override
    public boolean onLongClick(View v) {
        final Alarm alarm = (Alarm) v.getTag();
        // The dialog title is hour and minutes without padding, so 7:05 appears as "7:5".
        showDialog(DialogUtil.buiderDialogView(mContext, alarm.hour + ":" + alarm.minutes, "确定", "取消", new DialogUtil.CallBack() {
            @Override
            public void doConfirm(String content) {
                dismissDialog();
                Alarms.deleteAlarm(mContext, alarm.id);
                mCursor = Alarms.getAlarmsCursor(getContentResolver());
                mAdapter.changeCursor(mCursor);
            }

            @Override
            public void doCancel() {
                dismissDialog();
            }
        }));
        // Returning true consumes the long press, so onClick does not also open the editor.
        return true;
    }

    @Override
    public void onClick(View v) {
        Alarm alarm = (Alarm) v.getTag();
        startActivity(new Intent(mContext, EditAlarmClockActivity.class).putExtra("alarm_id", alarm.id));
    }


    /**
     * Adapter that turns each cursor row into a list item bound back to the activity.
     */
    class AlarmTimeAdapter extends CursorAdapter {

        /**
         * The superclass always gets false whatever autoRequery holds, so the list only changes
         * through changeCursor.
         */
        public AlarmTimeAdapter(Context context, Cursor c, boolean autoRequery) {
            super(context, c, false);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return View.inflate(CustomAlarmNotificationActivity.this, R.layout.view_alarm_clock_list_item, null);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // Reads the row the cursor is currently positioned on.
            Alarm alarm = new Alarm(cursor);
            TextView time = (TextView) view.findViewById(R.id.time);
            TextView week = (TextView) view.findViewById(R.id.week);
            ToggleButton btn = (ToggleButton) view.findViewById(R.id.btn_enable);
            TextView tag = (TextView) view.findViewById(R.id.alarm_tag);
            time.setText((alarm.hour) + ":" + alarm.minutes);
            week.setText(alarm.daysOfWeek.toString(CustomAlarmNotificationActivity.this.mContext, false));
            // detach the listener so rebinding a recycled row does not change the previous alarm
            btn.setOnCheckedChangeListener(null);
            btn.setChecked(alarm.enabled);
            tag.setText(alarm.label);
            // The tag is set before the listener is reattached, so onCheckedChanged always sees
            // the alarm for this row.
            btn.setTag(alarm);
            btn.setOnCheckedChangeListener(CustomAlarmNotificationActivity.this);
            view.setOnLongClickListener(CustomAlarmNotificationActivity.this);
            view.setOnClickListener(CustomAlarmNotificationActivity.this);
            view.setTag(alarm);
        }
    }


}
