// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.components;

/**
 * The row under the chart that names each data set beside a square of its colour.
 */
public class Legend {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
