/*
 * Opens the article detail screen for one article when the bound view is clicked. It starts the
 * activity through the adapter's context and passes only the article's id as an intent extra.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.zhengan.activity.ArticleDetailActivity;

public class ArticleDetailClickListener implements View.OnClickListener {
    public final ArticleListAdapter adapter;
    public final Article article;

    public ArticleDetailClickListener(ArticleListAdapter adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {

        // 进入文章详情页

        Intent intent = new Intent(ArticleListAdapter.contextOf(adapter), ArticleDetailActivity.class);

        // Only the id goes into the intent, under the key "article", so this key has to match
        // wherever that extra is read.
        intent.putExtra("article",article.getArticleid());

        ArticleListAdapter.contextOf(adapter).startActivity(intent);

    }
}
