/*
 * Asks the CommentAdapter to confirm deleting one comment, passing the article id and the id of
 * the comment at the stored position.
 */
package app.home.adapter;

import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.CommentBean;

public class CommentClickListener implements View.OnClickListener {
    public final CommentAdapter commentAdapter;
    public final Article article;
    public final int position;

    public CommentClickListener(CommentAdapter commentAdapter, Article article, int position) {
        this.commentAdapter = commentAdapter;
        this.article = article;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed at construction, and the element there must be a CommentBean or
        // the cast throws ClassCastException.
        CommentAdapter.confirmDelete(commentAdapter, article.getArticleid(), ((CommentBean) CommentAdapter.getComments(commentAdapter).get(position)).getCommentid());
    }
}
