/*
 * Shows one heart rate entry with a value string, its timestamp and an optional remark as a record
 * list row. getView inflates the shared record item layout and loadData fills it with the time of
 * day, the value with bpm, the month-day and the remark. loadData expects a view from getView,
 * because it looks up that layout's ids.
 */
package com.mivetia.entiy;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yieey.yibangren.R;
import com.mivetia.util.IDateUtil;
import com.mivetia.util.IStrUtil;

import java.util.Date;

public class HeartRateExc implements IData {

    private String sValue;
    private String sDate;
    private String strremarks;

    public void setStrremarks(String strremarks) {
        this.strremarks = strremarks;
    }

    public String getStrremarks() {
        return strremarks;
    }

    @Override
    public int getType() {
        // Type code given as the literal 9, between the other literal code 8 and DAY_ITEM (10).
        return 9;
    }

    @Override
    public View getView(Context context) {
        return View.inflate(context, R.layout.view_datarecord_item, null);
    }

    @Override
    public void loadData(View v) {
        TextView tv = (TextView) v.findViewById(R.id.dinner);
        TextView dinner_level = (TextView) v.findViewById(R.id.dinner_level);
        TextView dataRecord_Tag = (TextView) v.findViewById(R.id.data_record_tag);

        // sDate is read with the YMD5 pattern and shown with only hours and minutes.
        Date date = IDateUtil.getDateByFormat(sDate, IDateUtil.dateFormatYMD5);
        tv.setText(IDateUtil.getStringByFormat(date, IDateUtil.dateFormatHM));
        // The value is shown as stored with the unit appended; for example, "88" gives "88 bpm".
        dinner_level.setText(sValue + " "+UNIT);
        TextView day = (TextView) v.findViewById(R.id.time);
        // The day line is made visible and set to the month-day of the same sDate.
        day.setVisibility(View.VISIBLE);
        day.setText(IDateUtil.parserToMD(sDate));
        // An empty remark hides the tag view; otherwise the remark is shown after the "备注:" label.
        if (IStrUtil.isEmpty(strremarks)) {
            dataRecord_Tag.setVisibility(View.GONE);
        } else {
            dataRecord_Tag.setText("备注:" + strremarks);
        }
    }

    public void setSDate(String sDate) {
        this.sDate = sDate;
    }

    public void setSValue(String sValue) {
        this.sValue = sValue;
    }

    public String getSDate() {
        return sDate;
    }

    public String getSValue() {
        return sValue;
    }

	public static final String UNIT ="bpm";

}
