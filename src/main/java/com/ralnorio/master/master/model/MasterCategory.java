/*
 * Holds one master category from JSON: its id, name, a count string and the masters it contains.
 * It crosses a Parcel with the masters written through Master's own parceling.
 */
package com.ralnorio.master.master.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MasterCategory implements Parcelable {
    @SerializedName("typeId")
    private String id;

    @SerializedName("typeName")
    private String name;

    @SerializedName("dalaoCount")
    private String dalaoCount;

    @SerializedName("expertLists")
    private List<Master> list;

    /**
     * Never returns null: a missing count becomes an empty string, so callers can show it
     * directly.
     */
    public String getDalaoCount() {
        if (dalaoCount == null) {
            return "";
        }
        return dalaoCount;
    }

    public void setDalaoCount(String dalaoCount) {
        this.dalaoCount = dalaoCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Master> getList() {
        return list;
    }

    public void setList(List<Master> list) {
        this.list = list;
    }

    public MasterCategory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order. The constructor below reads in this
        // same order, and the two must stay in step.
        dest.writeString(this.dalaoCount);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeTypedList(this.list);
    }

    protected MasterCategory(Parcel in) {
        this.dalaoCount = in.readString();
        this.name = in.readString();
        this.id = in.readString();
        // Rebuilds the list through Master.CREATOR; a list that was written as null comes back as
        // null.
        this.list = in.createTypedArrayList(Master.CREATOR);
    }

    public static final Parcelable.Creator<MasterCategory> CREATOR = new Parcelable.Creator<MasterCategory>() {
        @Override
        public MasterCategory createFromParcel(Parcel source) {
            return new MasterCategory(source);
        }

        @Override
        public MasterCategory[] newArray(int size) {
            return new MasterCategory[size];
        }
    };
}
