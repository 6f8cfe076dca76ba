/*
 * Wraps a ResponseBody so that download progress is reported while the caller reads it. source()
 * wraps the real source once in a counting ForwardingSource, whose read adds up the bytes and
 * calls onProgress after every read. contentType and contentLength are delegated unchanged.
 */
package com.vellator.doctor.network.progress;

import com.vellator.doctor.network.UIProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 带下载进度回调的响应体，包装原响应体
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final UIProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, UIProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapper is built once and cached, so repeated source() calls share one running count
        // and one buffer instead of restarting at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read 返回 -1 表示读完
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // done becomes true only on the read that returns -1, not when the count reaches
                // the length. A 2048-byte body read as 1024 and 1024 reports (1024, false), then
                // (2048, false), and then (2048, true) on the extra read.
                progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                // The raw result, -1 included, is returned unchanged, so the reader still sees the
                // end of the stream.
                return bytesRead;
            }
        };
    }
}
