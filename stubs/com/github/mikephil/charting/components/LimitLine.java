// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * A horizontal line at a fixed value.
 */
public class LimitLine {

    private float mLimit;
    private int mTextColor = Color.BLACK;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public float getLimit() {
        return mLimit;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
