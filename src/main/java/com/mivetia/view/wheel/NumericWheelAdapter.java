/*
 * Shows a range of integers on a wheel: index i is displayed as minValue + i and the count
 * includes both ends, so 1 to 12 gives 12 items with index 0 shown as "1".
 */
package com.mivetia.view.wheel;

import android.content.Context;

/**
 * The whole numbers from minValue to maxValue, both included; item 0 is minValue.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        return Integer.toString(minValue + index);
    }
}
