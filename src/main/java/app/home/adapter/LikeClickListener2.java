/*
 * Toggles the like state of the article at a fixed position in an ArticleListAdapter. Without a
 * logged-in user it only calls startLogin. Otherwise it sends a like or unlike request with type
 * "1", then swaps the icon, updates the count text and flips the article's flag straight after the
 * request, with no check of its result.
 */
package app.home.adapter;

import android.view.View;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.R;

import app.common.util.InteractionApi;

public class LikeClickListener2 implements View.OnClickListener {
    public final ArticleListAdapter articleListAdapter;
    public final int position;
    public final ArticleListAdapter.VideoViewHolder holder;

    public LikeClickListener2(ArticleListAdapter articleListAdapter, int position, ArticleListAdapter.VideoViewHolder holder) {

        this.articleListAdapter = articleListAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (Constant.user == null) {
            this.articleListAdapter.startLogin();
            return;
        }

        if (ArticleListAdapter.articlesOf(this.articleListAdapter).get(this.position).isWhetherLike()) {

            InteractionApi.sendUnlike("1", ArticleListAdapter.articlesOf(this.articleListAdapter).get(this.position).getArticleid());

            holder.likeIcon.setImageResource(R.drawable.ic_detail_zan);
            // The stored like number never changes, so the text is either the base count or one
            // more. Example: a likeNumber of 10 shows 11 after a like and 10 after an unlike.
            holder.dianzan.setText(ArticleListAdapter.articlesOf(this.articleListAdapter).get(this.position).getLikeNumber() + "");
            ArticleListAdapter.articlesOf(this.articleListAdapter).get(this.position).setWhetherLike(false);
        } else {

            InteractionApi.sendLike("1", ArticleListAdapter.articlesOf(this.articleListAdapter).get(this.position).getArticleid());

            holder.likeIcon.setImageResource(R.drawable.ic_unzan);
            holder.dianzan.setText((ArticleListAdapter.articlesOf(this.articleListAdapter).get(this.position).getLikeNumber() + 1) + "");
            ArticleListAdapter.articlesOf(this.articleListAdapter).get(this.position).setWhetherLike(true);
        }
    }
}
