// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.components;

/**
 * A horizontal line at a fixed value; the stand-in chart draws none.
 */
public class LimitLine {

    public LimitLine(float limit) {
    }

    public void setTextColor(int color) {
    }
}
