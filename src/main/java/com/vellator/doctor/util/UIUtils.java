/*
 * Screen helpers: converting dp to pixels with the display density, and launching the camera so
 * the photo is written to a given file.
 */
package com.vellator.doctor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.vellator.doctor.DoctorFileProvider;

import java.io.File;

/**
 * 界面工具类
 */
public class UIUtils {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 2.75 gives 8.25 + 0.5 =
        // 8.75, which becomes 8.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 打开相机拍照，照片保存到 file，结果在 onActivityResult 中以 requestCode 返回
     */
    public static void takePictures(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N on, file URIs cannot be handed to another app, so a content URI is taken from
            // the provider; this authority must match the provider's manifest entry.
            uri = DoctorFileProvider.getUriForFile(activity, activity.getPackageName() + ".doctor.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }
}
