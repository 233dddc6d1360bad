/*
 * Handles the reply for a page of news. A successful reply is cached under cacheKey when it is
 * page 1 and parsed into HomeData. Its top, weight and article lists are then appended in that
 * order to the fragment's article list before the adapter is updated. When every list in the reply
 * is empty, the empty view is shown instead. A failed page 1 falls back to the cached JSON and
 * fills the fragment's temp list from it.
 */
package app.callback2;

import android.text.TextUtils;

import app.common.util.SharedPrefs;
import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.NewsFragment;
import com.google.gson.Gson;

public class NewsListCallback implements DisposeDataListener {

    public final NewsFragment fragment;

    /**
     * SharedPrefs key under which page 1 replies are written and read back on failure.
     */
    public final String cacheKey;

    public NewsListCallback(NewsFragment fragment, String cacheKey) {
        this.fragment = fragment;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onFailure(String e) {
        // Only page 1 falls back to the cache; a failed later page leaves the loaded list as it is.
        if (NewsFragment.pageNumOf(fragment) != 1) {
            return;
        }
        String data = SharedPrefs.getString(NewsFragment.holdingActivityOf(fragment), cacheKey, null);
        // A missing or empty cache entry shows the offline view and stops.
        if (TextUtils.isEmpty(data)) {
            fragment.showOffLine();
            return;
        }
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(data)) {
            NewsFragment.setHomeData(fragment, gson.fromJson(data, HomeData.class));
            // If the cached text parses to null, nothing on screen changes.
            if (NewsFragment.homeDataOf(fragment) == null) {
                return;
            }
            if (NewsFragment.homeDataOf(fragment).getTop_list() != null) {
                NewsFragment.tempOf(fragment).addAll(NewsFragment.homeDataOf(fragment).getTop_list());
            }
            if (NewsFragment.homeDataOf(fragment).getWeight_list() != null) {
                NewsFragment.tempOf(fragment).addAll(NewsFragment.homeDataOf(fragment).getWeight_list());
            }
            if (NewsFragment.homeDataOf(fragment).getArticle_list() != null) {
                NewsFragment.tempOf(fragment).addAll(NewsFragment.homeDataOf(fragment).getArticle_list());
            }
            // The cache path hands the full HomeData to the adapter without the shouldSetHomeData
            // check, and picks the empty or content view by the adapter's item count.
            NewsFragment.setLoadedFromCache(fragment,true);
            NewsFragment.adapterOf(fragment).setArticles(NewsFragment.articlesOf(fragment));
            NewsFragment.adapterOf(fragment).setHomeData(NewsFragment.homeDataOf(fragment));
            NewsFragment.adapterOf(fragment).notifyDataSetChanged();

            if (NewsFragment.adapterOf(fragment).getItemCount() == 0) {
                fragment.showEmpty();
            } else {
                fragment.showContent();
            }
        }
    }

    @Override
    public void onSuccess(String o) {
        Gson gson = new Gson();
        // 仅缓存第一页
        if (NewsFragment.pageNumOf(fragment) == 1) {
            // The raw reply is written before parsing, even when it is empty.
            SharedPrefs.putString(NewsFragment.activityOf(fragment), cacheKey,  o);
        }

        // An empty reply makes the temp list the article list and refreshes the adapter, without
        // switching the empty or content view.
        if (TextUtils.isEmpty(o)) {
            NewsFragment.setArticles(fragment, NewsFragment.tempOf(fragment));
            NewsFragment.setLoadedFromCache(fragment,true);
            NewsFragment.adapterOf(fragment).setArticles(NewsFragment.articlesOf(fragment));
            NewsFragment.adapterOf(fragment).notifyDataSetChanged();
            return;
        }
        NewsFragment.setHomeData(fragment, gson.fromJson(o, HomeData.class));
        // 所有列表都为空时显示空页面
        if ((NewsFragment.homeDataOf(fragment).getBanner_list() == null || NewsFragment.homeDataOf(fragment).getBanner_list().size() == 0)
                && (NewsFragment.homeDataOf(fragment).getSpecial_list() == null || NewsFragment.homeDataOf(fragment).getSpecial_list().size() == 0)
                && (NewsFragment.homeDataOf(fragment).getTop_list() == null || NewsFragment.homeDataOf(fragment).getTop_list().size() == 0)
                && (NewsFragment.homeDataOf(fragment).getWeight_list() == null || NewsFragment.homeDataOf(fragment).getWeight_list().size() == 0)
                && (NewsFragment.homeDataOf(fragment).getArticle_list() == null || NewsFragment.homeDataOf(fragment).getArticle_list().size() == 0)
                && (NewsFragment.homeDataOf(fragment).getRebang_list() == null || NewsFragment.homeDataOf(fragment).getRebang_list().size() == 0)) {
            // Banner, special and rebang lists count as content here even though only the top,
            // weight and article lists are appended below, so a reply with only a banner still
            // reaches showContent.
            fragment.showEmpty();
            return;
        }
        fragment.showContent();
        // Items are appended, so each page extends the list in the order top, weight, article.
        if (NewsFragment.homeDataOf(fragment).getTop_list() != null) {
            NewsFragment.articlesOf(fragment).addAll(NewsFragment.homeDataOf(fragment).getTop_list());
        }
        if (NewsFragment.homeDataOf(fragment).getWeight_list() != null) {
            NewsFragment.articlesOf(fragment).addAll(NewsFragment.homeDataOf(fragment).getWeight_list());
        }
        if (NewsFragment.homeDataOf(fragment).getArticle_list() != null) {
            NewsFragment.articlesOf(fragment).addAll(NewsFragment.homeDataOf(fragment).getArticle_list());
        }
        // With a banner list, the collected articles go straight to the adapter, and HomeData is
        // passed on only when shouldSetHomeData allows it.
        if (NewsFragment.homeDataOf(fragment).getBanner_list() != null && NewsFragment.homeDataOf(fragment).getBanner_list().size() != 0) {
            NewsFragment.setLoadedFromCache(fragment,true);
            NewsFragment.adapterOf(fragment).setArticles(NewsFragment.articlesOf(fragment));
            if (NewsFragment.shouldSetHomeData(fragment)) {
                NewsFragment.adapterOf(fragment).setHomeData(NewsFragment.homeDataOf(fragment));
            }
            NewsFragment.adapterOf(fragment).notifyDataSetChanged();
        } else {
            // Without a banner, an article list that is still empty after appending is replaced by
            // the temp list. For example, a reply holding only a special list appends nothing, so
            // the articles become temp.
            if (NewsFragment.articlesOf(fragment).size() == 0) {
                NewsFragment.setArticles(fragment, NewsFragment.tempOf(fragment));
            }
            NewsFragment.setLoadedFromCache(fragment,true);
            if (NewsFragment.shouldSetHomeData(fragment)) {
                NewsFragment.adapterOf(fragment).setHomeData(NewsFragment.homeDataOf(fragment));
            }
            NewsFragment.adapterOf(fragment).setArticles(NewsFragment.articlesOf(fragment));
            NewsFragment.adapterOf(fragment).notifyDataSetChanged();
        }
    }
}
