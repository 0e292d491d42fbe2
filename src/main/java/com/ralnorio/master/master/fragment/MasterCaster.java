package com.ralnorio.master.master.fragment;

import com.ralnorio.master.home.model.Master;

import rx.c.p;

/**
 * Casts a filtered item to Master; throws unless MasterFilter ran first.
 */
final class MasterCaster implements p {

    private static final MasterCaster INSTANCE = new MasterCaster();

    private MasterCaster() {
    }

    public static p getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object o) {
        return (Master) o;
    }
}
