/*
 * Receives the result of a comment delete request. On success it shows a toast and posts a
 * CommentDeleteEvent for the article on the default EventBus; on failure it shows the reason.
 */
package app.home.adapter;

import android.widget.Toast;

import com.veldato.module.common.net.listener.DisposeDataListener;

import app.common.event.CommentDeleteEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除评论返回的结果
 */
public class DeleteResultListener implements DisposeDataListener {

    public final CommentAdapter adapter;
    public final String articleId;

    public DeleteResultListener(CommentAdapter adapter, String articleId) {
        this.adapter = adapter;
        this.articleId = articleId;
    }

    @Override
    public void onSuccess(String response) {
        Toast.makeText(CommentAdapter.getContext(adapter), "删除成功", Toast.LENGTH_SHORT).show();
        // Subscribers get the article id, not the comment id, so they can only tell which article
        // lost a comment.
        EventBus.getDefault().post(new CommentDeleteEvent(articleId));

    }

    @Override
    public void onFailure(String reason) {
        // The failure reason becomes the toast text unchanged.
        Toast.makeText(CommentAdapter.getContext(adapter), reason, Toast.LENGTH_SHORT).show();
    }
}
