/*
 * Keeps the type and target of an uncollect request. On success it posts an ArticleActionEvent
 * with action "uncollect" for that target; failures post nothing.
 */
package app.common.util;

import app.common.event.ArticleActionEvent;

import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * 取消收藏响应回调
 */
public final class UncollectCallback implements DisposeDataListener {
    public final String type;
    public final String targetId;

    public UncollectCallback(String type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    @Override public void onSuccess(String responseObj) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ArticleActionEvent(type, "uncollect", targetId));
    }

    @Override public void onFailure(String reasonObj) {

    }
}
