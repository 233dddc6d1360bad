/*
 * Keeps the type and target of an uncollect request. On success it posts a CollectEvent with
 * action "uncollect" instead of an ArticleActionEvent; failures post nothing.
 */
package app.common.util;

import app.common.event.CollectEvent;

import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * 取消收藏响应回调
 */
public final class UncollectEventCallback implements DisposeDataListener {
    public final String type;
    public final String targetId;

    public UncollectEventCallback(String type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    @Override public void onSuccess(String responseObj) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CollectEvent(type, "uncollect", targetId));
    }

    @Override public void onFailure(String reasonObj) {

    }
}
