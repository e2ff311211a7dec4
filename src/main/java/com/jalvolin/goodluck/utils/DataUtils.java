/*
 * Formats and parses times in the pattern yyyy-MM-dd HH:mm:ss. Each call creates its own
 * SimpleDateFormat, because that class is not thread-safe.
 */
package com.jalvolin.goodluck.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Whether a time written by getNowString lies in today.
     */
    public static boolean IsToday(String time) throws ParseException {
        // Throws ParseException for text not in that pattern. Only the day part is compared, so
        // any time of day today matches.
        Date date = new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(time);
        return dateFormat(date, "yyyy-MM-dd").equals(dateFormat(new Date(), "yyyy-MM-dd"));
    }

    public static String getNowString() {
        return dateFormat(new Date(), DATE_TIME);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss"; unreadable text gives the current time.
     */
    public static Date toDate(String time) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            // Null or unreadable input silently becomes the current time, so it cannot be told
            // apart from a real current value.
            return new Date();
        }
    }

    public static String dateFormat(Date date, String pattern) {
        // Locale.CHINA fixes the digits and any month or day names, whatever the device locale is.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
