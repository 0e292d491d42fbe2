/*
 * Wraps a list of themes and moves it across a Parcel with writeList and readList.
 */
package com.ralnorio.master.master.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralnorio.master.theme.model.Theme;

import java.util.ArrayList;
import java.util.List;

public class ThemeRecommend implements Parcelable {

    private List<Theme> theme;

    public List<Theme> getTheme() {
        return theme;
    }

    public void setTheme(List<Theme> theme) {
        this.theme = theme;
    }

    public ThemeRecommend() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.theme);
    }

    protected ThemeRecommend(Parcel in) {
        this.theme = new ArrayList<Theme>();
        // After unparceling, theme is always a non-null list, and it is empty if null was written,
        // because readList fills the ArrayList created here.
        in.readList(this.theme, Theme.class.getClassLoader());
    }

    public static final Parcelable.Creator<ThemeRecommend> CREATOR = new Parcelable.Creator<ThemeRecommend>() {
        @Override
        public ThemeRecommend createFromParcel(Parcel source) {
            return new ThemeRecommend(source);
        }

        @Override
        public ThemeRecommend[] newArray(int size) {
            return new ThemeRecommend[size];
        }
    };
}
