package ixnorio.xiangbaba.com.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times travel as millisecond strings; the screens show them as dates.
 */
public class DateUtils {
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * A millisecond string as "yyyy-MM-dd HH:mm"; anything else is returned as it is.
     */
    public static String formatDate(String millis) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time as a millisecond string; anything else is returned as it is.
     */
    public static String formatDateTime(String dateTime) {
        try {
            return String.valueOf(new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).parse(dateTime).getTime());
        } catch (ParseException e) {
            return dateTime;
        }
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).format(new Date());
    }
}
