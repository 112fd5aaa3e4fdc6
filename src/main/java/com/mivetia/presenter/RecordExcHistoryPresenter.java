/*
 * Requests abnormal-record history and stores a title and a list for each of blood sugar, blood
 * pressure and heart rate. On success it sends message 1. bindDataToView builds a list with a
 * "name:title" header before each section that has data and passes it to the activity.
 */
package com.mivetia.presenter;

import android.os.Handler;

import com.google.common.reflect.TypeToken;
import com.yieey.yibangren.R;
import com.mivetia.activitys.trends.RecordExcHistoryActivity;
import com.mivetia.entiy.BloodPressureExc;
import com.mivetia.entiy.BloodSugerExc;
import com.mivetia.entiy.DataTitle;
import com.mivetia.entiy.HeartRateExc;
import com.mivetia.entiy.IData;
import com.mivetia.net.HttpUtil;
import com.mivetia.net.HttpUtil.HandlerHttpCallBack;
import com.mivetia.net.SimpleRequestParams;
import com.mivetia.util.GsonUtil;
import com.mivetia.util.IStrUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordExcHistoryPresenter {

	private RecordExcHistoryActivity activity;
	private Handler mHandler;
	private String bg_title;
	private ArrayList<BloodSugerExc> bloodSugerExcs;
	private String bp_title;
	private ArrayList<BloodPressureExc> bloodPressureExcs;
	private String hr_title;
	private ArrayList<HeartRateExc> heartRateExcs;
	/**
	 * Replaced with a new list on every bindDataToView call.
	 */
	private ArrayList<IData> dataSource;

	public RecordExcHistoryPresenter(RecordExcHistoryActivity activity,
			Handler mHandler) {
		this.activity = activity;
		this.mHandler = mHandler;
	}

	/**
	 * 获得历史记录信息
	 */
	public void loadData() {
		// No parameters are added, so the body is the serialized empty map, "{}".
		SimpleRequestParams params = new SimpleRequestParams();
		HttpUtil.getInstance().post(activity, "Chronic/abnormal", params,
				new HandlerHttpCallBack() {

					@Override
					public void onParserJson(String jsonStr)
							throws JSONException {
						JSONObject jsonObject = new JSONObject(jsonStr);
						String resultCode = jsonObject.getString("resultCode");
						// A non-"1" code leaves all six fields as they were and sends no message.
						if ("1".equals(resultCode)) {
							JSONObject resultEntity = jsonObject
									.getJSONObject("resultEntity");
							// getString throws if a title key is missing. That stops parsing
							// partway, leaving earlier fields updated and later ones old, with no
							// message sent.
							bg_title = resultEntity.getString("drTitle");
							bloodSugerExcs = GsonUtil.getInstance().fromJson(
									resultEntity.optJSONArray("drValues")
											.toString(),
									new TypeToken<ArrayList<BloodSugerExc>>() {
									}.getType());
							bp_title = resultEntity.getString("bpTitle");
							bloodPressureExcs = GsonUtil
									.getInstance()
									.fromJson(
											resultEntity.optJSONArray("bpValues")
													.toString(),
											new TypeToken<ArrayList<BloodPressureExc>>() {
											}.getType());
							hr_title = resultEntity.getString("hrTitle");
							heartRateExcs = GsonUtil
									.getInstance()
									.fromJson(
											resultEntity.optJSONArray("hrValues")
													.toString(),
											new TypeToken<ArrayList<HeartRateExc>>() {
											}.getType());
							mHandler.sendEmptyMessage(1);
						}
					}
				});
	}

	/**
	 * 加载数据到界面
	 */
	public void bindDataToView() {
		dataSource = new ArrayList<IData>();
		// 血糖
		if (bloodSugerExcs != null && bloodSugerExcs.size() != 0
				&& !IStrUtil.isEmpty(bloodSugerExcs.get(0).getSDate())) {
			// The header joins the section label and the server title, for example a drTitle of
			// "T" gives "血糖:T".
			DataTitle title1 = new DataTitle("血糖:" + bg_title,
					R.mipmap.datarecord_bloodsuger_coffe,
					R.drawable.personl_info_click_on);
			dataSource.add(title1);
			dataSource.addAll(bloodSugerExcs);
		}
		// 血压
		if (bloodPressureExcs != null && bloodPressureExcs.size() != 0
				&& !IStrUtil.isEmpty(bloodPressureExcs.get(0).getSDate())) {
			// Each section has a fixed style: sugar and heart rate use coffee/on, and pressure
			// uses green/off, whichever sections are present.
			DataTitle title1 = new DataTitle("血压:" + bp_title,
					R.mipmap.datarecord_bloodpresure_green,
					R.drawable.personal_info_click_off);
			dataSource.add(title1);
			dataSource.addAll(bloodPressureExcs);
		}

		// 心率
		if (heartRateExcs != null && heartRateExcs.size() != 0
				&& !IStrUtil.isEmpty(heartRateExcs.get(0).getSDate())) {
			DataTitle title1 = new DataTitle("心率:" + hr_title,
					R.mipmap.datarecord_heartrate_coffe,
					R.drawable.personl_info_click_on);
			dataSource.add(title1);
			dataSource.addAll(heartRateExcs);
		}
		// If no section qualifies, an empty list is passed.
		activity.reFreshData(dataSource);
	}
}
