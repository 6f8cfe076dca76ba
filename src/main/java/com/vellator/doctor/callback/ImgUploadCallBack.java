/*
 * Implemented by callers of an image upload; success carries ImgUploadResponse.ImgData, and
 * failure carries only a message string.
 */
package com.vellator.doctor.callback;

import com.vellator.doctor.entity.ImgUploadResponse;

/**
 * Image upload. onUploading reports the total and uploaded lengths, onSuccessful hands back the
 * image data from the server, and onFail the reason for the failure.
 */
public interface ImgUploadCallBack {

    void onSuccessful(ImgUploadResponse.ImgData imgData);

    void onFail(String content);

    void onUploading(long contentLength, long bytesRead);
}
