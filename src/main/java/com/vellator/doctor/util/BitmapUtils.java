/*
 * Looks up local images in the system media store and builds small bitmaps for them.
 * getPhotoByPath supplies the media-store id that getThumbnailBitmapById takes together with the
 * same path, so the path still works as a fallback when the id has no thumbnail.
 */
package com.vellator.doctor.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.vellator.doctor.entity.PictureReportImageItem;

/**
 * 图片工具类
 */
public class BitmapUtils {

    /**
     * 本地缩略图的最大边长（px）
     */
    private static final int THUMBNAIL_SIZE = 200;

    /**
     * 按文件路径从系统相册查出图片，生成图片项（相册 id 和路径）。相册中没有这张图片时 id 为 0
     */
    public static PictureReportImageItem getPhotoByPath(Context context, String path) {
        PictureReportImageItem item = new PictureReportImageItem();
        item.setPath(path);
        // Matches the DATA column exactly against the path, so the path must be written the same
        // way the media store stored it.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
        if (cursor != null) {
            // Only the first row is read if the path matches more than one.
            if (cursor.moveToFirst()) {
                item.setPhotoID(cursor.getInt(0));
            }
            cursor.close();
        }
        return item;
    }

    /**
     * 取图片的缩略图：先取系统相册的缩略图，没有时按路径解码一张缩小的图片
     */
    public static Bitmap getThumbnailBitmapById(Context context, long photoId, String path) {
        Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), photoId,
                MediaStore.Images.Thumbnails.MINI_KIND, null);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sampleSize = 1;
            // Doubles the sample size while halving again still keeps both sides at least
            // THUMBNAIL_SIZE. For 1600x1200, 2 gives 800x600 and 4 gives 400x300, while 8 would
            // give 200x150, so 4 is used. When the bounds pass cannot read the file, the sizes
            // never enter the loop and the decode below returns null.
            while (options.outWidth / (sampleSize * 2) >= THUMBNAIL_SIZE && options.outHeight / (sampleSize * 2) >= THUMBNAIL_SIZE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        return bitmap;
    }
}
