/*
 * Groups an expert payload: a count string, master categories, banners and themes. These are
 * parceled in one fixed order that the Parcel constructor reads back the same way.
 */
package com.ralnorio.master.master.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnorio.master.home.model.Banner;
import com.ralnorio.master.theme.model.Theme;

import java.util.ArrayList;
import java.util.List;

public class MasterExpert implements Parcelable {

    private String expertCount;
    private List<MasterCategory> list;
    private List<Banner> bannerList;
    private List<Theme> theme;

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<Theme> getTheme() {
        return theme;
    }

    public void setTheme(List<Theme> theme) {
        this.theme = theme;
    }

    public String getExpertCount() {
        return expertCount;
    }

    public void setExpertCount(String expertCount) {
        this.expertCount = expertCount;
    }

    public List<MasterCategory> getList() {
        return list;
    }

    public void setList(List<MasterCategory> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.expertCount);
        // Categories and banners are written as typed lists through their CREATORs. Themes use
        // writeList, which records each element's class, so reading them back needs Theme's class
        // loader.
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.bannerList);
        dest.writeList(this.theme);
    }

    public MasterExpert() {
    }

    protected MasterExpert(Parcel in) {
        this.expertCount = in.readString();
        this.list = in.createTypedArrayList(MasterCategory.CREATOR);
        this.bannerList = in.createTypedArrayList(Banner.CREATOR);
        // Unlike the typed lists, theme is never null after unparceling: readList fills a fresh
        // ArrayList, which stays empty if null was written.
        this.theme = new ArrayList<Theme>();
        in.readList(this.theme, Theme.class.getClassLoader());
    }

    public static final Parcelable.Creator<MasterExpert> CREATOR = new Parcelable.Creator<MasterExpert>() {
        @Override
        public MasterExpert createFromParcel(Parcel source) {
            return new MasterExpert(source);
        }

        @Override
        public MasterExpert[] newArray(int size) {
            return new MasterExpert[size];
        }
    };
}
