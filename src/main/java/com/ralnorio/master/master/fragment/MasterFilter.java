/*
 * Shared, stateless filter that lets only Master items through, so the subscribe pipeline drops
 * articles, header strings and placeholders from the mixed result list.
 */
package com.ralnorio.master.master.fragment;

import com.ralnorio.master.master.model.Master;

import rx.functions.Func1;

final class MasterFilter implements Func1 {

    private static final MasterFilter INSTANCE = new MasterFilter();

    private MasterFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return o instanceof Master;
    }
}
