// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * The points of one line and how it is drawn. Sizes are in dp.
 */
public class LineDataSet {

    private List<Entry> mEntries;
    private float mLineWidth = 1f;
    private float mCircleSize = 4f;
    private List<Integer> mCircleColors;

    public LineDataSet(List<Entry> yVals, String label) {
        mEntries = yVals;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setCircleSize(float size) {
        mCircleSize = size;
    }

    /** One colour per point, in point order. */
    public void setCircleColors(List<Integer> colors) {
        mCircleColors = colors;
    }

    /** The stand-in highlights no touched point. */
    public void setHighLightColor(int color) {
    }

    /** The stand-in draws no values. */
    public void setDrawValues(boolean enabled) {
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public int getColor() {
        return Color.rgb(140, 234, 255);
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public float getCircleSize() {
        return mCircleSize;
    }

    /** The colour of the circle at point i; with no colours given, the line's colour. */
    public int getCircleColor(int i) {
        if (mCircleColors == null || mCircleColors.isEmpty()) {
            return getColor();
        }
        return mCircleColors.get(i % mCircleColors.size());
    }
}
