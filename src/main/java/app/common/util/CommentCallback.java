/*
 * Reports the outcome of posting a comment: success posts an empty CommentPostedEvent, and failure
 * posts an ErrorEvent carrying the failure text.
 */
package app.common.util;

import app.common.event.CommentPostedEvent;
import app.common.event.ErrorEvent;

import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * 发表评论后的回调
 */
public final class CommentCallback implements DisposeDataListener {
    @Override public void onSuccess(String responseObj) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CommentPostedEvent());
    }

    @Override public void onFailure(String reasonObj) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ErrorEvent(reasonObj));
    }
}
