/*
 * On tap, asks the comment adapter to confirm deleting the comment at the stored position for the
 * captured article.
 */
package app.home.adapter;

import android.view.View;

import com.veldato.module.common.Model.Article;

/**
 * 点击后确认删除评论
 */
public class CommentClickListener2 implements View.OnClickListener{

    public final CommentAdapter adapter;
    public final Article article;
    public final int position;

    public CommentClickListener2(CommentAdapter adapter, Article article, int position) {
        this.adapter = adapter;
        this.article = article;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The comment id is read from the adapter's list by position at click time, while the
        // article id comes from the captured Article.
        CommentAdapter.confirmDelete(adapter, article.getArticleid(), CommentAdapter.getComments(adapter).get(position).getCommentid());
    }
}
