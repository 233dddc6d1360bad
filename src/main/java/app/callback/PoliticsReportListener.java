/*
 * Network callback that parses one page of politics reports as a ResultData of Article and merges
 * it into the detail activity's article list. It records the last-page flag, clears the list first
 * during a refresh, appends the new articles and notifies the adapter. An empty page shows the
 * empty state only while refreshing or when no articles are listed yet. A failure shows the
 * offline view only without a connection.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.PoliticsDetailActivity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class PoliticsReportListener implements DisposeDataListener {
    public final PoliticsDetailActivity activity;

    public PoliticsReportListener(PoliticsDetailActivity politicsDetailActivity) {
        this.activity = politicsDetailActivity;
    }

    @Override
    public void onSuccess(String responseObj) {

        Log.d("lzb", "getPoliticsManReport-onSuccess==" + responseObj);
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(responseObj)) {
            Type articleResultType = new ArticleResultTypeToken(
                    this).getType();
            ResultData<Article> articleResultData = gson
                    .fromJson(responseObj, articleResultType);
            PoliticsDetailActivity.setLastPage(activity, articleResultData.isIsLastPage());
            List<Article> articles = articleResultData.getList();
            if (articles != null && articles.size() > 0) {
                // The list is cleared only after a non-empty page arrives. A refresh that returns
                // nothing therefore keeps the old articles in the list, and the empty state is
                // shown over them.
                if (PoliticsDetailActivity.isRefreshing(activity)) {
                    PoliticsDetailActivity.getArticles(activity).clear();
                }
                PoliticsDetailActivity.getArticles(activity).addAll(articles);
                PoliticsDetailActivity.getAdapter(activity).notifyDataSetChanged();

            } else if (PoliticsDetailActivity.isRefreshing(activity)
                    || PoliticsDetailActivity.getArticles(activity).isEmpty()) {
                //空的数据
                activity.showEmpty(R.string.no_content, R.mipmap.ic_data_empty);
            }

        }
    }

    @Override
    public void onFailure(String reasonObj) {
        Log.d("lzb", "getPoliticsManReport-onFailure==" + reasonObj);
        if (!PoliticsDetailActivity.isNetConnected(activity)) {
            activity.showOffLine();
        }
    }
}
