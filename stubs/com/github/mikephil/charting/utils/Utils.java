// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.utils;

import android.content.Context;

/**
 * The library's set-up call; the stand-in chart reads the display metrics from its own view.
 */
public abstract class Utils {

    public static void init(Context context) {
    }
}
