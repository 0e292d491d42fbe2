package com.ralnorio.base.account;

import com.ralnorio.base.util.PercentUtils;
import com.ralnorio.share.ShareData;

/**
 * The reader's profile as the "mine" page shows it: name, avatar, collected articles, whether a
 * message is unread, and what sharing the app sends.
 */
public class UserInfo {
    private String nickname;
    private String avatarUrl;
    /**
     * Kept as the text given, not parsed.
     */
    private String articleCount;
    private String hasNewMessage;
    private ShareData shareData;
    /** The profile's fields: sex "M" or "F", birthday yyyy-MM-dd, and how complete it is, in percent. */
    private String sex;
    private String birthday;
    private String profession;
    private String industry;
    /**
     * Has no setter, so editing the profile here leaves it unchanged.
     */
    private String percentage;

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getArticleCount() {
        return articleCount;
    }

    public boolean hasNewMessage() {
        // True only for "1", "T" or "true" in any case. A missing value reads as false.
        return PercentUtils.isTrue(hasNewMessage);
    }

    public ShareData getShareData() {
        return shareData;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProfession() {
        return profession;
    }

    public String getIndustry() {
        return industry;
    }

    public String getPercentage() {
        return percentage;
    }

    /**
     * The setters change only this object, and nothing here saves them.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }
}
