/* Stand-in for the GrowingIO analytics SDK, which no registry serves: page and view labels are accepted and not sent anywhere. */
package com.growingio.android.sdk.collection;

import android.view.View;
import android.widget.EditText;

public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public static void setViewContent(View view, String content) {
    }

    public GrowingIO setPageGroup(Object page, String group) {
        return this;
    }

    public GrowingIO setPS1(Object page, String value) {
        return this;
    }

    public GrowingIO setPS2(Object page, String value) {
        return this;
    }

    public GrowingIO setPS3(Object page, String value) {
        return this;
    }

    public GrowingIO setPS4(Object page, String value) {
        return this;
    }

    public GrowingIO setPS5(Object page, String value) {
        return this;
    }

    public GrowingIO setPS6(Object page, String value) {
        return this;
    }

    /**
     * Leaves the field untracked and returns the instance, whereas the SDK would start collecting
     * this field's input.
     */
    public GrowingIO trackEditText(EditText editText) {
        return this;
    }
}
