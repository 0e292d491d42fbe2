/*
 * An immutable record of a push command's result that is passed on as a Parcel. writeToParcel
 * writes the two ints and three strings in constructor order, and CREATOR reads them back in that
 * same order. Java evaluates the constructor arguments left to right, so each read lines up with
 * its write.
 */
package com.ralnorio.push.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of a push command (register, alias, tag) with the PushManager type codes.
 */
public class OnePushCommand implements Parcelable {
    private final int type;
    private final int resultCode;
    private final String token;
    private final String extraMsg;
    private final String error;

    public OnePushCommand(int type, int resultCode, String token, String extraMsg, String error) {
        this.type = type;
        this.resultCode = resultCode;
        this.token = token;
        this.extraMsg = extraMsg;
        this.error = error;
    }

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getToken() {
        return token;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public String getError() {
        return error;
    }

    @Override
    public int describeContents() {
        // Nothing here holds a file descriptor, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(resultCode);
        dest.writeString(token);
        dest.writeString(extraMsg);
        dest.writeString(error);
    }

    /**
     * Parcelable requires this public static CREATOR; newArray sizes the arrays used for typed
     * array reads.
     */
    public static final Creator<OnePushCommand> CREATOR = new Creator<OnePushCommand>() {
        @Override
        public OnePushCommand createFromParcel(Parcel in) {
            return new OnePushCommand(in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public OnePushCommand[] newArray(int size) {
            return new OnePushCommand[size];
        }
    };
}
