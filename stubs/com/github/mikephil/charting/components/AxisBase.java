// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/**
 * What the x and y axes share. The stand-in chart draws no axes, so these settings are not kept.
 */
public abstract class AxisBase {

    public void setTypeface(Typeface tf) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
