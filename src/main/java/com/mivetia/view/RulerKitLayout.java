/*
 * Compound view that inflates a ruler, a reading label and two caption labels and wires them
 * together. The constructors inflate and bind the children; the caller's init(unit, length,
 * minValue, defaultValue) then sets up the ruler from the display metrics and schedules the move
 * to the starting value. The reading can then be read back as text.
 */
package com.mivetia.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yieey.yibangren.R;

public class RulerKitLayout extends RelativeLayout {

	@Bind(R.id.rulerkitlayout_rulerkit)RulerKit mRulerKit;
	@Bind(R.id.rulerkitlayout_lab_num)TextView mRulerLength;
	@Bind(R.id.measure_unit)TextView measure_unit;
	@Bind(R.id.mesure_type)TextView mesure_type;
	
	public RulerKitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public RulerKitLayout(Context context) {
		this(context,null);
	}

	public RulerKitLayout(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	private void init(){
		// Inflates straight into this layout, so bind must follow to find the children.
		LayoutInflater.from(getContext()).inflate(R.layout.view_rulerkitlayout, this,true);
		ButterKnife.bind(this);
	}
	
	public void init(String unit,int length,final int minValue,final float defaultValue){
		final DisplayMetrics dm = new DisplayMetrics();
		WindowManager mWm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		mWm.getDefaultDisplay().getMetrics(dm);
		// length is the ruler's span in major divisions and minValue the value at its left end.
		mRulerKit.init(dm, length, minValue);
		mRulerKit.setDegreeSize(R.dimen.textsize_10);
		mRulerKit.setLenghView(mRulerLength, unit);
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// RulerScrollTo takes a distance from the ruler's start, so the minimum is
				// subtracted, e.g. default 65 with minimum 40 scrolls 25 divisions; it shifts
				// relative to currentValue, which the ruler's first onDraw sets, so the call is
				// posted 500 ms later.
				mRulerKit.RulerScrollTo(defaultValue-minValue);
			}
		}, 500);
		
	}
	/**
	 * Created during construction, so it posts to the looper of the thread that built the layout.
	 */
	Handler handler = new Handler();
	
	/**
	 * Returns the displayed text, with the unit given to init after a touch ends (none when it is "").
	 */
	public String getValue(){
		return mRulerLength.getText().toString();
	}
	
	public void setMeasureType(String measureType){
		mesure_type.setText(measureType);
	}
	
	public void setMeasureUnit(String unit){
		measure_unit.setText(unit);
	}
}
