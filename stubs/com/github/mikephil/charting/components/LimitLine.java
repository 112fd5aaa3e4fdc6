// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * A horizontal line at a fixed value, drawn by the chart once added to its axis.
 */
public class LimitLine {

    private final float mLimit;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public float getLimit() {
        return mLimit;
    }

    /** The library's default line colour. */
    public int getLineColor() {
        return Color.rgb(237, 91, 91);
    }

    public void setTextColor(int color) {
    }
}
