/*
 * Starts the article detail activity with the clicked article's id under the "article" extra,
 * using the context held by the adapter. Its steps match ArticleDetailClickListener one for one.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.zhengan.activity.ArticleDetailActivity;

public class ArticleDetailOnClickListener implements View.OnClickListener {
    public final ArticleListAdapter adapter;
    public final Article article;

    public ArticleDetailOnClickListener(ArticleListAdapter adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        //处理文章点击事件
        Intent intent = new Intent(ArticleListAdapter.contextOf(adapter), ArticleDetailActivity.class);
        // The article reference was captured when the listener was made, so the id is that of the
        // row as it was bound, not re-read from the list.
        intent.putExtra("article", article.getArticleid());
        ArticleListAdapter.contextOf(adapter).startActivity(intent);
    }
}
