/*
 * Callback for the new home fragment's data request. It turns the JSON body into HomeData, adds
 * its top, weight and article entries to the fragment's article list, and rebinds the adapter with
 * those articles, the channel fields and, when allowed, the HomeData, before choosing the content
 * or empty view. A page 1 response is kept in SharedPrefs under cacheKey, and a failed page 1
 * request rebuilds from that copy. Everything is read and written through HomeXiuwenNewFragment's
 * static accessors.
 */
package app.callback2;

import android.text.TextUtils;

import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.HomeXiuwenNewFragment;
import com.google.gson.Gson;

import app.common.util.SharedPrefs;

public class HomeXiuwenNewDataListener
  implements DisposeDataListener
{
  /**
   * Preference key used both by the page 1 save in onSuccess and by the restore in onFailure, so a
   * failure finds what an earlier success stored.
   */
  private final String cacheKey;
  private final HomeXiuwenNewFragment fragment;

  public HomeXiuwenNewDataListener(HomeXiuwenNewFragment fragment, String cacheKey)
  {
    this.fragment = fragment;
    this.cacheKey = cacheKey;
  }

  @Override
  public void onFailure(String reason)
  {
    // Only page 1 falls back to the cache; a failed later page leaves the loaded list as it is.
    if (HomeXiuwenNewFragment.getPage(fragment) != 1)
      return;
    Gson gson = new Gson();
    // A null or "" cache means nothing was stored, and the failure then passes silently with no
    // view change.
    String cached = SharedPrefs.getString(HomeXiuwenNewFragment.getDataReadContext(this.fragment), cacheKey, null);
    if (!TextUtils.isEmpty(cached))
    {
      HomeXiuwenNewFragment.setHomeData(fragment, gson.fromJson(cached, HomeData.class));
      // A body that parses to null, such as the JSON literal null, is stopped here before the list
      // appends.
      if (HomeXiuwenNewFragment.getHomeData(fragment) != null)
      {
        // Entries go into the cached list in top, weight, article order, and any absent list is
        // skipped.
        if (HomeXiuwenNewFragment.getHomeData(fragment).getTop_list() != null)
          HomeXiuwenNewFragment.getCachedArticleList(fragment).addAll(HomeXiuwenNewFragment.getHomeData(fragment).getTop_list());
        if (HomeXiuwenNewFragment.getHomeData(fragment).getWeight_list() != null)
          HomeXiuwenNewFragment.getCachedArticleList(fragment).addAll(HomeXiuwenNewFragment.getHomeData(fragment).getWeight_list());
        if (HomeXiuwenNewFragment.getHomeData(fragment).getArticle_list() != null)
          HomeXiuwenNewFragment.getCachedArticleList(fragment).addAll(HomeXiuwenNewFragment.getHomeData(fragment).getArticle_list());
        fragment.hasMenuLoaded = true;
        HomeXiuwenNewFragment.getAdapter(fragment).setArticles(HomeXiuwenNewFragment.getArticleList(fragment));
        HomeXiuwenNewFragment.getAdapter(fragment).setHomeData(HomeXiuwenNewFragment.getHomeData(fragment));
        HomeXiuwenNewFragment.getAdapter(fragment).notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onSuccess(String response)
  {
    Gson gson = new Gson();
    // The body is written even when it turns out to be empty, so an empty page 1 reply overwrites
    // the previous cache.
    if (HomeXiuwenNewFragment.getPage(fragment) == 1)
      SharedPrefs.putString(HomeXiuwenNewFragment.getDataSaveContext(fragment), cacheKey, response);
    // An empty reply falls back to the fragment's cached article list, and the adapter's resulting
    // item count picks the empty or content view.
    if ((response == null) || ("".equals(response)))
    {
      HomeXiuwenNewFragment.setArticleList(fragment, HomeXiuwenNewFragment.getCachedArticleList(fragment));
      fragment.hasMenuLoaded = true;
      HomeXiuwenNewFragment.getAdapter(fragment).setArticles(HomeXiuwenNewFragment.getArticleList(fragment));
      HomeXiuwenNewFragment.getAdapter(fragment).setChannels(fragment.channelList);
      HomeXiuwenNewFragment.getAdapter(fragment).setChannel(fragment.channelItem);
      HomeXiuwenNewFragment.getAdapter(fragment).setTopChannels(fragment.topChannels);
      // HomeData reaches the adapter only when shouldBindHomeData allows it; otherwise the adapter
      // keeps whatever it was given before.
      if (HomeXiuwenNewFragment.shouldBindHomeData(fragment))
        HomeXiuwenNewFragment.getAdapter(fragment).setHomeData(HomeXiuwenNewFragment.getHomeData(fragment));
      HomeXiuwenNewFragment.getAdapter(fragment).notifyDataSetChanged();
      if (HomeXiuwenNewFragment.getAdapter(fragment).getItemCount() == 0)
      {
        fragment.showEmpty();
        return;
      }
      fragment.showContent();
      return;
    }
    HomeXiuwenNewFragment.setHomeData(fragment, gson.fromJson(response, HomeData.class));
    // Any of the six lists being non-null with size above 0 counts as content. Only top, weight
    // and article are appended below, so a reply holding only 5 special entries still takes this
    // branch and leaves the article list unchanged.
    if (((HomeXiuwenNewFragment.getHomeData(fragment).getBanner_list() != null) && (HomeXiuwenNewFragment.getHomeData(fragment).getBanner_list().size() != 0)) || ((HomeXiuwenNewFragment.getHomeData(fragment).getSpecial_list() != null) && (HomeXiuwenNewFragment.getHomeData(fragment).getSpecial_list().size() != 0)) || ((HomeXiuwenNewFragment.getHomeData(fragment).getTop_list() != null) && (HomeXiuwenNewFragment.getHomeData(fragment).getTop_list().size() != 0)) || ((HomeXiuwenNewFragment.getHomeData(fragment).getWeight_list() != null) && (HomeXiuwenNewFragment.getHomeData(fragment).getWeight_list().size() != 0)) || ((HomeXiuwenNewFragment.getHomeData(fragment).getArticle_list() != null) && (HomeXiuwenNewFragment.getHomeData(fragment).getArticle_list().size() != 0)) || ((HomeXiuwenNewFragment.getHomeData(fragment).getRebang_list() != null) && (HomeXiuwenNewFragment.getHomeData(fragment).getRebang_list().size() != 0)))
    {
      fragment.showContent();
      // The article list is never cleared here, so page 3 items are added after those from pages 1
      // and 2.
      if (HomeXiuwenNewFragment.getHomeData(fragment).getTop_list() != null)
        HomeXiuwenNewFragment.getArticleList(fragment).addAll(HomeXiuwenNewFragment.getHomeData(fragment).getTop_list());
      if (HomeXiuwenNewFragment.getHomeData(fragment).getWeight_list() != null)
        HomeXiuwenNewFragment.getArticleList(fragment).addAll(HomeXiuwenNewFragment.getHomeData(fragment).getWeight_list());
      if (HomeXiuwenNewFragment.getHomeData(fragment).getArticle_list() != null)
        HomeXiuwenNewFragment.getArticleList(fragment).addAll(HomeXiuwenNewFragment.getHomeData(fragment).getArticle_list());
      // A non-empty banner list rebinds everything and then lets the adapter's item count overrule
      // the showContent call above.
      if ((HomeXiuwenNewFragment.getHomeData(fragment).getBanner_list() != null) && (HomeXiuwenNewFragment.getHomeData(fragment).getBanner_list().size() != 0))
      {
        fragment.hasMenuLoaded = true;
        HomeXiuwenNewFragment.getAdapter(fragment).setArticles(HomeXiuwenNewFragment.getArticleList(fragment));
        if (HomeXiuwenNewFragment.shouldBindHomeData(fragment))
          HomeXiuwenNewFragment.getAdapter(fragment).setHomeData(HomeXiuwenNewFragment.getHomeData(fragment));
        HomeXiuwenNewFragment.getAdapter(fragment).setChannels(fragment.channelList);
        HomeXiuwenNewFragment.getAdapter(fragment).setTopChannels(fragment.topChannels);
        HomeXiuwenNewFragment.getAdapter(fragment).setChannel(fragment.channelItem);
        HomeXiuwenNewFragment.getAdapter(fragment).notifyDataSetChanged();
        if (HomeXiuwenNewFragment.getAdapter(fragment).getItemCount() == 0)
        {
          fragment.showEmpty();
          return;
        }
        fragment.showContent();
        return;
      }
      // With no banners, if no article has been collected on any page, the cached list takes its
      // place, and the view stays on content without an item-count check.
      if (HomeXiuwenNewFragment.getArticleList(fragment).size() == 0)
        HomeXiuwenNewFragment.setArticleList(fragment, HomeXiuwenNewFragment.getCachedArticleList(fragment));
      fragment.hasMenuLoaded = true;
      HomeXiuwenNewFragment.getAdapter(fragment).setArticles(HomeXiuwenNewFragment.getArticleList(fragment));
      HomeXiuwenNewFragment.getAdapter(fragment).setChannels(fragment.channelList);
      HomeXiuwenNewFragment.getAdapter(fragment).setChannel(fragment.channelItem);
      HomeXiuwenNewFragment.getAdapter(fragment).setTopChannels(fragment.topChannels);
      if (HomeXiuwenNewFragment.shouldBindHomeData(fragment))
        HomeXiuwenNewFragment.getAdapter(fragment).setHomeData(HomeXiuwenNewFragment.getHomeData(fragment));
      HomeXiuwenNewFragment.getAdapter(fragment).notifyDataSetChanged();
      return;
    }
    // Every list was null or empty, so only the empty view is shown; the article list and adapter
    // stay unchanged.
    fragment.showEmpty();
  }
}
