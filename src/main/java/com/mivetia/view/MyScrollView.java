/*
 * Lets chosen child views keep vertical drags that start on them inside a ScrollView. On each
 * ACTION_DOWN, onInterceptTouchEvent checks whether the touch lies within the on-screen bounds of
 * any view added with addIgnoredView. If it does, the scroll view declines to intercept for the
 * rest of that gesture. Other gestures get the normal ScrollView handling.
 */
package com.mivetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView that leaves a drag alone when it starts on one of the views given to
 * addIgnoredView, so that view (a RulerKit) gets the whole drag.
 */
public class MyScrollView extends ScrollView {
    private final List<View> mIgnoredViews = new ArrayList<>();
    private boolean mDragOnIgnoredView;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addIgnoredView(View view) {
        mIgnoredViews.add(view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Decided only at the down event and kept until the next one, so a drag that later
            // leaves the ignored view's bounds is still not taken over.
            mDragOnIgnoredView = isOnIgnoredView(ev);
        }
        if (mDragOnIgnoredView) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isOnIgnoredView(MotionEvent ev) {
        int[] location = new int[2];
        for (View view : mIgnoredViews) {
            view.getLocationOnScreen(location);
            // Raw coordinates are screen coordinates, the same frame getLocationOnScreen uses, so
            // scrolling and nesting need no conversion; the bounds include the left and top edges
            // but not the right and bottom.
            float x = ev.getRawX();
            float y = ev.getRawY();
            if (x >= location[0] && x < location[0] + view.getWidth()
                    && y >= location[1] && y < location[1] + view.getHeight()) {
                return true;
            }
        }
        return false;
    }
}
