// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.components;

/**
 * The row that names each data set; the stand-in chart draws none.
 */
public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
