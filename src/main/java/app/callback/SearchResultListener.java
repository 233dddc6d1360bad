/*
 * Turns a search reply into the host's article list and shows it through the adapter, using the
 * empty-search view when no articles come back. Any failure shows the offline view, whatever the
 * network state.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.text.TextUtils;

import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.SearchActivity;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 搜索数据回调
 */
public class SearchResultListener implements DisposeDataListener {
    public final SearchActivity host;

    public SearchResultListener(SearchActivity host) {
        this.host = host;
    }

    @Override
    public void onFailure(String failMessage) {
        host.showOffLine();
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(response)) {
            Type type = new ArticleListType(this).getType();
            // The parsed list replaces host.articles outright, so each search shows only its own
            // results.
            host.articles = gson.fromJson(response, type);
            SearchActivity.getAdapter(host).setArticles(host.articles);
            SearchActivity.getAdapter(host).notifyDataSetChanged();
            // An empty parsed array leads to the same empty-search view as an empty body.
            if (SearchActivity.getAdapter(host).getItemCount() == 0) {
                host.showEmpty(R.string.no_search_content, R.mipmap.ic_empty_search);
            }else {
                host.showContent();
            }
        } else {
            host.showEmpty(R.string.no_search_content, R.mipmap.ic_empty_search);
        }
    }
}
