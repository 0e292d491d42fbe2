package com.ralnorio.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Lenient parsing of the server's string values, and their display forms.
 */
public class StringUtils2 {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** 0 for a missing or non-numeric value. */
    public static int parseIntSafe(String value) {
        try {
            // Surrounding spaces are trimmed. A value beyond the int range reads as 0.
            return Integer.parseInt(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /** 0 for a missing or non-numeric value. */
    public static double parseDoubleSafe(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /** One decimal place, rounded: 1.2949 gives "1.3". */
    public static String formatOneDecimal(float value) {
        // The locale is fixed so the decimal point is always ".".
        return String.format(Locale.CHINA, "%.1f", value);
    }

    /** True for "1", "T" and "true" (any case); false for anything else, null included. */
    public static boolean parseBooleanSafe(String value) {
        return "1".equals(value) || "T".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value);
    }

    /**
     * A server time ("yyyy-MM-dd HH:mm:ss" or milliseconds) relative to now: "刚刚" within a
     * minute, "N分钟前" within an hour, "N小时前" within a day, else the date "yyyy-MM-dd". A value
     * that is neither form is returned as it is.
     */
    public static String getFriendlyTime(String time) {
        Date date = parseTime(time);
        if (date == null) {
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // A time in the future gives a negative difference and also reads as "刚刚".
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            // Whole units, rounded down: 150 minutes gives "2小时前".
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        // A new pattern object is made on each call because SimpleDateFormat is not safe to share
        // between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static Date parseTime(String time) {
        if (time == null) {
            return null;
        }
        try {
            // A value that parses as a long is taken as milliseconds. Anything else falls through
            // to the date pattern.
            return new Date(Long.parseLong(time));
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(time);
            } catch (ParseException ex) {
                return null;
            }
        }
    }

    /** "13800000001" as "138****0001": the middle four digits hidden. */
    public static String maskPhone(String phone) {
        // Needs at least 7 characters. A shorter or null phone throws.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** A phone in groups of 3-4-4, as the phone input shows it: "138 0000 0001". */
    public static String formatPhoneSpaced(String phone) {
        // Needs at least 7 characters. A shorter or null phone throws.
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
