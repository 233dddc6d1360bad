/*
 * Builds the home feed as a short list of section rows, with at most one banner, channel,
 * hot-list, special-topic and article row, each in that order. buildItemTypes decides which
 * sections exist from homeData, channels and articles, and getItemCount and getItemViewType only
 * read the itemTypes list it fills. Each row's binding creates fresh inner adapters or carousels
 * from the current data. The channel field picks the banner and special templates. The setters
 * only swap references, so a caller must rebuild itemTypes through rebuildItemTypes or
 * refreshItemTypes and then notify before a data change shows on screen.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Banner;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.Model.TopicTemplate;
import com.veldato.module.common.widget.GridViewPager;
import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.TimeReBangActivity;
import com.veldato.zhengan.widget.AutoViewPager;
import com.veldato.zhengan.widget.auto2carouseweiget.AutoPlayRecyclerView;
import com.veldato.zhengan.widget.auto2carouseweiget.RotateLayoutManager;
import com.veldato.zhengan.widget.auto2carouseweiget.ViewPagerLayoutManager;

import app.common.util.GlideImageLoader;
import app.common.adapter.GridPagerAdapter;
import app.media.OssImageUrl;
import app.media.RoundedImageLoader;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The numeric values of these type codes do not set the row order; the order in which
     * buildItemTypes adds them does. TYPE_REBANG is 3 but appears before TYPE_SPECIAL, which is 1.
     */
    public final int TYPE_BANNER = 0;
    public final int TYPE_SPECIAL = 1;
    public final int TYPE_REBANG = 3;
    public final int ARTICLE = 100;
    public final int TYPE_CHANNEL = 2;
    /**
     * Picks the second banner layout in onCreateViewHolder and the rounded, clipped image loading
     * in bindBanner.
     */
    public boolean roundedStyle = false;
    public List<Article> articles;
    public List<ChannelItem> channels;
    public Fragment fragment;
    public HomeData homeData;
    public ChannelItem channel;
    public Context context;

    /**
     * Row view types in display order. The constructor leaves it empty, so getItemCount stays 0
     * until buildItemTypes fills it.
     */
    public ArrayList<Integer> itemTypes = new ArrayList<>();

    public HomeAdapter(List<Article> articles, Fragment fragment, HomeData homeData, Context context, List<ChannelItem> channels, ChannelItem item, boolean roundedStyle) {
        this.articles = articles;
        this.fragment = fragment;
        this.homeData = homeData;
        this.context = context;
        this.channels = channels;
        this.channel = item;
        this.roundedStyle = roundedStyle;
        // Registers a DataChangeObserver for this adapter as soon as the adapter exists, so it
        // receives every later notify call.
        registerDataObserver();
    }

    /**
     * Both this method and refreshItemTypes simply call buildItemTypes on the given adapter.
     */
    public static void rebuildItemTypes(HomeAdapter adapter) {
        adapter.buildItemTypes();
    }

    public static Context getContext(HomeAdapter adapter) {
        return adapter.context;
    }

    public static void refreshItemTypes(HomeAdapter adapter) {
        adapter.buildItemTypes();
    }


    public void setChannel(ChannelItem channel) {
        this.channel = channel;
    }

    /**
     * Final, so it keeps its behavior when called from the constructor.
     */
    public final void registerDataObserver() {
        this.registerAdapterDataObserver(new DataChangeObserver(this));
    }

    @Override
    public int getItemCount() {
        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes.get(position);
    }

    public final void buildItemTypes() {
        // Clears the list first so a rebuild never duplicates rows. Each section is added once at
        // most, and only when its source list is non-null and non-empty. For example, with 3
        // banners, no channels, an empty hot list, 2 specials and 10 articles, itemTypes becomes
        // [TYPE_BANNER, TYPE_SPECIAL, ARTICLE], which gives three rows.
        itemTypes.clear();

        // Reads homeData without a null check, so homeData must be set before this runs.
        if (homeData.getBanner_list() != null && homeData.getBanner_list().size() > 0)
            itemTypes.add(TYPE_BANNER);

        if (channels != null && channels.size() > 0)
            itemTypes.add(TYPE_CHANNEL);

        if (homeData.getRebang_list() != null && homeData.getRebang_list().size() > 0)
            itemTypes.add(TYPE_REBANG);


        if (homeData.getSpecial_list() != null && homeData.getSpecial_list().size() > 0)
            itemTypes.add(TYPE_SPECIAL);


        if (articles != null && articles.size() > 0)
            itemTypes.add(ARTICLE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HomeBannerViewHolder) {
            // imageList and titleList are filled in the same order as rotateList. This keeps the
            // slide index a banner reports equal to the index BannerClickListener looks up.
            List<Banner> rotateList = homeData.getBanner_list();
            List<String> imageList = new ArrayList<>();
            List<String> titleList = new ArrayList<>();

            for (Banner str : rotateList) {
                // Each head image URL goes through OssImageUrl.buildResizeUrl with 800 and 400
                // before the banner shows it.
                imageList.add(OssImageUrl.buildResizeUrl(context, str.getChart_head_url(), 800, 400));
                titleList.add(str.getChart_name());
            }
            final HomeBannerViewHolder bannerViewHolder = (HomeBannerViewHolder) viewHolder;
            // Only a channel with content type 1 and template id "62" uses the AutoViewPager and
            // hides the library banner. Every other case, including a null template id, goes
            // through bindBanner.
            if (channel.getContent_type() == 1) {
                if (channel.getTemplateid_chat() != null) {
                    if (channel.getTemplateid_chat().equals("62")) {
                        bannerViewHolder.banner.setVisibility(View.GONE);
                        bannerViewHolder.bannerPager.setVisibility(View.VISIBLE);
                        // The AutoViewPager gets the Banner list for clicks and the parallel image
                        // and title lists for display.
                        bannerViewHolder.bannerPager.setClickData(rotateList);
                        bannerViewHolder.bannerPager.setData(imageList, titleList);
                    } else {
                        bindBanner(rotateList, imageList, titleList, bannerViewHolder);
                    }
                } else {
                    bindBanner(rotateList, imageList, titleList, bannerViewHolder);
                }
            } else {
                bindBanner(rotateList, imageList, titleList, bannerViewHolder);
            }

        } else if (viewHolder instanceof ChannelViewHolder) {
            final ChannelViewHolder channelViewHolder = (ChannelViewHolder) viewHolder;
            // buildItemTypes adds the channel row only when channels is non-empty. This branch
            // runs only if channels was emptied after itemTypes was last built, and it hides all
            // three views.
            if (channels == null || channels.size() == 0) {
                channelViewHolder.channelPager.setVisibility(View.GONE);
                channelViewHolder.indicator.setVisibility(View.GONE);
                channelViewHolder.channelList.setVisibility(View.GONE);
            } else if (channels.size() <= 8) {
                channelViewHolder.channelPager.setVisibility(View.GONE);
                channelViewHolder.indicator.setVisibility(View.GONE);
                channelViewHolder.channelList.setVisibility(View.VISIBLE);
                channelViewHolder.channelList.setLayoutManager(new GridLayoutManager(context, 4));
                ChannelAdapter2 channelAdapter2 = new ChannelAdapter2(channels, context);
                channelViewHolder.channelList.setAdapter(channelAdapter2);
            } else if (channels.size() > 8) {
                channelViewHolder.channelPager.setVisibility(View.VISIBLE);
                channelViewHolder.indicator.setVisibility(View.VISIBLE);
                channelViewHolder.channelList.setVisibility(View.GONE);
                GridPagerAdapter<ChannelItem> mAdapter = new ChannelGridAdapter(context, R.layout.item_channel_grid_layout, channels);
                // The paged grid uses ChannelClickListener, built with this adapter, for its item
                // taps.
                mAdapter.setOnItemClickListener(new ChannelClickListener(this));
                channelViewHolder.channelPager.setGVPAdapter(mAdapter);
                CommonNavigator commonNavigator2 = new CommonNavigator(context);
                commonNavigator2.setAdapter(new IndicatorAdapter(this, channelViewHolder));
                channelViewHolder.indicator.setNavigator(commonNavigator2);
                // Links the indicator to the pager so swiping moves the indicator.
                // notifyDataSetChanged then makes the pager render the newly set adapter.
                ViewPagerHelper.bind(channelViewHolder.indicator, channelViewHolder.channelPager);
                channelViewHolder.channelPager.notifyDataSetChanged();
            }
        } else if (viewHolder instanceof SpecialViewHolder) {
            SpecialViewHolder specialViewHolder = (SpecialViewHolder) viewHolder;
            // getTemplateid_special must not be null here, because equals is called on it. The
            // FIXPOSITONSLIDELEFT template shows the specials as a horizontal rotating carousel.
            // Any other template shows them as a vertical list.
            if (channel.getTemplateid_special().equals(TopicTemplate.FIXPOSITONSLIDELEFT)) {
                if (homeData.getSpecial_list() == null || homeData.getSpecial_list().size() == 0) {
                    return;
                }
                int listSize = homeData.getSpecial_list().size();
                specialViewHolder.specialPager.setVisibility(View.VISIBLE);
                specialViewHolder.specialList.setVisibility(View.GONE);
                SpecialTopicAdapter specialTopicAdapter = new SpecialTopicAdapter(context, homeData.getSpecial_list());
                ViewPagerLayoutManager linearLayoutManager = new RotateLayoutManager(context, 1, RecyclerView.HORIZONTAL);
                specialViewHolder.specialPager.setLayoutManager(linearLayoutManager);
                specialViewHolder.specialPager.setAdapter(specialTopicAdapter);

                // The carousel loops and autoplays only when there are at least two specials. A
                // single special is shown still, with looping off and playback paused.
                if (listSize > 1) {
                    linearLayoutManager.setLoopEnabled(true);
                    specialViewHolder.specialPager.start();
                } else {
                    linearLayoutManager.setLoopEnabled(false);
                    specialViewHolder.specialPager.pause();
                }

            } else {
                if (homeData.getSpecial_list() != null) {
                    specialViewHolder.specialPager.setVisibility(View.GONE);
                    specialViewHolder.specialList.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    specialViewHolder.specialList.setLayoutManager(linearLayoutManager);
                    specialViewHolder.specialList.setAdapter(
                            new SpecialTopicAdapter2(homeData.getSpecial_list(), context, channel.getTemplateid_special()));
                }
            }
        } else if (viewHolder instanceof ArticleViewHolder) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) viewHolder;
            // All articles go into one nested vertical list inside a single outer row. Turning off
            // nested scrolling lets the outer feed handle the scrolling, and a fresh
            // MixedArticleAdapter is created on each bind.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            articleViewHolder.articleList.setLayoutManager(linearLayoutManager);
            MixedArticleAdapter articleAdapter = new MixedArticleAdapter(articles, context, channel);
            articleViewHolder.articleList.setHasFixedSize(true);
            articleViewHolder.articleList.setNestedScrollingEnabled(false);

            articleViewHolder.articleList.setAdapter(articleAdapter);
        } else if (viewHolder instanceof HomeReBangViewHolder) {
            HomeReBangViewHolder reBangViewHolder = (HomeReBangViewHolder) viewHolder;
            // The hot list scrolls horizontally. Its more button opens TimeReBangActivity with the
            // adapter's context.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            reBangViewHolder.recycleView.setLayoutManager(linearLayoutManager);
            ReBangAdapter reBangAdapter = new ReBangAdapter(context, homeData.getRebang_list());
            reBangViewHolder.recycleView.setAdapter(reBangAdapter);
            reBangViewHolder.reBangMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TimeReBangActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Each type inflates its own layout. An unknown type falls back to the article layout, as
        // ARTICLE does.
        if (type == TYPE_BANNER) {
            if (roundedStyle) {
                return new HomeBannerViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.home_banner_layout2, viewGroup, false));
            } else {
                return new HomeBannerViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.home_banner_layout, viewGroup, false));
            }

        } else if (type == TYPE_SPECIAL) {
            return new SpecialViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_special_layout, viewGroup, false));
        } else if (type == TYPE_CHANNEL) {
            return new ChannelViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_channel_layout, viewGroup, false));
        } else if (type == ARTICLE) {
            return new ArticleViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.article_content_box_layout, viewGroup, false));
        } else if (type == TYPE_REBANG) {
            return new HomeReBangViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.rebang_list_layout, viewGroup, false));
        } else {
            return new ArticleViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.article_content_box_layout, viewGroup, false));
        }
    }

    public void setHomeData(HomeData homeData) {
        this.homeData = homeData;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public void setChannels(List<ChannelItem> channelItemList) {

        this.channels = channelItemList;
    }

    public void setArticleList(List<Article> articles) {
        setArticles(articles);
    }

    public void setChannelList(List<ChannelItem> channelItemList) {
        setChannels(channelItemList);
    }

    /**
     * The channel this home page shows; banner and special rows read their templates from it.
     */
    public void setHomeChannel(ChannelItem channel) {
        setChannel(channel);
    }

    /**
     * Holds two banner widgets in the same row. The binding code makes one visible and hides the
     * other.
     */
    class HomeBannerViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout bannerContainer;
        public com.youth.banner.Banner banner;
        public AutoViewPager bannerPager;

        public HomeBannerViewHolder(View itemView) {
            super(itemView);
            bannerContainer = (LinearLayout) itemView.findViewById(R.id.banner_container);
            banner = (com.youth.banner.Banner) itemView.findViewById(R.id.banner);
            bannerPager = itemView.findViewById(R.id.bannerPager);
        }
    }

    /**
     * Holds both channel presentations. onBindViewHolder makes either the pager with its indicator
     * or the grid list visible.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {
        public GridViewPager channelPager;

        public MagicIndicator indicator;

        public RecyclerView channelList;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            channelPager = (GridViewPager) itemView.findViewById(R.id.channeGvPager);
            indicator = (MagicIndicator) itemView.findViewById(R.id.indicator);
            channelList = (RecyclerView) itemView.findViewById(R.id.channelItemLlist);
        }
    }

    /**
     * specialPager is the rotating carousel and specialList is the vertical list. Binding shows
     * one of them and hides the other.
     */
    class SpecialViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView specialList;

        public AutoPlayRecyclerView specialPager;


        public SpecialViewHolder(View itemView) {
            super(itemView);
            specialList = (RecyclerView) itemView.findViewById(R.id.specialList);
            specialPager = (AutoPlayRecyclerView) itemView.findViewById(R.id.specialPager);
        }
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView articleList;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            articleList = (RecyclerView) itemView.findViewById(R.id.rcView_post_list);
        }
    }

    class HomeReBangViewHolder extends RecyclerView.ViewHolder {

        public ImageView reBangMore;

        public RecyclerView recycleView;

        public HomeReBangViewHolder(View itemView) {
            super(itemView);
            reBangMore = (ImageView) itemView.findViewById(R.id.more);
            recycleView = (RecyclerView) itemView.findViewById(R.id.rebang_list);
        }
    }

    /**
     * Shows the library banner and hides the AutoViewPager. The banner auto-plays every 3000 ms
     * with titles, and clicks go through BannerClickListener over rotateList. The library's
     * numeric style and gravity codes are passed as they stand.
     */
    public final void bindBanner(List<Banner> rotateList, List<String> imageList, List<String> titleList, HomeBannerViewHolder bannerViewHolder) {
        bannerViewHolder.banner.setVisibility(View.VISIBLE);
        bannerViewHolder.bannerPager.setVisibility(View.GONE);
        bannerViewHolder.banner.setBannerStyle(5);
        // The rounded style uses RoundedImageLoader and clips the container to
        // BannerOutlineProvider. That clipping relies on View outline APIs added in Lollipop, so
        // older devices get rounded images only.
        if (roundedStyle) {
            bannerViewHolder.banner.setImageLoader(new RoundedImageLoader());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bannerViewHolder.bannerContainer.setOutlineProvider(new BannerOutlineProvider(this));
                bannerViewHolder.bannerContainer.setClipToOutline(true);
            }
        } else {
            bannerViewHolder.banner.setImageLoader(new GlideImageLoader());
        }
        bannerViewHolder.banner.setImages(imageList);
        bannerViewHolder.banner.setDelayTime(3000);
        bannerViewHolder.banner.isAutoPlay(true);
        bannerViewHolder.banner.setBannerTitles(titleList);
        bannerViewHolder.banner.setIndicatorGravity(7).start();
        bannerViewHolder.banner.setOnBannerListener(new BannerClickListener(HomeAdapter.this, rotateList));
    }
}
