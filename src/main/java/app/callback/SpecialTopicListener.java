/*
 * Handles each page of special topic articles. Both outcomes first end any running refresh or
 * load-more, so the spinners stop. A successful reply is parsed as ResultData<Article> and
 * appended to the host's article list, and load-more stays enabled only while pages remain. On
 * failure, the offline view appears only without a network.
 */
package app.callback;

import android.text.TextUtils;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.SpecialTopicActivity;
import com.google.gson.Gson;

public class SpecialTopicListener implements DisposeDataListener {

    public final SpecialTopicActivity host;

    public SpecialTopicListener(SpecialTopicActivity host) {
        this.host = host;
    }

    @Override
    public void onFailure(String failMessage) {
        SpecialTopicActivity.getRefreshLayout(host).finishRefresh();
        SpecialTopicActivity.getRefreshLayout(host).finishLoadMore();
        if (!SpecialTopicActivity.isNetConnected(host)) {
            host.showOffLine();
        }
    }

    @Override
    public void onSuccess(String response) {
        SpecialTopicActivity.getRefreshLayout(host).finishRefresh();
        SpecialTopicActivity.getRefreshLayout(host).finishLoadMore();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(response)) {
            ResultData<Article> resultData = gson.fromJson(response, new ArticleResultType(this).getType());
            // A first page clears the old articles, so a refresh does not duplicate items, while
            // later pages append.
            if (resultData.isIsFirstPage()) {
                SpecialTopicActivity.getArticles(host).clear();
            }
            SpecialTopicActivity.getRefreshLayout(host).setEnableLoadMore(!resultData.isIsLastPage());
            SpecialTopicActivity.getArticles(host).addAll(resultData.getList());
            SpecialTopicActivity.getAdapter(host).setShowHeader(true);
            SpecialTopicActivity.getAdapter(host).notifyDataSetChanged();

            // The empty view needs both zero adapter items and no topic header URL; with a header
            // URL, the screen stays in the content state.
            if (SpecialTopicActivity.getAdapter(host).getItemCount() == 0 && SpecialTopicActivity.getTopic(host).getSpecial_head_url() == null) {
                host.showEmpty();
            }else {
                host.showContent();
            }
        }
    }
}
