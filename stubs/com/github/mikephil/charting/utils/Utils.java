// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Keeps the display metrics that the chart uses to turn dp into pixels.
 */
public abstract class Utils {

    private static DisplayMetrics mMetrics;

    public static void init(Context context) {
        mMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Before init the value is returned unchanged.
     */
    public static float convertDpToPixel(float dp) {
        if (mMetrics == null) {
            return dp;
        }
        return dp * mMetrics.density;
    }
}
