package com.ralnorio.base.util;

/**
 * Display forms of amounts.
 */
public class FormatUtils {

    /** A comma between each three digits of the integer part: "1234567.8" gives "1,234,567.8". */
    public static String addThousandsSeparators(String number) {
        int dot = number.indexOf('.');
        String integer = dot < 0 ? number : number.substring(0, dot);
        String decimals = dot < 0 ? "" : number.substring(dot);
        // Only the integer part is grouped, so "1234.5678" gives "1,234.5678". A leading sign
        // stays in front.
        return integer.replaceAll("(\\d)(?=(\\d{3})+$)", "$1,") + decimals;
    }
}
