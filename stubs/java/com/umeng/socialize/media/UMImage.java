package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the UMeng social SDK's UMImage (the old 4.x API, which no registry here serves): a
 * share image given by URL or by drawable resource. It keeps its source.
 */
public class UMImage {
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
