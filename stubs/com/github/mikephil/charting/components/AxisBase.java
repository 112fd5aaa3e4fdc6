// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * What the x and y axes share. The stand-in chart draws no axes, so these settings are not kept;
 * only the limit lines are, which the chart draws for its left axis.
 */
public abstract class AxisBase {

    private final List<LimitLine> mLimitLines = new ArrayList<>();

    public void addLimitLine(LimitLine l) {
        mLimitLines.add(l);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setTypeface(Typeface tf) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
