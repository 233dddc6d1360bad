/*
 * Runs when a button of the delete-comment dialog is pressed and asks the adapter to delete the
 * stored comment.
 */
package app.home.adapter;

import android.content.DialogInterface;

/**
 * 删除评论确认按钮点击事件
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final CommentAdapter adapter;
    public final String commentId;
    public final String articleId;

    public ConfirmClickListener(CommentAdapter adapter, String commentId, String articleId) {
        this.adapter = adapter;
        this.commentId = commentId;
        this.articleId = articleId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The first argument is always "1". The pressed button is not checked, so this listener
        // belongs on the confirm button only.
        adapter.deleteComment("1", commentId, articleId);
    }
}
