/*
 * Period picker row: it inflates a layout with four period TextViews and an indicator view, binds
 * them, and marks the one-day option selected at start. On every measure the indicator's width is
 * kept equal to the width of one of the four options.
 */
package com.mivetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yieey.yibangren.R;

public class PeridPickView extends LinearLayout {
    @Bind(R.id.onday)
    TextView oneDay;
    @Bind(R.id.oneweek)
    TextView oneWeek;
    @Bind(R.id.halfmonth)
    TextView halfMonth;
    @Bind(R.id.onemonth)
    TextView oneMonth;
    @Bind(R.id.indicate)
    View indicate;


    public PeridPickView(Context context) {
        this(context, null);
    }

    public PeridPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public PeridPickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_perid_picker, this, true);
        // Must run after inflation so the bound fields exist; onMeasure reads indicate, which is
        // set only once this binding has run.
        ButterKnife.bind(this);
        // Only oneDay is marked selected here; nothing in this class changes the selection later.
        oneDay.setSelected(true);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The indicator is sized from the width this measure offers, before the children are
        // measured. A view 400px wide gives 100px.
        indicate.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec) / 4;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

}
