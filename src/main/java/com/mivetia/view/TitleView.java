/*
 * A title bar built by inflating view_titlebar into this RelativeLayout and caching its children
 * once in the constructor; the public setters then forward titles, images and click listeners to
 * those cached views. The left, right and centre TableRows take listeners separately from the
 * right TextView, so whoever wires clicks must pick the view whose area should respond.
 */
package com.mivetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.yieey.yibangren.R;

public class TitleView extends RelativeLayout {

    private ImageView mLeftbutton;

    private TextView mRightButton;

    private TextView mTitleView;
    private TableRow centerTr, leftTr, rightTr;
    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();
    }

    private void iniView() {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can find them; the setters that test for null do nothing if an
        // id is absent from the layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_titlebar, this, true);
        mLeftbutton = (ImageView) findViewById(R.id.view_title_leftback);
        mTitleView = (TextView) findViewById(R.id.view_title_title);
        mRightButton = (TextView) findViewById(R.id.view_title_rightbutton);
        centerTr = (TableRow) findViewById(R.id.title_click);
        leftTr = (TableRow) findViewById(R.id.left_click);
        rightTr = (TableRow) findViewById(R.id.right_click);
    }

    public void setmRightButtonClickListener(OnClickListener listener) {
        if (mRightButton != null) {
            mRightButton.setOnClickListener(listener);
        }
    }

    public void setTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setLeftClick(OnClickListener listener) {
        if (leftTr != null) {
            leftTr.setOnClickListener(listener);
        }
    }

    public void setRightClick(OnClickListener listener) {
        if (rightTr != null) {
            rightTr.setOnClickListener(listener);
        }
    }

    public void setTitleClick(OnClickListener listener) {
        centerTr.setOnClickListener(listener);
    }

    public void setLeghtButtonText(String text) {
        mLeftbutton.setImageDrawable(getResources().getDrawable(R.mipmap.account_back));
    }

    public void setRightButtonText(String text) {
        mRightButton.setText(text);
    }

    /**
     * Sets the ImageView's background, not its image source, so a drawable set by
     * setLeghtButtonText is still drawn on top of it.
     */
    public void setLeftButtonDrawable(int resId) {
        mLeftbutton.setBackgroundResource(resId);
    }
}
