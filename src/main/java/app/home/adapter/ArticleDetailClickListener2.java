/*
 * Opens the video-or-audio detail screen when a view is clicked. It passes the id of the article
 * at a fixed adapter position as the "article" extra and starts the screen from the adapter's
 * context.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;

public class ArticleDetailClickListener2 implements View.OnClickListener {
    private final ArticleListAdapter adapter;
    private final int position;

    public ArticleDetailClickListener2(ArticleListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ArticleListAdapter.contextOf(adapter), VideoOrAudioDetailActivity.class);
        // The position is fixed at construction, so this reads whatever article sits at that index
        // in the adapter's list at click time.
        intent.putExtra("article", ((Article) ArticleListAdapter.articlesOf(adapter).get(position)).getArticleid());
        ArticleListAdapter.contextOf(adapter).startActivity(intent);
    }
}
