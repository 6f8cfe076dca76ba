/*
 * Checks the HTTP status of every response. When the status equals 1000, it clears the cached
 * login flag and token, opens the login screen and shows a toast. The response is returned
 * unchanged either way.
 */
package com.vellator.doctor.network.interceptor;

import com.base.common.BaseApplication;
import com.base.util.KLog;
import com.base.util.custom.util.ToastUtils;
import com.vellator.doctor.activity.LoginActivity;
import com.vellator.doctor.base.DoctorApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (isTokenExpired(response)) {
            KLog.a("token失效");
            DoctorApplication.userCache.setLogin(false);
            DoctorApplication.userCache.setToken("");
            LoginActivity.launchLoginActivity(BaseApplication.getContext());
            ToastUtils.showLong("会话无效,请重新登录");
        }

        return response;
    }

    /**
     * Compares the HTTP status code, not a code inside the body, and logs it on each call.
     */
    private boolean isTokenExpired(Response response) {
        KLog.d("code=" + response.code());
        if (response.code() == 1000) {
            return true;
        }
        return false;
    }

}
