/*
 * Click handler that opens VideoOrAudioDetailActivity for the article at a position fixed at
 * construction. It passes only the article id, under the "article" extra, and starts the activity
 * from the adapter's context. Because the index is captured, the adapter's list must still hold
 * the same article at that position when the click arrives.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;

public class VideoOpenClickListener implements View.OnClickListener {

    public final ArticleListAdapter articleListAdapter;
    public final int position;

    public VideoOpenClickListener(ArticleListAdapter articleListAdapter, int position) {

        this.articleListAdapter = articleListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(ArticleListAdapter.contextOf(this.articleListAdapter), VideoOrAudioDetailActivity.class);
        intent.putExtra("article", ArticleListAdapter.articlesOf(this.articleListAdapter).get(position).getArticleid());
        ArticleListAdapter.contextOf(this.articleListAdapter).startActivity(intent);
    }
}
