/*
 * Mutable holder pairing a phone number with a nickname; the constructor takes the phone first and
 * the nickname second.
 */
package com.ralnorio.master.user.model2;

public class UserAccount {

    private String nickname;
    private String phone;

    public UserAccount(String phone, String nickname) {
        this.nickname = nickname;
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
