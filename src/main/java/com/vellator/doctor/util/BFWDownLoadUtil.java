/*
 * Downloads a URL to a file through one shared OkHttpClient. download enqueues the call and writes
 * the body on OkHttp's thread. Progress, success and failure are then posted through a main-looper
 * Handler, so every listener method runs on the main thread. Each download reports exactly one of
 * success or failure, and progress calls may come before either.
 */
package com.vellator.doctor.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载工具类。下载在 OkHttp 线程进行，回调都在主线程
 */
public class BFWDownLoadUtil {

    /**
     * Created lazily by getInstance; the private constructor allows no other instances.
     */
    private static BFWDownLoadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    /**
     * Bound to the main looper, so runnables posted from OkHttp's threads run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BFWDownLoadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * The method is synchronized, so two threads calling at once cannot create two clients.
     */
    public static synchronized BFWDownLoadUtil getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new BFWDownLoadUtil();
        }
        return downloadUtil;
    }

    /**
     * 下载文件，已有同名文件时覆盖
     *
     * @param url      下载地址
     * @param saveDir  保存目录，不存在时创建
     * @param fileName 保存的文件名
     * @param listener 下载监听
     */
    public void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        // The URL is parsed here on the caller's thread, so a malformed URL throws before anything
        // is enqueued.
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // The response is closed before reporting an HTTP error or an empty body, which
                // releases the connection.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    notifyFailed(listener);
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                final File file = new File(dir, fileName);
                byte[] buf = new byte[2048];
                int len;
                long sum = 0;
                // contentLength is -1 when the server sends no length. In that case no progress is
                // reported at all, only the final result.
                long total = body.contentLength();
                // Try-with-resources closes both streams. Opening FileOutputStream truncates any
                // existing file, which is how a same-named file gets overwritten.
                try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // The product is taken in long before dividing, so large files do not
                            // overflow: 1024 of 4096 bytes gives 25.
                            final int progress = (int) (sum * 100 / total);
                            // One post is made per buffer read, so the same percentage can reach
                            // the listener several times.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading(progress);
                                }
                            });
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    notifyFailed(listener);
                    return;
                }
                // Success is posted only after the loop ends and both streams are closed, with the
                // absolute path of the written file.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadSuccess(file.getAbsolutePath());
                    }
                });
            }
        });
    }

    /**
     * All failure paths go through here, so onDownloadFailed also always runs on the main thread.
     */
    private void notifyFailed(final OnDownloadListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    /**
     * Every method is called on the main thread.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         *
         * @param path 文件的绝对路径
         */
        void onDownloadSuccess(String path);

        /**
         * 下载进度
         *
         * @param progress 0~100
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
