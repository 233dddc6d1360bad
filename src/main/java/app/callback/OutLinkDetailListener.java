/*
 * Network callback for an external-link article detail. A non-empty response is parsed into an
 * Article, stored on the activity and passed to initView. An empty response hides the loading view
 * and shows the deleted-content state. On failure while online, the loading view is hidden and two
 * exact reason strings select the content_offline or content_deleted state. Without a connection,
 * the offline view is shown.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.text.TextUtils;
import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.OutLinkDetailActivity;
import com.google.gson.Gson;

public class OutLinkDetailListener  implements DisposeDataListener {
    public final OutLinkDetailActivity activity;

    public OutLinkDetailListener(OutLinkDetailActivity outLinkDetailActivity) {
        this.activity = outLinkDetailActivity;
    }

    @Override
    public void onSuccess(String responseObj) {
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(responseObj)) {
            Article article = gson.fromJson(responseObj, Article.class);
            activity.article = article;
            this.activity.initView(activity.article);
        } else {
            activity.loadingView.setVisibility(View.GONE);
            activity.showEmpty(R.string.content_deleted, R.mipmap.ic_content_removed);
        }

    }

    @Override
    public void onFailure(String reasonObj) {
        if (OutLinkDetailActivity.isNetConnected(activity)) {
            activity.loadingView.setVisibility(View.GONE);
            //空的数据
            if (!TextUtils.isEmpty(reasonObj)) {
                // Any other reason text only hides the loading view and shows no empty state.
                if (TextUtils.equals(reasonObj, "此稿件已下线")) {
                    activity.showEmpty(R.string.content_offline, R.mipmap.ic_content_removed);
                }
                if (TextUtils.equals(reasonObj, "此稿件已被删除")) {
                    activity.showEmpty(R.string.content_deleted, R.mipmap.ic_content_removed);

                }
            }

        } else {
        activity.showOffLine();
    }
    }
}
