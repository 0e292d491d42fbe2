package com.ralnorio.master.master.events;

/**
 * Carries a collect-state change for one source across the event bus. Use collected or
 * uncollected; the constructor is private.
 */
public class CollectState {
    public String sourceId;
    public int state;

    /**
     * State codes compared by isCollected and isUncollected. Any other value makes both return
     * false.
     */
    public static int STATE_COLLECTED = 0;
    public static int STATE_UNCOLLECTED = 1;

    private CollectState(String sourceId, int state) {
        this.sourceId = sourceId;
        this.state = state;
    }

    public static CollectState collected(String sourceId) {
        return new CollectState(sourceId, STATE_COLLECTED);
    }

    public static CollectState uncollected(String sourceId) {
        return new CollectState(sourceId, STATE_UNCOLLECTED);
    }

    public boolean isCollected() {
        return STATE_COLLECTED == state;
    }

    public boolean isUncollected() {
        return STATE_UNCOLLECTED == state;
    }
}
