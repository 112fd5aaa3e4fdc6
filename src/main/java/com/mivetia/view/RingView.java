/*
 * Draws a circular gauge centred in the view: a light grey full ring, and on top of it an orange
 * arc with rounded ends. The arc starts at the top and sweeps clockwise 3.6 degrees per score
 * point. setAngle clamps the score and requests a redraw. onDraw works out the stroke width and
 * ring size from the smaller side on every draw, so the ring follows any size change.
 */
package com.mivetia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 首页评分环: a grey track with an arc from the top, clockwise, as far round as the score
 * (0 to 100) given to setAngle.
 */
public class RingView extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mScore;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setColor(Color.parseColor("#E0E0E0"));
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mRingPaint.setColor(Color.parseColor("#F39800"));
    }

    /**
     * @param score 0 to 100; values outside are drawn as 0 or a full ring
     */
    public void setAngle(int score) {
        // For example setAngle(150) stores 100 and draws a full ring, and setAngle(-5) stores 0.
        mScore = Math.max(0, Math.min(100, score));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // For example a 280 px wide, 300 px high view gives size 280 and stroke 20.
        float stroke = size / 14f;
        mTrackPaint.setStrokeWidth(stroke);
        mRingPaint.setStrokeWidth(stroke);
        // The oval is inset by half the stroke so the stroke's outer edge meets the centred
        // square; in the example, left = 0 + 10, top = 10 + 10, and the oval is 260 px across.
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        mOval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // -90 degrees is the top, since Android measures angles from three o'clock with positive
        // values going clockwise.
        canvas.drawArc(mOval, -90, mScore * 3.6f, false, mRingPaint);
    }
}
