/*
 * Opens VideoOrAudioDetailActivity for one article, using the CommentAdapter's context to build
 * and start the intent.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.zhengan.activity.VideoOrAudioDetailActivity;

public class VideoDetailClickListener implements View.OnClickListener {
    public final CommentAdapter commentAdapter;
    public final Article article;

    public VideoDetailClickListener(CommentAdapter commentAdapter, Article article) {
        this.commentAdapter = commentAdapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(CommentAdapter.getContext(commentAdapter), VideoOrAudioDetailActivity.class);
        // The article id is passed under the extra key "article", so the detail screen must read
        // it with that key.
        intent.putExtra("article", article.getArticleid());
        CommentAdapter.getContext(commentAdapter).startActivity(intent);
    }
}
