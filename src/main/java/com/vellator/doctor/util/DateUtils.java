/*
 * Formats and parses dates in the device's default time zone and locale, and splits the gap
 * between two dates into days, hours, minutes and seconds.
 */
package com.vellator.doctor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 毫秒时间戳转日期，格式 yyyy-MM-dd
     */
    public static String getTime(long time) {
        // A new formatter is made per call because SimpleDateFormat keeps parsing state and cannot
        // be shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /**
     * 毫秒时间戳转时间，格式 yyyy-MM-dd HH:mm
     */
    public static String getTimeByMillis(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /**
     * 按格式解析日期字符串，返回毫秒时间戳；无法解析时返回 0
     */
    public static long getTimeStampByDate(String date, String format) {
        try {
            // Parses from the start of the string and may ignore trailing text, so a longer string
            // that begins with a valid date still succeeds.
            return new SimpleDateFormat(format).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 两个时间相差的天、时、分、秒，不分先后
     *
     * @return {天, 时, 分, 秒}，例如相差 1 天 2 小时 3 分 4 秒返回 {1, 2, 3, 4}
     */
    public static long[] getDistanceTimes(Date one, Date two) {
        long diff = Math.abs(one.getTime() - two.getTime());
        // For a gap of 93,784,000 ms: day = 1, hour = 26 - 24 = 2, min = 1563 - 1440 - 120 = 3,
        // sec = 93784 - 86400 - 7200 - 180 = 4. Leftover milliseconds are dropped.
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = diff / (60 * 60 * 1000) - day * 24;
        long min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
        long sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
        return new long[]{day, hour, min, sec};
    }

    /**
     * 今天是星期几：0 为星期日，1~6 为星期一至星期六
     */
    public static int getWeekOfDate() {
        // Calendar counts Sunday as 1 and Saturday as 7, so subtracting 1 gives the 0-based form.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 今天是星期几：1~7 为星期一至星期日
     */
    public static int getWeekOfDateNum() {
        int week = getWeekOfDate();
        return week == 0 ? 7 : week;
    }
}
