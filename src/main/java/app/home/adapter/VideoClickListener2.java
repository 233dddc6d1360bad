/*
 * Opens the video or audio detail screen for the article at a fixed position in an ArticleAdapter,
 * sending its id under "article".
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;

/**
 * 点击视频
 */
public class VideoClickListener2 implements View.OnClickListener {

    public final ArticleAdapter adapter;
    public final int position;

    public VideoClickListener2(ArticleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ArticleAdapter.getContext(adapter), VideoOrAudioDetailActivity.class);
        // The article is looked up at click time by the position captured when the listener was
        // made.
        intent.putExtra("article", ArticleAdapter.getArticles(adapter).get(position).getArticleid());
        ArticleAdapter.getContext(adapter).startActivity(intent);
    }
}
