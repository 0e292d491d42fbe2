package com.ralnorio.master.master.events;

/**
 * Carries a collect-state change for one source across the event bus. Use createOn or createOff;
 * the constructor is private.
 */
public class CollectState {
    public String sourceId;
    public int state;

    /**
     * State codes compared by isOff and isOn. Any other value makes both return false.
     */
    public static int STATE_OFF = 0;
    public static int STATE_ON = 1;

    private CollectState(String sourceId, int state) {
        this.sourceId = sourceId;
        this.state = state;
    }

    public static CollectState createOff(String sourceId) {
        return new CollectState(sourceId, STATE_OFF);
    }

    public static CollectState createOn(String sourceId) {
        return new CollectState(sourceId, STATE_ON);
    }

    public boolean isOff() {
        return STATE_OFF == state;
    }

    public boolean isOn() {
        return STATE_ON == state;
    }
}
