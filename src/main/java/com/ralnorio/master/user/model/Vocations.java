package com.ralnorio.master.user.model;

import java.util.List;

/**
 * The choices for the profile's profession (vocations) and industry (trades).
 */
public class Vocations {
    /**
     * Either list is null when the response leaves it out.
     */
    private List<String> vocationList;
    private List<String> tradeList;

    public List<String> getVocationList() {
        return vocationList;
    }

    public List<String> getTradeList() {
        return tradeList;
    }
}
