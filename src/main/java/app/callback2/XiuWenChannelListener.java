/*
 * Handles one page of home data for XiuWenNew2ChannelFragment. The raw response for page 1 is
 * saved in SharedPrefs under cacheKey. A failed page 1 rebuilds the article list from that cache.
 * A successful response is parsed into HomeData, and its top, weight and article lists are
 * appended in that order to the fragment's articles, which are cleared first on refresh. The
 * articles then go to the adapter together with the fragment's channel and child items. The choice
 * between the empty view and the content view depends on the adapter's item count, or on whether
 * every HomeData list is empty.
 */
package app.callback2;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.XiuWenNew2ChannelFragment;
import com.google.gson.Gson;

import app.common.util.SharedPrefs;

public class XiuWenChannelListener implements DisposeDataListener {
    /**
     * One key serves both the cache write in onSuccess and the cache read in onFailure.
     */
    public final String cacheKey;
    public final XiuWenNew2ChannelFragment fragment;

    public XiuWenChannelListener(XiuWenNew2ChannelFragment fragment,String cacheKey) {
        this.fragment=fragment;
        this.cacheKey=cacheKey;
    }

    @Override
    public void onFailure(String reasonObj) {
        // Only page 1 falls back to the cache; a failed later page leaves the loaded list as it is.
        if (XiuWenNew2ChannelFragment.getPageNum(fragment) != 1) {
            return;
        }
        Gson gson = new Gson();
        // The null default means a missing key and an empty cached string both skip the fallback
        // entirely.
        String json = SharedPrefs.getString(XiuWenNew2ChannelFragment.holdingActivityOf(fragment), cacheKey, null);
        if (!TextUtils.isEmpty(json)) {
            XiuWenNew2ChannelFragment.setHomeData(fragment,gson.fromJson(json, HomeData.class));
            // A cache that parses to null stops here, before temp or the adapter are touched.
            if (XiuWenNew2ChannelFragment.getHomeData(fragment) == null) {
                return;
            }
            // Cached lists go into temp in the order top, weight, article; a null list is skipped.
            // temp is cleared first.
            XiuWenNew2ChannelFragment.getTemp(fragment).clear();
            if (XiuWenNew2ChannelFragment.getHomeData(fragment).getTop_list() != null ) {
                XiuWenNew2ChannelFragment.getTemp(fragment).addAll(XiuWenNew2ChannelFragment.getHomeData(fragment).getTop_list());
            }
            if (XiuWenNew2ChannelFragment.getHomeData(fragment).getWeight_list() != null ) {
                XiuWenNew2ChannelFragment.getTemp(fragment).addAll(XiuWenNew2ChannelFragment.getHomeData(fragment).getWeight_list());
            }
            if (XiuWenNew2ChannelFragment.getHomeData(fragment).getArticle_list() != null) {
                XiuWenNew2ChannelFragment.getTemp(fragment).addAll(XiuWenNew2ChannelFragment.getHomeData(fragment).getArticle_list());
            }
            fragment.loading = true;
            // The cached lists become the shown articles; articles and home data are both set
            // before notifyDataSetChanged so one redraw sees both.
            XiuWenNew2ChannelFragment.getAdapter(fragment).setArticles(XiuWenNew2ChannelFragment.setArticles(fragment, XiuWenNew2ChannelFragment.getTemp(fragment)));
            XiuWenNew2ChannelFragment.getAdapter(fragment).setHomeData(XiuWenNew2ChannelFragment.getHomeData(fragment));
            XiuWenNew2ChannelFragment.getAdapter(fragment).notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(String responseObj) {
        Log.d("xyz", "getHomeData==" + responseObj);
        Gson gson = new Gson();
        // The cache is written before the empty check, so an empty page-1 response also replaces
        // the cached value.
        if (XiuWenNew2ChannelFragment.getPageNum(fragment) == 1) {
            SharedPrefs.putString(XiuWenNew2ChannelFragment.activityOf(fragment), cacheKey, responseObj);
        }
        // With no body, the adapter is shown the temp list built by the last cache fallback.
        if (responseObj == null || "".equals(responseObj)) {
            XiuWenNew2ChannelFragment.setArticles(fragment,XiuWenNew2ChannelFragment.getTemp(fragment));
            fragment.loading = true;
            XiuWenNew2ChannelFragment.getAdapter(fragment).setArticles(XiuWenNew2ChannelFragment.getArticles(fragment));
            XiuWenNew2ChannelFragment.getAdapter(fragment).setChannelItems(fragment.channelItems);
            XiuWenNew2ChannelFragment.getAdapter(fragment).setChildItems(fragment.childItems);
            // Home data reaches the adapter only on refresh; on later pages setHomeData is not
            // called.
            if (XiuWenNew2ChannelFragment.isRefreshing(fragment)) {
                XiuWenNew2ChannelFragment.getAdapter(fragment).setHomeData(XiuWenNew2ChannelFragment.getHomeData(fragment));

            }
            XiuWenNew2ChannelFragment.getAdapter(fragment).notifyDataSetChanged();
            // The adapter's item count, taken after the update, decides between the empty view and
            // the content view.
            if (XiuWenNew2ChannelFragment.getAdapter(fragment).getItemCount() == 0) {
                fragment.showEmpty();
            } else {
                fragment.showContent();
            }
        } else {
            XiuWenNew2ChannelFragment.setHomeData(fragment,(gson.fromJson(responseObj, HomeData.class)));
            // The response counts as empty only when all six lists are null or size 0. A response
            // carrying only banners or rebang items still shows content.
            if ((XiuWenNew2ChannelFragment.getHomeData(fragment).getBanner_list() == null || XiuWenNew2ChannelFragment.getHomeData(fragment).getBanner_list().size() == 0)
                    && (XiuWenNew2ChannelFragment.getHomeData(fragment).getSpecial_list() == null || XiuWenNew2ChannelFragment.getHomeData(fragment).getSpecial_list().size() == 0)
                    && (XiuWenNew2ChannelFragment.getHomeData(fragment).getTop_list() == null || XiuWenNew2ChannelFragment.getHomeData(fragment).getTop_list().size() == 0)
                    && (XiuWenNew2ChannelFragment.getHomeData(fragment).getWeight_list() == null || XiuWenNew2ChannelFragment.getHomeData(fragment).getWeight_list().size() == 0)
                    && (XiuWenNew2ChannelFragment.getHomeData(fragment).getArticle_list() == null || XiuWenNew2ChannelFragment.getHomeData(fragment).getArticle_list().size() == 0)
                    && (XiuWenNew2ChannelFragment.getHomeData(fragment).getRebang_list() == null || XiuWenNew2ChannelFragment.getHomeData(fragment).getRebang_list().size() == 0)) {
                fragment.showEmpty();
            } else {
                fragment.showContent();
                // Without a refresh, each page appends. For example, 20 held articles plus a page
                // with 5 top and 10 article items gives 35.
                if (XiuWenNew2ChannelFragment.isRefreshing(fragment)) {
                    XiuWenNew2ChannelFragment.getArticles(fragment).clear();
                }
                // Banner, special and rebang lists never enter the articles list; they reach the
                // adapter only through HomeData.
                if (XiuWenNew2ChannelFragment.getHomeData(fragment).getTop_list() != null ) {
                    XiuWenNew2ChannelFragment.getArticles(fragment).addAll(XiuWenNew2ChannelFragment.getHomeData(fragment).getTop_list());
                }
                if (XiuWenNew2ChannelFragment.getHomeData(fragment).getWeight_list() != null ) {
                    XiuWenNew2ChannelFragment.getArticles(fragment).addAll(XiuWenNew2ChannelFragment.getHomeData(fragment).getWeight_list());
                }
                if (XiuWenNew2ChannelFragment.getHomeData(fragment).getArticle_list() != null ) {
                    XiuWenNew2ChannelFragment.getArticles(fragment).addAll(XiuWenNew2ChannelFragment.getHomeData(fragment).getArticle_list());
                }
                // Only the branch with banners checks the adapter's item count afterwards; the
                // branch without banners never shows the empty view.
                if (XiuWenNew2ChannelFragment.getHomeData(fragment).getBanner_list() != null && XiuWenNew2ChannelFragment.getHomeData(fragment).getBanner_list().size() != 0) {

                    fragment.loading = true;
                    XiuWenNew2ChannelFragment.getAdapter(fragment).setArticles(XiuWenNew2ChannelFragment.getArticles(fragment));
                    if (XiuWenNew2ChannelFragment.isRefreshing(fragment)) {
                        XiuWenNew2ChannelFragment.getAdapter(fragment).setHomeData(XiuWenNew2ChannelFragment.getHomeData(fragment));
                    }
                    XiuWenNew2ChannelFragment.getAdapter(fragment).setChannelItems(fragment.channelItems);
                    XiuWenNew2ChannelFragment.getAdapter(fragment).setChildItems(fragment.childItems);
                    XiuWenNew2ChannelFragment.getAdapter(fragment).notifyDataSetChanged();

                    if (XiuWenNew2ChannelFragment.getAdapter(fragment).getItemCount() == 0) {
                        fragment.showEmpty();

                    } else {
                        fragment.showContent();
                    }
                } else {
                    // If nothing was appended, for instance a page holding only a special list,
                    // the cache-built temp list is shown instead.
                    if (XiuWenNew2ChannelFragment.getArticles(fragment).size() == 0){
                        XiuWenNew2ChannelFragment.setArticles(fragment,XiuWenNew2ChannelFragment.getTemp(fragment));
                    }
                    fragment.loading = true;
                    XiuWenNew2ChannelFragment.getAdapter(fragment).setArticles(XiuWenNew2ChannelFragment.getArticles(fragment));
                    XiuWenNew2ChannelFragment.getAdapter(fragment).setChannelItems(fragment.channelItems);
                    XiuWenNew2ChannelFragment.getAdapter(fragment).setChildItems(fragment.childItems);
                    if (XiuWenNew2ChannelFragment.isRefreshing(fragment)) {
                        XiuWenNew2ChannelFragment.getAdapter(fragment).setHomeData(XiuWenNew2ChannelFragment.getHomeData(fragment));

                    }
                    XiuWenNew2ChannelFragment.getAdapter(fragment).notifyDataSetChanged();
                }
            }
        }
    }
}
