// Stand-in for Tencent's QQ sign-in SDK (com.tencent.tauth), which no registry here serves.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in through AuthActivity, the stand-in of QQ's authorisation screen. It keeps no session:
 * every login asks again.
 */
public class Tencent {

    /** The request code of the authorisation activity. */
    public static final int REQUEST_LOGIN = 11101;

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return false;
    }

    /**
     * Opens the authorisation screen. Its result reaches a listener only through
     * onActivityResultData, as with the real SDK.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(activity, AuthActivity.class);
        intent.putExtra(AuthActivity.EXTRA_APP_ID, mAppId);
        intent.putExtra(AuthActivity.EXTRA_SCOPE, scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    /**
     * Hands the authorisation result to the listener: OK gives the result's extras as a JSON
     * object, cancel gives onCancel, anything else onError. Results of other requests are left
     * alone.
     */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            JSONObject json = new JSONObject();
            Bundle extras = data == null ? null : data.getExtras();
            if (extras != null) {
                try {
                    for (String key : extras.keySet()) {
                        json.put(key, JSONObject.wrap(extras.get(key)));
                    }
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage()));
                    return;
                }
            }
            listener.onComplete(json);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(resultCode, "授权失败"));
        }
    }
}
