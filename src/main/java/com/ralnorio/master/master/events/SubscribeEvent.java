/*
 * Event pairing a source id with whether it is now subscribed; both fields are public.
 */
package com.ralnorio.master.master.events;

public class SubscribeEvent {
    public boolean subscribed;
    public String sourceId;

    public SubscribeEvent(String sourceId, boolean subscribed) {
        this.sourceId = sourceId;
        this.subscribed = subscribed;
    }
}
