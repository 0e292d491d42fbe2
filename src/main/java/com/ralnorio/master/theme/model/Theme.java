/*
 * Holds a theme as the server sends it, with every value a string. Counts and yes/no flags are
 * converted on read through PercentUtils, and setSubscribe writes "true" or "false" back. Because
 * it is Serializable, a Theme can travel in an Intent or Bundle.
 */
package com.ralnorio.master.theme.model;

import com.ralnorio.base.paging.ItemIdentifiable;
import com.ralnorio.base.util.PercentUtils;

import java.io.Serializable;

/**
 * A theme: a topic that gathers masters' articles, which the reader can follow. In a theme's feed
 * each item is one of its articles, carried in the same model with the article's fields set.
 */
public class Theme implements Serializable, ItemIdentifiable {
    private String id;
    private String name;
    private String content;
    private String avatarUrl;
    private String themeBackImg;
    private String subscribeCount;
    private String isSubscribe;
    private String isNotification;
    // the article of a feed item
    private String articleSourceId;
    private String articleUrl;
    private String expertId;
    private String expertName;
    private String title;
    private String headImgUrl;
    private String viewCount;
    private String updateTime;

    public String getId() {
        return id;
    }

    /**
     * Lists identify items by the theme's own id, not by articleSourceId, even for a feed item.
     */
    @Override
    public String getItemId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getThemeBackImg() {
        return themeBackImg;
    }

    /**
     * Parsed on each call while the field stays a string.
     */
    public int getSubscribeCount() {
        return PercentUtils.toInt(subscribeCount);
    }

    public boolean isSubscribe() {
        return PercentUtils.isTrue(isSubscribe);
    }

    public void setSubscribe(boolean subscribe) {
        // Stored as "true" or "false" and read back through PercentUtils.isTrue.
        this.isSubscribe = String.valueOf(subscribe);
    }

    public boolean isNotification() {
        return PercentUtils.isTrue(isNotification);
    }

    /**
     * Takes the raw string, unlike setSubscribe; MasterApi2.togglePush passes "true" or "false".
     */
    public void setIsNotification(String isNotification) {
        this.isNotification = isNotification;
    }

    public String getArticleSourceId() {
        return articleSourceId;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getExpertId() {
        return expertId;
    }

    public String getExpertName() {
        return expertName;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    /**
     * Returned as the raw string, not parsed like subscribeCount.
     */
    public String getViewCount() {
        return viewCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
