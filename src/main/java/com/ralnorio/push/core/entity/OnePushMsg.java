/*
 * Carries one push message, with its notification id, texts and key-value extras, through a
 * Parcel. writeToParcel writes the fields in the exact order CREATOR reads them back. Any change
 * to one side has to be made on the other.
 */
package com.ralnorio.push.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A message or notification from a push channel.
 */
public class OnePushMsg implements Parcelable {
    private final int notifyId;
    private final String title;
    private final String content;
    private final String msg;
    private final String extraMsg;
    /**
     * Kept as given; the constructor stores the caller's map without copying it.
     */
    private final Map<String, String> keyValue;

    public OnePushMsg(int notifyId, String title, String content, String msg, String extraMsg, Map<String, String> keyValue) {
        this.notifyId = notifyId;
        this.title = title;
        this.content = content;
        this.msg = msg;
        this.extraMsg = extraMsg;
        this.keyValue = keyValue;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public Map<String, String> getKeyValue() {
        return keyValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notifyId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(msg);
        dest.writeString(extraMsg);
        // writeMap writes the size and then each key and value; a null map is written as -1 and is
        // read back as null.
        dest.writeMap(keyValue);
    }

    @SuppressWarnings("unchecked")
    public static final Creator<OnePushMsg> CREATOR = new Creator<OnePushMsg>() {
        @Override
        public OnePushMsg createFromParcel(Parcel in) {
            int notifyId = in.readInt();
            String title = in.readString();
            String content = in.readString();
            String msg = in.readString();
            String extraMsg = in.readString();
            // This comes back as a HashMap whatever map type was written, hence the unchecked
            // cast; string keys and values need no class loader.
            Map<String, String> keyValue = in.readHashMap(OnePushMsg.class.getClassLoader());
            return new OnePushMsg(notifyId, title, content, msg, extraMsg, keyValue);
        }

        @Override
        public OnePushMsg[] newArray(int size) {
            return new OnePushMsg[size];
        }
    };
}
