/*
 * Toggles the collect state of one article shown in a MixedArticleAdapter media row. With no
 * logged-in user, it asks the adapter to open login and stops. Otherwise it sends an uncollect or
 * collect notification with "1" and the article id, swaps the icon, and flips the article's
 * whetherCollect flag so the next tap goes the other way.
 */
package app.home.adapter;

import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.R;

import app.common.util.InteractionApi;

public class CollectClickListener3 implements View.OnClickListener {

    private final MixedArticleAdapter mixedArticleAdapter;
    private final Article article;
    private final int itemViewType;
    private final MixedArticleAdapter.VideoViewHolder holder;

    public CollectClickListener3(MixedArticleAdapter mixedArticleAdapter, Article article, int itemViewType, MixedArticleAdapter.VideoViewHolder holder) {
        this.mixedArticleAdapter = mixedArticleAdapter;
        this.article = article;
        this.itemViewType = itemViewType;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (Constant.user == null) {
            this.mixedArticleAdapter.openLogin();
            return;
        }

        if (this.article.isWhetherCollect()) {
            InteractionApi.sendUncollectNotify("1", this.article.getArticleid());
            // After uncollecting, view types 9 and 10 show weishoucang and every other type shows
            // su_shoucang; collecting uses shoucang for all types.
            if (this.itemViewType != 9 && this.itemViewType != 10) {
                this.holder.collection.setImageResource(R.drawable.su_shoucang);
            } else {
                this.holder.collection.setImageResource(R.drawable.weishoucang);
            }

            this.article.setWhetherCollect(false);
        } else {
            InteractionApi.sendCollectNotify("1", this.article.getArticleid());
            this.holder.collection.setImageResource(R.drawable.shoucang);
            this.article.setWhetherCollect(true);
        }

    }
}
