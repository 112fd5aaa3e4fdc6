/*
 * Inflates the row views of the data-record screens: View_TAG gives the tag layout, and View_ITEM
 * or any other value gives the item layout.
 */
package com.mivetia.activitys.recorddata;

import android.content.Context;
import android.view.View;

import com.yieey.yibangren.R;

public class ViewFactory {

    public static final int View_TAG = 0x001;//标签view
    public static final int View_ITEM = 0x002;//数据记录view

    /**
     * 通过不同的标志创建不通过的view
     */
    public static View creatView(int type,Context context) {
        if (type == View_TAG) {
            // With a null parent the view gets no layout params until it is added somewhere.
            return View.inflate(context, R.layout.view_datarecord_tag, null);
        } else if (type == View_ITEM) {
            return View.inflate(context, R.layout.view_datarecord_item, null);
        } else {
            return View.inflate(context, R.layout.view_datarecord_item, null);
        }
    }
}
