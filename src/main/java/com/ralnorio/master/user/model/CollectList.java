/*
 * Holds one collected article entry that Gson fills from JSON and that is passed between Android
 * components as a Parcelable. Two fields take JSON keys that differ from their names. Besides
 * plain accessors, it formats the article time for display and uses the article source ID as the
 * paging item identity. The view and collection counts are kept as strings and parsed to int only
 * when they are adjusted.
 */
package com.ralnorio.master.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ralnorio.base.paging.ItemIdentifiable;
import com.ralnorio.base.util.StringUtils2;

public class CollectList implements Parcelable, ItemIdentifiable {

    private String expertId;//专家ID
    /**
     * Gson fills this field from the JSON key expertAvatar, and sourceId from articleSourceId,
     * rather than from the field names.
     */
    @SerializedName("expertAvatar")
    private String avatarUrl;//专家头像
    @SerializedName("articleSourceId")
    private String sourceId;//文章ID

    private String articleUrl;//文章-URL
    private String author;//文章-作者
    private String articleTime;//文章-生效
    private String title;//文章-主题
    private String coverOssUrl;//文章-封面图片URL(OSS链接)
    /**
     * Counts arrive as strings. The increment and decrement methods below parse them, adjust them
     * and store them back as decimal strings.
     */
    private String articleCollect;//文章-收藏量
    private String articleView;//文章-浏览量

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Returns the stored value passed through StringUtils2.getFriendlyTime, not the raw value. The
     * parcel still writes the raw field.
     */
    public String getArticleTime() {
        return StringUtils2.getFriendlyTime(articleTime);
    }

    public void setArticleTime(String articleTime) {
        this.articleTime = articleTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverOssUrl() {
        return coverOssUrl;
    }

    public void setCoverOssUrl(String coverOssUrl) {
        this.coverOssUrl = coverOssUrl;
    }

    public String getArticleCollect() {
        return articleCollect;
    }

    public void setArticleCollect(String articleCollect) {
        this.articleCollect = articleCollect;
    }

    public String getArticleView() {
        return articleView;
    }

    public void setArticleView(String articleView) {
        this.articleView = articleView;
    }

    /**
     * ItemIdentifiable identity is the article source ID, so this returns null when sourceId was
     * never set.
     */
    @Override
    public String getItemId() {
        return getSourceId();
    }

    public static final Parcelable.Creator<CollectList> CREATOR = new Parcelable.Creator<CollectList>() {
        @Override
        public CollectList createFromParcel(Parcel source) {
            return new CollectList(source);
        }

        @Override
        public CollectList[] newArray(int size) {
            return new CollectList[size];
        }
    };

    public CollectList() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: expertId, the article
     * fields, then avatarUrl and sourceId. Every field is a string, so adding or moving a field in
     * only one of the two methods shifts values into the wrong fields instead of failing.
     */
    protected CollectList(Parcel in) {
        this.expertId = in.readString();
        this.articleUrl = in.readString();
        this.author = in.readString();
        this.articleTime = in.readString();
        this.title = in.readString();
        this.coverOssUrl = in.readString();
        this.articleCollect = in.readString();
        this.articleView = in.readString();
        this.avatarUrl = in.readString();
        this.sourceId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.expertId);
        dest.writeString(this.articleUrl);
        dest.writeString(this.author);
        dest.writeString(this.articleTime);
        dest.writeString(this.title);
        dest.writeString(this.coverOssUrl);
        dest.writeString(this.articleCollect);
        dest.writeString(this.articleView);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.sourceId);
    }

    /**
     * Parses the stored view count with StringUtils2.parseIntSafe, adds one and stores the result
     * as a string. For example, "41" becomes "42".
     */
    public void viewCountIncrement() {
        int views = StringUtils2.parseIntSafe(articleView);
        views++;
        articleView = String.valueOf(views);
    }

    public void collectCountIncrement() {
        int collections = StringUtils2.parseIntSafe(articleCollect);
        ++collections;
        articleCollect = String.valueOf(collections);
    }

    /**
     * Works like the increment but subtracts one, so "12" becomes "11". No lower bound is applied
     * here.
     */
    public void collectCountDecrement() {
        int collections = StringUtils2.parseIntSafe(articleCollect);
        --collections;
        articleCollect = String.valueOf(collections);
    }
}
