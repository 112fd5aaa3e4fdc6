/*
 * Shows one measurement card with newest, highest, lowest and average values plus a unit, a
 * summary line and an icon, all chosen by an integer type. setType must be called before setData,
 * because setData fills or blanks the card for whatever type is stored at that moment. Types 0, 1
 * and 2 select mmol/L, mmHg and bmp with their icons. Any other type leaves the texts and icon as
 * they were.
 */
package com.mivetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yieey.yibangren.R;
import com.mivetia.entiy.HomePageMode;
import com.mivetia.util.IStrUtil;

public class HomePateDataView extends LinearLayout {
    @Bind(R.id.homepage_datasource_newest)
    TextView mNewest_tv;
    @Bind(R.id.homepage_datasource_max)
    TextView mMax_tv;
    @Bind(R.id.homepage_datasource_min)
    TextView mMin_tv;
    @Bind(R.id.homepage_datasource_avg)
    TextView mAvg_tv;
    @Bind(R.id.homepage_datasource_breif)
    TextView mBreif_tv;
    @Bind(R.id.homepage_datasource_imageview)
    ImageView imageView;

    private HomePageMode mode;
    /**
     * Defaults to 0, so a card that is never given a type is shown in mmol/L.
     */
    private int type;

    public HomePateDataView(Context context) {
        this(context,null);
    }

    public HomePateDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePateDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init() {
       LayoutInflater.from(getContext()).inflate(R.layout.view_datasourse_layout,this,true);
        ButterKnife.bind(this);
    }


    /**
     * A null mode, or one whose newest value IStrUtil reports as empty, shows placeholders for
     * max, min and average. The newest and summary texts are not reset in that case. After a null
     * mode they keep their old text, and after an empty newest they keep what fillValue wrote.
     */
    public void setData(HomePageMode mode) {
        if (mode != null) {
            this.mode = mode;
            fillValue(mode, type);
            if (IStrUtil.isEmpty(mode.getNewest())){
                defaultValue(type);
            }
        } else {
            defaultValue(type);
        }

    }

    public void setType(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }

    private void fillValue(HomePageMode mode, int type) {
        switch (type) {
            case 0:
                // Each value is shown as its getter's result followed by the unit with no space,
                // so a newest of 5.6 reads 5.6mmol/L.
                mNewest_tv.setText(mode.getNewest() + "mmol/L");
                mMax_tv.setText(mode.getMax() + "mmol/L");
                mMin_tv.setText(mode.getMin() + "mmol/L");
                mAvg_tv.setText(mode.getAvg() + "mmol/L");
                // The summary line puts a fixed label in front of getResult.
                mBreif_tv.setText("最近7天数据："+mode.getResult());
                imageView.setImageResource(R.mipmap.homepage_bloodsugar);
                break;
            case 1:
                mNewest_tv.setText(mode.getNewest() + "mmHg");
                mMax_tv.setText(mode.getMax() + "mmHg");
                mMin_tv.setText(mode.getMin() + "mmHg");
                mAvg_tv.setText(mode.getAvg() + "mmHg");
                mBreif_tv.setText("最近7天数据："+mode.getResult());
                imageView.setImageResource(R.mipmap.homepage_bloodpresure);
                break;
            case 2:
                mNewest_tv.setText(mode.getNewest()+"bmp");
                mMax_tv.setText(mode.getMax() + "bmp");
                mMin_tv.setText(mode.getMin() + "bmp");
                mAvg_tv.setText(mode.getAvg() + "bmp");
                mBreif_tv.setText("最近7天数据："+mode.getResult());
                imageView.setImageResource(R.mipmap.homepage_heartrate);
                break;
        }
    }

    private void defaultValue(int type) {

        switch (type) {
            case 0:
                // Each placeholder is --/-- followed by the unit, for example --/--mmol/L. The
                // icon is still set, so a card with no data still shows its kind.
                mMax_tv.setText("--/--" + "mmol/L");
                mMin_tv.setText("--/--" + "mmol/L");
                mAvg_tv.setText("--/--" + "mmol/L");
                imageView.setImageResource(R.mipmap.homepage_bloodsugar);
                break;
            case 1:
                mMax_tv.setText("--/--" + "mmHg");
                mMin_tv.setText("--/--" + "mmHg");
                mAvg_tv.setText("--/--" + "mmHg");
                imageView.setImageResource(R.mipmap.homepage_bloodpresure);
                break;
            case 2:
                mMax_tv.setText("--/--" + "bmp");
                mMin_tv.setText("--/--" + "bmp");
                mAvg_tv.setText("--/--" + "bmp");
                imageView.setImageResource(R.mipmap.homepage_heartrate);
                break;
        }
    }
}
