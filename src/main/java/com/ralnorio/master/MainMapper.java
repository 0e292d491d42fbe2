package com.ralnorio.master;

import rx.c.p;

/**
 * Stateless mapper shared by all callers; the input must be a SubscribeEvent.
 */
final class MainMapper implements p {
    private final static MainMapper INSTANCE = new MainMapper();

    private MainMapper() {
    }

    public static p getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object event) {
        return MainActivity.access$5600( (com.ralnorio.master.master.events.SubscribeEvent )event);
    }
}
