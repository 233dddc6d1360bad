/*
 * Module hook whose four methods BaseApplication calls from its own lifecycle callbacks.
 */
package com.veldato.module.common.base;

import android.support.annotation.Keep;

@Keep
public interface IApplicationDelegate {
    void onCreate();

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);
}
