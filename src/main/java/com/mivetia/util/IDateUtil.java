/*
 * Date helpers that parse and format with a new SimpleDateFormat on each call, using the default
 * locale and time zone. Null passes through in both directions, so the chained helpers below
 * return null for bad input rather than throwing.
 */
package com.mivetia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IDateUtil {

    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMD2 = "yyyyMMdd";
    public static final String dateFormatYMD3 = "yyyy-MM-dd";
    public static final String dateFormatYMD5 = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMD6 = "yyyy年MM月dd日";
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatHM = "HH:mm";
    private static final String dateFormatMD = "MM-dd";

    /**
     * 不能解析时返回null
     */
    public static Date getDateByFormat(String strDate, String format) {
        if (strDate == null) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range month such as 13 rolls
            // over into the next year instead of failing to parse.
            return new SimpleDateFormat(format).parse(strDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * date为null时返回null
     */
    public static String getStringByFormat(Date date, String format) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(format).format(date);
    }

    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为 "MM-dd"，不能解析时返回null
     */
    public static String parserToMD(String strDate) {
        return getStringByFormat(getDateByFormat(strDate, dateFormatYMDHMS), dateFormatMD);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为 "HH:mm"，不能解析时返回null
     */
    public static String parserToTime(String strDate) {
        // Seconds are dropped: a timestamp ending 08:30:15 gives "08:30", and text without the
        // time part fails to parse and gives null.
        return getStringByFormat(getDateByFormat(strDate, dateFormatYMDHMS), dateFormatHM);
    }
}
