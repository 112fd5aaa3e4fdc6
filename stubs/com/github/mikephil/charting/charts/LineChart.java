// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;
import java.util.Locale;

/**
 * Draws each data set as a polyline through its points with a coloured circle on each point, over
 * the value range of all sets, with the x labels, the y axes' labels and grid, and the legend.
 * Scaling and dragging are only kept as flags: the stand-in has no touch gestures.
 */
public class LineChart extends View {

    private LineData mData;
    private String mDescription = "";
    private boolean mDrawGridBackground = true;
    private boolean mScaleEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mPinchZoom = false;

    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();

    /** Share of the x range drawn, 0 to 1; animateX runs it up. */
    private float mPhaseX = 1f;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
    }

    public void setDescription(String desc) {
        mDescription = desc;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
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

    /**
     * Reveals the points from left to right over the given time.
     */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseX = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        List<String> xVals = mData.getXVals();
        List<LineDataSet> sets = mData.getDataSets();

        // the value range of all points, with a tenth of room above and below
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        int xCount = xVals == null ? 0 : xVals.size();
        for (LineDataSet set : sets) {
            for (Entry e : set.getEntries()) {
                yMin = Math.min(yMin, e.getVal());
                yMax = Math.max(yMax, e.getVal());
                xCount = Math.max(xCount, e.getXIndex() + 1);
            }
        }
        if (yMin > yMax) {
            yMin = 0f;
            yMax = 1f;
        } else if (yMin == yMax) {
            yMin -= 1f;
            yMax += 1f;
        }
        float space = (yMax - yMin) * 0.1f;
        yMin -= space;
        yMax += space;

        int labelCount = Math.max(2, mAxisLeft.getLabelCount());
        float step = (yMax - yMin) / (labelCount - 1);
        String[] yLabels = new String[labelCount];
        for (int i = 0; i < labelCount; i++) {
            yLabels[i] = formatValue(yMin + step * i, step);
        }

        float gap = Utils.convertDpToPixel(4f);
        float left = getPaddingLeft() + gap;
        float right = getWidth() - getPaddingRight() - gap;
        float top = getPaddingTop() + Utils.convertDpToPixel(10f);
        float bottom = getHeight() - getPaddingBottom() - gap;

        // room for the legend, the x labels and the y labels
        if (mLegend.isEnabled() && !sets.isEmpty()) {
            setTextStyle(null, 11f, Color.BLACK);
            bottom -= textHeight() + gap;
        }
        float xLabelHeight = 0f;
        if (mXAxis.isDrawLabelsEnabled()) {
            setTextStyle(mXAxis, mXAxis.getTextSize(), mXAxis.getTextColor());
            xLabelHeight = textHeight() + gap;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= xLabelHeight;
            } else {
                top += xLabelHeight;
            }
        }
        if (mAxisLeft.isDrawLabelsEnabled()) {
            left += maxWidth(mAxisLeft, yLabels) + gap;
        }
        if (mAxisRight.isDrawLabelsEnabled()) {
            right -= maxWidth(mAxisRight, yLabels) + gap;
        }
        if (right <= left || bottom <= top) {
            return;
        }
        RectF plot = new RectF(left, top, right, bottom);

        if (mDrawGridBackground) {
            Paint bg = new Paint();
            bg.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, bg);
        }

        drawYAxis(canvas, mAxisLeft, plot, yLabels, true);
        drawYAxis(canvas, mAxisRight, plot, yLabels, false);
        drawXAxis(canvas, plot, xVals, xCount);

        // the lines, their circles and values
        float density = Utils.convertDpToPixel(1f);
        for (LineDataSet set : sets) {
            List<Entry> entries = set.getEntries();
            int visible = (int) Math.ceil(entries.size() * mPhaseX);
            Path path = new Path();
            for (int i = 0; i < visible; i++) {
                Entry e = entries.get(i);
                float x = xPos(e.getXIndex(), xCount, plot);
                float y = yPos(e.getVal(), yMin, yMax, plot);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, mLinePaint);
            for (int i = 0; i < visible; i++) {
                Entry e = entries.get(i);
                float x = xPos(e.getXIndex(), xCount, plot);
                float y = yPos(e.getVal(), yMin, yMax, plot);
                mCirclePaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, y, set.getCircleSize() * density, mCirclePaint);
                if (set.isDrawValuesEnabled()) {
                    setTextStyle(null, 9f, Color.BLACK);
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(formatValue(e.getVal(), 0.1f), x,
                            y - set.getCircleSize() * density - gap, mTextPaint);
                }
            }
        }

        // the legend: a square of each set's colour and its label
        if (mLegend.isEnabled() && !sets.isEmpty()) {
            setTextStyle(null, 11f, Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            float size = Utils.convertDpToPixel(8f);
            float x = getPaddingLeft() + gap;
            float baseline = getHeight() - getPaddingBottom() - gap;
            for (LineDataSet set : sets) {
                mCirclePaint.setColor(set.getColor());
                canvas.drawRect(x, baseline - size, x + size, baseline, mCirclePaint);
                x += size + gap;
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, baseline, mTextPaint);
                x += mTextPaint.measureText(label) + 2 * gap;
            }
        }

        if (mDescription != null && mDescription.length() > 0) {
            setTextStyle(null, 9f, Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - gap,
                    getHeight() - getPaddingBottom() - gap, mTextPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, RectF plot, String[] labels, boolean isLeft) {
        int count = labels.length;
        float gap = Utils.convertDpToPixel(4f);
        if (axis.isDrawGridLinesEnabled()) {
            Paint grid = new Paint(mGridPaint);
            if (axis.isGridDashedLineEnabled()) {
                grid.setPathEffect(new DashPathEffect(
                        new float[]{axis.getDashLength(), axis.getDashSpace()}, axis.getDashPhase()));
            }
            for (int i = 0; i < count; i++) {
                float y = plot.bottom - plot.height() * i / (count - 1);
                Path line = new Path();
                line.moveTo(plot.left, y);
                line.lineTo(plot.right, y);
                canvas.drawPath(line, grid);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = isLeft ? plot.left : plot.right;
            canvas.drawLine(x, plot.top, x, plot.bottom, mGridPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            setTextStyle(axis, axis.getTextSize(), axis.getTextColor());
            mTextPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = isLeft ? plot.left - gap : plot.right + gap;
            for (int i = 0; i < count; i++) {
                float y = plot.bottom - plot.height() * i / (count - 1);
                canvas.drawText(labels[i], x, y + textHeight() / 3f, mTextPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, RectF plot, List<String> xVals, int xCount) {
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float gap = Utils.convertDpToPixel(4f);
        if (mXAxis.isDrawGridLinesEnabled()) {
            for (int i = 0; i < xCount; i++) {
                float x = xPos(i, xCount, plot);
                canvas.drawLine(x, plot.top, x, plot.bottom, mGridPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            float y = bottom ? plot.bottom : plot.top;
            canvas.drawLine(plot.left, y, plot.right, y, mGridPaint);
        }
        if (mXAxis.isDrawLabelsEnabled() && xVals != null && !xVals.isEmpty()) {
            setTextStyle(mXAxis, mXAxis.getTextSize(), mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // every n-th label, so that neighbours do not overlap
            float widest = 0f;
            for (String label : xVals) {
                widest = Math.max(widest, mTextPaint.measureText(label));
            }
            int every = Math.max(1, (int) Math.ceil((widest + gap) * xCount / plot.width()));
            float y = bottom ? plot.bottom + gap + textHeight() : plot.top - gap;
            for (int i = 0; i < xVals.size(); i += every) {
                canvas.drawText(xVals.get(i), xPos(i, xCount, plot), y, mTextPaint);
            }
        }
    }

    private float xPos(int index, int xCount, RectF plot) {
        if (xCount <= 1) {
            return plot.centerX();
        }
        return plot.left + plot.width() * index / (xCount - 1);
    }

    private float yPos(float val, float yMin, float yMax, RectF plot) {
        return plot.bottom - plot.height() * (val - yMin) / (yMax - yMin);
    }

    private void setTextStyle(AxisBase axis, float sizeDp, int color) {
        mTextPaint.setTypeface(axis == null ? null : axis.getTypeface());
        mTextPaint.setTextSize(Utils.convertDpToPixel(sizeDp));
        mTextPaint.setColor(color);
    }

    private float textHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float maxWidth(YAxis axis, String[] labels) {
        setTextStyle(axis, axis.getTextSize(), axis.getTextColor());
        float max = 0f;
        for (String label : labels) {
            max = Math.max(max, mTextPaint.measureText(label));
        }
        return max;
    }

    /** Whole numbers when the step is one or more, otherwise one decimal. */
    private static String formatValue(float value, float step) {
        return String.format(Locale.US, step >= 1f ? "%.0f" : "%.1f", value);
    }
}
