/*
 * Shows full-screen pages side by side, snaps to the nearest page when a touch is released, and
 * shrinks pages vertically as they move off centre. Setup waits for the first onDraw, which reads
 * the display size, takes the inflated child LinearLayout as the page row and sizes every page to
 * the screen. Pages added after that are sized and listed at once. onScrollChanged tracks which
 * page is nearest and rescales the two pages in view, and onTouchEvent uses that page as the snap
 * target.
 */
package com.mivetia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.nineoldandroids.view.ViewHelper;

import java.util.LinkedList;

public class MultiHorizontalScrollView extends HorizontalScrollView {

    private int mScreenWidth;
    private int mScteenHeight;
    private LinearLayout mcontent;
    /**
     * Pages in row order; get(index) in onScrollChanged relies on this order matching the row's
     * children.
     */
    private LinkedList<View> mviews;
    /**
     * Total page width, screen width times page count.
     */
    private int mlength;
    private int currentindex;

    public MultiHorizontalScrollView(Context context) {
        super(context);
    }

    public MultiHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiHorizontalScrollView(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void inichilepager() {
        // Pages added before the first draw get their real size here, since mScreenWidth was still
        // 0 when addPagerView built their params.
        for (int i = 0; i < mcontent.getChildCount(); i++) {
            View v = mcontent.getChildAt(i);
            v.getLayoutParams().width = mScreenWidth;
            v.getLayoutParams().height = mScteenHeight;
            mviews.add(v);
            if (i != 0) {
                ViewHelper.setTranslationX(v, 20);
            }

        }
        mlength = mScreenWidth * mviews.size();
        // The new page sizes take effect on the next layout pass.
        requestLayout();
    }

    public void addPagerView(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mScreenWidth, mScteenHeight);
        params.setMargins(20, 0, 20, 0);
        if (mcontent == null) {
            // Before the first draw the page only joins the content; inichilepager sizes and lists
            // it then.
            ((LinearLayout) getChildAt(0)).addView(view, params);
            return;
        }
        mcontent.addView(view, params);
        mviews.add(view);
        mlength = mScreenWidth * mviews.size();
        ViewHelper.setTranslationX(view, 20);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // Setup waits for the first draw, once the inflated child LinearLayout exists.
        // removePager and onScrollChanged depend on it having run.
        if (mcontent == null) {
            mviews = new LinkedList<View>();
            WindowManager wm = (WindowManager) getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            mScreenWidth = metrics.widthPixels;
            mScteenHeight = metrics.heightPixels;

            mcontent = (LinearLayout) getChildAt(0);
            inichilepager();
        }

        super.onDraw(canvas);
    }
    public void removePager(View view){
        mcontent.removeView(view);
        mviews.remove(view);
        mlength = mScreenWidth * mviews.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A release always snaps to currentindex's page and consumes the event, so the superclass
        // does not get the up event.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            smoothScrollTo(currentindex * mScreenWidth, 0);
            return true;
        } else {

            return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Rounds the scroll offset to the nearest page: with 1080px pages, l = 1500 gives index 1
        // and remainder 420, which is under 540, so page 1 stays current; l = 1700 gives remainder
        // 620 and page 2.
        int index = l / mScreenWidth;
        int remainder = l % mScreenWidth;
        if (remainder < mScreenWidth / 2) {
            currentindex = index;
        }
        if (remainder >= mScreenWidth / 2) {
            currentindex = index + 1;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        if (l != 0) {
            // The left page shrinks from full height toward 0.8 as the next page grows from 0.8;
            // remainder 540 of 1080 gives scale 0.5 and both pages 0.9, each scaled about its
            // vertical middle.
            float scale = remainder * 1.0f / mScreenWidth;
            ViewHelper.setScaleY(mviews.get(index), (1 - scale) * 0.2f + 0.8f);
            ViewHelper.setPivotY(mviews.get(index), mScteenHeight / 2);
            // The last page has no right neighbour to scale.
            if (index + 1 < mviews.size()) {
                ViewHelper.setScaleY(mviews.get(index + 1), scale * 0.2f + 0.8f);
                ViewHelper.setPivotY(mviews.get(index + 1), mScteenHeight / 2);
            }
        }

    }

}
