/*
 * Wraps the Tencent SDK login and reports the outcome through TauthCallBack as an openid, an error
 * message or a cancel. The constructor creates the shared Tencent instance, and login starts
 * authorization with the "get_user_info" scope. The host Activity must forward its
 * onActivityResult here so the SDK can hand the result to the same listener.
 */
package com.mivetia.thirdpart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.mivetia.util.GsonUtil;

import org.json.JSONObject;

public class TencentLogin {
	
	public static String APP_ID = "YOUR_TENCENT_APP_ID";
	/**
	 * Because this is static, each new TencentLogin replaces the instance that every other one
	 * uses.
	 */
	public static Tencent mTencent ;
	
	private TauthCallBack callBack ;
	
	public TencentLogin(Context context ,TauthCallBack callBack) {
		mTencent = Tencent.createInstance(APP_ID, context.getApplicationContext()); 
		this.callBack = callBack ;
	}
	
	/**
	 * The same listener serves both login and onActivityResult, and every branch checks callBack
	 * for null before using it.
	 */
	public IUiListener listener = new IUiListener() {
		@Override
		public void onError(UiError uiError) {
			if(callBack != null)
				callBack.onError(uiError.errorDetail);
		}
		
		@Override
		public void onComplete(Object response) {
			if (null == response) {
				if(callBack != null)
					callBack.onError("授权失败");
				return;
			}
			JSONObject jsonResponse = (JSONObject) response;
			// An empty JSON object is handled the same way as a null response.
			if (null != jsonResponse && jsonResponse.length() == 0) {
				if(callBack != null)
					callBack.onError("授权失败");
				return;
			}
			// The response is mapped onto TencentUserInfo, and only its openid is passed on.
			TencentUserInfo uerInfo = GsonUtil.getInstance().fromJson(response.toString(), TencentUserInfo.class) ;
			if(callBack != null)
				callBack.onComplete(uerInfo.getOpenid());
		}
		
		@Override
		public void onCancel() {
			if(callBack != null)
				callBack.onCancel();
		}
	};
	
	public void onActivityResult(int request ,int respond ,Intent data){
		Tencent.onActivityResultData(request, respond, data, listener);
	}
	
	public void login(Activity context){
		// If a session is already valid, no login starts and no callback fires.
		if(!mTencent.isSessionValid()){
			mTencent.login(context, "get_user_info", listener);
		}
	}
	
	public interface TauthCallBack{
		void onComplete(String openId) ;
		void onError(String err) ;
		void onCancel() ;
	}
	
	
}
