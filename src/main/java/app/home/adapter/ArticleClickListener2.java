/*
 * Handles a tap on an article row by counting a read through InteractionApi and opening
 * VideoOrAudioDetailActivity, with the article id in the "article" extra. Live video and live
 * audio articles are first checked against their start time. A tap before that start only shows a
 * short toast and opens nothing.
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

public class ArticleClickListener2 implements View.OnClickListener{
    public final MixedArticleAdapter adapter;
    public final Article article;
    /**
     * This time is captured when the listener is built, not when the tap happens. A row bound
     * before a live start stays blocked until it is bound again with a later time.
     */
    public final long nowMillis;

    public ArticleClickListener2(MixedArticleAdapter adapter, Article article, long nowMillis) {
        this.adapter = adapter;
        this.article = article;
        this.nowMillis = nowMillis;
    }

    @Override
    public void onClick(View view) {
        if (article.getContent_type() == ArticleType.LIVEVIDEO || article.getContent_type() == ArticleType.LIVEAUDIO) {
            long now = nowMillis;
            long start = article.getExpiry_date_start();
            // Example: start 1000 and now 999 shows the toast. Now equal to start already counts
            // the read and opens the detail page.
            if (now < start) {
                Toast.makeText(MixedArticleAdapter.getContext(adapter), R.string.video_live_no_open,
                        Toast.LENGTH_SHORT).show();
                return;
            } else {
                InteractionApi.countArticleRead(article.getArticleid());
                Intent intent = new Intent(MixedArticleAdapter.getContext(adapter), VideoOrAudioDetailActivity.class);
                intent.putExtra("article", article.getArticleid());
                MixedArticleAdapter.getContext(adapter).startActivity(intent);
                return;
            }
        }
        InteractionApi.countArticleRead(article.getArticleid());
        Intent intent = new Intent(MixedArticleAdapter.getContext(adapter), VideoOrAudioDetailActivity.class);
        intent.putExtra("article", article.getArticleid());
        MixedArticleAdapter.getContext(adapter).startActivity(intent);
    }
}
