/*
 * Obtains the Huawei push token and keeps it in a process-wide singleton. registerPush stores the
 * activity as context and starts a background token request, whose result is written back through
 * getInstance() and later read by getHuaweiPushToken. onConnectionFailed can launch the Huawei
 * resolution flow with request code 1001. onActivityResult, when the hosting activity forwards it,
 * then retries the token request if services became available or shows a tip dialog otherwise.
 * registerPush must run before the other calls because they use the stored context.
 */
package com.vellator.doctor.push.huawei;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.xutil.Singlton;

import com.base.util.KLog;
import com.vellator.doctor.R;
import com.vellator.doctor.util.DialogUtils;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;
import com.orhanobut.logger.Logger;

public class HwPushLogic {
    private boolean mResolvingError = false;
    private Activity mContext;
    private static final int REQUEST_RESOLVE_ERROR = 1001;

    private static final String TAG = "华为-HwPushLogic";
    private static final String appid = "YOUR_HUAWEI_APP_ID";
    String tokenScope = "HCM";
    private String hwToken;
    private int cnt = 1;

    public void setHwToken(String token) {
        hwToken = token;
    }

    /**
     * Use this rather than the constructor, since the token set by the background thread lands on
     * this shared instance.
     */
    public static HwPushLogic getInstance() {
        return Singlton.getInstance(HwPushLogic.class);
    }

    public void doHuaweiPushToken() {
    }

    public void registerPush(Activity context) {
        mContext = context;
        huaweiConnect(mContext);
    }

    private void huaweiConnect(Activity activity) {
        getToken();
    }

    public void onConnectionFailed(ConnectionResult result, Activity activity) {
        Logger.d(TAG, "onConnectionFailed, ErrorCode: " + result.getErrorCode());
        int errorCode = result.getErrorCode();
        HuaweiApiAvailability availability = HuaweiApiAvailability.getInstance();
        // Only errors the user can fix get a resolution screen; others end with the log line
        // above.
        if (availability.isUserResolvableError(errorCode)) {
            availability.resolveError(activity, errorCode, REQUEST_RESOLVE_ERROR);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_RESOLVE_ERROR) {
            Logger.d(TAG, "onActivityResult, ResultCode: " + resultCode + ", Intent: " + data);
            mResolvingError = false;
            HuaweiApiAvailability availability = HuaweiApiAvailability.getInstance();
            // A return of 0 means services are present at the given minimum version, so the token
            // request is retried; mContext comes from the last registerPush call.
            if (availability.isHuaweiMobileServicesAvailable(mContext, 60500300) == 0) {
                huaweiConnect(mContext);
            } else {
                DialogUtils.getInstance().showProgressDialog(mContext, mContext.getString(R.string.huawei_push_not_install_tip), false);
            }
        }
    }


    private void getToken() {
        KLog.e("token", "**********************");
        KLog.e("token", "getToken");
        KLog.e("token", "**********************");
        // The HMS token call blocks, so it runs on a fresh thread; an empty or failed result
        // leaves any previously stored token unchanged.
        new Thread() {
            @Override
            public void run() {
                try {
                    String token = HmsInstanceId.getInstance(mContext).getToken(appid, tokenScope);
                    KLog.e(TAG, "get token: " + token);
                    if (!TextUtils.isEmpty(token)) {
                        getInstance().setHwToken(token);
                    }
                } catch (ApiException e) {
                    KLog.e(TAG, "get token failed, " + e);
                }
            }
        }.start();
    }

    private void deleteToken() {
        new Thread() {
            @Override
            public void run() {
                try {
                    HmsInstanceId.getInstance(mContext).deleteToken(appid, tokenScope);
                    KLog.e(TAG, "token deleted successfully");
                } catch (ApiException e) {
                    KLog.e(TAG, "deleteToken failed." + e);
                }
            }
        }.start();
    }

    public String getHuaweiPushToken() {
        return hwToken;
    }

}
