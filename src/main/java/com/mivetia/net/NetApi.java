/*
 * Relative endpoint paths that HttpUtil appends directly to Constant.APP_SERVER. Values have no
 * leading slash, so that base must end with one. All of them fall under one of two prefixes, app/
 * or Chronic/.
 */
package com.mivetia.net;

public class NetApi {
    /**
     * getSecret posts to SECRET with an encrypted body. USER_INFO and GETFULL_USER_INFO go through
     * post, which adds the stored secret and login id.
     */
    public final static String SECRET="app/secretSubmit";
    public final static String THIRD_PART_LOGIN="app/openid";
    public final static String LOGIN_IN="app/signin";
    public final static String SUBMIT_VERIFY_CODE="Chronic/mobileverif";
    public final static String HEALTH_BASE="app/healthBase";
    public final static String TRENDS_DATA="Chronic/statistics";
    public final static String RECORD_HISTORY="Chronic/historicalData";
    public final static String USER_INFO="app/userinfo";
    public final static String UPDATE_UER_INFO="app/upduserinfo";
    public final static String UPDATE_PASS_WORD="app/updatepwd";
    public final static String UPDATE_AVATAR="app/uploadUserAvatar";
    public final static String VERIFY_CODE="Chronic/submobileverif";
    public final static String HOME_PAGE="Chronic/homePage";
    public final static String GETFULL_USER_INFO="Chronic/getFullUserInfo";
    public final static String SELBLOODD_RESSURE_LIST="Chronic/selBloodPressureList";

    public final  static String INSDIABETES="app/insdiabetes";
    public final  static String DELDIABETES="Chronic/deldiabetes";
    public final  static String SELDiABETES_LIST="Chronic/selDiabetesList";
    public final static String INSBLOODPRESSURE="Chronic/insBloodPressure";
    public final static String DELBLOODPRESSURE="Chronic/delBloodPressure";
    public final static String INSHEARTRATE="Chronic/insHeartRate";
    public final static String DELHEARTRATE="Chronic/delHeartRate";

    public final static String SELHEARTRATE_LIST="Chronic/selHeartRateList";

    public final static String ABNORMAL="Chronic/abnormal";
}
