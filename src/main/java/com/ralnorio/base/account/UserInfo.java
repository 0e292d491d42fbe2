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
    private String articleCount;
    private String hasNewMessage;
    private ShareData shareData;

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
        return PercentUtils.isTrue(hasNewMessage);
    }

    public ShareData getShareData() {
        return shareData;
    }
}
