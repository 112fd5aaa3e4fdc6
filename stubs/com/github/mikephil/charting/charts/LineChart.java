// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * A plain line chart: each data set is a polyline through its points, over the value range of all
 * sets, with a coloured circle on each point, and each limit line of the left axis is a horizontal
 * line at its value on the same scale. Other axis settings, legend, description and gestures are
 * settings that this stand-in keeps no use for.
 */
public class LineChart extends View {

    private LineData mData;
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String desc) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    /** The stand-in draws the whole chart at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /**
     * The library's axis picks its own range with room around the data and leaves space for
     * labels. Here the scale runs exactly from the smallest to the largest value of all sets (±1
     * when equal) inside a fixed 8 dp inset, so a limit line outside the data is drawn beyond that
     * inset.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        int count = Math.max(2, mData.getXVals().size());
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        if (min >= max) {
            min -= 1;
            max += 1;
        }
        float density = getResources().getDisplayMetrics().density;
        float pad = 8 * density;
        float width = getWidth() - 2 * pad, height = getHeight() - 2 * pad;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * density);
        for (LimitLine l : mAxisLeft.getLimitLines()) {
            float y = pad + height * (max - l.getLimit()) / (max - min);
            mPaint.setColor(l.getLineColor());
            canvas.drawLine(pad, y, pad + width, y, mPaint);
        }
        for (LineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry e = set.getEntries().get(i);
                float x = pad + width * e.getXIndex() / (count - 1);
                float y = pad + height * (max - e.getVal()) / (max - min);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * density);
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry e = set.getEntries().get(i);
                mPaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(pad + width * e.getXIndex() / (count - 1),
                        pad + height * (max - e.getVal()) / (max - min), set.getCircleSize() * density, mPaint);
            }
        }
    }
}
