/*
 * Builds one list row holding a styled line chart and its labels for a trends list. The
 * constructor stores the chart data, the min and max bounds, a title, an icon resource and a
 * TrendsData record. getView inflates or reuses the row, restyles the chart, and draws the bounds
 * as two limit lines. It then fills the texts and colours from the row position and from the
 * record's type. A ViewHolder stored as the row's tag carries the bound views between calls.
 */
package com.mivetia.activitys.trends.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;
import com.yieey.yibangren.R;
import com.mivetia.activitys.MainActivity;
import com.mivetia.activitys.trends.HandHealthExcActivity;
import com.mivetia.entiy.TrendsData;
import com.mivetia.util.ResUtils;

public class LineChartItem extends ChartItem {
    /**
     * The bounds drawn as the upper and lower limit lines on the left axis.
     */
    private float max, min;
    private TrendsData data;
    private int resid;
    String title;
    private Typeface mTf;
    /**
     * The typeface is read from the assets once per item and then shared by the x axis and both y
     * axes.
     */
    public LineChartItem(ChartData<?> cd, Context c,float min,float max,String title,int resid,TrendsData data) {
        super(cd);
        this.min=min;
        this.max=max;
        this.data=data;
        this.resid=resid;
        this.title=title;
        mTf = Typeface.createFromAsset(c.getAssets(), "OpenSans-Regular.ttf");
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, Context c) {

        ViewHolder holder;
        if (convertView == null) {
            // The null parent means the row is inflated without layout params from a parent.
            convertView = LayoutInflater.from(c).inflate(R.layout.list_item_linechart, null);
            holder = new ViewHolder(convertView);
            // The chart has no binding annotation in ViewHolder, so it is looked up here after
            // ButterKnife has bound the rest.
            holder.chart=(LineChart) convertView.findViewById(R.id.chart);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // apply styling
        holder.chart.setDescription("");
        holder.chart.setDrawGridBackground(false);



        // enable scaling and dragging
        holder.chart.setScaleEnabled(true);
        holder.chart.setDragEnabled(true);
        holder.chart.setPinchZoom(true);

        Legend l = holder.chart.getLegend();
        l.setEnabled(false);


        XAxis xAxis = holder.chart.getXAxis();
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(10f);



        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        leftAxis.setLabelCount(5, false);
        leftAxis.setDrawAxisLine(false);


        leftAxis.enableGridDashedLine(10f, 5f, 0f);
        leftAxis.setTextColor(Color.WHITE);

        // With min 60 and max 100, for example, lines are drawn at y=100 and y=60 on the left
        // axis.
        LimitLine upline = new LimitLine(max);
        LimitLine lowLine = new LimitLine(min);
        upline.setTextColor(ResUtils.getColor(R.color.textcolor_59493f));
        lowLine.setTextColor(ResUtils.getColor(R.color.textcolor_59493f));
        // A recycled chart still holds the previous row's lines.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(upline);
        leftAxis.addLimitLine(lowLine);


        YAxis rightAxis = holder.chart.getAxisRight();
        rightAxis.setTypeface(mTf);
        rightAxis.setLabelCount(5, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.enableGridDashedLine(10f, 5f, 0f);
        rightAxis.setTextColor(Color.WHITE);
        // The cast means the ChartData passed to the constructor must be LineData; otherwise a
        // ClassCastException is thrown here.
        holder.chart.setData((LineData) mChartData);

        // Animates the x direction over 750 ms each time the row is bound, reused rows included.
        holder.chart.animateX(750);
        holder.item_title.setText(title);
        // The two labels show the record's left and right values after fixed prefixes.
        holder.def_left.setText("偏高："+data.getLeft());
        holder.def_right.setText("偏低："+data.getRight());
        holder.title_image.setImageResource(resid);
        // Rows alternate styles: positions 0, 2, 4 get the 59493f background, the coffee image and
        // an enabled title image. Positions 1, 3, 5 get the b3d366 background, the green image and
        // a disabled title image.
        if(position%2==0){
            holder.view1.setBackgroundColor(ResUtils.getColor(R.color.bg_color_59493f));
            holder.view3.setBackgroundColor(ResUtils.getColor(R.color.bg_color_59493f));
            holder.bottom_image.setImageResource(R.mipmap.trendreader_detail_coffe);
            holder.title_image.setEnabled(true);
        }else{
            holder.view1.setBackgroundColor(ResUtils.getColor(R.color.bg_b3d366));
            holder.view3.setBackgroundColor(ResUtils.getColor(R.color.bg_b3d366));
            holder.bottom_image.setImageResource(R.mipmap.trendreader_detail_green);
            holder.title_image.setEnabled(false);
        }

        // The type picks the target texts and the exercise screen the bottom image opens, sending
        // HandHealthExcActivity a matching TYPE extra.
        switch (data.getType()){
            case TrendsData.BLOODSUGER:
                // belowtext is made visible again here, since a reused row may come from a
                // heart-rate item where it was hidden.
                holder.belowtext.setVisibility(View.VISIBLE);
                holder.uptext.setText("餐前目标：4.4mmol/L~7.0mmol/L");
                holder.belowtext.setText("餐后目标：4.4mmol/L~10.0mmol/L");
                // The click starts the activity through the static MainActivity.defaultIstance, so
                // that instance must be set when the image is tapped.
                holder.bottom_image.setOnClickListener(v->MainActivity.defaultIstance.startActivity(new Intent(MainActivity.defaultIstance, HandHealthExcActivity.class).putExtra(HandHealthExcActivity.TYPE, HandHealthExcActivity.BLOOD_SUGER)));
                break;
            case TrendsData.BLOODPRESSURE:
                holder.belowtext.setVisibility(View.VISIBLE);
                holder.uptext.setText("高压(收缩压)目标：<140mmHg");
                holder.belowtext.setText("低压(舒张压)目标：<90mmHg");
                holder.bottom_image.setOnClickListener(v->MainActivity.defaultIstance.startActivity(new Intent(MainActivity.defaultIstance, HandHealthExcActivity.class).putExtra(HandHealthExcActivity.TYPE, HandHealthExcActivity.BLOOD_PRESSURE)));
                break;
            case TrendsData.HEART_RATE:
                holder.uptext.setText("心率目标：50bmp~85bmp");
                // Heart rate has one target line, so the second text is removed from the layout.
                holder.belowtext.setVisibility(View.GONE);
                holder.bottom_image.setOnClickListener(v->MainActivity.defaultIstance.startActivity(new Intent(MainActivity.defaultIstance, HandHealthExcActivity.class).putExtra(HandHealthExcActivity.TYPE, HandHealthExcActivity.HEART_RAGE)));
                break;

        }



        return convertView;
    }
        /**
         * Holds one row's views; an instance is created once per inflated row and kept in the
         * row's tag.
         */
        static class ViewHolder {
            @Bind(R.id.item_title)
            TextView item_title;
            @Bind(R.id.def_left)
            TextView def_left;
            @Bind(R.id.uptext)
            TextView uptext;
            @Bind(R.id.belowtext)
            TextView belowtext;

            @Bind(R.id.def_right)
            TextView def_right;
            @Bind(R.id.bottom_image)
            ImageView bottom_image;
            @Bind(R.id.title_image)
            ImageView title_image;
            @Bind(R.id.view1)
            View view1;
            @Bind(R.id.view3)
            View view3;
            /**
             * Set by getView with findViewById rather than by ButterKnife.
             */
            LineChart chart;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }



}
