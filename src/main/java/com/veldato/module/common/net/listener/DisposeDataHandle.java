package com.veldato.module.common.net.listener;

/**
 * Carries the listener of a request made through CommonOkHttpClient.
 */
public class DisposeDataHandle {
    public DisposeDataListener listener;

    public DisposeDataHandle(DisposeDataListener listener) {
        this.listener = listener;
    }
}
