/*
 * Receives the result of the account-activeness report request and ignores both the response body
 * and the failure reason.
 */
package app.aspect;

import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * 账号活跃度回调
 */
public final class ActiveReportCallback implements DisposeDataListener {

    @Override
    public void onSuccess(String responseObj) {

    }

    @Override
    public void onFailure(String reasonObj) {

    }

}
