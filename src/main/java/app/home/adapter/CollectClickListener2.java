/*
 * Toggles the collect state of one article in a list row. With no logged-in user a click starts
 * login and sends nothing. Otherwise the article's current flag picks the direction: it sends a
 * collect or uncollect request for the article id, swaps the row's icon, and flips the flag. The
 * icon and flag are set as soon as the send call returns.
 */
package app.home.adapter;

import com.veldato.zhengan.R;
import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;

import app.common.util.InteractionApi;

public class CollectClickListener2 implements View.OnClickListener {
    private final ArticleListAdapter adapter;
    private final int position;
    private final ArticleListAdapter.VideoViewHolder holder;



    public CollectClickListener2(ArticleListAdapter adapter, int position, ArticleListAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A null Constant.user counts as logged out, so the adapter's login flow runs instead.
        if (Constant.user == null) {
            this.adapter.startLogin();
            return;
        }
        // The early return keeps the uncollect and collect branches from both running on one
        // click.
        if (((Article) ArticleListAdapter.articlesOf(adapter).get(this.position)).isWhetherCollect()) {
            InteractionApi.sendUncollect("1", ((Article) ArticleListAdapter.articlesOf(adapter).get(this.position)).getArticleid());
            holder.collection.setImageResource(R.mipmap.collect_normal);
            ((Article) ArticleListAdapter.articlesOf(adapter).get(this.position)).setWhetherCollect(false);
            return;
        }
        InteractionApi.sendCollect("1", ((Article) ArticleListAdapter.articlesOf(adapter).get(this.position)).getArticleid());
        holder.collection.setImageResource(R.mipmap.collect_selected);
        ((Article) ArticleListAdapter.articlesOf(adapter).get(this.position)).setWhetherCollect(true);
    }
}
