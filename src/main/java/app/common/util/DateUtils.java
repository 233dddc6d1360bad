/*
 * Formats millisecond timestamps as strings with SimpleDateFormat in the device's default time
 * zone, building a new formatter on every call. formatRelativeTime sorts a timestamp's age into
 * minutes, hours or days. Once the age reaches three days it falls back to formatDate.
 */
package app.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期处理工具类
 */
public class DateUtils {

    /**
     * 计算相对时间（多久以前）
     *
     * @param timestamp 毫秒时间戳
     */
    public static String formatRelativeTime(long timestamp) {

        // 获取毫秒时间差
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());//获取当前时间
        String dstr = sdformat.format(date);
        try {
            // Formatting and then parsing the current time drops its milliseconds, so the age is
            // measured from the current whole second.
            date = sdformat.parse(dstr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diffTime = (date.getTime() - timestamp) / 1000;
        int second = (int) diffTime;

        // Worked cases: 90 minutes ago gives 5400 seconds and "1小时前"; 2 days ago gives 172800 and
        // "2天前"; a future timestamp gives a negative count and "刚刚".
        if (second < 60) {
            return "刚刚";
        } else if (second < 3600) {
            return second/60 + "分钟前";
        } else if (second < 3600) {
            return "半小时前";
        } else if (second < 86400) {
            return second/3600 + "小时前";
        } else if (second < 259200) {
            return second/86400 + "天前";
        } else if (second >= 259200) {
            return formatDate(timestamp);
        }
        return "";
    }

    /**
     * 时间戳转换成日期时间格式
     *
     * @param timestamp 毫秒时间戳
     */
    public static String formatDateTime(long timestamp) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(timestamp));
    }

    /**
     * 时间戳转换成日期格式
     *
     * @param timestamp 毫秒时间戳
     */
    public static String formatDate(long timestamp) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(timestamp));
    }

    /**
     * 时间戳转换成时间格式
     *
     * @param timestamp 毫秒时间戳
     */
    public static String formatTime(long timestamp) {
        return new SimpleDateFormat("HH:mm").format(new Date(timestamp));
    }

    /**
     * 时间戳转换成日期时间格式
     *
     * @param timestamp 毫秒时间戳
     */
    public static String formatDateHourMinute(long timestamp) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(timestamp));
    }

}
