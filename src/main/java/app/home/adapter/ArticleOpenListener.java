/*
 * Starts the article detail screen for the captured article on tap, using the comment adapter's
 * context and putting the article id in the "article" extra.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.zhengan.activity.ArticleDetailActivity;

/**
 * 点击后打开文章详情
 */
public class ArticleOpenListener implements View.OnClickListener {

    public final CommentAdapter adapter;
    public final Article article;

    public ArticleOpenListener(CommentAdapter adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(CommentAdapter.getContext(adapter), ArticleDetailActivity.class);
        // The extra holds just the id string taken from the Article.
        intent.putExtra("article", article.getArticleid());


        CommentAdapter.getContext(adapter).startActivity(intent);
    }
}
