/*
 * Overlays the window with a shaded layer and cuts a see-through hole around one target rectangle
 * at a time. Next to the hole it draws a pointer bitmap, wrapped tip text and a dashed step
 * button. The static showGuidesWithRects methods check a per-name flag, attach the view to the
 * decor view and set the screen size used for placement. Each onDraw renders only the guideList
 * entry at mCurrIndex. Any touch-down calls onNext, which reports the step to GuideListener and
 * then either advances and redraws, or removes the view and reports finish.
 */
package com.vellator.doctor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.base.util.DensityUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;

import java.util.List;

public class GuideDrawView extends View {
    private Paint paint;
    private TextPaint textPaint;
    /**
     * Only onNext changes this, and it never moves past guideList.size() - 1.
     */
    private int mCurrIndex = 0; //当前显示的提示信息索引
    private List<GuideInfo> guideList;
    private static final String TAG = "TAG";
    /**
     * Screen size in pixels used for all placement; only the showGuidesWithRects factories set it,
     * so a view built through the constructor alone keeps 0.
     */
    private int screenWidth;
    private int screenHeight;

    private GuideListener guideListener;

    public GuideDrawView(Context context) {
        super(context);
        init();

    }

    public void setGuideList(List<GuideInfo> guideList) {
        this.guideList = guideList;
    }

    private void init() {
        paint = new Paint();//创建画笔
        paint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(16 * getContext().getResources().getDisplayMetrics().density);
        textPaint.setAntiAlias(true);

    }


    /**
     * 显示引导框
     *
     * @param activity 对应的activity
     * @param rects    要显示的提示框
     * @param name     引导名称 只需设置一次
     */
    public static void showGuidesWithRects(Activity activity, List<GuideInfo> rects, String name) {
        // The flag is checked and then set before the view is attached, so once a name is flagged,
        // later calls with that name return here and the guide is not shown again.
        if (DoctorApplication.appCache.getParamFlag(name)) {
            return;
        }
        DoctorApplication.appCache.setParamFlag(name);

        // The decor view is the window root, so the overlay, added as its last child, is drawn
        // above the whole window including any action bar.
        FrameLayout contentView = (FrameLayout) activity.getWindow().getDecorView();
        GuideDrawView guideView = new GuideDrawView(activity);
        guideView.setGuideList(rects);
        guideView.screenWidth = DensityUtil.getScreenWidth(activity);
        guideView.screenHeight = DensityUtil.getScreenHeight(activity);
        contentView.addView(guideView);

    }

    /**
     * 显示引导框
     *
     * @param activity
     * @param rects    要显示的提示框
     * @param name     引导标识 只需显示一次
     * @param listener 引导监听回调
     */
    public static void showGuidesWithRects(Activity activity, List<GuideInfo> rects, String name, GuideListener listener) {
        // Same flow as the other overload, but the listener is installed before the view is
        // attached, so it is in place before the first touch.
        if (DoctorApplication.appCache.getParamFlag(name)) {
            return;
        }
        DoctorApplication.appCache.setParamFlag(name);

        FrameLayout contentView = (FrameLayout) activity.getWindow().getDecorView();
        GuideDrawView guideView = new GuideDrawView(activity);
        guideView.setGuideList(rects);
        guideView.screenWidth = DensityUtil.getScreenWidth(activity);
        guideView.screenHeight = DensityUtil.getScreenHeight(activity);
        guideView.guideListener = listener;
        contentView.addView(guideView);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (guideList == null || guideList.size() == 0) {
            return;
        }

        int w = canvas.getWidth();
        int h = canvas.getHeight();

        canvas.save();

        GuideInfo info = guideList.get(mCurrIndex);

        // A fresh Paint each frame drops the stroke style, white color and dash effect that
        // drawBtn left on the shared paint during the previous frame.
        paint = null;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#CC000000"));
        // Everything after this goes into an offscreen layer filled with the translucent shade, so
        // the CLEAR draws below erase only the shade in this layer and let the activity show
        // through.
        canvas.saveLayer(0, 0, w, h, paint, Canvas.ALL_SAVE_FLAG);
        //全屏阴影矩形
        Rect rect = new Rect(0, 0, w, h);
        canvas.drawRect(rect, paint);

        //区域矩形或圆形
        float diffTop = Math.abs(info.width - info.height);
        if (diffTop < 50) {
            drawCircle(canvas, info.getRect());
        } else {
            drawRect(canvas, info.getRect());
        }
        // drawGuide also clears a rounded rectangle over the same bounds, so a circular target
        // ends with both shapes cleared.
        drawGuide(canvas, info.getRect(), info.tips);
    }

    /**
     * 画游标
     *
     * @param canvas
     * @param rect
     */
    private void drawGuide(Canvas canvas, Rect rect, String tips) {
        if (rect == null) {
            return;
        }
        drawRect(canvas, rect);
        // Room above keeps a 50 px margin from the top; the pointer and text go on whichever side
        // has more room.
        int rectSpaceTop = rect.top - 50;//距离顶部的距离
        int rectSpaceBottom = screenHeight - rect.bottom;//距离底部的距离
        boolean isTop = rectSpaceTop > rectSpaceBottom;

        // Despite its name this holds the larger gap. The horizontal bitmap, shrunk to two thirds,
        // is chosen only when even that gap is under half the screen minus 100. With screenHeight
        // 1920 and a target from 500 to 1500, the gaps are 450 and 420, so the pointer goes above,
        // and 450 < 860 picks the short form.
        int shortDistance = isTop ? rectSpaceTop : rectSpaceBottom;
        boolean isShort = shortDistance < screenHeight / 2 - 100;
        int res_id = R.drawable.guide_vertical;
        if (isShort) {
            res_id = R.drawable.guide_horiz;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), res_id);
        if (bitmap == null) {
            return;
        }
        if (isShort) {
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    bitmap.getWidth() * 2 / 3,
                    bitmap.getHeight() * 2 / 3, true);
        }
        int top, left;
        if (isTop) {
            left = rect.left + rect.width() / 2 - bitmap.getWidth() / 2;
            // Above the target the pointer is centered on it and then shifted 70 px left.
            left -= 70;

        } else {
            left = rect.left + rect.width() / 2 - bitmap.getWidth() / 2;
        }

        if (isTop) {
            // Above, the bitmap bottom sits 40 px over the target; below, its top sits 15 px under
            // it.
            top = rect.top - bitmap.getHeight() - 40;
        } else {
            top = rect.bottom + 15;
        }

        canvas.drawBitmap(bitmap, left, top, paint);
        Rect dest = new Rect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
        drawText(canvas, dest, tips, isTop);

        // The bitmap is decoded again each frame and recycled right after it has been drawn and
        // measured.
        bitmap.recycle();
    }

    /**
     * 画文字
     *
     * @param canvas
     * @param bitmapRect
     */
    private void drawText(Canvas canvas, Rect bitmapRect, String tips, boolean isTop) {
        if (bitmapRect == null || canvas == null) {
            return;
        }

        // The text block is screenWidth - 300 wide and centered, so on a 1080 px screen it is 780
        // wide starting at x 150.
        int rectWidth = screenWidth - 300;
        int left = (screenWidth - rectWidth) / 2;
        int top;
        if (isTop) {
            // Above, the text starts 110 px over the pointer but never higher than y 50; below, it
            // starts one text size of the shade paint (not textPaint) under the pointer.
            top = Math.max(50, bitmapRect.top - 110);
        } else {
            top = (int) (bitmapRect.bottom + paint.getTextSize());
        }
        StaticLayout stringLayout = new StaticLayout(tips, this.textPaint, rectWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        canvas.save();
        canvas.translate(left, top);
        stringLayout.draw(canvas);

        canvas.restore();


        // The text box is taken as 120 px tall whatever the wrapped height, and drawBtn places the
        // button from that box.
        Rect newRect = new Rect(left, top, left + rectWidth, top + 120);
        drawBtn(canvas, newRect, isTop);
    }

    /**
     * 画下一步按钮
     *
     * @param canvas
     * @param rect
     */
    private void drawBtn(Canvas canvas, Rect rect, boolean isTop) {
        int top = rect.bottom;
        // Below the text, the button gets a 100 px gap when more than 300 px of screen remain
        // under the box, else only 15; above, it goes 140 px over the text box top.
        boolean isShow = screenHeight - rect.bottom > 300;
        int left = screenWidth / 2 - 75;
        if (isTop) {
            top = rect.top - 140;
        } else if (isShow) {
            top += 100;
        } else {
            top += 15;
        }
        String text = "";


        // The last step shows a different label; every label ends with the 1-based step and the
        // total, such as 2 / 5.
        if (mCurrIndex == guideList.size() - 1) {
            text = "知道了" + (mCurrIndex + 1) + " / " + guideList.size();
        } else {
            text = "下一步" + (mCurrIndex + 1) + " / " + guideList.size();
        }

        // On a 1080 px screen left is 465, the label text starts at x 435 and the dashed outline
        // spans x 385 to 725.
        StaticLayout stringLayout = new StaticLayout(text, this.textPaint, (int) (screenWidth - (left) - 30),
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        canvas.save();
        canvas.translate(left - 30, top);
        stringLayout.draw(canvas);

        canvas.restore();

        //圆头矩形
        RectF newRect = new RectF(left - 80, top - 10, left + 260, top + 80);

        // These settings stay on the shared paint until the next onDraw replaces it.
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.WHITE);

        paint.setStrokeWidth(2f);

        DashPathEffect pathEffect = new DashPathEffect(new float[]{14, 14, 14, 14}, 2f);
        paint.setPathEffect(pathEffect);
        canvas.drawRoundRect(newRect, 40, 40, paint);


    }


    /**
     * 在阴影上清出圆形透明区域
     *
     * @param canvas
     * @param rect
     */

    private void drawCircle(Canvas canvas, Rect rect) {
        if (rect == null || canvas == null) {
            return;
        }
        // CLEAR makes the covered layer pixels transparent; the mode is reset afterwards so later
        // draws paint normally.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The radius is half the target's diagonal, so the circle passes through the rectangle's
        // corners; for 100 by 80, sqrt(16400) truncates to 128 and the radius is 64.
        canvas.drawCircle((rect.left + rect.right) / 2, (rect.top + rect.bottom) / 2, (int) Math.sqrt((rect.right - rect.left) * (rect.right - rect.left) + (rect.bottom - rect.top) * (rect.bottom - rect.top)) / 2, paint);
        paint.setXfermode(null);
    }

    private void drawRect(Canvas canvas, Rect rect) {
        if (rect == null || canvas == null) {
            return;
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF newRect = new RectF(rect.left, rect.top, rect.right, rect.bottom);
        canvas.drawRoundRect(newRect, 20, 20, paint);
        paint.setXfermode(null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true for every event consumes all touches, so nothing under the overlay
        // responds while it is shown; only a press advances.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onNext();
        }

        return true;
    }


    /**
     * 进入下一阶段
     */
    private void onNext() {
        // The listener hears the index of the step being left, before it changes.
        if (guideListener != null) {
            guideListener.onNext(mCurrIndex);
        }
        if (mCurrIndex < guideList.size() - 1) {
            mCurrIndex++;
            invalidate();
        } else {
            ((ViewGroup) getParent()).removeView(this);
            if (guideListener != null) {
                guideListener.onFinish();
            }
        }
    }


    public void setGuideListener(GuideListener guideListener) {
        this.guideListener = guideListener;
    }


    public interface GuideListener {
        void onNext(int index);

        void onFinish();
    }
}
