/*
 * Application entry that lets Tinker load the real application class. That class is named here
 * only as a string, so renaming App means editing this constructor.
 */
package com.ralnorio.master;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * TinkerApplication类似于Android标准的Application，但是却是tinker所需要。至于hack相关的处理，框架会自动实现。
 */
public class TinkerApp extends TinkerApplication {

    public TinkerApp() {
        super(7, "com.ralnorio.master.App","com.tencent.tinker.loader.TinkerLoader", false);
    }

}
