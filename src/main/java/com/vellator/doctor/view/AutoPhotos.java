/*
 * Backs a ViewPager of full-screen images: PhotoAdapter creates one PhotoPager per position, and
 * each page downloads its image to a local file through Glide and then shows that file. Pages sit
 * in mPagers, keyed by position, from instantiateItem until destroyItem. setPrimaryItem records
 * the page on screen in mCurrentPosition, and each page's load callback checks it before
 * reporting, so the listener only hears about the visible page. destory must be called when the
 * host goes away.
 */
package com.vellator.doctor.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.List;

/**
 * 大图浏览的数据与页面：每张图片一页，图片先下载到本地（Glide 缓存）再显示，因此加载成功的页面
 * 有本地文件路径可供保存。Whether the page on screen has loaded is reported through
 * IsLoadSuccessfulListener, each time that page loads and each time another page comes on screen.
 */
public class AutoPhotos {
    private List<String> mList;
    private Context mContext;
    private IsLoadSuccessfulListener mListener;
    /**
     * Pages currently instantiated, keyed by position; a position is absent before instantiateItem
     * and after destroyItem.
     */
    private SparseArray<PhotoPager> mPagers = new SparseArray<>();
    /**
     * Position of the page on screen, as last told by the ViewPager.
     */
    private int mCurrentPosition = -1;

    /**
     * @param list 图片地址（网络地址或本地路径）
     */
    public AutoPhotos(List<String> list, Context context, IsLoadSuccessfulListener listener) {
        mList = list;
        mContext = context;
        mListener = listener;
    }

    /**
     * 取 position 页；该页尚未创建或已被回收时为 null
     */
    public PhotoPager getPhotoPager(int position) {
        return mPagers.get(position);
    }

    /**
     * 释放页面。Called from the activity's onDestroy, where Glide no longer takes the activity.
     */
    public void destory() {
        for (int i = 0; i < mPagers.size(); i++) {
            // Clearing each image view cancels the display request bound to it.
            Glide.with(mContext.getApplicationContext()).clear(mPagers.valueAt(i).mImageView);
        }
        mPagers.clear();
    }

    public class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object is the PhotoPager, and its view is the ImageView added in
            // instantiateItem.
            return view == ((PhotoPager) object).mImageView;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoPager pager = new PhotoPager(position);
            // Registered before loading starts, so getPhotoPager can find the page while its
            // download is still running.
            mPagers.put(position, pager);
            container.addView(pager.mImageView);
            // Loading starts after the view is attached; a callback that arrives early reports
            // only if this position is already on screen.
            pager.initPhotoData();
            return pager;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            PhotoPager pager = (PhotoPager) object;
            container.removeView(pager.mImageView);
            mPagers.remove(position);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager calls this on many layout passes; comparing with mCurrentPosition reports
            // once per page change, and the starting -1 makes the first page always report. A page
            // still loading reports false here and true later from report().
            if (position != mCurrentPosition) {
                mCurrentPosition = position;
                mListener.isLoadSuccessfulImage(((PhotoPager) object).mFilePath != null);
            }
        }
    }

    /**
     * 一页图片
     */
    public class PhotoPager {
        private int mPosition;
        private ImageView mImageView;
        /**
         * Local file of the image, null until it has loaded.
         */
        private String mFilePath;

        PhotoPager(int position) {
            mPosition = position;
            mImageView = new ImageView(mContext);
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        /**
         * 加载图片：下载到本地文件后显示
         */
        public void initPhotoData() {
            Glide.with(mContext).asFile().load(mList.get(mPosition)).into(new CustomTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    // The path is set before report() so a true report and getFilePath agree.
                    mFilePath = resource.getAbsolutePath();
                    Glide.with(mContext).load(resource).into(mImageView);
                    report();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failed load leaves no file, so the page reports false and has nothing to
                    // save.
                    mFilePath = null;
                    report();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        private void report() {
            // Pages off screen stay silent; setPrimaryItem reports for them when they come on
            // screen.
            if (mPosition == mCurrentPosition) {
                mListener.isLoadSuccessfulImage(mFilePath != null);
            }
        }

        public String getFilePath() {
            return mFilePath;
        }

        /**
         * 保存用的文件名：路径的最后一段，缓存文件没有图片扩展名时补 ".jpg"
         */
        public String getFileName(String filePath) {
            // With no '/' lastIndexOf gives -1, so the whole string is the name; for example
            // "/cache/1a2b.0" becomes "1a2b.0.jpg" and "x/Photo.PNG" stays "Photo.PNG".
            String name = filePath.substring(filePath.lastIndexOf('/') + 1);
            String lower = name.toLowerCase();
            if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".gif")) {
                return name;
            }
            return name + ".jpg";
        }
    }

    /**
     * 当前页图片是否加载成功
     */
    public interface IsLoadSuccessfulListener {
        void isLoadSuccessfulImage(boolean b);
    }
}
