/*
 * Holds one banner entry as Gson reads it from JSON, with every value kept as a string, including
 * the start and end times and the id. Implementing Parcelable lets the entry be passed between
 * Android components. Gson fills the fields through their SerializedName keys, and the parcel
 * constructor restores them in the same order that writeToParcel writes them.
 */
package com.ralnorio.master.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Banner implements Parcelable {

    @SerializedName("banner_img_url")
    private String bannerImgUrl;
    /**
     * The JSON key is start_time, although the field and its accessors are spelled starTime.
     */
    @SerializedName("start_time")
    private String starTime;
    @SerializedName("banner_desc")
    private String bannerDesc;
    @SerializedName("banner_type")
    private String bannerType;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("banner_url")
    private String bannerUrl;
    /**
     * Android uses this static CREATOR to rebuild a Banner from a parcel; newArray only allocates
     * an array of nulls.
     */
    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }

        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
    @SerializedName("id")
    private String id;

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getStarTime() {
        return starTime;
    }

    public void setStarTime(String starTime) {
        this.starTime = starTime;
    }

    public String getBannerDesc() {
        return bannerDesc;
    }

    public void setBannerDesc(String bannerDesc) {
        this.bannerDesc = bannerDesc;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bannerImgUrl);
        dest.writeString(this.starTime);
        dest.writeString(this.bannerDesc);
        dest.writeString(this.bannerType);
        dest.writeString(this.endTime);
        dest.writeString(this.bannerUrl);
        dest.writeString(this.id);
    }

    /**
     * Leaves every field null until Gson or the setters fill it.
     */
    public Banner() {
    }

    protected Banner(Parcel in) {
        this.bannerImgUrl = in.readString();
        this.starTime = in.readString();
        this.bannerDesc = in.readString();
        this.bannerType = in.readString();
        this.endTime = in.readString();
        this.bannerUrl = in.readString();
        this.id = in.readString();
    }
}
