/*
 * Holds the appointCount value as a string and turns it into an int on each getCount call through
 * StringUtils2.parseIntSafe.
 */
package com.ralnorio.master.master.model;

import com.ralnorio.base.util.StringUtils2;

public class AppointCount {
    private String appointCount;

    public String getAppointCount() {
        return appointCount;
    }

    public void setAppointCount(String appointCount) {
        this.appointCount = appointCount;
    }

    public int getCount() {
        return StringUtils2.parseIntSafe(appointCount);
    }
}
