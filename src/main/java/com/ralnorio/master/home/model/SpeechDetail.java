/*
 * Holds an article's URL, article ID and master ID and carries them between Android components
 * through a Parcel. writeToParcel writes the three strings in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two must change together. CREATOR is the
 * static entry point the platform uses to rebuild instances and arrays.
 */
package com.ralnorio.master.home.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SpeechDetail implements Parcelable {
    private String articleUrl;
    private String articleId;
    private String masterId;

    public SpeechDetail(String articleUrl, String articleId, String masterId) {
        this.articleUrl = articleUrl;
        this.articleId = articleId;
        this.masterId = masterId;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor; swapping one side
        // would put the URL into the article ID field on the receiving end.
        dest.writeString(this.articleUrl);
        dest.writeString(this.articleId);
        dest.writeString(this.masterId);
    }

    public SpeechDetail() {
    }

    protected SpeechDetail(Parcel in) {
        this.articleUrl = in.readString();
        this.articleId = in.readString();
        this.masterId = in.readString();
    }

    /**
     * Parcelable needs this exact static field name; newArray only allocates, so every slot starts
     * as null.
     */
    public static final Parcelable.Creator<SpeechDetail> CREATOR = new Parcelable.Creator<SpeechDetail>() {
        public SpeechDetail createFromParcel(Parcel source) {
            return new SpeechDetail(source);
        }

        public SpeechDetail[] newArray(int size) {
            return new SpeechDetail[size];
        }
    };
}
