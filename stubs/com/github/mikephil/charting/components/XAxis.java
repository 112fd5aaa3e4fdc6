// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.components;

/**
 * The axis of the x labels; the stand-in chart draws none.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public void setPosition(XAxisPosition pos) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setTextSize(float size) {
    }
}
