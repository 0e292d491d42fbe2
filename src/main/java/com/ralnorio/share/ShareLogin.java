/*
 * A plain holder for a signed-in social account, with a getter and a setter for each field and no
 * checks on any value.
 */
package com.ralnorio.share;

/**
 * The account a social platform signed in: its token, user id, nickname, icon and gender ("1"
 * male, "0" otherwise).
 */
public class ShareLogin {
    private String token;
    private String userID;
    private String nickname;
    private String icon;
    /**
     * A string with no validation, so values other than the two the class comment names pass
     * through unchanged.
     */
    private String gender;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
