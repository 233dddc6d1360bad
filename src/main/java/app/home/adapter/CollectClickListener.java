/*
 * Toggles the collected state of the article shown in a comment screen's header. With no logged-in
 * user it asks the CommentAdapter to open the login screen; otherwise it sends a collect or
 * uncollect request, swaps the icon and flips the article's flag.
 */
package app.home.adapter;

import com.veldato.zhengan.R;
import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;

import app.common.util.InteractionApi;

public class CollectClickListener implements View.OnClickListener {
    public final CommentAdapter commentAdapter;
    public final Article article;
    public final CommentAdapter.ArticleViewHolder holder;

    public CollectClickListener(CommentAdapter commentAdapter, Article article, CommentAdapter.ArticleViewHolder articleViewHolder) {
        this.commentAdapter = commentAdapter;
        this.article = article;
        this.holder = articleViewHolder;
    }

    @Override
    public void onClick(View v) {
        // No state changes without a user, so the icon and flag stay as they were.
        if (Constant.user == null) {
            commentAdapter.openLogin();
        } else if (article.isWhetherCollect()) {
            // The fixed "1" is passed through as-is. The icon and flag change right after the
            // request, without this code checking how the request turned out.
            InteractionApi.sendUncollect("1", article.getArticleid());
            holder.collection.setImageResource(R.mipmap.collect_normal);
            article.setWhetherCollect(false);
        } else {
            InteractionApi.sendCollect("1", article.getArticleid());
            holder.collection.setImageResource(R.mipmap.collect_selected);
            article.setWhetherCollect(true);
        }
    }
}
