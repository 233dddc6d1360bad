/*
 * Handles a society-news page request for SocietyNewsFragment. Failure shows the offline view only
 * when the network is down. Success parses the response into a ResultData and tells the fragment's
 * listener that loading finished. It records whether this was the last page, then either replaces
 * or appends the held articles and refreshes the adapter, or shows the empty layout.
 */
package app.callback2;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.ResultData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.R;
import com.veldato.zhengan.fragment.SocietyNewsFragment;
import com.google.gson.Gson;

import java.util.List;

public class SocietyNewsListener implements DisposeDataListener {
    public final SocietyNewsFragment fragment;

    public SocietyNewsListener(SocietyNewsFragment fragment) {
      this.fragment=fragment;  }

    @Override
    public void onFailure(String reasonObj) {
        Log.d("xyz", "getSocietyNews--onFailure==" + reasonObj);
        // Failures while still connected keep the current view.
        if (!SocietyNewsFragment.isNetConnected(fragment)) {
           fragment. showOffLine();
        }
    }

    @Override
    public void onSuccess(String responseObj) {
        Log.d("xyz", "getSocietyNews--onSuccess==" + responseObj);
        Gson gson = new Gson();
        // An empty response returns before the load-finished callback, so the listener is not
        // told.
        if (TextUtils.isEmpty(responseObj)) {
            return;
        }
        ResultData result = (ResultData) gson.fromJson(responseObj, new ArticleResultType(this).getType());
        if (SocietyNewsFragment.getListener(fragment) != null) {
            SocietyNewsFragment.getListener(fragment).onLoadFinished();
        }
        // The last-page flag is updated even when the page has no items.
        SocietyNewsFragment.setLastPage(fragment, result.isIsLastPage());
        List dataList = result.getList();
        if (dataList != null && dataList.size() > 0) {
            fragment.showContent();
            // Refresh replaces the held articles, while paging appends. For example, 10 held plus
            // a 10-item page gives 20, or 10 after a refresh.
            if (SocietyNewsFragment.isRefreshing(fragment)) {
                SocietyNewsFragment.getArticles(fragment).clear();
            }
            SocietyNewsFragment.getArticles(fragment).addAll(dataList);
            SocietyNewsFragment.getAdapter(fragment).notifyDataSetChanged();
        }
        else if (SocietyNewsFragment.isRefreshing(fragment) || SocietyNewsFragment.getArticles(fragment).isEmpty()) {
            // An empty page shows the empty view only on refresh or when no articles are held yet.
            fragment.showEmpty(R.layout.empty_collection_record,R.id.socialcontest);
        }
    }
}
