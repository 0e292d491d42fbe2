/*
 * Lets an adapter that wraps another one hand back the inner adapter it delegates to.
 */
package com.ralnorio.base.widget;

import android.support.v7.widget.RecyclerView;

public interface AdapterWrapper {
    RecyclerView.Adapter getWrappedAdapter();
}
