/*
 * Holds two strings, ttl and ImgCaptcha, with accessors and Parcelable support so the object can
 * be passed between Android components.
 */
package com.ralnorio.master.user.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SendCode implements Parcelable {

    private String ttl;
    private String ImgCaptcha;

    public String getTtl() {
        return ttl;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public String getImgCaptcha() {
        return ImgCaptcha;
    }

    public void setImgCaptcha(String imgCaptcha) {
        ImgCaptcha = imgCaptcha;
    }

    public static final Parcelable.Creator<SendCode> CREATOR = new Parcelable.Creator<SendCode>() {
        @Override
        public SendCode createFromParcel(Parcel source) {
            return new SendCode(source);
        }

        @Override
        public SendCode[] newArray(int size) {
            return new SendCode[size];
        }
    };

    public SendCode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ttl);
        dest.writeString(this.ImgCaptcha);
    }

    /**
     * Reads ttl and then ImgCaptcha, mirroring the write order in writeToParcel. Both values are
     * strings, so swapping the order would silently exchange their values rather than fail.
     */
    protected SendCode(Parcel in) {
        this.ttl = in.readString();
        this.ImgCaptcha = in.readString();
    }
}
