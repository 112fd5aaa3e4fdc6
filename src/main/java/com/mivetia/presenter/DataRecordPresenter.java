/*
 * Fetches blood sugar, blood pressure and heart-rate records for one date from three endpoints and
 * keeps each parsed list in its own field. getDataByData starts the three requests from a new
 * thread. Each response callback sends message 1 to the supplied Handler, so one date can produce
 * up to three messages. loadDataToAdapter merges whatever lists are currently stored into one
 * list, with a title row before each section, and passes it to the fragment.
 */
package com.mivetia.presenter;

import android.os.Handler;

import com.google.common.reflect.TypeToken;
import com.yieey.yibangren.R;
import com.mivetia.entiy.BloodPresureMode;
import com.mivetia.entiy.BloodSugerMode;
import com.mivetia.entiy.DataTitle;
import com.mivetia.entiy.HeartRateMode;
import com.mivetia.entiy.IData;
import com.mivetia.fragment.DataRecordFragment;
import com.mivetia.net.HttpUtil;
import com.mivetia.net.HttpUtil.HandlerHttpCallBack;
import com.mivetia.net.SimpleRequestParams;
import com.mivetia.util.GsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据记录业务处理类
 * 
 */
public class DataRecordPresenter {

	/**
	 * Receives the merged list from loadDataToAdapter through reFreshData.
	 */
	private DataRecordFragment fragment;
	// 血压记录数据
	private ArrayList<BloodPresureMode> bloodPresureModeArrayList;
	// 血糖数据记录
	private ArrayList<BloodSugerMode> bloodSugerModeArrayList;
	// 心率数据记录
	private ArrayList<HeartRateMode> heartRateModeArrayList;

	/**
	 * Gets message 1 after each of the three responses is parsed.
	 */
	private Handler handler;

	public DataRecordPresenter(DataRecordFragment fragment, Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	/**
	 * 按日期获得数据
	 */
	public void getDataByData(final String data) {
		// 启动一个线程获得数据
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The three post calls are made from this new thread, not from the caller's
				// thread.
				getData(data);
			}
		}).start();
	}

	/**
	 * 依次请求血糖、血压、心率数据
	 */
	private void getData(String data) {
		// One params object is shared by all three requests, so each sends the same body,
		// {"strDate": data}.
		SimpleRequestParams params = new SimpleRequestParams();
		params.addParams("strDate", data);
		bloodSugerData(params);
		bloodPressureData(params);
		heartRateData(params);
	}

	/**
	 * 血糖信息
	 * 
	 * @param params
	 */
	public void bloodSugerData(SimpleRequestParams params) {
		HttpUtil.getInstance().post(null, "Chronic/selDiabetesList", params,
				new HandlerHttpCallBack() {

					@Override
					public void onParserJson(String jsonStr)
							throws JSONException {
						JSONObject jsonObject = new JSONObject(jsonStr);
						// getString throws JSONException when resultCode is absent, so in that
						// case the field is left unchanged and no message is sent.
						String resultCode = jsonObject.getString("resultCode");
						// Only the string "1" counts as success; any other code clears this
						// section's list.
						if ("1".equals(resultCode)) {
							JSONArray array = jsonObject
									.getJSONArray("resultEntity");
							// The Guava TypeToken supplies the generic list type that Gson needs
							// to build BloodSugerMode elements.
							bloodSugerModeArrayList = GsonUtil
									.getInstance()
									.fromJson(
											array.toString(),
											new TypeToken<ArrayList<BloodSugerMode>>() {
											}.getType());
						} else {
							// Setting null rather than keeping the old list stops an earlier
							// date's readings from being shown for this date.
							bloodSugerModeArrayList = null;
						}
						// Sent in both branches, so the handler is told even when the section was
						// cleared.
						handler.sendEmptyMessage(1);
					}
				});
	}

	/**
	 * 血压数据
	 * 
	 * @param params
	 */
	public void bloodPressureData(SimpleRequestParams params) {
		HttpUtil.getInstance().post(null, "Chronic/selBloodPressureList",
				params, new HandlerHttpCallBack() {

					@Override
					public void onParserJson(String jsonStr)
							throws JSONException {
						JSONObject jsonObject = new JSONObject(jsonStr);
						String resultCode = jsonObject.getString("resultCode");
						if ("1".equals(resultCode)) {
							JSONArray array = jsonObject
									.getJSONArray("resultEntity");
							bloodPresureModeArrayList = GsonUtil
									.getInstance()
									.fromJson(
											array.toString(),
											new TypeToken<ArrayList<BloodPresureMode>>() {
											}.getType());
						} else {
							// Same rule as blood sugar: a non-"1" code clears only this section.
							bloodPresureModeArrayList = null;
						}
						handler.sendEmptyMessage(1);
					}

				});
	}

	/**
	 * 心率数据
	 * 
	 * @param params
	 */
	public void heartRateData(SimpleRequestParams params) {
		HttpUtil.getInstance().post(null, "Chronic/selHeartRateList", params,
				new HandlerHttpCallBack() {

					@Override
					public void onParserJson(String jsonStr)
							throws JSONException {
						JSONObject jsonObject = new JSONObject(jsonStr);
						String resultCode = jsonObject.getString("resultCode");
						if ("1".equals(resultCode)) {
							JSONArray array = jsonObject
									.getJSONArray("resultEntity");
							heartRateModeArrayList = GsonUtil
									.getInstance()
									.fromJson(
											array.toString(),
											new TypeToken<ArrayList<HeartRateMode>>() {
											}.getType());
						} else {
							// Same rule as the other two sections: a non-"1" code clears only the
							// heart-rate list.
							heartRateModeArrayList = null;
						}
						handler.sendEmptyMessage(1);
					}

				});

	}
	
	/**
	 * 数据加载到View界面
	 */
	public void loadDataToAdapter(){
		// Each title is added even when its section is empty or null. Example: 2 sugar rows, no
		// pressure, 1 heart-rate row gives [sugar title, s1, s2, pressure title, heart title, h1],
		// six items.
		ArrayList<IData> dataArrayList = new ArrayList<IData>();
		// The sugar and heart-rate titles use green icons with the off drawable, and the pressure
		// title uses the coffee icon with the on drawable, so the styles alternate.
		DataTitle title1 = new DataTitle("血糖", R.mipmap.datarecord_bloodsuger_green, R.drawable.personal_info_click_off);
		dataArrayList.add(title1);
		if(bloodSugerModeArrayList!=null&&bloodSugerModeArrayList.size()!=0)
			dataArrayList.addAll(bloodSugerModeArrayList);
		DataTitle title2 = new DataTitle("血压", R.mipmap.datarecord_bloodpresure_coffe, R.drawable.personl_info_click_on);
		dataArrayList.add(title2);
		if(bloodPresureModeArrayList!=null&&bloodPresureModeArrayList.size()!=0)
			dataArrayList.addAll(bloodPresureModeArrayList);
		DataTitle title3 = new DataTitle("心率", R.mipmap.datarecord_heartrate_green, R.drawable.personal_info_click_off);
		dataArrayList.add(title3);
		if(heartRateModeArrayList!=null&&heartRateModeArrayList.size()!=0)
			dataArrayList.addAll(heartRateModeArrayList);
		// Reads whatever the fields hold at call time, so a section whose response has not arrived
		// yet shows only its title.
		fragment.reFreshData(dataArrayList);
	}
	
	/**
	 * 清除数据
	 */
	public void clearData(){
		
	}
	
}
