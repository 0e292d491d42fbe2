/*
 * Holds one master as Gson parses it from JSON; each field also accepts the alternate key names
 * listed on it. All values are kept as strings and converted only when read, through PercentUtils,
 * for counts, flags and times. The unread-article count is articleCount minus
 * lastViewArticleCount, and setSubscribe keeps the subscriber count and notification flag in step
 * with the subscription flag. The fourteen string fields are written to and read from a Parcel in
 * one fixed order.
 */
package com.ralnorio.master.master.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralnorio.base.paging.ItemIdentifiable;
import com.ralnorio.base.util.PercentUtils;

public class Master implements Parcelable, ItemIdentifiable {

    @SerializedName("subCount")
    private String subscribeCount;

    @SerializedName(value = "id", alternate = "expertId")
    private String id;

    @SerializedName(value = "expert_avatar", alternate = {"exAvatar", "expertAvatar"})
    private String avatar;

    @SerializedName(value = "expert_name", alternate = {"exName", "expertName"})
    private String name;

    @SerializedName(value = "job_title", alternate = "jobTitle")
    private String desc;

    @SerializedName("expert_org")
    private String organization;

    @SerializedName("articleCount")
    private String articleCount;

    /**
     * 用户上次阅读的当前大v的文章数量
     */
    @SerializedName("lastViewArticleCount")
    private String lastViewArticleCount;

    @SerializedName(value = "isSubscribe", alternate = "isSub")
    private String isSubscribe;

    /**
     * Gson uses the public no-arg constructor, so when pushFlag is missing from the JSON this
     * keeps its default of "true".
     */
    @SerializedName(value = "pushFlag", alternate = "push_flag")
    private String isNotification = "true";

    @SerializedName("article_last_update_timestamp")
    private String lastUpdateTime;

    @SerializedName("sub_time")
    private String subTime;

    @SerializedName("sort_time")
    private String sortTime;

    @SerializedName("expert_pinyin")
    private String pinyin;

    public long getSortTime() {
        return PercentUtils.toLong(sortTime);
    }

    public void setSortTime(String sortTime) {
        this.sortTime = sortTime;
    }

    public long getSubTime() {
        return PercentUtils.toLong(subTime);
    }

    public void setSubTime(String subTime) {
        this.subTime = subTime;
    }

    public int getSubscribeCount() {
        return PercentUtils.toInt(subscribeCount);
    }

    public void setSubscribeCount(String subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getArticleCountString() {
        return PercentUtils.formatCount(articleCount);
    }

    public int getArticleCount() {
        return PercentUtils.toInt(articleCount);
    }

    public void setArticleCount(String articleCount) {
        this.articleCount = articleCount;
    }

    public int getLastViewArticleCount() {

        return PercentUtils.toInt(lastViewArticleCount);
    }

    public void setLastViewArticleCount(String lastViewArticleCount) {
        this.lastViewArticleCount = lastViewArticleCount;
    }

    //未浏览的文章数量
    public int getNewArticleCount() {
        // A missing or empty lastViewArticleCount means there is no baseline, so 0 is returned
        // instead of the full count. Example: articleCount "12" and lastViewArticleCount "9" give
        // 3.
        return TextUtils.isEmpty(lastViewArticleCount) ? 0 : getArticleCount() - getLastViewArticleCount();
    }

    public boolean isSubscribe() {
        return PercentUtils.toBoolean(isSubscribe);
    }

    public boolean isNotification() {
        return PercentUtils.toBoolean(isNotification);
    }

    public void setIsNotification(String notification) {
        isNotification = notification;
    }

    public void setIsSubscribe(String subscribe) {
        isSubscribe = subscribe;
    }

    /**
     * Does nothing when the state is unchanged, so repeated events never count twice. Example:
     * subscribing at subCount "10" stores "11", sets notifications to "true" and isSubscribe to
     * "true"; unsubscribing returns the count to "10" and sets notifications to "false".
     */
    public void setSubscribe(boolean subscribe) {
        if (subscribe != isSubscribe()) {
            if (subscribe) {
                setSubscribeCount(String.valueOf(getSubscribeCount() + 1));
                setIsNotification("true");
            } else {
                setSubscribeCount(String.valueOf(getSubscribeCount() - 1));
                setIsNotification("false");
            }

            setIsSubscribe(String.valueOf(subscribe));
        }
    }

    public String getLastUpdateTime() {
        return PercentUtils.formatTime(lastUpdateTime);
    }

    public long getLastUpdateTimestamp() {
        return PercentUtils.toLong(lastUpdateTime);
    }

    public void setLastUpdateTime(String timestamp) {
        lastUpdateTime = timestamp;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly; a new field has to go in at the
        // same position in both.
        dest.writeString(this.subscribeCount);
        dest.writeString(this.id);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.organization);
        dest.writeString(this.articleCount);
        dest.writeString(this.lastViewArticleCount);
        dest.writeString(this.isSubscribe);
        dest.writeString(this.isNotification);
        dest.writeString(this.lastUpdateTime);
        dest.writeString(this.subTime);
        dest.writeString(this.sortTime);
        dest.writeString(this.pinyin);
    }

    public Master() {
    }

    protected Master(Parcel in) {
        this.subscribeCount = in.readString();
        this.id = in.readString();
        this.avatar = in.readString();
        this.name = in.readString();
        this.desc = in.readString();
        this.organization = in.readString();
        this.articleCount = in.readString();
        this.lastViewArticleCount = in.readString();
        this.isSubscribe = in.readString();
        this.isNotification = in.readString();
        this.lastUpdateTime = in.readString();
        this.subTime = in.readString();
        this.sortTime = in.readString();
        this.pinyin = in.readString();
    }

    /**
     * Required by Parcelable. MasterCategory also uses it to rebuild its typed list of masters.
     */
    public static final Parcelable.Creator<Master> CREATOR = new Parcelable.Creator<Master>() {
        @Override
        public Master createFromParcel(Parcel source) {
            return new Master(source);
        }

        @Override
        public Master[] newArray(int size) {
            return new Master[size];
        }
    };
}
