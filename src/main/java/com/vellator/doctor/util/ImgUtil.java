/*
 * Wraps Glide image loads into an ImageView; each variant adds a different failure image or cache
 * setting. Every request is made with the application context, so it follows the application's
 * lifecycle rather than that of the screen showing the ImageView.
 */
package com.vellator.doctor.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;

public class ImgUtil {
    public static void loadImage(ImageView iv, String url) {
        Glide.with(DoctorApplication.getContext()).load(url).into(iv);
    }

    public static void loadHeadImage(ImageView iv, String url) {
        // The default user icon is shown only when the load fails.
        Drawable drawable = DoctorApplication.getContext().getResources().getDrawable(R.drawable.user_default_icon);
        Glide.with(DoctorApplication.getContext()).load(url).error(drawable).into(iv);
    }

    /**
     * imageId must name a drawable resource; it is resolved before the request starts.
     */
    public static void loadImageWithFail(ImageView iv, String url, int imageId) {
        Drawable drawable = DoctorApplication.getContext().getResources().getDrawable(imageId);
        Glide.with(DoctorApplication.getContext()).load(url).error(drawable).into(iv);
    }

    public static void loadImageNormal(ImageView iv, String url) {
        Glide.with(DoctorApplication.getContext()).load(url).apply(getDefault()).into(iv);
    }

    private static BaseRequestOptions<?> getDefault() {
        Context context = DoctorApplication.getContext();
        Drawable drawable = context.getResources().getDrawable(R.drawable.load_before_small);
        // RESOURCE keeps only the decoded, transformed result on disk, not the original download;
        // the small placeholder image is shown on error.
        BaseRequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(drawable);
        return options;
    }
}
