/*
 * A title bar that inflates its own layout and exposes setters for the left icon, title text and
 * color, right-button text, and click listeners for both sides.
 */
package com.mivetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.yieey.yibangren.R;

public class ActivitytTitleView extends RelativeLayout {
	/* 左边的按钮 */
	private ImageView mLeftbutton;
	/* 中间的标题 */
	private TextView mTitleView;
	private TextView mRightButton;
	private TableRow leftTr;
	private TableRow rightTr;

	public ActivitytTitleView(Context context) {
		this(context, null);
	}

	public ActivitytTitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ActivitytTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		iniView();
	}

	private void iniView() {
		// attachToRoot is true, so the inflated children become children of this view and
		// findViewById below can find them.
		LayoutInflater.from(getContext()).inflate(
				R.layout.view_activity_title_view, this, true);
		mLeftbutton = (ImageView) findViewById(R.id.view_title_leftback);
		mTitleView = (TextView) findViewById(R.id.view_title_title);
		mRightButton = (TextView) findViewById(R.id.view_title_rightbutton);
		// The click listeners attach to these TableRow wrappers, not to the icon or text inside
		// them, so taps anywhere in a row count.
		leftTr = (TableRow) findViewById(R.id.leftTr);
		rightTr = (TableRow) findViewById(R.id.RightTr);

	}

	public void setmLeftbuttonClickListener(View.OnClickListener l) {
		if (leftTr != null) {
			leftTr.setOnClickListener(l);
		}
	}

	public void setmRightButtonClickListener(View.OnClickListener l) {
		if (rightTr != null) {
			rightTr.setOnClickListener(l);
		}
	}

	public void setTitle(String title) {
		if (mTitleView != null) {
			mTitleView.setText(title);
		}
	}

	public void setLeghtButtonText(String text) {

	}
	public void setRightButtonText(String text) {
        mRightButton.setText(text);
	}
	public void setLeftButtonDrawable(int res){
		mLeftbutton.setBackgroundResource(res);
	}

	public void setTitleColor(int res) {
		// res is a color resource id, resolved through getResources, not a color value.
		mTitleView.setTextColor(getResources().getColor(
	                res));
	}

}
