/*
 * Toggles the like on the article shown in a comment screen's header. With no logged-in user it
 * opens login instead. Otherwise it sends a like or unlike request and updates the icon, count and
 * flag.
 */
package app.home.adapter;

import com.veldato.zhengan.R;
import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;

import app.common.util.InteractionApi;

public class LikeClickListener implements View.OnClickListener {
    public final CommentAdapter commentAdapter;
    public final Article article;
    public final CommentAdapter.ArticleViewHolder holder;

    public LikeClickListener(CommentAdapter commentAdapter, Article article, CommentAdapter.ArticleViewHolder articleViewHolder) {
        this.commentAdapter = commentAdapter;
        this.article = article;
        this.holder = articleViewHolder;
    }

    @Override
    public void onClick(View v) {
        if (Constant.user == null) {
            commentAdapter.openLogin();
        } else if (article.isWhetherLike()) {
            // The shown count is derived from getLikeNumber, which this code never changes. With
            // likeNumber 5, liking shows 6 and unliking shows 5 again, so the base count is
            // assumed to exclude this user's like.
            InteractionApi.sendUnlike("1", article.getArticleid());
            holder.likeIcon.setImageResource(R.mipmap.dianzan);
            holder.dianzan.setText(article.getLikeNumber() + "");
            article.setWhetherLike(false);
        } else {
            InteractionApi.sendLike("1", article.getArticleid());
            holder.likeIcon.setImageResource(R.mipmap.dianzan_selected);
            holder.dianzan.setText((article.getLikeNumber() + 1) + "");
            article.setWhetherLike(true);
        }
    }
}
