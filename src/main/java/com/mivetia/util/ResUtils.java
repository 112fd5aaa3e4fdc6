/*
 * Static resource lookups through the application context stored by init; before init each getter
 * throws NullPointerException.
 */
package com.mivetia.util;

import android.content.Context;

/**
 * 取资源，使用前须先init
 */
public class ResUtils {

    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static String getString(int resId) {
        return mContext.getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return mContext.getResources().getColor(resId);
    }

    /**
     * A nonzero dimension is rounded to whole pixels and never comes out below 1.
     */
    public static int getDimensionPixelSize(int resId) {
        return mContext.getResources().getDimensionPixelSize(resId);
    }
}
