/*
 * Loads images into ImageViews through Glide, falling back to a placeholder resource with rounded
 * corners when the load fails. The shorter overloads pass through to the five-argument loadImage.
 * It sets the placeholder directly when the URL is empty, and otherwise starts a Glide request
 * whose error branch comes from loadTransform. GlideRoundTransform does the rounded-corner drawing
 * for that fallback.
 */
package videocall.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

public class ImageLoader {
    /**
     * Default corner radius in dp for the shorter overloads; GlideRoundTransform converts it to
     * pixels.
     */
    private static int radius = 15;

    /**
     * Cancels any pending Glide load for the view and releases its resource, so a reused view does
     * not later receive an earlier image.
     */
    public static void clear(Context context, ImageView imageView) {
        Glide.with(context)
                .clear(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String imageUrl) {
        loadImage(context, imageView, imageUrl, 0, radius);
    }

    public static void loadImage(Context context, ImageView imageView, String imageUrl, int placeholderResId) {
        loadImage(context, imageView, imageUrl, placeholderResId, radius);
    }


    public static void loadImage(Context context, ImageView imageView, String imageUrl, int placeholderResId, int radius) {
        // A null or empty URL skips Glide entirely; with placeholderResId 0 the view is left as it
        // was.
        if (TextUtils.isEmpty(imageUrl)) {
            if (imageView != null && placeholderResId != 0) {
                imageView.setImageResource(placeholderResId);
            }
            return;
        }

        // Glide switches to the loadTransform request only when this load fails, so the
        // placeholder appears after an error, not while loading.
        Glide.with(context)
                .load(imageUrl)
                .error(loadTransform(context, placeholderResId, radius))
                .into(imageView);
    }


    /**
     * Builds the fallback request: the resource is center-cropped first, then its corners are
     * rounded by radius dp.
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, int placeholder, int radius) {
        RequestOptions requestOptions = new RequestOptions();
        return Glide.with(context)
                .load(placeholder)
                .apply(requestOptions
                        .centerCrop()
                        .transform(new GlideRoundTransform(context, radius)));
    }

    public static class GlideRoundTransform extends BitmapTransformation {
        /**
         * Static, so each constructor call overwrites it and every instance draws with the most
         * recently set value.
         */
        private static float radius = 0f;

        public GlideRoundTransform(Context context, int dp) {
            // Converts dp to px: radius 15 on a density-3 screen gives 45 px.
            radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are not used; rounding is applied at the bitmap's own size.
            return roundCrop(pool, toTransform);
        }

        private static Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // Reuses a pooled bitmap of the same size when Glide has one, else allocates a new
            // one; ARGB_8888 keeps the alpha needed for transparent corners.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader fills the shape with the source pixels; CLAMP has no visible effect
            // because the rectangle equals the bitmap bounds.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }
    }
}
