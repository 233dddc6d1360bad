/*
 * Network callback for the home article fragment's data request. It parses the JSON body into
 * HomeData, appends its top, weight and article lists to the fragment's article list, and binds
 * that list to the fragment's adapter along with the channel fields, then picks the content or
 * empty view. A page 1 response is saved in SharedPrefs under cacheKey, and a failed page 1
 * request reads that copy back. All state lives in the fragment and is reached through its static
 * accessors, so the listener holds only the fragment and the key.
 */
package app.callback2;

import android.text.TextUtils;

import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.HomeXiuwenFragment;
import com.google.gson.Gson;

import app.common.util.SharedPrefs;

public class HomeXiuwenFragmentDataListener
  implements DisposeDataListener
{
  /**
   * SharedPrefs key that page 1 responses are saved under and that a failed page 1 is restored
   * from.
   */
  private final String cacheKey;
  private final HomeXiuwenFragment fragment;

  public HomeXiuwenFragmentDataListener(HomeXiuwenFragment fragment, String cacheKey)
  {
    this.fragment = fragment;
    this.cacheKey = cacheKey;
  }

  @Override
  public void onFailure(String reason)
  {
    // Only page 1 falls back to the cache; a failed later page leaves the loaded list as it is.
    if (HomeXiuwenFragment.getPage(fragment) != 1)
      return;
    Gson gson = new Gson();
    // The default is null, and TextUtils.isEmpty treats null and "" the same way, so both skip the
    // restore.
    String cached = SharedPrefs.getString(HomeXiuwenFragment.getDataReadContext(this.fragment), cacheKey, null);
    if (!TextUtils.isEmpty(cached))
    {
      HomeXiuwenFragment.setHomeData(fragment, gson.fromJson(cached, HomeData.class));
      // Gson returns null for a body such as the JSON literal null, so this check keeps the
      // appends below from dereferencing null.
      if (HomeXiuwenFragment.getHomeData(fragment) != null)
      {
        // Lists are appended in the order top, weight, article, and a null list is simply skipped.
        if (HomeXiuwenFragment.getHomeData(fragment).getTop_list() != null)
          HomeXiuwenFragment.getCachedArticleList(fragment).addAll(HomeXiuwenFragment.getHomeData(fragment).getTop_list());
        if (HomeXiuwenFragment.getHomeData(fragment).getWeight_list() != null)
          HomeXiuwenFragment.getCachedArticleList(fragment).addAll(HomeXiuwenFragment.getHomeData(fragment).getWeight_list());
        if (HomeXiuwenFragment.getHomeData(fragment).getArticle_list() != null)
          HomeXiuwenFragment.getCachedArticleList(fragment).addAll(HomeXiuwenFragment.getHomeData(fragment).getArticle_list());
        fragment.hasMenuLoaded = true;
        HomeXiuwenFragment.getAdapter(fragment).setArticles(HomeXiuwenFragment.getArticleList(fragment));
        HomeXiuwenFragment.getAdapter(fragment).setHomeData(HomeXiuwenFragment.getHomeData(fragment));
        HomeXiuwenFragment.getAdapter(fragment).notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onSuccess(String response)
  {
    Gson gson = new Gson();
    // The raw body is saved before the empty check, so an empty page 1 body is also written over
    // the cached value.
    if (HomeXiuwenFragment.getPage(fragment) == 1)
      SharedPrefs.putString(HomeXiuwenFragment.getDataSaveContext(fragment), cacheKey, response);
    // An empty body binds the fragment's cached article list with the current channels. The
    // adapter's item count after rebinding then decides between the empty and content views.
    if ((response == null) || ("".equals(response)))
    {
      HomeXiuwenFragment.setArticleList(fragment, HomeXiuwenFragment.getCachedArticleList(fragment));
      fragment.hasMenuLoaded = true;
      HomeXiuwenFragment.getAdapter(fragment).setArticles(HomeXiuwenFragment.getArticleList(fragment));
      HomeXiuwenFragment.getAdapter(fragment).setChannels(fragment.channelList);
      HomeXiuwenFragment.getAdapter(fragment).setChannel(fragment.channelItem);
      HomeXiuwenFragment.getAdapter(fragment).setOtherChannels(fragment.topChannels);
      if (HomeXiuwenFragment.shouldBindHomeData(fragment))
        HomeXiuwenFragment.getAdapter(fragment).setHomeData(HomeXiuwenFragment.getHomeData(fragment));
      HomeXiuwenFragment.getAdapter(fragment).notifyDataSetChanged();
      if (HomeXiuwenFragment.getAdapter(fragment).getItemCount() == 0)
      {
        fragment.showEmpty();
        return;
      }
      fragment.showContent();
      return;
    }
    HomeXiuwenFragment.setHomeData(fragment, gson.fromJson(response, HomeData.class));
    // Content counts as present when any of the six lists (banner, special, top, weight, article,
    // rebang) is non-null and non-empty. Only top, weight and article feed the article list. For
    // example, a body with just 3 rebang items passes this test but adds nothing to the article
    // list.
    if (((HomeXiuwenFragment.getHomeData(fragment).getBanner_list() != null) && (HomeXiuwenFragment.getHomeData(fragment).getBanner_list().size() != 0)) || ((HomeXiuwenFragment.getHomeData(fragment).getSpecial_list() != null) && (HomeXiuwenFragment.getHomeData(fragment).getSpecial_list().size() != 0)) || ((HomeXiuwenFragment.getHomeData(fragment).getTop_list() != null) && (HomeXiuwenFragment.getHomeData(fragment).getTop_list().size() != 0)) || ((HomeXiuwenFragment.getHomeData(fragment).getWeight_list() != null) && (HomeXiuwenFragment.getHomeData(fragment).getWeight_list().size() != 0)) || ((HomeXiuwenFragment.getHomeData(fragment).getArticle_list() != null) && (HomeXiuwenFragment.getHomeData(fragment).getArticle_list().size() != 0)) || ((HomeXiuwenFragment.getHomeData(fragment).getRebang_list() != null) && (HomeXiuwenFragment.getHomeData(fragment).getRebang_list().size() != 0)))
    {
      fragment.showContent();
      // The list is not cleared here, so each page's items are added after the items already
      // loaded from earlier pages.
      if (HomeXiuwenFragment.getHomeData(fragment).getTop_list() != null)
        HomeXiuwenFragment.getArticleList(fragment).addAll(HomeXiuwenFragment.getHomeData(fragment).getTop_list());
      if (HomeXiuwenFragment.getHomeData(fragment).getWeight_list() != null)
        HomeXiuwenFragment.getArticleList(fragment).addAll(HomeXiuwenFragment.getHomeData(fragment).getWeight_list());
      if (HomeXiuwenFragment.getHomeData(fragment).getArticle_list() != null)
        HomeXiuwenFragment.getArticleList(fragment).addAll(HomeXiuwenFragment.getHomeData(fragment).getArticle_list());
      // When there are banners, the adapter is rebound and its item count decides between empty
      // and content, which can override the showContent call above.
      if ((HomeXiuwenFragment.getHomeData(fragment).getBanner_list() != null) && (HomeXiuwenFragment.getHomeData(fragment).getBanner_list().size() != 0))
      {
        fragment.hasMenuLoaded = true;
        HomeXiuwenFragment.getAdapter(fragment).setArticles(HomeXiuwenFragment.getArticleList(fragment));
        if (HomeXiuwenFragment.shouldBindHomeData(fragment))
          HomeXiuwenFragment.getAdapter(fragment).setHomeData(HomeXiuwenFragment.getHomeData(fragment));
        HomeXiuwenFragment.getAdapter(fragment).setChannels(fragment.channelList);
        HomeXiuwenFragment.getAdapter(fragment).setOtherChannels(fragment.topChannels);
        HomeXiuwenFragment.getAdapter(fragment).setChannel(fragment.channelItem);
        HomeXiuwenFragment.getAdapter(fragment).notifyDataSetChanged();
        if (HomeXiuwenFragment.getAdapter(fragment).getItemCount() == 0)
        {
          fragment.showEmpty();
          return;
        }
        fragment.showContent();
        return;
      }
      // Without banners, an article list that is still empty after the appends is replaced by the
      // cached list, and no item-count check follows.
      if (HomeXiuwenFragment.getArticleList(fragment).size() == 0)
        HomeXiuwenFragment.setArticleList(fragment, HomeXiuwenFragment.getCachedArticleList(fragment));
      fragment.hasMenuLoaded = true;
      HomeXiuwenFragment.getAdapter(fragment).setArticles(HomeXiuwenFragment.getArticleList(fragment));
      HomeXiuwenFragment.getAdapter(fragment).setChannels(fragment.channelList);
      HomeXiuwenFragment.getAdapter(fragment).setChannel(fragment.channelItem);
      HomeXiuwenFragment.getAdapter(fragment).setOtherChannels(fragment.topChannels);
      if (HomeXiuwenFragment.shouldBindHomeData(fragment))
        HomeXiuwenFragment.getAdapter(fragment).setHomeData(HomeXiuwenFragment.getHomeData(fragment));
      HomeXiuwenFragment.getAdapter(fragment).notifyDataSetChanged();
      return;
    }
    // Reached when all six lists are null or empty; the article list and adapter are left as they
    // were.
    fragment.showEmpty();
  }
}
