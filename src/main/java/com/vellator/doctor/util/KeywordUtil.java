/*
 * Marks every match of a keyword in a text with a color span, for search results.
 */
package com.vellator.doctor.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 搜索关键字高亮工具类
 */
public class KeywordUtil {

    /**
     * 把文本中出现的每一处关键字设为指定颜色（按原文匹配，区分大小写）
     *
     * @param color   高亮颜色
     * @param text    文本
     * @param keyword 关键字
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString spannableString = new SpannableString(text);
        // An empty keyword would match at index 0 forever, since indexOf("") never moves on, so it
        // gets no spans.
        int start = keyword.isEmpty() ? -1 : text.indexOf(keyword);
        while (start != -1) {
            spannableString.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes after the match, so matches do not overlap: "aa" in "aaa" colors
            // only the first two letters.
            start = text.indexOf(keyword, start + keyword.length());
        }
        return spannableString;
    }
}
