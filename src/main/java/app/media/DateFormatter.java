/*
 * Turns an epoch-millisecond time into text at day, minute or second precision, each call building
 * its own SimpleDateFormat with the default locale and time zone.
 */
package app.media;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化用工具类
 */

public class DateFormatter {

    /**
     * Output is year-month-day followed by 24-hour hours and minutes, with no seconds.
     */
    public static String formatMinute(long timer) {
        String pattern = "yyyy-MM-dd HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date(timer);
        return sdf.format(date);
    }

    public static String formatSecond(long timer) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date(timer);
        return sdf.format(date);
    }
    public static String formatDay(long timer) {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date(timer);
        return sdf.format(date);
    }
}
