/*
 * OkHttp interceptor that lets each call go through unchanged. When the "http_log" tag is loggable
 * at DEBUG, it also writes the URL, request headers, request body and response body as one text
 * block. intercept copies both bodies without consuming the response stream, then hands the text
 * to showLogCompletion, which splits it across several Log calls. Any exception while building the
 * text is printed, and the response is still returned.
 */
package com.vellator.doctor.network.interceptor;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The call is made before the log check, so the logging setting has no effect on what is
        // sent or returned.
        Response response = chain.proceed(request);

        if (!Log.isLoggable("http_log", Log.DEBUG)) {
            return response;
        }

        String url = chain.request().url().toString();
        try {
            RequestBody requestBody = request.body();
            // The request body is written into a separate buffer so its bytes can be read back as
            // a UTF-8 string.
            Buffer buffer = new Buffer();
            Objects.requireNonNull(requestBody).writeTo(buffer);
            String requestStr = buffer.readString(StandardCharsets.UTF_8);
            ResponseBody responseBody = response.body();
            Objects.requireNonNull(responseBody);
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            // Reading from a clone leaves the source buffer full, so whoever receives the response
            // can still read the whole body.
            Buffer b = source.buffer().clone();
            String responseStr = b.readString(StandardCharsets.UTF_8);

            StringBuilder request_result = new StringBuilder(" \n");
            request_result.append("-----------------------------------------发送请求").append("-----------------------------------------\n")
                    .append(request.url()).append("\n请求头：\n")
                    .append(request.headers()).append("\n请求参数：\n")
                    .append(requestStr)
                    .append("\n\n返回数据：\n").append(responseStr)
                    .append("\n\n-----------------------------------------完成").append("-----------------------------------------\n").append(" ");
            showLogCompletion(request_result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * synchronized keeps the segments from two calls on this instance from interleaving in the
     * log.
     */
    private synchronized void showLogCompletion(String msg) {
        if (msg == null || msg.length() == 0)
            return;
        // 3 * 1024 = 3072 characters per Log.e call. Longer text is cut into pieces of this size,
        // each prefixed with a newline, and the remainder is printed last.
        int segmentSize = 3 * 1024;
        long length = msg.length();
        if (length <= segmentSize) {// 长度小于等于限制直接打印
            Log.e("http_log", msg);
        } else {
            while (msg.length() > segmentSize) {// 循环分段打印日志
                String logContent = msg.substring(0, segmentSize);
                msg = msg.replace(logContent, "");
                Log.e("http_log", " \n" + logContent);
            }
            Log.e("http_log", " \n" + msg);// 打印剩余日志
        }
    }
}
