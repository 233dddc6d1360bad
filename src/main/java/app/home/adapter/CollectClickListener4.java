/*
 * Toggles the collect state of the article at a fixed position in an ArticleAdapter. With no
 * logged-in user, it asks the adapter to open login and changes nothing. Otherwise it sends the
 * collect or uncollect call, swaps the icon and flips the article's flag.
 */
package app.home.adapter;

import android.view.View;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.R;

import app.common.util.InteractionApi;

/**
 * 处理收藏的点击事件
 */
public class CollectClickListener4 implements View.OnClickListener {

    public final ArticleAdapter adapter;
    /**
     * Captured when the listener is made; the article is looked up by this index on every click.
     */
    public final int position;
    public final ArticleAdapter.MediaHolder holder;

    public CollectClickListener4(ArticleAdapter adapter, int position, ArticleAdapter.MediaHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (Constant.user == null) {
            adapter.openLogin();
        } else {
            // The icon and flag are updated as soon as the send call returns, so the next tap on
            // the same item sends the opposite request.
            if (ArticleAdapter.getArticles(adapter).get(position).isWhetherCollect()) {
                InteractionApi.sendUncollect("1", ArticleAdapter.getArticles(adapter).get(position).getArticleid());
                holder.collection.setImageResource(R.drawable.collection);
                ArticleAdapter.getArticles(adapter).get(position).setWhetherCollect(false);
            } else {
                InteractionApi.sendCollect("1", ArticleAdapter.getArticles(adapter).get(position).getArticleid());
                holder.collection.setImageResource(R.drawable.collectioned);
                ArticleAdapter.getArticles(adapter).get(position).setWhetherCollect(true);
            }
        }
    }
}
