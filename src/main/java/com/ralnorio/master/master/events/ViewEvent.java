/*
 * Names the source whose article was viewed; ListUpdater raises that article's view count when it
 * receives one.
 */
package com.ralnorio.master.master.events;

public class ViewEvent {
    public String sourceId;

    private ViewEvent(String sourceId) {
        this.sourceId = sourceId;
    }

    public static ViewEvent of(String sourceId) {
        return new ViewEvent(sourceId);
    }
}
