/*
 * Receives the reply to the read-count request and ignores both success and failure, so nothing is
 * posted either way.
 */
package app.common.util;

import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * 文章阅读量+1后的回调
 */
public final class ArticleReadCallback implements DisposeDataListener {
    @Override public void onSuccess(String responseObj) {
    }

    @Override public void onFailure(String reasonObj) {
    }
}
