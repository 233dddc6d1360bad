package app.home.adapter;

import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.R;

import app.common.util.InteractionApi;

/**
 * Toggles the like state on the screen right away, without waiting for the request result.
 */
public class LikeClickListener3 implements View.OnClickListener{
    public final MixedArticleAdapter adapter;
    public final Article article;
    public final MixedArticleAdapter.VideoViewHolder holder;
    private long likeCount;

    public LikeClickListener3(MixedArticleAdapter adapter, Article article, MixedArticleAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.article = article;
        this.holder = holder;
        this.likeCount = article.getLikeNumber();
    }

    @Override
    public void onClick(View view) {
        // Without a user, it goes to login and changes nothing.
        if (Constant.user == null) {
            adapter.toLogin();
            return;
        }
        if (article.isWhetherLike()) {
            InteractionApi.sendUnlike("1", article.getArticleid());
            holder.likeIcon.setImageResource(R.mipmap.ic_article_like_white);
            // The shown count drops by one, for example 10 becomes 9. Only whetherLike
            // is stored back on the article; the running count is kept in likeCount.
            likeCount -= 1;
            holder.dianzan.setText(likeCount + "");
            article.setWhetherLike(false);
            return;
        }
        InteractionApi.sendLike("1", article.getArticleid());
        holder.likeIcon.setImageResource(R.mipmap.ic_article_like_red);
        // The shown count rises by one from the running count.
        likeCount += 1;
        holder.dianzan.setText(likeCount + "");
        article.setWhetherLike(true);

    }
}
