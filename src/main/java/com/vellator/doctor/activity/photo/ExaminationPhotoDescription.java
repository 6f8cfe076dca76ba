/*
 * Shows a list of image paths as a swipeable pager that opens at a given index, with a
 * "current/total" counter, a fade between pages and a button that saves the current image.
 * AutoPhotos wraps the path list and supplies both the pager adapter and the per-page PhotoPager
 * objects. Its load callback shows the save bar only when the current image has loaded. Saving
 * copies the page's file under DoctorConfig.FILE_PATH and then asks the media scanner to pick it
 * up. onDestroy releases AutoPhotos and drops the list.
 */
package com.vellator.doctor.activity.photo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellator.doctor.DoctorConfig;
import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.util.FileUtils;
import com.vellator.doctor.view.AutoPhotos;
import com.vellator.doctor.view.StrongViewPager;

import java.io.File;
import java.util.ArrayList;

public class ExaminationPhotoDescription extends BaseActivity {
    private StrongViewPager mViewPager;
    private TextView picturesNum;
    private Button saveImg;
    private ArrayList<String> lists;
    private AutoPhotos mAutoPhotos;
    private RelativeLayout saveImgLinearLayout;
    private int position;

    @Override
    protected String getBaiduCountPageName() {
        return "图片查看页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // The intent is expected to carry the "items" list of image paths and the starting
            // "position", which defaults to 0.
            lists = (ArrayList<String>) intent.getSerializableExtra("items");
            position = intent.getIntExtra("position", 0);
        }
        setContentView(R.layout.activity_examination_photo_description);
        mViewPager = (StrongViewPager) this.findViewById(R.id.photo_pager);
        saveImg = (Button) this.findViewById(R.id.save);
        picturesNum = (TextView) this.findViewById(R.id.pictures_num);
        saveImgLinearLayout = (RelativeLayout) this.findViewById(R.id.save_layout);
        // The callback's flag drives the save bar: true shows it, and false hides it while keeping
        // its space in the layout.
        mAutoPhotos = new AutoPhotos(lists, this,new AutoPhotos.IsLoadSuccessfulListener() {
            @Override
            public void isLoadSuccessfulImage(boolean b) {
                if (b) {
                    saveImgLinearLayout.setVisibility(View.VISIBLE);
                }else{
                    saveImgLinearLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        saveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves the image of the page now shown, not the one at the launch position.
                // Nothing happens when that page has no file path yet.
                AutoPhotos.PhotoPager photoPager = mAutoPhotos.getPhotoPager(mViewPager.getCurrentItem());
                if (photoPager != null && photoPager.getFilePath() != null) {

                    if (FileUtils.savePic(photoPager.getFilePath(), photoPager.getFileName(photoPager.getFilePath()))) {
                        Toast.makeText(ExaminationPhotoDescription.this, "图片保存至" + DoctorConfig.FILE_PATH + photoPager.getFileName(photoPager.getFilePath()), Toast.LENGTH_SHORT).show();
                        // From KitKat on, a scan request for the save directory is broadcast.
                        // Older versions get a media-mounted broadcast for the whole external
                        // storage so the gallery refreshes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                            Intent intent =  new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);// 启动媒体扫描
                            Uri uri = Uri.fromFile(new File(DoctorConfig.FILE_PATH));// 获取目录
                            intent.setData(uri);
                            sendBroadcast(intent);
                        }else{// 低于 4.4 的版本，更新系统相册
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                        }
                    } else {
                        Toast.makeText(ExaminationPhotoDescription.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        AutoPhotos.PhotoAdapter adapter = mAutoPhotos.new PhotoAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(position);
        // Addition runs before concatenation, so position 2 with 5 items shows "3/5".
        picturesNum.setText(position+1 + "/" + lists.size());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                picturesNum.setText(position + 1 + "/" + lists.size());
                // The selected page starts loading its image 500 ms after selection, using the
                // page index captured by the final parameter.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AutoPhotos.PhotoPager photoPager = mAutoPhotos.getPhotoPager(position);
                        photoPager.initPhotoData();
                    }
                }, 500);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            @SuppressLint("NewApi")
            public void transformPage(View pager, float position) {
                // Alpha follows the page's distance from the centre: position -0.5 gives 0.5,
                // position 0.25 gives 0.75, and pages more than one width away on either side stay
                // fully opaque.
                if (position < -1.0f) { // (-Infinity, -1)
                    // This page is way off-screen to the left.
                    pager.setAlpha(1.0f);
                } else if (position <= 0.0f) { // [-1, 0]
                    pager.setAlpha(1.0f - Math.abs(position));
                } else if (position <= 1.0f) { // (0, 1]
                    pager.setAlpha(1.0f - position);
                } else { // (1, +Infinity)
                    // This page is way off-screen to the right.
                    pager.setAlpha(1.0f);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the photo helper before the list it was built from is cleared.
        mAutoPhotos.destory();
        if (lists != null) {
            lists.clear();
            lists = null;
        }
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(BaseEvent baseEvent) {

    }
}
