/*
 * Event carrying only a source id, in a public mutable field.
 */
package com.ralnorio.master.master.events;

public class SourceEvent {
    public String sourceId;

    public SourceEvent(String sourceId) {
        this.sourceId = sourceId;
    }
}
