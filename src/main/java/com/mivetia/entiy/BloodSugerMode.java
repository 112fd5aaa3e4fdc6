/*
 * Shows one blood sugar measurement record as a list row. It holds the record id, time, value,
 * record group index and memo. getView inflates the shared record item layout and loadData writes
 * the period name and time of day, the value with mmol/L, and the memo. The group index selects an
 * entry of the measure_period string array.
 */
package com.mivetia.entiy;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.yieey.yibangren.R;
import com.mivetia.util.IDateUtil;
import com.mivetia.util.IStrUtil;

import java.util.Date;

public class BloodSugerMode implements IData {

    private String id;// 记录id
    private String measuringtime;// 测量时间
    private String bgvalues;// 血糖值
    private String recordgroup;// 记录组别
    private String memo;// 备注

    public void setId(String id) {
        this.id = id;
    }

    public void setMeasuringtime(String measuringtime) {
        this.measuringtime = measuringtime;
    }

    public void setBgvalues(String bgvalues) {
        this.bgvalues = bgvalues;
    }

    public void setRecordgroup(String recordgroup) {
        this.recordgroup = recordgroup;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getId() {
        return id;
    }

    public String getMeasuringtime() {
        return measuringtime;
    }

    public String getBgvalues() {
        return bgvalues;
    }

    public String getRecordgroup() {
        return recordgroup;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public int getType() {
        // Reports BLOOD_SUGER (4), separate from the blood sugar title code (0).
        return IData.BLOOD_SUGER;
    }

    @Override
    public View getView(Context context) {
        return View.inflate(context, R.layout.view_datarecord_item, null);
    }

    @Override
    public void loadData(View view) {
        // Period names are loaded from resources through the context of the view being filled.
        String[] group = view.getContext().getResources().getStringArray(R.array.measure_period);

        TextView tv = (TextView) view.findViewById(R.id.dinner);
        TextView dinner_level = (TextView) view.findViewById(R.id.dinner_level);
        TextView dataRecord_Tag = (TextView) view.findViewById(R.id.data_record_tag);

        // measuringtime is read with the YMD5 pattern and later shown as hour and minute only.
        Date date = IDateUtil.getDateByFormat(measuringtime, IDateUtil.dateFormatYMD5);
        // Unlike BloodSugerExc, an empty recordgroup falls back to index 0, so some period name is
        // always shown. For example, "3" picks group[3]; a non-numeric value throws
        // NumberFormatException and an index past the array throws ArrayIndexOutOfBoundsException.
        tv.setText(group[IStrUtil.isEmpty(recordgroup) ? 0 : Integer.valueOf(recordgroup)] + " "
                + IDateUtil.getStringByFormat(date, IDateUtil.dateFormatHM));
        // The value is shown as stored with the unit appended; for example, "5.6" gives "5.6
        // mmol/L".
        dinner_level.setText(bgvalues + " "+UNIT);

        // An empty memo hides the tag view; otherwise the memo is shown after the "备注:" label.
        if (IStrUtil.isEmpty(memo)) {
            dataRecord_Tag.setVisibility(View.GONE);
        } else {
            dataRecord_Tag.setText("备注:" + memo);
        }
    }
    
    public static final String UNIT = "mmol/L";

}
