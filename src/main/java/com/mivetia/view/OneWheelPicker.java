/*
 * Text wheel picker: it inflates one WheelView and shows the strings passed to setItemData through
 * a text adapter. On each wheel change it copies the selected string into the TextView set by
 * setTextView and stores the selected index as that view's tag.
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
import com.mivetia.view.wheel.OnWheelChangedListener;
import com.mivetia.view.wheel.TextWheelAdapter;
import com.mivetia.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OneWheelPicker extends RelativeLayout implements OnWheelChangedListener {
    @Bind(R.id.onewheel_picker)
    WheelView itemPicker;

    private String[] itemData;
    private List<String> itemList;

    TextWheelAdapter mAdapter;
    private TextView mTextView;

    public OneWheelPicker(Context context) {
        this(context, null);
    }

    public OneWheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public OneWheelPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_onewheel_picker, this, true);
        ButterKnife.bind(this);
        mAdapter = new TextWheelAdapter(getContext());
        mAdapter.setTextSize(18);
        mAdapter.setTextColor(getResources().getColor(R.color.bg_color_59493f));
        itemPicker.setViewAdapter(mAdapter);
        itemPicker.addChangingListener(this);

    }


    /**
     * Each overload keeps its own field and does not clear the other, so onChanged may find both
     * set.
     */
    public void setItemData(ArrayList<String> list){
        itemList = list;
        mAdapter.setItemList(list);
    }
    public void setItemData(String[] list){
        itemData = list;
        mAdapter.setItemList(list);
    }
    public void setTextView(TextView tv){
        mTextView = tv;
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if(mTextView != null){
            // The tag is the wheel index, not the text.
            mTextView.setTag(newValue);
            if(itemData!=null){
                // newValue indexes the array directly, so it must lie within the data given to
                // setItemData.
                mTextView.setText(itemData[newValue]);

            }
            // This check comes after the array's, so when both sources are set the list's string
            // is the one left showing.
            if(itemList!=null){
                mTextView.setText(itemList.get(newValue));
            }
        }
    }
}
