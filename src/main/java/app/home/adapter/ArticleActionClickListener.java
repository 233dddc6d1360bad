/*
 * Sends an uncollect request for the article at the captured position when the bound view is
 * clicked. The article is looked up in the adapter's list at click time, not at bind time.
 */
package app.home.adapter;

import android.view.View;

import com.veldato.module.common.Model.Article;

import app.common.util.InteractionApi;

public class ArticleActionClickListener implements View.OnClickListener {
    public final ArticleListAdapter adapter;
    public final int position;

    public ArticleActionClickListener(ArticleListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        InteractionApi.sendUncollect("1", ((Article) ArticleListAdapter.articlesOf(adapter).get(position)).getArticleid());
    }
}
