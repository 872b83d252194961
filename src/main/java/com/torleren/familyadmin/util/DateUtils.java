/*
 * Formats dates as text with SimpleDateFormat under the Chinese locale, creating a new formatter
 * per call so none is shared between threads.
 */
package com.torleren.familyadmin.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Today's date in the given pattern, e.g. "yyyy-MM-dd".
     */
    public static String getCurrentDate(String pattern) {
        return format(new Date(), pattern);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
