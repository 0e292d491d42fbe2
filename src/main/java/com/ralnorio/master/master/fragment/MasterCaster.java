/*
 * Shared, stateless map step that casts items to Master; onSubscribeEvent places it after
 * MasterFilter, so no other type reaches it.
 */
package com.ralnorio.master.master.fragment;

import com.ralnorio.master.master.model.Master;

import rx.functions.Func1;

final class MasterCaster implements Func1 {

    private static final MasterCaster INSTANCE = new MasterCaster();

    private MasterCaster() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return (Master) o;
    }
}
