package com.ralnorio.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.ralnorio.base.AppContext;

/**
 * The reader's display choices: the order of the followed masters, the customer-service reply
 * bubble and its swipe hint, the articles read and the article text's size.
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
        // Needs AppContext.init first. The preferences are looked up again on each call.
        return AppContext.getContext().getSharedPreferences("chatpreferences", Context.MODE_PRIVATE);
    }

    public int getMasterSortType() {
        // An unset value reads as SORT_BY_UPDATE.
        return prefs().getInt("master_sort_type", SORT_BY_UPDATE);
    }

    public void setMasterSortType(int sortType) {
        prefs().edit().putInt("master_sort_type", sortType).apply();
    }

    /** While on, the reply bubble shows how to swipe it away instead of the message. */
    public boolean isSwipeHintEnabled() {
        // On until it is turned off.
        return prefs().getBoolean("swipe_hint", true);
    }

    public void setSwipeHintEnabled(boolean enabled) {
        prefs().edit().putBoolean("swipe_hint", enabled).apply();
    }

    public void setKefuReplyShown(boolean shown) {
        prefs().edit().putBoolean("kefu_reply_shown", shown).apply();
    }

    public boolean isArticleRead(String articleId) {
        // Unknown ids, and an empty store, read as unread.
        return prefs().getStringSet("read_articles", Collections.<String>emptySet()).contains(articleId);
    }

    /** The article text's size, 0 to 4 as the settings sheet's five steps; the middle one at first. */
    public int getFontSize() {
        return prefs().getInt("font_size", 2);
    }

    public void setFontSize(int size) {
        prefs().edit().putInt("font_size", size).apply();
    }

    /** Whether articles load in full on a mobile network too, as on Wi-Fi. */
    public boolean isCellularAllowed() {
        return prefs().getBoolean("cellular_allowed", false);
    }

    public void addReadArticle(String articleId) {
        // The set the preferences return must not be changed, so a copy is edited and written
        // back.
        Set<String> read = new HashSet<>(prefs().getStringSet("read_articles", Collections.<String>emptySet()));
        read.add(articleId);
        // apply writes in the background, and reads right after already see the new set.
        prefs().edit().putStringSet("read_articles", read).apply();
    }
}
