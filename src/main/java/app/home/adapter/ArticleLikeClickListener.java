package app.home.adapter;

import android.view.View;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.R;

import app.common.util.InteractionApi;

/**
 * Captures the bind-time position and holder. The click acts on the article at that position in
 * the adapter's current list.
 */
public class ArticleLikeClickListener implements View.OnClickListener {
    public final ArticleAdapter adapter;
    public final int position;
    public final ArticleAdapter.MediaHolder holder;

    public ArticleLikeClickListener(ArticleAdapter articleAdapter, int i, ArticleAdapter.MediaHolder mediaHolder) {
        adapter = articleAdapter;
        position = i;
        holder = mediaHolder;
    }

    @Override
    public void onClick(View view) {
        // Without a logged-in user the click only opens login, and no like state changes.
        if (Constant.user == null) {
            adapter.openLogin();
        } else {
            boolean whetherLike = adapter.getArticles().get(position).isWhetherLike();
            // The request is sent and the UI is updated right away, without waiting for a
            // response. likeNumber is moved by one on each toggle, so it tracks the shown count.
            // Example: likeNumber 10 shows 11 after liking and 10 after unliking.
            if (whetherLike) {
                InteractionApi.sendUnlike("1", adapter.getArticles().get(position).getArticleid());
                holder.likeIcon.setImageResource(R.mipmap.dianzan);
                adapter.getArticles().get(position).setLikeNumber(adapter.getArticles().get(position).getLikeNumber() - 1);
                holder.dianzan.setText(adapter.getArticles().get(position).getLikeNumber() + "");
                adapter.getArticles().get(position).setWhetherLike(false);
            } else {
                InteractionApi.sendLike("1", adapter.getArticles().get(position).getArticleid());
                holder.likeIcon.setImageResource(R.mipmap.dianzan_selected);
                adapter.getArticles().get(position).setLikeNumber(adapter.getArticles().get(position).getLikeNumber() + 1);
                holder.dianzan.setText(adapter.getArticles().get(position).getLikeNumber() + "");
                adapter.getArticles().get(position).setWhetherLike(true);

            }
        }
    }
}
