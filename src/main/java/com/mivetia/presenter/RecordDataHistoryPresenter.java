/*
 * Loads one date's history from a single endpoint: the blood sugar, blood pressure and heart-rate
 * lists plus a display date, all stored in fields. On success it sends message 1. bindDataToView
 * builds a list headed by a day item, with a title before each section that has data, and either
 * refreshes the activity's list or appends to it.
 */
package com.mivetia.presenter;

import android.os.Handler;

import com.google.common.reflect.TypeToken;
import com.yieey.yibangren.R;
import com.mivetia.activitys.trends.RecordDataHistoryActivity;
import com.mivetia.entiy.BloodPresureMode;
import com.mivetia.entiy.BloodSugerMode;
import com.mivetia.entiy.DataTitle;
import com.mivetia.entiy.DayViewItem;
import com.mivetia.entiy.HeartRateMode;
import com.mivetia.entiy.IData;
import com.mivetia.net.HttpUtil;
import com.mivetia.net.HttpUtil.HandlerHttpCallBack;
import com.mivetia.net.SimpleRequestParams;
import com.mivetia.util.GsonUtil;
import com.mivetia.util.IStrUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordDataHistoryPresenter {
	private RecordDataHistoryActivity activity;
	private Handler mHandler;
	// 血糖数据
	private ArrayList<BloodSugerMode> bloodSugerModeArrayList;
	// 血压数据
	private ArrayList<BloodPresureMode> bloodPresureModeArrayList;
	// 心率数据
	private ArrayList<HeartRateMode> heartRateModeArrayList;
	// 日 月+日
	private String mMonthDay;
	/**
	 * loadData sends a request only while this is false.
	 */
	private boolean isLoading = false;

	public RecordDataHistoryPresenter(RecordDataHistoryActivity activity,
			Handler handler) {
		this.activity = activity;
		this.mHandler = handler;
	}

	/**
	 * 获得信息
	 */
	public void loadData(String data) {

		if (isLoading == false) {
			SimpleRequestParams params = new SimpleRequestParams();
			// The request body is {"strDate": data}.
			params.addParams("strDate", data);
			HttpUtil.getInstance().post(activity, "Chronic/historicalData",
					params, new HandlerHttpCallBack() {

						@Override
						public void onParserJson(String jsonStr)
								throws JSONException {
							JSONObject jsonObject = new JSONObject(jsonStr);
							String resultCode = jsonObject
									.getString("resultCode");
							// A non-"1" code leaves every field as it was and sends no message, so
							// a later bindDataToView shows the last successful load.
							if ("1".equals(resultCode)) {
								JSONObject resultEntity = jsonObject
										.getJSONObject("resultEntity");
								// 保存数据
								mMonthDay = resultEntity.getString("sDate");
								bloodSugerModeArrayList = GsonUtil
										.getInstance()
										.fromJson(
												resultEntity
														.optJSONArray(
																"drValues")
														.toString(),
												new TypeToken<ArrayList<BloodSugerMode>>() {
												}.getType());
								bloodPresureModeArrayList = GsonUtil
										.getInstance()
										.fromJson(
												resultEntity
														.optJSONArray(
																"bpValues")
														.toString(),
												new TypeToken<ArrayList<BloodPresureMode>>() {
												}.getType());
								heartRateModeArrayList = GsonUtil
										.getInstance()
										.fromJson(
												resultEntity
														.optJSONArray(
																"hrValues")
														.toString(),
												new TypeToken<ArrayList<HeartRateMode>>() {
												}.getType());
								mHandler.sendEmptyMessage(1);
							}
						}
					});
		}
	}

	/**
	 * 加载到界面
	 */
	public void bindDataToView(boolean isTop) {
		ArrayList<IData> dataSource = new ArrayList<IData>();
		DayViewItem item = new DayViewItem(mMonthDay);
		dataSource.add(item);
		// Counts the sections added. Its parity picks the title style, so visible sections
		// alternate coffee/on, then green/off. Example: no sugar data but pressure and heart rate
		// present gives pressure coffee (flag 0) and heart rate green (flag 1).
		int flag = 0;
		// 血糖
		if (bloodSugerModeArrayList != null
				&& bloodSugerModeArrayList.size() != 0
				&& !IStrUtil
						.isEmpty(bloodSugerModeArrayList.get(0).getMeasuringtime())) {
			// Blood sugar is always the first section checked, so it always gets the coffee/on
			// style and needs no parity test.
			DataTitle title1 = new DataTitle("血糖",
					R.mipmap.datarecord_bloodsuger_coffe,
					R.drawable.personl_info_click_on);
			flag++;
			dataSource.add(title1);
			dataSource.addAll(bloodSugerModeArrayList);
		}
		// 血压
		if (bloodPresureModeArrayList != null
				&& bloodPresureModeArrayList.size() != 0
				&& !IStrUtil.isEmpty(bloodPresureModeArrayList.get(0)
						.getMeasuredate())) {
			DataTitle title2;
			if (flag % 2 == 0)
				title2 = new DataTitle("血压",
						R.mipmap.datarecord_bloodpresure_coffe,
						R.drawable.personl_info_click_on);
			else
				title2 = new DataTitle("血压",
						R.mipmap.datarecord_bloodpresure_green,
						R.drawable.personal_info_click_off);
			flag++;
			dataSource.add(title2);
			dataSource.addAll(bloodPresureModeArrayList);
		}
		// 心率
		if (heartRateModeArrayList != null
				&& heartRateModeArrayList.size() != 0
				&& !IStrUtil.isEmpty(heartRateModeArrayList.get(0)
						.getMeasuredate())) {
			DataTitle title3;
			if (flag % 2 == 0)
				title3 = new DataTitle("心率",
						R.mipmap.datarecord_heartrate_coffe,
						R.drawable.personl_info_click_on);
			else
				title3 = new DataTitle("心率",
						R.mipmap.datarecord_heartrate_green,
						R.drawable.personal_info_click_off);
			flag++;
			dataSource.add(title3);
			dataSource.addAll(heartRateModeArrayList);
		}
		// With no section added, the day header is dropped too and an empty list is passed on.
		if (flag == 0) {
			dataSource.remove(item);
		}
		// isTop true calls refreshData, and false calls loadMoreData, with the same list.
		if (isTop)
			activity.refreshData(dataSource);
		else {
			activity.loadMoreData(dataSource);
		}
	}
}
