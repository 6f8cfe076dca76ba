/*
 * Builds lazily cached Retrofit clients for three servers. Each getter creates its Retrofit once,
 * on first use, from a base URL in BaseApplication.mAppConfig, which must be set by then, and
 * gives it a fresh OkHttpClient from initHttpClient. Every request passes a body logger, then a
 * step that adds the cached token header, then, at network level, a step that reads the response
 * body and routes to the main screen when the server reports code 401.
 */
package com.base.http;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.common.BaseApplication;
import com.base.util.BaseCache;
import com.base.util.JsonUtil;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @desc HttpUtils
 */
public class HttpUtils {
    /**
     * 创建请求对象
     */
    private static Retrofit mRetrofit;
    private static Retrofit mRetrofit2;
    private static Retrofit mRetrofit3;


    /**
     * http 请求
     *
     * @return
     */
    public static Retrofit getRetrofit() {
        // Created on the first call only; later changes to VIDEO_HOSTURL do not affect the cached
        // instance.
        if (mRetrofit == null) {
            OkHttpClient httpClientBuilder = initHttpClient();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(BaseApplication.mAppConfig.VIDEO_HOSTURL)
                    .client(httpClientBuilder)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return mRetrofit;
    }

    /**
     * http 请求
     *
     * @return
     */
    public static Retrofit getRetrofit2() {
        if (mRetrofit2 == null) {
            OkHttpClient httpClientBuilder = initHttpClient();
            mRetrofit2 = new Retrofit.Builder()
                    .baseUrl(BaseApplication.mAppConfig.SHOP_URL)
                    .client(httpClientBuilder)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return mRetrofit2;
    }

    /**
     * http 请求
     *
     * @return
     */
    public static Retrofit getRetrofit3() {
        if (mRetrofit3 == null) {
            OkHttpClient httpClientBuilder = initHttpClient();
            mRetrofit3 = new Retrofit.Builder()
                    .baseUrl(BaseApplication.mAppConfig.HOSTURL_DONGDONG)
                    .client(httpClientBuilder)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return mRetrofit3;
    }


    /**
     * http 请求封装固定请求参数
     *
     * @return
     */
    public static OkHttpClient initHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            // Checked for each log line, so toggling LOG_CONFIG at runtime takes effect without
            // rebuilding the client.
            if (BaseApplication.mAppConfig.LOG_CONFIG)
                Logger.t("接口相关数据 = ").i(message);
        });
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order added, so the logger sees the request before
        // the token header is attached and does not print that header.
        return builder
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new HeaderInterceptor())
                .addNetworkInterceptor(new TokenInterceptor()).build();
    }


    /**
     * 添加统一请求参数
     */
    public static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Falls back to the literal notoken when no token has been stored;
            // BaseCache.setContext must have run before the first request.
            String token = BaseCache.getInstance().getVideoToken();
            request = request.newBuilder().addHeader("token", token).build();
            return chain.proceed(request);
        }
    }

    /**
     * 判断请求token 对不对
     */
    public static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            okhttp3.ResponseBody body = response.body();
            BufferedSource source = body.source();
            // Requesting Long.MAX_VALUE bytes buffers the whole body; reading a clone of the
            // buffer leaves the original unread, so the caller still receives the full body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer().clone();
            String res = buffer.readString(StandardCharsets.UTF_8);
            HttpResponse serverReponse = JsonUtil.parseData(res, HttpResponse.class);
            // A response whose parsed JSON carries code 401 sends the user to the main activity
            // route, and the response is still returned unchanged.
            if (serverReponse != null && serverReponse.getCode() == 401) { // token 失效
                ARouter.getInstance().build("/main/activity").navigation();
            }
            return response;
        }

    }

}
