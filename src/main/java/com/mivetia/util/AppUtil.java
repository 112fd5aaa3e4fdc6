/*
 * Converts dp to pixels with the screen density, rounded to nearest: 3dp at density 1.5 is 4.5,
 * plus 0.5 makes 5.0, cast to 5.
 */
package com.mivetia.util;

import android.content.Context;

public class AppUtil {

    public static int dipToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
