package com.ralnorio.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnorio.base.AppContext;

/**
 * The reader's display choices: the order of the followed masters.
 */
public class ChatPreferences {
    /** The followed masters by their last update, or by when they were followed. */
    public static final int SORT_BY_UPDATE = 0;
    public static final int SORT_BY_FOLLOW = 1;

    private static final ChatPreferences instance = new ChatPreferences();

    public static ChatPreferences getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("chatpreferences", Context.MODE_PRIVATE);
    }

    public int getMasterSortType() {
        return prefs().getInt("master_sort_type", SORT_BY_UPDATE);
    }

    public void setMasterSortType(int sortType) {
        prefs().edit().putInt("master_sort_type", sortType).apply();
    }
}
