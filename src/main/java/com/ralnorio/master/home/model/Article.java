/*
 * Holds one list entry as parsed from the server. Counts stay strings and are converted on each
 * read. The increment and decrement methods adjust those strings locally after a view or a
 * collect.
 */
package com.ralnorio.master.home.model;

import com.ralnorio.base.paging.ItemIdentifiable;
import com.ralnorio.base.util.StringUtils2;

/**
 * One article or speech of a master, as the lists show it. Counts come from the server as
 * strings.
 */
public class Article implements ItemIdentifiable {
    private String sourceId;
    private String postDate;
    private String articleUrl;
    private String expertId;
    private String title;
    private String author;
    private String avatarUrl;
    private String headImgUrl;
    private String viewCount;
    private String collectCount;

    public String getSourceId() {
        return sourceId;
    }

    public String getPostDate() {
        return postDate;
    }

    /** The post time as the lists show it, relative to now. */
    public String getPostDateString() {
        return StringUtils2.getFriendlyTime(postDate);
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    /**
     * Parsed on every call through StringUtils2.parseIntSafe, while the field itself stays a
     * string.
     */
    public int getViewCount() {
        return StringUtils2.parseIntSafe(viewCount);
    }

    /**
     * Reads the count, adds one and stores it back as a string, so "41" becomes "42". Nothing is
     * sent to the server.
     */
    public void viewCountIncrement() {
        viewCount = String.valueOf(getViewCount() + 1);
    }

    public int getCollectCount() {
        return StringUtils2.parseIntSafe(collectCount);
    }

    public void collectCountIncrement() {
        collectCount = String.valueOf(getCollectCount() + 1);
    }

    public void collectCountDecrement() {
        collectCount = String.valueOf(getCollectCount() - 1);
    }

    /**
     * Lists tell entries apart by sourceId.
     */
    @Override
    public String getItemId() {
        return sourceId;
    }
}
