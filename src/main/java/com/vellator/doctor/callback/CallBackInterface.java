/*
 * Implemented by callers of a file download to follow its progress, completion and failure; only
 * the progress method carries data.
 */
package com.vellator.doctor.callback;

/**
 * File download progress. onDownLoadedDataUpdated reports the total and downloaded lengths while
 * the download runs, onSuccessful comes once the file is written, and onFail when the download
 * fails.
 */
public interface CallBackInterface {

    void onSuccessful();

    void onFail();

    void onDownLoadedDataUpdated(long totalLength, long downLoadedLength);
}
