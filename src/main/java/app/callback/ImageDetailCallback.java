/*
 * Handles the article request for ImageDetailActivity. A non-empty body is parsed into an Article,
 * stored on the activity and used to build the edit layout; an empty body or a known server
 * message switches to an empty state, and a failure without network shows the offline view.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.text.TextUtils;
import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.ImageDetailActivity;
import com.google.gson.Gson;

public class ImageDetailCallback implements DisposeDataListener {
    public final ImageDetailActivity activity;

    public ImageDetailCallback(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String str) {
        if (this.activity.isNetConnected()) {
            activity.loadingView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(str)) {
                // Only these two server messages pick an empty state; any other failure text just
                // hides the loading view.
                if (TextUtils.equals(str, "此稿件已下线")) {
                    activity.showEmpty(R.string.content_offline, R.mipmap.ic_content_removed);
                }
                if (TextUtils.equals(str, "此稿件已被删除")) {
                    activity.showEmpty(R.string.content_deleted, R.mipmap.ic_content_removed);
                    return;
                }
                return;
            }
            return;
        }
        activity.showOffLine();
    }

    @Override
    public void onSuccess(String str) {
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(str)) {
            activity.showContent();
            activity.article = gson.fromJson(str, Article.class);
            activity.initEditLayout(activity.article);
            return;
        }
        // An empty body is treated the same as a deleted article.
        activity.loadingView.setVisibility(View.GONE);
        activity.showEmpty(R.string.content_deleted, R.mipmap.ic_content_removed);
    }
}
