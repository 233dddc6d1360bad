/*
 * Turns the home feed response for a combined home fragment into adapter state. The fragment's
 * page number controls caching: only page 1 is written to shared preferences under cacheKey, and
 * only page 1 falls back to that cache on failure. Articles are gathered from the top, weighted
 * and regular lists, in that order, and passed to the adapter together with the fragment's
 * channels and home channel. In onSuccess the whole HomeData goes to the adapter only while the
 * fragment reports it is refreshing, so later pages add articles without replacing the header
 * data.
 */
package app.callback2;

import android.text.TextUtils;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.HomeCombineFragment;
import com.google.gson.Gson;

import app.common.util.SharedPrefs;

import java.util.List;

public class HomeDataListener implements DisposeDataListener {
    public final HomeCombineFragment fragment;
    /**
     * The preference key under which the page-1 body is stored and read back. The creator supplies
     * it.
     */
    public final String cacheKey;

    public HomeDataListener(HomeCombineFragment fragment, String str) {
        this.fragment = fragment;
        cacheKey = str;
    }

    @Override
    public void onFailure(String str) {
        // Only page 1 is cached, so a failed load of a later page leaves the current list
        // untouched.
        if (HomeCombineFragment.getPageNum(fragment) != 1) {
            return;
        }
        // An absent key returns null and fails the isEmpty test, which sends the fragment to its
        // offline state in the else branch.
        String offlineData = SharedPrefs.getString(HomeCombineFragment.activityOfSearch(fragment), cacheKey, null);
        if (!TextUtils.isEmpty(offlineData)) {
            Gson gson = new Gson();
            SharedPrefs.putString(HomeCombineFragment.activityOfRefresh(fragment), cacheKey, offlineData);
            if (offlineData == null && "".equals(offlineData)) {
                return;
            }
            HomeCombineFragment.setHomeData(fragment, gson.fromJson(offlineData, HomeData.class));
            if (HomeCombineFragment.getHomeData(fragment) == null) {
                return;
            }
            // Cached articles go into the temporary list, not the main article list, in the same
            // top, weight, article order used on success.
            if (HomeCombineFragment.getHomeData(fragment).getTop_list() != null) {
                HomeCombineFragment.getTempArticles(fragment).addAll(HomeCombineFragment.getHomeData(fragment).getTop_list());
            }
            if (HomeCombineFragment.getHomeData(fragment).getWeight_list() != null) {
                HomeCombineFragment.getTempArticles(fragment).addAll(HomeCombineFragment.getHomeData(fragment).getWeight_list());
            }
            if (HomeCombineFragment.getHomeData(fragment).getArticle_list() != null) {
                HomeCombineFragment.getTempArticles(fragment).addAll(HomeCombineFragment.getHomeData(fragment).getArticle_list());
            }
            HomeCombineFragment.setPendingLoad(fragment, true);
            HomeCombineFragment.getAdapter(fragment).setArticleList(HomeCombineFragment.getArticles(fragment));
            HomeCombineFragment.getAdapter(fragment).setHomeData(HomeCombineFragment.getHomeData(fragment));
            HomeCombineFragment.getAdapter(fragment).setChannelList(fragment.channels);
            HomeCombineFragment.getAdapter(fragment).setHomeChannel(fragment.homeChannel);
            HomeCombineFragment.getAdapter(fragment).notifyDataSetChanged();
            // The item count is read after notifyDataSetChanged, so the empty state appears only
            // when the adapter has nothing to show from the cached data.
            if (HomeCombineFragment.getAdapter(fragment).getItemCount() == 0) {
                fragment.showEmpty();
            } else {
                fragment.showContent();
            }
        } else {
            fragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String str) {
        Gson gson = new Gson();
        // Caching is limited to the first page, so the cache read in onFailure always holds a
        // first page.
        if (HomeCombineFragment.getPageNum(fragment) == 1) {
            SharedPrefs.putString(HomeCombineFragment.activityOfLoad(fragment), cacheKey, str);
        }
        // An empty body is not parsed. The temporary articles gathered earlier become the article
        // list, and the adapter is refreshed from them.
        if (str == null || "".equals(str)) {
            HomeCombineFragment.setArticles(fragment, HomeCombineFragment.getTempArticles(fragment));
            HomeCombineFragment.setPendingLoad(fragment, true);
            HomeCombineFragment.getAdapter(fragment).setArticleList(HomeCombineFragment.getArticles(fragment));
            HomeCombineFragment.getAdapter(fragment).setChannelList(fragment.channels);
            HomeCombineFragment.getAdapter(fragment).setHomeChannel(fragment.homeChannel);
            if (HomeCombineFragment.isRefreshing(fragment)) {
                HomeCombineFragment.getAdapter(fragment).setHomeData(HomeCombineFragment.getHomeData(fragment));
            }
            HomeCombineFragment.getAdapter(fragment).notifyDataSetChanged();
            if (HomeCombineFragment.getAdapter(fragment).getItemCount() == 0) {
                fragment.showEmpty();
                return;
            } else {
                fragment.showContent();
                return;
            }
        }
        // The parsed HomeData replaces the fragment's copy before any checks, so every branch
        // below reads the new data.
        HomeCombineFragment.setHomeData(fragment, gson.fromJson(str, HomeData.class));
        // The empty state applies only when all six lists (banner, special, top, weight, article,
        // rebang) are null or empty and the fragment also has no channels. For example, a body
        // with only a rebang list still shows content.
        if ((HomeCombineFragment.getHomeData(fragment).getBanner_list() == null || HomeCombineFragment.getHomeData(fragment).getBanner_list().size() == 0) && ((HomeCombineFragment.getHomeData(fragment).getSpecial_list() == null || HomeCombineFragment.getHomeData(fragment).getSpecial_list().size() == 0) && ((HomeCombineFragment.getHomeData(fragment).getTop_list() == null || HomeCombineFragment.getHomeData(fragment).getTop_list().size() == 0) && ((HomeCombineFragment.getHomeData(fragment).getWeight_list() == null || HomeCombineFragment.getHomeData(fragment).getWeight_list().size() == 0) && ((HomeCombineFragment.getHomeData(fragment).getArticle_list() == null || HomeCombineFragment.getHomeData(fragment).getArticle_list().size() == 0) && (HomeCombineFragment.getHomeData(fragment).getRebang_list() == null || HomeCombineFragment.getHomeData(fragment).getRebang_list().size() == 0)))))) {
            List<ChannelItem> list = fragment.channels;
            if (list == null || list.size() == 0) {
                fragment.showEmpty();
                return;
            }
        }
        // Content is shown first, and this page's articles are then appended to the fragment's
        // existing article list rather than replacing it.
        fragment.showContent();
        if (HomeCombineFragment.getHomeData(fragment).getTop_list() != null) {
            HomeCombineFragment.getArticles(fragment).addAll(HomeCombineFragment.getHomeData(fragment).getTop_list());
        }
        if (HomeCombineFragment.getHomeData(fragment).getWeight_list() != null) {
            HomeCombineFragment.getArticles(fragment).addAll(HomeCombineFragment.getHomeData(fragment).getWeight_list());
        }
        if (HomeCombineFragment.getHomeData(fragment).getArticle_list() != null) {
            HomeCombineFragment.getArticles(fragment).addAll(HomeCombineFragment.getHomeData(fragment).getArticle_list());
        }
        // When banners are present, the adapter is updated and the method returns early, which
        // skips the fallback to the temporary articles below.
        if (HomeCombineFragment.getHomeData(fragment).getBanner_list() != null && HomeCombineFragment.getHomeData(fragment).getBanner_list().size() != 0) {
            HomeCombineFragment.setPendingLoad(fragment, true);
            HomeCombineFragment.getAdapter(fragment).setArticleList(HomeCombineFragment.getArticles(fragment));
            if (HomeCombineFragment.isRefreshing(fragment)) {
                HomeCombineFragment.getAdapter(fragment).setHomeData(HomeCombineFragment.getHomeData(fragment));
            }
            HomeCombineFragment.getAdapter(fragment).setChannelList(fragment.channels);
            HomeCombineFragment.getAdapter(fragment).setHomeChannel(fragment.homeChannel);
            HomeCombineFragment.getAdapter(fragment).notifyDataSetChanged();
            return;
        }
        // If the article list is still empty after this page, the temporary list gathered from the
        // cache is used in its place.
        if (HomeCombineFragment.getArticles(fragment).size() == 0) {
            HomeCombineFragment.setArticles(fragment, HomeCombineFragment.getTempArticles(fragment));
        }
        HomeCombineFragment.setPendingLoad(fragment, true);
        HomeCombineFragment.getAdapter(fragment).setArticleList(HomeCombineFragment.getArticles(fragment));
        HomeCombineFragment.getAdapter(fragment).setChannelList(fragment.channels);
        HomeCombineFragment.getAdapter(fragment).setHomeChannel(fragment.homeChannel);
        if (HomeCombineFragment.isRefreshing(fragment)) {
            HomeCombineFragment.getAdapter(fragment).setHomeData(HomeCombineFragment.getHomeData(fragment));
        }
        HomeCombineFragment.getAdapter(fragment).notifyDataSetChanged();
    }
}
