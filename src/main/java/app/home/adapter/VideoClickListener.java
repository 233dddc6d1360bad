/*
 * Opens VideoOrAudioDetailActivity for a video or audio article, passing its id as the "article"
 * extra after counting a read. Non-live types always open. Live video and live audio first compare
 * nowMillis with the article's start time: before the start a toast appears and nothing is counted
 * or opened, otherwise they open the same way.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ArticleType;
import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;

import app.common.util.InteractionApi;

public class VideoClickListener implements View.OnClickListener {
    private final Article article;
    private final MixedArticleAdapter mixedArticleAdapter;
    /**
     * Fixed when the listener is built at bind time, not read at click time: bound at 900 with
     * start 1000, a tap at 1100 still shows the wait toast until the row is rebound.
     */
    private final long nowMillis;

    public VideoClickListener(MixedArticleAdapter mixedArticleAdapter, Article article, long nowMillis) {
        super();
        this.mixedArticleAdapter = mixedArticleAdapter;
        this.article = article;
        this.nowMillis = nowMillis;
    }

    @Override
    public void onClick(View view) {
        if (this.article.getContent_type() != ArticleType.LIVEVIDEO &&
                this.article.getContent_type() != ArticleType.LIVEAUDIO) {
            InteractionApi.countArticleRead(this.article.getArticleid());
            Intent intent = new Intent(MixedArticleAdapter.getContext(this.mixedArticleAdapter),
                    VideoOrAudioDetailActivity.class);
            intent.putExtra("article", this.article.getArticleid());
            MixedArticleAdapter.getContext(this.mixedArticleAdapter).startActivity(intent);
            return;
        }

        // A time exactly equal to the start passes and opens the detail screen.
        if (this.nowMillis < this.article.getExpiry_date_start()) {
            Toast.makeText(MixedArticleAdapter.getContext(this.mixedArticleAdapter),
                    R.string.living_wait_prepare, Toast.LENGTH_SHORT).show();
            return;
        }

        InteractionApi.countArticleRead(this.article.getArticleid());
        Intent intent = new Intent(MixedArticleAdapter.getContext(this.mixedArticleAdapter), VideoOrAudioDetailActivity.class);
        intent.putExtra("article", this.article.getArticleid());
        MixedArticleAdapter.getContext(this.mixedArticleAdapter).startActivity(intent);
    }
}
