/*
 * Shows a list of strings on a wheel, with index i being the i-th string. Replacing the list tells
 * the registered wheels to measure and draw again.
 */
package com.mivetia.view.wheel;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list of strings; empty until setItemList is called.
 */
public class TextWheelAdapter extends AbstractWheelTextAdapter {
    private List<String> itemList = new ArrayList<>();

    public TextWheelAdapter(Context context) {
        super(context);
    }

    public void setItemList(List<String> itemList) {
        // The given list is kept as it is, not copied, so later edits to it appear only when a
        // wheel next measures or draws.
        this.itemList = itemList;
        notifyDataChangedEvent();
    }

    public void setItemList(String[] itemList) {
        setItemList(Arrays.asList(itemList));
    }

    @Override
    public int getItemsCount() {
        return itemList.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        return itemList.get(index);
    }
}
