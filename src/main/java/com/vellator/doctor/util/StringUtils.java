/*
 * Two Android helpers for web addresses: reading one query parameter from a URL, and finding every
 * web address in free text with the platform's WEB_URL pattern.
 */
package com.vellator.doctor.util;

import android.net.Uri;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 取网址中某个参数的值，没有这个参数时返回 null
     */
    public static String getValueByName(String url, String name) {
        return Uri.parse(url).getQueryParameter(name);
    }

    /**
     * 找出文本中的所有网址，按出现顺序返回，没有时返回空列表
     */
    public static List<String> matchUrls(String text) {
        List<String> urls = new ArrayList<>();
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        // Each find() resumes after the previous match, so matches never overlap and stay in text
        // order.
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }
}
