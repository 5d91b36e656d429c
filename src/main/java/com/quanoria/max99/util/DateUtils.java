/*
 * Converts between date strings and Unix timestamps in seconds with SimpleDateFormat in the
 * default time zone. It also formats a millisecond duration as hours, minutes and seconds, and
 * reads the current year.
 */
package com.quanoria.max99.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static long dateToTimestamp(String pattern, String dateString) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        long timestamp = 0;
        try {
            // A string that fails to parse only prints the stack trace, and the method returns 0.
            timestamp = format.parse(dateString).getTime() / 1000; // /1000是为了把毫秒转化为常用的时间戳（秒）
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * The text has no day part, so hours wrap at 24: 90,061,000 ms (1 day, 1 h, 1 min, 1 s) gives
     * hours 1, minutes 1 and seconds 1.
     */
    public static String formatDuring(long mss) {
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return StringUtils.addZero((int) hours) + ":" + StringUtils.addZero((int) minutes) + ":" + StringUtils.addZero((int) seconds);
    }


    public static int getYear() {
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 需要传入的时间戳是 秒数而不是毫秒数
     *
     * @param timestamp 秒数
     * @return 格式化后的时间
     */
    public static String timestampToDate(String formatStyle, long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat(formatStyle);
        Date date = new Date();
        // The argument is in seconds and Date wants milliseconds, so a timestamp of 1 becomes 1000
        // ms.
        date.setTime(timestamp * 1000);
        return format.format(date);
    }
}
