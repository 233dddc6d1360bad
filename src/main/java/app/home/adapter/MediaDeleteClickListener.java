package app.home.adapter;

import android.view.View;

import app.common.util.InteractionApi;

/**
 * Delete on a media row of the collection list: sends an uncollect request, type "1", for the
 * article at the bound position, as ArticleActionClickListener does for the other rows. The list
 * itself is left unchanged, so the row stays until it is reloaded.
 */
public class MediaDeleteClickListener implements View.OnClickListener {
    public final ArticleListAdapter adapter;
    public final int position;

    public MediaDeleteClickListener(ArticleListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        InteractionApi.sendUncollect("1", ArticleListAdapter.articlesOf(adapter).get(position).getArticleid());
    }
}
