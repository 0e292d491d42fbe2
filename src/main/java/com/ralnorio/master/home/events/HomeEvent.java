package com.ralnorio.master.home.events;

/**
 * Asks the main screen to show one of its tabs.
 */
public class HomeEvent {
    /**
     * A tab number; its meaning lies with the receivers.
     */
    public final int tab;

    public HomeEvent(int tab) {
        this.tab = tab;
    }
}
