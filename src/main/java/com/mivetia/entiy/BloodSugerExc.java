/*
 * Shows one blood sugar entry with a measure period index, value, timestamp and optional remark as
 * a record list row. getView inflates the shared record item layout and loadData fills it. The
 * period name, if any, goes before the time of day, the value goes with mmol/L, and the month-day
 * and remark follow. loadData depends on the measure_period string array in resources, which
 * sGroup indexes.
 */
package com.mivetia.entiy;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yieey.yibangren.R;
import com.mivetia.util.IDateUtil;
import com.mivetia.util.IStrUtil;

import java.util.Date;

public class BloodSugerExc implements IData {

    private String sGroup;
    private String sValue;
    private String sDate;
    private String strremarks;

    public void setStrremarks(String strremarks) {
        this.strremarks = strremarks;
    }

    public String getStrremarks() {
        return strremarks;
    }

    public void setSDate(String sDate) {
        this.sDate = sDate;
    }

    public void setSGroup(String sGroup) {
        this.sGroup = sGroup;
    }

    public void setSValue(String sValue) {
        this.sValue = sValue;
    }

    public String getSDate() {
        return sDate;
    }

    public String getSGroup() {
        return sGroup;
    }

    public String getSValue() {
        return sValue;
    }

    @Override
    public int getType() {
        // Type code given as the literal 7, between HEART_RATE (6) and the DAY_ITEM code (10).
        return 7;
    }

    @Override
    public View getView(Context context) {
        return View.inflate(context, R.layout.view_datarecord_item, null);
    }

    @Override
    public void loadData(View v) {
        // The period names are read from resources on each call, taken from the context of the
        // view being filled.
        String[] group = v.getContext().getResources().getStringArray(R.array.measure_period);

        TextView tv = (TextView) v.findViewById(R.id.dinner);
        TextView dinner_level = (TextView) v.findViewById(R.id.dinner_level);
        TextView dataRecord_Tag = (TextView) v.findViewById(R.id.data_record_tag);

        // sDate is read with the YMD5 pattern; the same string later feeds the month-day line.
        Date date = IDateUtil.getDateByFormat(sDate, IDateUtil.dateFormatYMD5);
        // An empty sGroup leaves out the period name, so only the time shows. Otherwise sGroup is a
        // decimal index, e.g. "2" picks the third measure_period entry. A non-number or
        // out-of-range value throws.
        tv.setText((IStrUtil.isEmpty(sGroup) ? "" : group[Integer.valueOf(sGroup)] + " ")
                + IDateUtil.getStringByFormat(date, IDateUtil.dateFormatHM));
        // The value is shown as stored with the unit appended; for example, "6.1" gives "6.1
        // mmol/L".
        dinner_level.setText(sValue + " "+UNIT);
        // The day line is made visible and set to the month-day of sDate, so each entry carries
        // its own date.
        TextView day = (TextView) v.findViewById(R.id.time);
        day.setVisibility(View.VISIBLE);
        day.setText(IDateUtil.parserToMD(sDate));
        // An empty remark hides the tag view; otherwise the remark is shown after the "备注:" label.
        if (IStrUtil.isEmpty(strremarks)) {
            dataRecord_Tag.setVisibility(View.GONE);
        } else {
            dataRecord_Tag.setText("备注:" + strremarks);
        }
    }
    
    public static final String UNIT = "mmol/L";

}
