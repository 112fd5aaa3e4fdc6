/*
 * Application subclass that keeps itself in a static field and hands its context to several
 * utility singletons when the process starts. getInstance returns null until onCreate has run. All
 * set-up calls share one try block, so an exception in any of them skips the calls after it and is
 * only logged.
 */
package com.mivetia.activitys;

import android.app.Application;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.github.mikephil.charting.utils.Utils;
import com.mivetia.util.Constant;
import com.mivetia.util.ILogUtil;
import com.mivetia.util.ImageUtil;
import com.mivetia.util.PreferencesUtils;
import com.mivetia.util.ResUtils;

public class MyApplication extends Application {
    private static MyApplication myApplication = null;

    public static MyApplication getInstance() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        iniUtil();
    }

    private void iniUtil() {
        try {
            CrashHandler.getInstance().init(myApplication);
            Utils.init(myApplication);
            ResUtils.init(myApplication);
            ImageUtil.init(myApplication);
            PreferencesUtils.init(myApplication);
            // Logging is pointed at a file under Constant.LOCAL_FILE_ROOT only after the other
            // utilities are initialised.
            ILogUtil.setLogFilePath(Constant.LOCAL_FILE_ROOT + "logs.txt");
            ILogUtil.setSyns(true);
        } catch (Exception e) {
            ILogUtil.print(e);
        }
    }

    /**
     * Reports true when the telephony device id equals the fixed zero string or the model is "sdk"
     * or "google_sdk". Any exception, such as a SecurityException from getDeviceId, yields false.
     */
    public boolean isEmulator() {
        boolean result = false;
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (imei != null && imei.equals("000000000000000")) {
                result = true;
            } else if (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk")) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}
