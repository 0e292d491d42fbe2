/*
 * RxJava action that casts each emitted item to ApiResponse and passes it to the add fragment's
 * onCategoriesLoaded. The create factory binds each action to one fragment instance.
 */
package com.ralnorio.master.master;

import com.ralnorio.base.net.ApiResponse;

final class AddFragment2LoadAction implements rx.functions.Action1 {
    private final AddActivity.AddFragment2 fragment;

    private AddFragment2LoadAction(AddActivity.AddFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(java.lang.Object o) {
        fragment.onCategoriesLoaded((ApiResponse) o);
    }

    public static rx.functions.Action1 create(AddActivity.AddFragment2 fragment) {
        return new AddFragment2LoadAction(fragment);
    }
}
