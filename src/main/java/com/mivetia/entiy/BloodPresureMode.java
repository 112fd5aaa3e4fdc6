/*
 * Shows one blood pressure measurement record as a list row. It holds the record id, systolic and
 * diastolic values, pulse, date, tag and remark, all as strings. getView inflates the shared
 * record item layout and loadData fills it with the time of day, the "high/low mmHg" reading and
 * the remark. Pulse, tag and id are kept for callers but are not written into the row.
 */
package com.mivetia.entiy;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yieey.yibangren.R;
import com.mivetia.util.IDateUtil;
import com.mivetia.util.IStrUtil;

import java.util.Date;

public class BloodPresureMode implements IData {

    private String id;// 记录id
    private String highHanded;// 收缩压
    private String lowHanded;// 舒张压
    private String heartRate;// 脉搏
    private String measuredate;// 测量日期
    private String strtag;// 测量标签
    private String strremarks;// 测量备注

    public void setId(String id) {
        this.id = id;
    }

    public void setHighHanded(String highHanded) {
        this.highHanded = highHanded;
    }

    public void setLowHanded(String lowHanded) {
        this.lowHanded = lowHanded;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public void setMeasuredate(String measuredate) {
        this.measuredate = measuredate;
    }

    public void setStrtag(String strtag) {
        this.strtag = strtag;
    }

    public void setStrremarks(String strremarks) {
        this.strremarks = strremarks;
    }

    public String getId() {
        return id;
    }

    public String getHighHanded() {
        return highHanded;
    }

    public String getLowHanded() {
        return lowHanded;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public String getMeasuredate() {
        return measuredate;
    }

    public String getStrtag() {
        return strtag;
    }

    public String getStrremarks() {
        return strremarks;
    }

    @Override
    public int getType() {
        // Reports BLOOD_PRESSURE (5), which separates these rows from the blood pressure title
        // code (1).
        return IData.BLOOD_PRESSURE;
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

        // measuredate is read with the YMD5 pattern and shown with only hours and minutes; this
        // row has no month-day line.
        Date date = IDateUtil.getDateByFormat(measuredate, IDateUtil.dateFormatYMD5);
        tv.setText(IDateUtil.getStringByFormat(date, IDateUtil.dateFormatHM));
        // Joins both pressures with a slash; for example, highHanded "120" and lowHanded "80" give
        // "120/80 mmHg". A null field is printed as the text "null".
        dinner_level.setText(highHanded + "/" + lowHanded + " "+UNIT);
        // An empty remark hides the tag view; otherwise the remark is shown after the "备注:" label.
        if (IStrUtil.isEmpty(strremarks)) {
            dataRecord_Tag.setVisibility(View.GONE);
        } else {
            dataRecord_Tag.setText("备注:" + strremarks);
        }

    }
    
    /**
     * Unit suffix appended to the reading in loadData.
     */
    public static final String UNIT ="mmHg";

}
