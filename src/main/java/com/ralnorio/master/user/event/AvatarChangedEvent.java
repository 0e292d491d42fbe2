package com.ralnorio.master.user.event;

/** Posted when the reader's avatar changed, with the new avatar's address. */
public class AvatarChangedEvent {
    /**
     * Set once at construction and read through getAvatarUrl.
     */
    private final String avatarUrl;

    public AvatarChangedEvent(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
