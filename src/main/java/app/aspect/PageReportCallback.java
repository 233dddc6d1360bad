/*
 * Receives the result of the page-view report request; both success and failure are ignored.
 */
package app.aspect;

import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * 页面浏览回调
 */
public final class PageReportCallback implements DisposeDataListener {

    @Override
    public void onSuccess(String responseObj) {

    }

    @Override
    public void onFailure(String reasonObj) {

    }

}
