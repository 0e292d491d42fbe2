package com.ralnorio.base.util;

/**
 * Reads the numbers, flags and percentages that the server sends as strings, and formats counts
 * and times for display.
 */
public class PercentUtils {

    /** 0 for a missing or non-numeric value. */
    public static int toInt(String value) {
        return StringUtils2.parseIntSafe(value);
    }

    /** 0 for a missing or non-numeric value. */
    public static long toLong(String value) {
        try {
            // Surrounding spaces are trimmed. A value beyond the long range reads as 0.
            return Long.parseLong(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /** True for "1", "T" and "true" (any case). */
    public static boolean toBoolean(String value) {
        return StringUtils2.parseBooleanSafe(value);
    }

    public static boolean isTrue(String value) {
        return toBoolean(value);
    }

    /** "75%" or "75" gives 75; anything else 0. */
    public static int parsePercent(String percent) {
        return toInt(percent == null ? null : percent.replace("%", ""));
    }

    /** A count from 10000 up in 万 with one decimal ("1.2万"), below that as it is. */
    public static String formatCount(String count) {
        int n = toInt(count);
        if (n >= 10000) {
            // 12345 gives "1.2万", and 99999 gives "10.0万".
            return String.format(java.util.Locale.CHINA, "%.1f万", n / 10000f);
        }
        return String.valueOf(n);
    }

    /** A millisecond time relative to now ("3小时前"); empty when there is none. */
    public static String formatTime(String timestamp) {
        // Only a millisecond value passes. A "yyyy-MM-dd HH:mm:ss" text reads as 0 here and gives
        // "".
        return toLong(timestamp) <= 0 ? "" : StringUtils2.getFriendlyTime(timestamp);
    }
}
