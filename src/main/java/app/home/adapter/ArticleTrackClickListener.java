/*
 * Click handler that sends an uncollect request, with type "1", for the article at the position
 * captured when the listener was built; that index must still point at the same article when the
 * click arrives.
 */
package app.home.adapter;

import android.view.View;

import app.common.util.InteractionApi;

public class ArticleTrackClickListener implements View.OnClickListener {
    public final ArticleListAdapter articleListAdapter;
    public final int position;

    public ArticleTrackClickListener(ArticleListAdapter articleListAdapter, int position) {

        this.articleListAdapter = articleListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        InteractionApi.sendUncollect("1", ArticleListAdapter.articlesOf(this.articleListAdapter).get(position).getArticleid());
    }
}
