/*
 * Shows one image full screen from a URL carried in the launching intent, and closes when the
 * image is tapped. action2PhotoView writes the URL under EXTRA_URL, and onCreate reads it back
 * from the same key before passing it to ImgUtil.loadImage.
 */
package com.vellator.doctor.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.util.ImgUtil;

/**
 * 查看大图：一张图片全屏显示，点击关闭。
 */
public class PhotoImageViewActivity extends BaseActivity {

    /**
     * Key shared by action2PhotoView and onCreate. If the two ever differ, getStringExtra finds
     * nothing and the image view gets a null URL.
     */
    private static final String EXTRA_URL = "url";

    /**
     * url is a network address or a local "file://" path, as the chat and report lists hold it.
     */
    public static void action2PhotoView(Context context, String url) {
        Intent intent = new Intent(context, PhotoImageViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "图片查看页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_image_view);
        ImageView ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        ImgUtil.loadImage(ivPhoto, getIntent().getStringExtra(EXTRA_URL));
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the image view finishes the activity, which returns to the
                // screen that started it.
                finish();
            }
        });
    }
}
