package com.ralnorio.master.master.fragment;

import com.ralnorio.master.home.model.Master;

import rx.c.p;

/**
 * Keeps only Master items so MasterCaster can cast them.
 */
final class MasterFilter implements p {

    private static final MasterFilter INSTANCE = new MasterFilter();

    private MasterFilter() {
    }

    public static p getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object o) {
        // Title strings, articles and the empty row are dropped here.
        return o instanceof Master;
    }
}
