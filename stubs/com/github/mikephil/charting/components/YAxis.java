// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.components;

/**
 * A value axis on the left or right of the plot. Its labels and grid lines are spread evenly over
 * the range of the data.
 */
public class YAxis extends AxisBase {

    private int mLabelCount = 6;
    private float mDashLength = 0f;
    private float mDashSpace = 0f;
    private float mDashPhase = 0f;

    /**
     * The stand-in draws exactly count labels whether or not force is set.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mDashLength = lineLength;
        mDashSpace = spaceLength;
        mDashPhase = phase;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isGridDashedLineEnabled() {
        return mDashLength > 0f;
    }

    public float getDashLength() {
        return mDashLength;
    }

    public float getDashSpace() {
        return mDashSpace;
    }

    public float getDashPhase() {
        return mDashPhase;
    }
}
