/*
 * Screen for creating or editing a single alarm. onCreate inflates the layout and binds views,
 * then init reads the alarm_id extra: -1 starts from a new Alarm, and any other id loads the
 * stored alarm, closing the screen if none is found. That alarm becomes mOriginalAlarm and fills
 * the label, time picker and weekday list. The title bar's right button calls save, which builds
 * an Alarm from the widgets, adds or updates it through Alarms, and finishes.
 */
package com.mivetia.activitys.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.adapter.WeekDayAdapter;
import com.mivetia.base.BaseActivity;
import com.mivetia.util.alarm.Alarm;
import com.mivetia.util.alarm.Alarms;

/**
 * 编辑闹钟
 */
public class EditAlarmClockActivity extends BaseActivity {

	
	
	
	
	/**
	 * Id of the alarm being edited; -1 means a new alarm, and saveAlarm overwrites it after an
	 * add.
	 */
	private int mId;
	
	@Bind(R.id.chose_week)
	 ListView mChoseWeek;
     private WeekDayAdapter mAdapter;
	 private String [] weeklist;
	 
	 private Alarm mOriginalAlarm;
	 
	 @Bind(R.id.time_picker)
	 TimePicker mTimerPicker;
	 private int mHour,mMinutes;
	 private boolean mTimePickerCancelled;
	 	 
	 @Bind(R.id.alarm_tag)
	 EditText alarm_tag;
	 
	 
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     setContentView(R.layout.activity_edit_alarm_clock);
	     // Views must be bound after setContentView and before init, because init and
	     // initChoseWeek dereference the bound fields.
	     ButterKnife.bind(this);
	     init();
	 }
	 
	 @Override
	protected void init() {
		super.init();
		setTitle("编辑时间");
		setRightButtonText("保存");
		Intent intent = getIntent();
		setRightButtonClickListener(new View.OnClickListener() {
		 	   @Override
		 	   public void onClick(View v) {
		 		   save();
		 	   }
		});
		
		 // A missing extra also yields -1, so a launch with no alarm_id takes the new-alarm path.
		 mId = intent.getIntExtra("alarm_id", -1);
		 Alarm alarm;
		 Log.v("wangxianming", "In SetAlarm, alarm id = " + mId);
		 if (mId == -1) {
			 alarm = new Alarm();
		 } else {
			 alarm = Alarms.getAlarm(getContentResolver(), mId);
			 if (alarm == null) {
				finish();
				// Returning here keeps mOriginalAlarm null and skips initChoseWeek, which would
				// otherwise dereference it.
				return;
			 }
			 initView(alarm);
		 }
		 		
		//set original alarm
		 mOriginalAlarm = alarm;
		 initChoseWeek();
		
		
		
	}
    
	 private void initView(Alarm alarm) {
		 
		alarm_tag.setText(alarm.label);
		
	}

	/**
	 * 保存
	 */
    private void save(){
    	saveAlarm();
    	
    }
    
    
	private void delealarm() {
		Alarms.deleteAlarm(mContext, mId);
		
	}

	private void initChoseWeek() {
		    alarm_tag.setText(mOriginalAlarm.label);
			mTimerPicker.setCurrentHour(mOriginalAlarm.hour);
	        mTimerPicker.setCurrentMinute(mOriginalAlarm.minutes);
			weeklist = getResources().getStringArray(R.array.weekdays);
			// The adapter gets mOriginalAlarm.daysOfWeek, the same object saveAlarm later copies
			// into the saved alarm.
			mAdapter = new WeekDayAdapter(mContext,weeklist,mOriginalAlarm.daysOfWeek);
		    mChoseWeek.setAdapter(mAdapter);
		
	}
		
	
	 /**
	  * Builds a fresh Alarm each time rather than changing mOriginalAlarm; enabled, vibrate and
	  * alert are always fixed to true, false and Uri.EMPTY. It returns whatever time addAlarm or
	  * setAlarm reports.
	  */
	 private long saveAlarm() {
		 final Alarm alarm = new Alarm();
         alarm.id = mId;
         alarm.enabled = true;
         alarm.hour = mTimerPicker.getCurrentHour();
         alarm.minutes = mTimerPicker.getCurrentMinute();
         alarm.daysOfWeek = mOriginalAlarm.daysOfWeek;
         alarm.vibrate = false;
         alarm.label = alarm_tag.getText().toString();
         alarm.alert = Uri.EMPTY;

         long time;
         if (alarm.id == -1) {
              //add a new alarm
             time = Alarms.addAlarm(this, alarm);
             mId = alarm.id;
         }else {
        	 //update an existing alarm
        	 time = Alarms.setAlarm(this, alarm);
        	 
         }

         // Both branches close the screen; save ignores the returned time.
         finish();
         
         return time;
     }
}
