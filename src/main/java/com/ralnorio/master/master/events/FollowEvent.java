/*
 * Event pairing a source id with whether it is now followed; both fields are public and mutable.
 */
package com.ralnorio.master.master.events;

public class FollowEvent {
    public boolean followed;
    public String sourceId;

    public FollowEvent(String sourceId, boolean followed) {
        this.sourceId = sourceId;
        this.followed = followed;
    }
}
