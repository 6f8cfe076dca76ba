/*
 * Two static string helpers: an emptiness check that can ignore surrounding whitespace, and a
 * conversion of full-width characters to their half-width forms.
 */
package com.vellator.doctor.util;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 是否为空
     *
     * @param trim true 时先去掉首尾空白再判断，只有空白的字符串也算空
     */
    public static boolean isEmpty(String s, boolean trim) {
        if (s == null) {
            return true;
        }
        // With trim, a string of only spaces counts as empty; without it, its non-zero length
        // makes it non-empty.
        if (trim) {
            s = s.trim();
        }
        return s.length() == 0;
    }

    /**
     * 全角字符转半角（全角空格转半角空格，其它全角字符 ！到 ～ 转对应的半角字符），其它字符不变
     */
    public static String toDBC(String input) {
        // input must not be null; the char copy is changed in place and a new string is built from
        // it.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }
}
