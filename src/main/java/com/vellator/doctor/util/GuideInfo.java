/*
 * Holds one guide target as a float position and size plus its tip text, and converts it to an
 * integer Rect for drawing.
 */
package com.vellator.doctor.util;

import android.graphics.Rect;

/**
 * 引导信息
 */

public class GuideInfo {
    public float left;
    public float top;
    public float width;
    public float height;
    public String tips;
    public boolean isBottomLocation;//引导信息在底部

    /**
     * Fills every field except isBottomLocation, which stays false.
     */
    public static GuideInfo rectTip(float left, float top, float width, float height, String tips) {
        GuideInfo guideInfo = new GuideInfo();
        guideInfo.left = left;
        guideInfo.top = top;
        guideInfo.width = width;
        guideInfo.height = height;
        guideInfo.tips = tips;
        return guideInfo;
    }

    public float getRight() {
        return left + width;
    }

    public float getBottom() {
        return top + height;
    }


    /**
     * Each edge is truncated toward zero: left 10.7 with width 20.6 gives right 31.3, so the Rect
     * spans 10 to 31.
     */
    public Rect getRect() {
        return new Rect((int) left, (int) top, (int) getRight(), (int) getBottom());
    }
}
