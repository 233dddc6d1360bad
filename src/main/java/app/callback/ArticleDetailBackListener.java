/*
 * Click handler that closes the article detail screen by finishing its activity, as a back button
 * would.
 */
package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.ArticleDetailActivity;

public class ArticleDetailBackListener implements View.OnClickListener {
    private final ArticleDetailActivity activity;

    public ArticleDetailBackListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
