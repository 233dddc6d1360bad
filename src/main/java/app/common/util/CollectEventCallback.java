/*
 * Keeps the type and target of a collect request. On success it posts a CollectEvent with action
 * "collect" rather than an ArticleActionEvent; failures post nothing.
 */
package app.common.util;

import app.common.event.CollectEvent;

import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * 收藏响应回调
 */
public final class CollectEventCallback implements DisposeDataListener {
    public final String type;
    public final String targetId;

    public CollectEventCallback(String type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    @Override public void onSuccess(String responseObj) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CollectEvent(type, "collect", targetId));
    }

    @Override public void onFailure(String reasonObj) {

    }
}
