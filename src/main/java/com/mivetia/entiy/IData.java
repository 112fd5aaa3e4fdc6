/*
 * Defines a list row that reports an int type code, inflates its own view and then fills that
 * view. The named codes are titles (0 to 2), records (4 to 6) and day separators (10). Some
 * implementations return literal codes 7 to 9 instead.
 */
package com.mivetia.entiy;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface IData extends Serializable {

    /**
     * Title codes are kept apart from the record codes (4 to 6), so each kind of row has its own
     * value.
     */
    int BLOOD_SUGER_TITLE = 0;
    int BLOOD_PRESSURE_TITLE = 1;
    int HEART_RATE_TITLE = 2;

    int BLOOD_SUGER = 4;
    int BLOOD_PRESSURE = 5;
    int HEART_RATE = 6;
    
    int DAY_ITEM = 10;
    
    String MODE = "mode";

    /**
     * 返回类型
     */
    int getType();

    View getView(Context context);

    /**
     * 加载数据
     * @param v
     */
    void loadData(View v);
}
