/*
 * Declares a horizontal scroll view that only passes its constructor arguments to
 * HorizontalScrollView; none of its constructors sets mContainer.
 */
package com.mivetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class DataScrollView extends HorizontalScrollView {
    LinearLayout mContainer;
    public DataScrollView(Context context) {
        super(context);
    }

    public DataScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
