/*
 * Attaches a UIProgressListener to OkHttp traffic in both directions. For downloads it builds a
 * derived client whose network interceptor swaps each response body for a ProgressResponseBody, so
 * progress is reported as the caller reads the body. For uploads it wraps a RequestBody in a
 * ProgressRequestBody, which reports as OkHttp writes it. Both paths end in onProgress on the I/O
 * thread.
 */
package com.vellator.doctor.network;

import com.vellator.doctor.network.progress.ProgressRequestBody;
import com.vellator.doctor.network.progress.ProgressResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 为 OkHttp 的请求体、响应体加上进度回调
 */
public class ProgressHelper {

    /**
     * 返回一个新的 client（与原 client 共用连接池等），其响应体读取时回调进度
     */
    public static OkHttpClient addProgressResponseListener(OkHttpClient client, final UIProgressListener progressListener) {
        return client.newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        // newBuilder copies the status and headers, and only the body is swapped.
                        // Progress is reported only while that body is read, so a response that is
                        // never read reports nothing.
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                                .build();
                    }
                })
                .build();
    }

    /**
     * 包装请求体，写出时回调进度
     */
    public static ProgressRequestBody addProgressRequestListener(RequestBody requestBody, UIProgressListener progressListener) {
        // The same listener object is used; nothing here resets its started state between
        // transfers.
        return new ProgressRequestBody(requestBody, progressListener);
    }
}
