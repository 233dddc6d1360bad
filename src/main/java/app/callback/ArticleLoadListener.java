/*
 * Handles the article detail request result and switches the screen between content, an empty
 * state and an offline state. On success the JSON body is parsed into an Article, kept on the
 * activity and rendered.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.ArticleDetailActivity;
import com.google.gson.Gson;

public class ArticleLoadListener implements DisposeDataListener {

    private final ArticleDetailActivity activity;

    public ArticleLoadListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        // A failure counts as a server answer only when a connection exists; without one the
        // offline view is shown instead.
        if (ArticleDetailActivity.isNetConnected(activity)) {
            //数据请求失败，显示空页面
            activity.loadingView.setVisibility(View.GONE);
            // Only the two exact messages, offline article or deleted article, pick an empty
            // image; any other message just hides the spinner.
            if (!TextUtils.isEmpty(msg)) {
                if (TextUtils.equals(msg, "此稿件已下线")) {
                    activity.showEmpty(R.drawable.empty_downline, R.color.textColor);
                }
                if (TextUtils.equals(msg, "此稿件已被删除")) {
                    activity.showEmpty(R.drawable.empty_delete, R.color.textColor);
                }
            }
        } else {
            activity.showOffLine();
        }
    }

    @Override
    public void onSuccess(String str) {
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(str)) {
            activity.showContent();
            activity.article = gson.fromJson(str, Article.class);
            activity.showArticle(activity.article);
        } else {
            // An empty body is shown the same way as a deleted article.
            activity.loadingView.setVisibility(View.GONE);
            activity.showEmpty(R.drawable.empty_delete, R.color.textColor);

        }
    }
}
