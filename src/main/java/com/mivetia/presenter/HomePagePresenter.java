/*
 * Sends the disease-control codes to the home-page endpoint as one comma-separated string. It
 * stores the returned score and item list in fields and, on success, sends message 1 with this
 * presenter as its object. bindDataToView then passes the list and a summary array to the
 * fragment.
 */
package com.mivetia.presenter;

import android.os.Handler;

import com.google.common.reflect.TypeToken;
import com.mivetia.entiy.HomePageMode;
import com.mivetia.fragment.HomePageFragment;
import com.mivetia.net.HttpUtil;
import com.mivetia.net.HttpUtil.HandlerHttpCallBack;
import com.mivetia.net.SimpleRequestParams;
import com.mivetia.util.Constant;
import com.mivetia.util.GsonUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePagePresenter {

	private HomePageFragment fragment;
	private Handler mHandler;
	private String Score;
	private ArrayList<HomePageMode> modes;

	public HomePagePresenter(HomePageFragment fragment, Handler handler) {
		this.fragment = fragment;
		this.mHandler = handler;
	}

	/**
	 * 获得信息
	 */
	public void loadData() {
		// Joins the codes with commas and no trailing comma. For example, [3, 7, 9] becomes
		// "3,7,9", and an empty list gives "".
		ArrayList<Integer> nums = Constant.getDeseaseControl();
		StringBuffer buff = new StringBuffer();
		for(int i=0;i<nums.size();i++){
			if(i==0){
				buff.append(""+nums.get(i));
			}else{
				buff.append(","+nums.get(i));
			}
		}
		SimpleRequestParams params = new SimpleRequestParams();
		params.addParams("strSign", buff.toString());
		// The dialog is shown before the request, and nothing in this class dismisses it.
		fragment.showProcessDialog();
		HttpUtil.getInstance().post(null, "Chronic/homePage", params,
				new HandlerHttpCallBack() {

					@Override
					public void onParserJson(String jsonStr)
							throws JSONException {
						JSONObject jsonObject = new JSONObject(jsonStr);
						String resultCode = jsonObject.getString("resultCode");
						// Message 1, carrying this presenter, is sent only when resultCode is 1;
						// any other result leaves Score and modes unchanged.
						if ("1".equals(resultCode)) {
							JSONObject resultEntity = jsonObject
									.getJSONObject("resultEntity");
							// getString throws if Score is missing, so modes keeps its old value
							// and no message is sent.
							Score = resultEntity.getString("Score");
							modes = GsonUtil.getInstance().fromJson(
									resultEntity.optJSONArray("values")
											.toString(),
									new TypeToken<ArrayList<HomePageMode>>() {
									}.getType());
							mHandler.obtainMessage(1, HomePagePresenter.this).sendToTarget();
						}
					}
				});
	}

	/**
	 * 加载到界面
	 */
	public void bindDataToView() {
		// The array holds the score and then the abnormal count of items 0, 1 and 2, or "--" where
		// an item is null. This needs a prior successful load (modes non-null) with at least three
		// entries; otherwise get throws.
		fragment.reFreshData(modes, new String[]{Score,modes.get(0)==null ? "--":modes.get(0).getAbnormalNum(),modes.get(1)==null ? "--": modes.get(1).getAbnormalNum(),modes.get(2)==null ? "--": modes.get(2).getAbnormalNum() });
	}

}
