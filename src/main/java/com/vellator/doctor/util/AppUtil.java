/*
 * Turns text into clickable links and supplies the avatar image options. URLs are found first and
 * each occurrence is spanned. Phone numbers are then spanned only where no URL span already covers
 * them, so URL spans win where the two overlap.
 */
package com.vellator.doctor.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.vellator.doctor.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App 相关的状态和显示工具。其余方法（机型、推送类型、前后台、版本等）在 AppUtils 中
 */
public class AppUtil {

    /**
     * 是否由推送打开了咨询页面，ConsultFragment 恢复时读取后清除
     */
    public static boolean isPush = false;

    /**
     * 手机号
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("1[3-9]\\d{9}");

    /**
     * 把文本中的网址和手机号变成可点击的链接：网址打开浏览器，手机号打开拨号
     */
    public static SpannableString getPhoneString(String content) {
        // The spans are added on a copy of content, so the string passed in is left unchanged.
        SpannableString spannableString = new SpannableString(content);
        for (String url : StringUtils.matchUrls(content)) {
            String link = url.contains("://") ? url : "http://" + url;
            // Every occurrence of the same URL text is spanned. Each search resumes after the end
            // of the previous hit, so overlapping repeats are not spanned.
            int start = content.indexOf(url);
            while (start != -1) {
                spannableString.setSpan(new URLSpan(link), start, start + url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = content.indexOf(url, start + url.length());
            }
        }
        // Matches 11 digits that begin with 1 and then 3 to 9, for example "13812345678".
        Matcher matcher = PHONE_PATTERN.matcher(content);
        while (matcher.find()) {
            // 网址里的数字不再作为手机号
            if (spannableString.getSpans(matcher.start(), matcher.end(), URLSpan.class).length == 0) {
                // The tel: scheme makes a click open the dialer with that number.
                spannableString.setSpan(new URLSpan("tel:" + matcher.group()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 用户头像的加载配置：加载中、地址为空和加载失败都显示默认头像，缓存到内存和磁盘
     */
    public static DisplayImageOptions getImageUserHeadImageOptions() {
        // A new options object is built on every call. Loading, an empty address and a failed load
        // all show the same default avatar.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.user_default_icon)
                .showImageForEmptyUri(R.drawable.user_default_icon)
                .showImageOnFail(R.drawable.user_default_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
