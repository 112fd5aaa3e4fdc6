/*
 * Compound view with two number wheels, each built over 0 to 300, whose current items are mirrored
 * into two text labels. Construction inflates the layout, binds the wheels and labels, gives each
 * wheel its adapter and registers this view as both wheels' change listener. Any change on either
 * wheel rewrites both labels; callers can swap in their own labels or set and read each wheel's
 * item directly.
 */
package com.mivetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.view.wheel.NumericWheelAdapter;
import com.mivetia.view.wheel.OnWheelChangedListener;
import com.mivetia.view.wheel.WheelView;

public class SelectBloodPresure extends LinearLayout implements OnWheelChangedListener {

	@Bind(R.id.left)WheelView leftWheel;
	@Bind(R.id.right)WheelView rightWheel;
	private NumericWheelAdapter leftAdapter;
	private NumericWheelAdapter rightAdapter;
	@Bind(R.id.bloodpresure_highlevel)TextView leftTextView;
	@Bind(R.id.bloodpresure_lowlevel)TextView rightTextView;
	
	public SelectBloodPresure(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public SelectBloodPresure(Context context) {
		this(context,null);
	}

	public SelectBloodPresure(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	private void init(){
		LayoutInflater.from(getContext()).inflate(R.layout.view_select_bloodpresure, this,true);
		// Binding must follow inflation, and the adapters and listeners must follow binding, since
		// they use the bound wheels.
		ButterKnife.bind(this);
		leftAdapter = new NumericWheelAdapter(getContext(), 0, 300);
		leftAdapter.setTextSize(18);
		leftWheel.setViewAdapter(leftAdapter);
		rightAdapter = new NumericWheelAdapter(getContext(),0, 300);
		rightAdapter.setTextSize(18);
		rightWheel.setViewAdapter(rightAdapter);
		// One listener serves both wheels; onChanged does not check which wheel fired.
		rightWheel.addChangingListener(this);
		leftWheel.addChangingListener(this);
	}
	
	public void setLeftWheelItem(int item){
		leftWheel.setCurrentItem(item);
	}
	
	public void setRightWheelItem(int item){
		rightWheel.setCurrentItem(item);
	}
	
	public void setLeftView(TextView textView){
		// Replaces the bound label, so later wheel changes write here instead; null stops updates
		// for that side.
		leftTextView = textView;
	}
	
	public void setRightView(TextView textView){
		rightTextView = textView;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Both labels are refreshed from the wheels' current items on every change, ignoring
		// oldValue and newValue; a null label is skipped.
		if(leftTextView != null){
			leftTextView.setText( leftWheel.getCurrentItem()+"");
		}
		if(rightTextView != null){
			rightTextView.setText( rightWheel.getCurrentItem()+"");
		}
	}
	
	public int getLeftValue(){
		// Returns the wheel's item index, not a value read from the adapter.
		return leftWheel.getCurrentItem();
	}
	
	public int getRightValue(){
		return rightWheel.getCurrentItem();
	}
	
}
