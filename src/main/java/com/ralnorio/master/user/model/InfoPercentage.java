package com.ralnorio.master.user.model;

/**
 * What a profile update returns: how complete the profile now is, in percent, as text ("72").
 */
public class InfoPercentage {
    /**
     * The percentage is text, not a number: parse it before comparing or adding.
     */
    private String infoPercentage;

    public String getInfoPercentage() {
        return infoPercentage;
    }
}
