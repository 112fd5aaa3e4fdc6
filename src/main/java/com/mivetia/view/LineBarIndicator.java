/*
 * Slides an underline view beneath a row of tabs. onMeasure sizes the line to a third of the
 * layout's width, and selectTap animates the line's translationX to the slot for a tab index. The
 * custom animation moves the line from the last position it reached and records the new position
 * only when it finishes.
 */
package com.mivetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.yieey.yibangren.R;

import java.util.ArrayList;

public class LineBarIndicator extends LinearLayout {
    private Context mContext;
    private View mMoveLine;
    private int mDistance;
    private String[] listPerid ;
    ArrayList<TextView> views;
    private int point;
    private int width;

    public LineBarIndicator(Context context) {
        this(context, null);
    }

    public LineBarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        iniview();
    }

    private void iniview() {
        point = 0;
        LayoutInflater.from(mContext).inflate(R.layout.control_linebar_indicator, this, true);
        mMoveLine = findViewById(R.id.control_indicator);
        listPerid = new String[]{"1天","2天","3天","4天","5天"};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth is the width from the previous layout, so the first measure sees 0 and leaves
        // the line unsized; at 900px the line and each step are 300px.
        width = getWidth();
        if (width != 0) {
            mMoveLine.getLayoutParams().width = width / 3;
            mDistance = width / 3;
        }
    }


    public void selectTap(int index) {
        MyTranslationAnimation animation = null;
        if (mDistance != 0) {
            // Index 1 maps to the rightmost third and index 2 to the middle one.
            switch (index) {
                case 0:
                    animation = new MyTranslationAnimation(point, 0);
                    break;
                case 1:
                    animation = new MyTranslationAnimation(point, mDistance * 2);
                    break;
                case 2:
                    animation = new MyTranslationAnimation(point, mDistance);
                    break;
            }
            mMoveLine.startAnimation(animation);
        }
    }


    class MyTranslationAnimation extends Animation {
        int startP, stopP;

        public MyTranslationAnimation(int start, int stop) {
            stopP = stop;
            startP = start;
            // Duration is 80ms per third travelled: moving from 0 to 600 with a 300px step lasts
            // 160ms.
            setDuration(Math.abs(stopP - startP) * 80 / mDistance);

        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewHelper.setTranslationX(mMoveLine, startP + (stopP - startP) * interpolatedTime);
            // point changes only on the final frame, so a tap during an animation starts from the
            // last finished position.
            if (interpolatedTime == 1) {
                point = stopP;
            }
        }
    }
}
