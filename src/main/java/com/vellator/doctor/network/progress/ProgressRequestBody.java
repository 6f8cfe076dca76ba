/*
 * Wraps a RequestBody so that upload progress is reported while OkHttp writes it. writeTo places a
 * counting ForwardingSink between OkHttp's sink and the wrapped body, and each write adds its
 * bytes and calls onProgress. contentType and contentLength are delegated unchanged.
 */
package com.vellator.doctor.network.progress;

import com.vellator.doctor.network.UIProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 带上传进度回调的请求体，包装原请求体
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final UIProgressListener progressListener;

    public ProgressRequestBody(RequestBody requestBody, UIProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each writeTo builds a new counting sink with counters at zero, so a body written a
        // second time reports from 0 again.
        BufferedSink bufferedSink = Okio.buffer(sink(sink));
        requestBody.writeTo(bufferedSink);
        // 必须 flush，否则最后一部分数据可能不会写出
        bufferedSink.flush();
    }

    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0L;
            long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // The bytes are passed on first, so a write that throws is never counted.
                super.write(source, byteCount);
                // The length is fetched on the first write and then cached. An unknown length of
                // -1 is cached too, and since bytesWritten never equals -1, done then never
                // becomes true.
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                // For a 1000-byte body written as 600 then 400 bytes, the reports are (600, 1000,
                // false) and then (1000, 1000, true).
                progressListener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
            }
        };
    }
}
