/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves (see SmartRefreshLayout). */
package com.scwang.smartrefresh.layout.api;

/** What a header or footer may ask of its layout. */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    RefreshKernel requestDrawBackgroundForHeader(int backgroundColor);

    RefreshKernel requestDrawBackgroundForFooter(int backgroundColor);
}
