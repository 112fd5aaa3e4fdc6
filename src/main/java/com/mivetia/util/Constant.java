/*
 * Holds app-wide settings, preference key names and profile defaults, plus a cached user profile
 * backed by stored preferences. The server base address depends on isDeBugMode. APP_SERVER and
 * APP_FILE_ROOT read it once when the class loads, so changing the flag later does not change
 * them. getUserInfo reads the saved JSON only while no profile is cached, updateLocalUserInfo
 * writes the cached profile back, and clearUserInfo drops the cache so the next read goes back to
 * storage.
 */
package com.mivetia.util;

import android.os.Environment;

import com.google.common.reflect.TypeToken;
import com.mivetia.base.BaseContext;
import com.mivetia.entiy.UserInfo;
import com.mivetia.net.HttpUtil;
import com.mivetia.net.SimpleRequestParams;

import java.util.ArrayList;

public class Constant {
    public static final String APP_IP="http://192.168.1.80:8080/";
    public static final String LIVE_SERVER_IP="http://server.example/";
    public static boolean isDeBugMode =false;
    /**
     * Outside debug mode, the app.server system property is used when set, and LIVE_SERVER_IP
     * otherwise.
     */
    public static  String getAppServerIp(){
        if(isDeBugMode){
            return "http://192.168.1.80:8080/";
        }else{
            return System.getProperty("app.server", LIVE_SERVER_IP);
        }
    }
    /**
     * Evaluated once at class load, using whatever isDeBugMode holds at that moment.
     */
    public static final String APP_SERVER = ""+getAppServerIp();
    public static final String APP_NAME="yiyitest";
    public static final String LOCAL_CACHE_FILE="";
    public static final String APP_FILE_ROOT=""+getAppServerIp();
    /**
     * Resolved at class load from external storage, under a folder named by APP_NAME.
     */
    public static final String LOCAL_FILE_ROOT=Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+APP_NAME+"/";

    public static final String SERVER_USER_AVATAR_ROOT="img/useravatar/";
    public static final String AESKEY="AES_KEY_16_BYTES";

    public static final String USE_NAME="useName";
    public static final String USE_PASSWORD="usePassWord";
    public static final String SECRECT="secrect";
    public static final String LOGIN_ID="loginid";
    public static final String avatarUrl="avatar";



    public static final int FEMEAL=1;
    public static final int MEAL=2;

    /**
     * Paired minimum and default values for height, age and weight.
     */
    public static final float DEFAULT_MIN_HEIGHT=100;
    public static final float DEFAULT_MIN_AGE=0;
    public static final float DEFAULT_MIN_WEIGHT=30;
    public static final float DEFAULT_HEIGHT=165;
    public static final float DEFAULT_AGE =35;
    public static final float DEFAULT_WEIGHT=65;

    //首次登陆
    public static final String FISRT_LOGIN="first_login";


    private static UserInfo mUser;
    public static void clearUserInfo(){
        mUser=null;
    }
    /**
     * When nothing is cached and parsing yields null, a new UserInfo is returned but not stored in
     * mUser, so the next call reads storage again and changes to that object are lost.
     */
    public static UserInfo getUserInfo(){
        if(mUser==null){
            String content= PreferencesUtils.getInstance().getString(LOGIN_SET);
            mUser= GsonUtil.getInstance().fromJson(content, UserInfo.class);
            if(mUser==null){
                return new UserInfo();
            }
        }
        return mUser;
    }

    public static final String LOGIN_SET="userInfo";


    /**
     * Posts to app/upduserinfo only when a profile is cached; otherwise nothing is sent and the
     * callback is never called.
     */
    public static void updateServerUserInfo(BaseContext baseContext, SimpleRequestParams params, HttpUtil.HttpCallBack httpCallBack){
        if(mUser!=null){
            HttpUtil.getInstance().post(baseContext,"app/upduserinfo",params,httpCallBack);
        }
    }


    public static final String PERSONAL_DATA="personal-data";
    public static final String DISEASE_CONTROL="disease_control";

    /**
     * Saves the cached profile as JSON under LOGIN_SET; call it after editing the object from
     * getUserInfo so that reads after clearUserInfo see the change.
     */
    public static void updateLocalUserInfo(){
        String objStr=GsonUtil.getInstance().toJson(mUser, UserInfo.class);
        PreferencesUtils.getInstance().putString(Constant.LOGIN_SET,objStr);
    }


    /**
     * Reads a stored JSON list of integers; when nothing parses, returns a list of three entries
     * that are all 1.
     */
    public static ArrayList<Integer> getDeseaseControl(){
       String objStr=PreferencesUtils.getInstance().getString(Constant.DISEASE_CONTROL);
        ArrayList<Integer> list= GsonUtil.getInstance().fromJson(objStr,new TypeToken<ArrayList<Integer>>(){}.getType());
        if(list==null){
            list=new ArrayList<>();
            list.add(1);
            list.add(1);
            list.add(1);
        }
        return list;
    }
}
