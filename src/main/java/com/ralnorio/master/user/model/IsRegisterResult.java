/*
 * Carries a single mobile number string, set through its accessor and passed between Android
 * components as a Parcelable.
 */
package com.ralnorio.master.user.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IsRegisterResult implements Parcelable {

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public static final Creator<IsRegisterResult> CREATOR = new Creator<IsRegisterResult>() {
        @Override
        public IsRegisterResult createFromParcel(Parcel source) {
            return new IsRegisterResult(source);
        }

        @Override
        public IsRegisterResult[] newArray(int size) {
            return new IsRegisterResult[size];
        }
    };

    public IsRegisterResult() {
    }

    /**
     * The parcel holds only the mobile string, so this read and the write in writeToParcel must
     * stay paired.
     */
    protected IsRegisterResult(Parcel in) {
        this.mobile = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mobile);
    }
}
