/*
 * Holds one page response for the theme feed: the followed themes, the feed items, paging values
 * and a continue flag that decides isLastPage. It can be passed through a Parcel. writeToParcel
 * writes the fields in the same order the Parcel constructor reads them back, and that order must
 * stay in step.
 */
package com.ralnorio.master.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnorio.base.util.PercentUtils;

import java.util.ArrayList;
import java.util.List;

public class ThemeArticleList implements Parcelable {

    private List<Theme> themeList;
    private List<Theme> themeFeed;
    private String minArticleId;
    private String minCatchDate;
    private String isContinue;

    /**
     * Never returns null. A missing list becomes a new empty list, which is not stored.
     */
    public List<Theme> getThemeList() {
        return themeList == null ? new ArrayList<>() : themeList;
    }

    public void setThemeList(List<Theme> themeList) {
        this.themeList = themeList;
    }

    /**
     * Unlike getThemeList, this can return null.
     */
    public List<Theme> getThemeFeed() {
        return themeFeed;
    }

    public void setThemeFeed(List<Theme> themeFeed) {
        this.themeFeed = themeFeed;
    }

    public String getMinCatchDate() {
        return minCatchDate;
    }

    public void setMinCatchDate(String minCatchDate) {
        this.minCatchDate = minCatchDate;
    }

    public String getMinArticleId() {
        return minArticleId;
    }

    public void setMinArticleId(String minArticleId) {
        this.minArticleId = minArticleId;
    }

    public String getIsContinue() {
        return isContinue;
    }

    public void setIsContinue(String isContinue) {
        this.isContinue = isContinue;
    }

    /**
     * The last page is any state in which PercentUtils does not read isContinue as true.
     */
    public boolean isLastPage() {
        return !PercentUtils.isTrue(this.isContinue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the read order in the Parcel constructor.
        dest.writeList(this.themeList);
        dest.writeList(this.themeFeed);
        dest.writeString(this.minArticleId);
        dest.writeString(this.minCatchDate);
        dest.writeString(this.isContinue);
    }

    public ThemeArticleList() {
    }

    protected ThemeArticleList(Parcel in) {
        // The lists are created before reading, so an unparcelled object never has null lists,
        // even when the original had them.
        this.themeList = new ArrayList<Theme>();
        in.readList(this.themeList, Theme.class.getClassLoader());
        this.themeFeed = new ArrayList<Theme>();
        in.readList(this.themeFeed, Theme.class.getClassLoader());
        this.minArticleId = in.readString();
        this.minCatchDate = in.readString();
        this.isContinue = in.readString();
    }

    public static final Parcelable.Creator<ThemeArticleList> CREATOR = new Parcelable.Creator<ThemeArticleList>() {
        @Override
        public ThemeArticleList createFromParcel(Parcel source) {
            return new ThemeArticleList(source);
        }

        @Override
        public ThemeArticleList[] newArray(int size) {
            return new ThemeArticleList[size];
        }
    };
}
