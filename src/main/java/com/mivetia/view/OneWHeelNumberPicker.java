/*
 * Number wheel picker: it inflates a layout holding one WheelView, feeds the wheel numeric items
 * built from min and max, and on each wheel change writes the chosen number with its unit into a
 * TextView supplied through setTextView.
 */
package com.mivetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.view.wheel.NumericWheelAdapter;
import com.mivetia.view.wheel.OnWheelChangedListener;
import com.mivetia.view.wheel.WheelView;

import java.util.List;

public class OneWHeelNumberPicker extends RelativeLayout  implements OnWheelChangedListener{
    @Bind(R.id.onewheel_picker)
    WheelView itemPicker;
    private int min = 40;
    private int max = 200;
    private String unit = "bmp";
    private String[] itemData;
    private List<String> itemList;
    NumericWheelAdapter mAdapter;
    private TextView mTextView;

    public OneWHeelNumberPicker(Context context) {
        this(context, null);
    }

    public OneWHeelNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public OneWHeelNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_onewheel_picker, this, true);
        // Binding must follow inflation because it looks up the wheel among the views just
        // inflated; init then uses itemPicker at once.
        ButterKnife.bind(this);
        mAdapter = new NumericWheelAdapter(getContext(), min, max);
        mAdapter.setTextSize(18);
        mAdapter.setTextColor(getResources().getColor(R.color.bg_color_59493f));
        itemPicker.setViewAdapter(mAdapter);
        itemPicker.addChangingListener(this);

    }

    public void setTextView(TextView tv){
        mTextView = tv;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if(mTextView != null){
            // newValue is an offset from min, and min+newValue is added as ints before the unit is
            // appended: offset 32 shows 72bmp and tags the view with the Integer 72.
            mTextView.setText(min+newValue+unit);
            mTextView.setTag(min+newValue);
        }

    }
}
