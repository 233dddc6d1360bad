/*
 * Keeps the type and target of a collect request. On success it posts an ArticleActionEvent with
 * action "collect" for that target; failures post nothing.
 */
package app.common.util;

import app.common.event.ArticleActionEvent;

import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * 收藏响应回调
 */
public final class CollectCallback implements DisposeDataListener {
    public final String type;
    public final String targetId;

    public CollectCallback(String type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    @Override public void onSuccess(String responseObj) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ArticleActionEvent(type, "collect", targetId));
    }

    @Override public void onFailure(String reasonObj) {

    }
}
