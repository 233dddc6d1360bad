/*
 * Handles a tap on one article row of MediaSubscriptionArticleAdapter: it records page info for
 * the tapped article, then hands the article to the adapter's item listener if one is set.
 */
package app.home.adapter;

import android.view.View;

import com.veldato.module.common.Model.SubArticleModel;

import app.aspect.PageInfo;
import app.common.util.StringUtils;

public class ArticleClickListener implements View.OnClickListener {

    private final String label;
    private final SubArticleModel.ListBean article;
    private final MediaSubscriptionArticleAdapter adapter;

    public ArticleClickListener(MediaSubscriptionArticleAdapter adapter, String label, SubArticleModel.ListBean article) {
        this.adapter = adapter;
        this.label = label;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        // When StringUtils.isEmpty reports the article URL empty, an empty string is recorded in
        // its place.
        PageInfo.INSTANCE.setPageInfo("融媒矩阵", label, label, StringUtils.isEmpty(article.getUrl()) ? "" : article.getUrl());
        if (adapter.getListener() != null) {
            adapter.getListener().onArticleClick(article);
        }
    }
}
