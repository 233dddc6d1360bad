/*
 * Opens the audio/video detail screen for one article, taking the context from the comment adapter
 * when clicked.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;

/**
 * 点击后打开音视频详情页
 */
public class VideoDetailClickListener2 implements View.OnClickListener {
    public final CommentAdapter adapter;
    public final Article article;

    public VideoDetailClickListener2(CommentAdapter commentAdapter, Article article) {
        adapter = commentAdapter;
        this.article = article;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.getContext(), VideoOrAudioDetailActivity.class);
        // Only the article id is passed under the "article" key, not the Article object, so the
        // detail screen must load the rest itself.
        intent.putExtra("article", article.getArticleid());
        adapter.getContext().startActivity(intent);
    }
}
