/*
 * A TextView with a clear icon on its right. The icon shows while the view has focus and holds
 * text. A tap on the icon either empties the text or, when a DelClick is set, passes the stored
 * tag string to it. The icon is shown when the view is created, then follows focus and text
 * changes.
 */
package com.mivetia.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yieey.yibangren.R;

public class  ClearTagText extends TextView implements View.OnFocusChangeListener,
		TextWatcher {
	private Drawable mClearDrawable;
	private boolean hasFoucs;
	/**
	 * Must be a ViewGroup when set, because onFocusChange casts it and reads its first child.
	 */
	private View lienView;
	private String tag;
	private DelClick delClick;

	public View getLienView() {
		return lienView;
	}

	public void setLienView(View lienView) {
		this.lienView = lienView;
	}

	public ClearTagText(Context context) {
		this(context, null);
	}

	public ClearTagText(Context context, AttributeSet attrs) {
		// Passes editTextStyle as the default style attribute, so the view takes on the editing
		// look from the theme.
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearTagText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The new icon is not shown until the next setClearIconVisible call, after a focus change or a
	 * text change.
	 */
	public void setRightClearDrawable(int resid) {
		this.mClearDrawable = getResources().getDrawable(resid);
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight());
	}

	private void init() {

		// Index 2 of the compound drawables is the right-hand one, taken from the layout's
		// drawableRight.
		mClearDrawable = getCompoundDrawables()[2]; // 获取默认删除按钮

		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(R.mipmap.del); // 获取默认删除按钮
		}

		// setCompoundDrawables uses the drawables' own bounds, so without setBounds the icon would
		// have zero size.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight()); // 调整删除按钮的大小

		// Shown from the start, before focus or text have been checked.
		setClearIconVisible(true);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {
			// A tap counts only while the icon is shown, so a hidden icon never clears the text.
			boolean touchable = getCompoundDrawables()[2] != null;
			if (touchable) { // 如果清除按钮存在，那么判断是否点击。
				// Example: with width 300, total right padding 60 and right padding 10, x must lie
				// between 238 and 292, which is the icon area plus a 2-pixel margin on each side.
				boolean touched = event.getX() > (getWidth()
						- getTotalPaddingRight() - 2)
						&& (event.getX() < ((getWidth() - getPaddingRight()) + 2));
				if (touched) {
					// Without a DelClick the text is cleared here. With one, the callback receives
					// the tag string and decides what to do.
					if (delClick == null) {
						this.setText("");
					} else {
						delClick.clear(tag);
					}
				}
			}

		}
		// The event is still passed to the superclass, so normal touch handling goes on after a
		// clear.
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		View view = null;
		if (this.lienView != null) {
			view = ((ViewGroup) this.lienView).getChildAt(0);
		}

		// Stored so onTextChanged can tell whether the icon should react to edits.
		hasFoucs = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
			if (lienView != null && view != null && view instanceof TextView)
			{
			}
		} else {
			setClearIconVisible(false);

			if (lienView != null && view != null && view instanceof TextView)
			{
			}

		}

	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? mClearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {

		// Without focus the icon stays as onFocusChange last set it, so text set in code does not
		// show it.
		if (hasFoucs) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * The tag is stored with the callback and passed back to it on each tap.
	 */
	public void setDelClickListener(DelClick delClick, String tag) {
		this.delClick = delClick;
		this.tag = tag;
	}

	public interface DelClick {
		void clear(String tag);
	}
}
