/*
 * Receives the result of the usage report request and ignores both the response and the failure
 * reason.
 */
package app.aspect;

import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * 用户使用情况回调
 */
public final class UsageReportCallback implements DisposeDataListener {

    @Override
    public void onSuccess(String responseObj) {

    }

    @Override
    public void onFailure(String reasonObj) {

    }

}
