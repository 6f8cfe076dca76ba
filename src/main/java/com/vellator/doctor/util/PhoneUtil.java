/*
 * Gives one device identifier string, taken from the telephony service or from the system
 * settings.
 */
package com.vellator.doctor.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.vellator.doctor.base.DoctorApplication;

/**
 * 手机信息工具类
 */
public class PhoneUtil {

    /**
     * 设备标识，每个请求的 uuid 和推送别名都用它
     * <p>
     * The IMEI when it can be read: below Android 10 and with READ_PHONE_STATE granted. Otherwise
     * (and when the IMEI is empty) the ANDROID_ID of the device.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        Context context = DoctorApplication.getContext();
        String deviceId = null;
        // Android 10 and later deny the IMEI to ordinary apps with a SecurityException, and below
        // that the permission is still required, so both are checked first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        }
        if (TextUtils.isEmpty(deviceId)) {
            // From Android 8, ANDROID_ID differs per app signing key and user, so it is stable for
            // this app on this device but not across apps.
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }
}
