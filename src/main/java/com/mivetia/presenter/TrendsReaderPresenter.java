/*
 * Fetches chronic-condition statistics for a given year and turns them into chart items for the
 * fragment. getData posts the year to "Chronic/statistics". On a success code it parses blood
 * glucose, blood pressure and heart rate trends from resultEntity into the three fields, then
 * sends message 1 to the caller's handler. loadDataToAdapter reads those fields later, so it has
 * nothing to show until a parse has stored them. Each builder maps readings to line entries by
 * position, colors every point against a fixed upper and lower bound, and wraps the data and those
 * bounds in a LineChartItem.
 */
package com.mivetia.presenter;

import android.graphics.Color;
import android.os.Handler;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.yieey.yibangren.R;
import com.mivetia.activitys.MainActivity;
import com.mivetia.activitys.trends.chart.ChartItem;
import com.mivetia.activitys.trends.chart.LineChartItem;
import com.mivetia.entiy.BloodPressureTrends;
import com.mivetia.entiy.BloodSugerTrends;
import com.mivetia.entiy.HeartRateTrends;
import com.mivetia.fragment.TrendsReaderFragment;
import com.mivetia.net.HttpUtil;
import com.mivetia.net.ResponseParams;
import com.mivetia.net.SimpleRequestParams;
import com.mivetia.util.GsonUtil;
import com.mivetia.util.IDateUtil;
import com.mivetia.util.IStrUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TrendsReaderPresenter {
	/**
	 * Supplied by the caller and notified with message 1 only after new trends have been stored.
	 */
	private Handler mHandler ;
	private TrendsReaderFragment fragment ;
	
	/**
	 * These stay null until a response with resultCode "1" is parsed, and each later success
	 * replaces them; loadDataToAdapter skips any that are still null.
	 */
	private BloodPressureTrends bloodPressureTrends ;
	private BloodSugerTrends bloodSugerTrends ;
	private HeartRateTrends heartRateTrends ;
	
	//超过阈值颜色
	private int overColor = Color.rgb(233, 150, 22) ;
	//低于阈值颜色
	private int lowColor = Color.RED ;
	//阈值之间颜色
	private int nomalColor = Color.GREEN ;
	
	
	public TrendsReaderPresenter(TrendsReaderFragment fragment ,Handler handler) {
		this.fragment = fragment ;
		this.mHandler = handler ;
	} 
	
	
	/**
	 * The year goes out as the "strSign" parameter, and the progress dialog is shown before the
	 * request is posted.
	 */
	public void getData(String year){
		SimpleRequestParams params = new SimpleRequestParams() ;
		params.addParams("strSign", year);
		fragment.showProcessDialog();
		HttpUtil.getInstance().post(null, "Chronic/statistics", params, new HttpUtil.HandlerHttpCallBack(){

			@Override
			public void onFailuer(Exception e) {
			}

			@Override
			public void onSucess(ResponseParams params) {
				params.getValue("commResult") ;
			}

			@Override
			public void onParserJson(String jsonStr) throws JSONException {
				JSONObject jsonObject = new JSONObject(jsonStr) ;
				String resultCode = jsonObject.getString("resultCode") ;
				// Any other result code leaves the earlier trend fields as they were and sends no
				// message.
				if("1".equals(resultCode)){	
					
					JSONObject entity = jsonObject.getJSONObject("resultEntity");
					bloodSugerTrends = GsonUtil.getInstance().fromJson(entity.opt("bloodGlucose").toString(), BloodSugerTrends.class);
					bloodPressureTrends = GsonUtil.getInstance().fromJson(entity.opt("bloodPressure").toString(), BloodPressureTrends.class) ;
					heartRateTrends = GsonUtil.getInstance().fromJson(entity.opt("heartRate").toString(), HeartRateTrends.class) ;
					
					// The message goes out only after all three fields are assigned, so whatever
					// handles it sees a full set from this response.
					mHandler.sendEmptyMessage(1);
				}
			}
			
		});
	}
	
	private LineChartItem bloodSugerLineData(){
		ArrayList<Integer> colors = new ArrayList<Integer>() ;
		ArrayList<String> xValues = new ArrayList<String>();
		ArrayList<Entry> yValues = new ArrayList<Entry>() ;
		// Only the first reading's date is checked. If it is empty the whole series stays empty,
		// yet a chart item with no points is still returned.
		if(bloodSugerTrends != null && bloodSugerTrends.getValues() != null && bloodSugerTrends.getValues().size() != 0){
			if(!IStrUtil.isEmpty(bloodSugerTrends.getValues().get(0).getSDate())){
				for(int i = 0 ; i < bloodSugerTrends.getValues().size() ; i++){
					BloodSugerTrends.ValuesEntity entity = bloodSugerTrends.getValues().get(i) ;
					// Using the loop index as x keeps entry i aligned with the label at position i
					// in xValues.
					Entry e = new Entry(IStrUtil.parserToFloat(entity.getSValue()), i) ;
					yValues.add(e);
					// A date that can't be parsed still adds an empty label, so labels and entries
					// stay the same length.
					xValues.add(IDateUtil.parserToMD(entity.getSDate()) == null ? "" : IDateUtil.parserToMD(entity.getSDate()));
					
					// Both bounds are exclusive: 10.0 and 4.4 count as normal, 10.1 is over and
					// 4.3 is low.
					if(e.getVal() > 10.0f){
						colors.add(overColor) ;
					}
					else if(e.getVal() < 4.4f){
						colors.add(lowColor) ;
					}
					else{
						colors.add(nomalColor) ;
					}
				}
			}
		}
		LineDataSet lineDataSet = new LineDataSet(yValues, "血糖") ;
		lineDataSet.setLineWidth(2.5f);
		lineDataSet.setCircleSize(4.5f);
		// One color is added per entry in loop order, so circle i is drawn in colors[i].
		lineDataSet.setCircleColors(colors);
		lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
		lineDataSet.setDrawValues(false);
		
		ArrayList<LineDataSet> linDataSets = new ArrayList<LineDataSet>();
		linDataSets.add(lineDataSet);
		LineData lineData = new LineData(xValues, linDataSets);
		
		// The upper and lower values passed here are the same cutoffs used for the point colors
		// above.
		return new LineChartItem(lineData, MainActivity.defaultIstance, 10.0f, 4.4f, "血糖", R.drawable.trends_reader_bloodsuger,bloodSugerTrends) ;
	}
	

	/**
	 * Builds a systolic set and a diastolic set from the same readings, sharing one list of x-axis
	 * labels.
	 */
	private LineChartItem bloodPressureLineData(){
		ArrayList<Integer> hightColors = new ArrayList<Integer>() ;
		ArrayList<Integer> lowColors = new ArrayList<Integer>() ;
		ArrayList<String> xValues = new ArrayList<String>();
		
		ArrayList<Entry> hightyValues = new ArrayList<Entry>() ;
		ArrayList<Entry> lowyValues = new ArrayList<Entry>() ;
		
		if(bloodPressureTrends != null && bloodPressureTrends.getValues() != null && bloodPressureTrends.getValues().size() != 0){
			if(!IStrUtil.isEmpty(bloodPressureTrends.getValues().get(0).getSDate())){
				for(int i = 0 ; i < bloodPressureTrends.getValues().size() ; i++){
					BloodPressureTrends.ValuesEntity entity = bloodPressureTrends.getValues().get(i) ;
					Entry hight = new Entry(IStrUtil.parserToFloat(entity.getSValueHigh()), i) ;
					Entry low = new Entry(IStrUtil.parserToFloat(entity.getSValueLow()), i) ;
					hightyValues.add(hight);
					lowyValues.add(low) ;
					xValues.add(IDateUtil.parserToMD(entity.getSDate()) == null ? "" : IDateUtil.parserToMD(entity.getSDate()));
					
					// For systolic values, 141 is over, 140 is normal and 89 is low.
					if(hight.getVal() > 140.0f){
						hightColors.add(overColor) ;
					}
					else if(hight.getVal() < 90.0f){
						hightColors.add(lowColor) ;
					}
					else{
						hightColors.add(nomalColor) ;
					}
					
					// Diastolic points go by the diastolic reading: over its target of <90 that the
					// row shows, or under 60.
					if(low.getVal() > 90.0f){
						lowColors.add(overColor) ;
					}
					else if(low.getVal() < 60.0f){
						lowColors.add(lowColor) ;
					}
					else{
						lowColors.add(nomalColor) ;
					}
					
					
				}
			}
		}
		
		LineDataSet hightLineDataSet = new LineDataSet(hightyValues, "高压") ;
		hightLineDataSet.setLineWidth(2.5f);
		hightLineDataSet.setCircleSize(4.5f);
		hightLineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
		hightLineDataSet.setDrawValues(false);
		hightLineDataSet.setCircleColors(hightColors);
		
		
		LineDataSet lowLineDataSet = new LineDataSet(lowyValues, "低压") ;
		lowLineDataSet.setLineWidth(2.5f);
		lowLineDataSet.setCircleSize(4.5f);
		lowLineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
		lowLineDataSet.setDrawValues(false);
		lowLineDataSet.setCircleColors(lowColors);
		
		ArrayList<LineDataSet> linDataSets = new ArrayList<LineDataSet>();
		linDataSets.add(hightLineDataSet);
		linDataSets.add(lowLineDataSet) ;
		// The systolic set is added before the diastolic one, so both series index into the same
		// xValues list.
		LineData lineData = new LineData(xValues, linDataSets);
		
		// Only the systolic bounds 140 and 90 reach the item; the diastolic cutoffs of 90 and 60
		// affect point colors alone.
		return new LineChartItem(lineData, MainActivity.defaultIstance, 140.0f, 90.0f, "血压", R.drawable.trends_reader_bloodpressure,bloodPressureTrends) ;
	}
	
	
	private LineChartItem heartRateLineData(){
		ArrayList<String> xValues = new ArrayList<String>();
		ArrayList<Entry> yValues = new ArrayList<Entry>() ;
		ArrayList<Integer> colors = new ArrayList<Integer>() ;
		
		if(heartRateTrends != null && heartRateTrends.getValues() != null && heartRateTrends.getValues().size() != 0){
			if(!IStrUtil.isEmpty(heartRateTrends.getValues().get(0).getSDate())){
				for(int i = 0 ; i < heartRateTrends.getValues().size() ; i++){
					HeartRateTrends.ValuesEntity entity = heartRateTrends.getValues().get(i) ;
					Entry e = new Entry(IStrUtil.parserToFloat(entity.getSValue()), i) ;
					yValues.add(e);
					xValues.add(IDateUtil.parserToMD(entity.getSDate()) == null ? "" : IDateUtil.parserToMD(entity.getSDate()));
					// For heart rate, 86 is over, 85 and 50 are normal, and 49 is low.
					if(e.getVal() > 85.0f){
						colors.add(overColor) ;
					}
					else if(e.getVal() < 50.0f){
						colors.add(lowColor) ;
					}
					else{
						colors.add(nomalColor) ;
					}
				}
			}
		}
		LineDataSet lineDataSet = new LineDataSet(yValues, "心率") ;
		lineDataSet.setLineWidth(2.5f);
		lineDataSet.setCircleSize(4.5f);
		lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
		lineDataSet.setDrawValues(false);
		lineDataSet.setCircleColors(colors);
		
		ArrayList<LineDataSet> linDataSets = new ArrayList<LineDataSet>();
		linDataSets.add(lineDataSet);
		LineData lineData = new LineData(xValues, linDataSets);
		
		return new LineChartItem(lineData, MainActivity.defaultIstance, 85.0f, 50.0f, "心率", R.drawable.trends_reader_heartrate,heartRateTrends) ;
	}
	
	/**
	 * Items are built in a fixed order: glucose, then pressure, then heart rate. Before any
	 * successful parse, the fragment receives an empty list.
	 */
	public void loadDataToAdapter(){
		ArrayList<ChartItem> itemList = new ArrayList<ChartItem>();
		
		if(bloodSugerTrends != null){
			itemList.add(bloodSugerLineData());
		}
		if(bloodPressureTrends != null){
			itemList.add(bloodPressureLineData());
		}
		if(heartRateTrends != null){
			itemList.add(heartRateLineData());
		}
		
		fragment.refreshData(itemList);
	}
	
	
}
