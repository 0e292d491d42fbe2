/*
 * Article detail model that carries the expert's Master record, title, cover URL, two time
 * strings, a collect flag and markup-free text, and moves them across process boundaries via
 * Android's Parcelable. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, because a Parcel stores no field names. CREATOR is the entry Android uses to rebuild
 * single instances and arrays. The collect flag is kept as a string and becomes a boolean only
 * when isCollect() is asked.
 */
package com.ralnorio.master.master.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnorio.base.util.StringUtils2;
import com.ralnorio.master.master.model.Master;

/**
 * 文章详情
 */
public class ArticleDetail implements Parcelable {
    /**
     * Kept as raw text; isCollect() converts it with StringUtils2.parseBooleanSafe on every call
     * rather than caching a boolean.
     */
    private String isCollect;
    private Master expertInfo;
    /**
     * 文章标题
     */
    private String title;
    private String coverOssUrl;
    /**
     * 文章时间
     */
    private String articleTime;
    private String createTime;
    /** The article's text without its markup, as read aloud. */
    private String contentNoHtml;

    /**
     * There is no setter, so within this class the value is filled only by the Parcel constructor.
     */
    public String getContentNoHtml() {
        return contentNoHtml;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCollect() { return StringUtils2.parseBooleanSafe(isCollect); }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public Master getExpertInfo() {
        return expertInfo;
    }

    public void setExpertInfo(Master expertInfo) {
        this.expertInfo = expertInfo;
    }

    public String getCoverOssUrl() {
        return coverOssUrl;
    }

    public void setCoverOssUrl(String coverOssUrl) {
        this.coverOssUrl = coverOssUrl;
    }

    public String getArticleTime() {
        return articleTime;
    }

    public void setArticleTime(String articleTime) {
        this.articleTime = articleTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout: isCollect, expertInfo, title, coverOssUrl,
        // articleTime, createTime, contentNoHtml. A new field must be added at the same position
        // in the Parcel constructor, or every later field reads the wrong value.
        dest.writeString(this.isCollect);
        dest.writeParcelable(this.expertInfo, flags);
        dest.writeString(this.title);
        dest.writeString(this.coverOssUrl);
        dest.writeString(this.articleTime);
        dest.writeString(this.createTime);
        dest.writeString(this.contentNoHtml);
    }

    public ArticleDetail() {
    }

    protected ArticleDetail(Parcel in) {
        this.isCollect = in.readString();
        // Master's class loader is passed so the nested Parcelable can be recreated; a null
        // expertInfo written by writeParcelable comes back as null.
        this.expertInfo = in.readParcelable(Master.class.getClassLoader());
        this.title = in.readString();
        this.coverOssUrl = in.readString();
        this.articleTime = in.readString();
        this.createTime = in.readString();
        this.contentNoHtml = in.readString();
    }

    public static final Creator<ArticleDetail> CREATOR = new Creator<ArticleDetail>() {
        @Override
        public ArticleDetail createFromParcel(Parcel source) {
            return new ArticleDetail(source);
        }

        @Override
        public ArticleDetail[] newArray(int size) {
            return new ArticleDetail[size];
        }
    };
}
