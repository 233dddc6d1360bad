/*
 * Builds a channel's home page as one RecyclerView whose rows are whole sections: banner, channel
 * grid, hot list, special topics and the article list, each filling a nested view or adapter from
 * HomeData and the channel lists. The row order lives in itemTypes, which only rebuildItemTypes
 * fills, always in that order, with each section at most once and only when its data is non-empty.
 * onCreateViewHolder turns a type into a holder, and onBindViewHolder branches on the holder class
 * to build that section. Setters only swap references, so a rebuild must follow them before the
 * view reads the count again.
 */
package app.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Banner;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.TopicTemplate;
import com.veldato.module.common.Model.XinXuWenPicModel;
import com.veldato.module.common.widget.GridViewPager;
import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.ChannelDetailActivity;
import com.veldato.zhengan.activity.TimeReBangActivity;
import com.veldato.zhengan.widget.AutoViewPager;
import com.veldato.zhengan.widget.auto2carouseweiget.AutoPlayRecyclerView;
import com.veldato.zhengan.widget.auto2carouseweiget.RotateLayoutManager;
import com.veldato.zhengan.widget.auto2carouseweiget.ViewPagerLayoutManager;

import app.common.adapter.GridPagerAdapter;
import app.common.listener.ItemClickListener;
import app.common.util.GlideImageLoader;
import app.media.OssImageUrl;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids stored in itemTypes; onCreateViewHolder maps any other value to the article
     * list layout.
     */
    public final int TYPE_BANNER = 0;
    public final int TYPE_CHANNEL = 1;
    public final int ARTICLE = 2;
    public final int TYPE_SPECIAL = 3;
    public final int TYPE_REBANG = 4;
    /**
     * One entry per visible section in display order. It is empty until rebuildItemTypes runs, so
     * getItemCount returns 0 right after construction.
     */
    public ArrayList<Integer> itemTypes = new ArrayList<>();

    public HomeData homeData;

    public List<Article> articles;

    public List<ChannelItem> channels;
    /**
     * otherChannels decides whether the grid row exists and whether its three picture buttons
     * show; channels feeds the paged grid of channel icons.
     */
    public List<ChannelItem> otherChannels;

    public MenuItemNew menu;
    public ChannelItem channel;
    public Context context;
    public Fragment fragment;


    /**
     * Static entry points that give code holding only an adapter reference access to the rebuild
     * and to the context.
     */
    public static void refreshItemTypes(HomeAdapter3 adapter) {
        adapter.rebuildItemTypes();
    }

    public static Context contextOf(HomeAdapter3 adapter) {
        return adapter.context;
    }

    public static Context getContext(HomeAdapter3 adapter) {
        return adapter.context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Instance form of refreshItemTypes, for the data observer.
     */
    public void refreshItems() {
        rebuildItemTypes();
    }

    /**
     * The banner and special rows read this channel's content type and template ids, so it must be
     * set before those rows bind.
     */
    public void setChannel(ChannelItem channel) {
        this.channel = channel;
    }

    @Override
    public int getItemCount() {

        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions index straight into itemTypes, so position 0 is always the first non-empty
        // section.
        return itemTypes.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof BannerViewHolder) {
            // getBanner_list is read without a null check. The banner row exists only when
            // rebuildItemTypes saw a non-empty list, so homeData must not change to one without
            // banners before a rebuild.
            List<Banner> banner_list = homeData.getBanner_list();
            List<String> bannerUrls = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (Banner banner : banner_list) {
                // Each banner URL is requested resized to 880 by 440. The URLs and titles grow in
                // the same order as banner_list, so index i in all three lists refers to one
                // banner.
                final String imageUrl = OssImageUrl.buildResizeUrl(context,banner.getChart_head_url(),440*2,220*2);
                bannerUrls.add(imageUrl);
                titles.add(banner.getChart_name());
            }


            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // The auto pager is used only when the channel's content type is 1 and its chart
            // template id is "62"; every other case, including a null template id, falls back to
            // setupBanner.
            if (channel.getContent_type() == 1) {

                if (channel.getTemplateid_chat() != null) {

                    if (channel.getTemplateid_chat().equals("62")) {
                        bannerViewHolder.banner.setVisibility(View.GONE);
                        bannerViewHolder.autoPager.setVisibility(View.VISIBLE);
                        bannerViewHolder.autoPager.setClickData(banner_list);
                        bannerViewHolder.autoPager.setData(bannerUrls, titles);
                    } else {

                        setupBanner(banner_list, bannerUrls, titles, bannerViewHolder);
                    }

                } else {

                    setupBanner(banner_list, bannerUrls, titles, bannerViewHolder);
                }

            } else {

                setupBanner(banner_list, bannerUrls, titles, bannerViewHolder);
            }

        } else if (holder instanceof ChannelGridViewHolder) {

            ChannelGridViewHolder gridViewHolder = (ChannelGridViewHolder) holder;

            // The app key picks the picture source for the three fixed buttons: bundled drawables
            // for one app, or the menu's left, right and bottom pictures for another (skipped when
            // the menu has none). For any other key the images are left untouched.
            if (Constant.duShanappKey.equals(Constant.appKey)) {

                gridViewHolder.first.setImageResource(R.drawable.ic_yuzhengquan);
                gridViewHolder.second.setImageResource(R.drawable.ic_zxdd);
                gridViewHolder.thirdImage.setImageResource(R.drawable.ic_wenmingchuangjian);
            } else if (Constant.xiuWenappKey.equals(Constant.appKey)) {

                XinXuWenPicModel model = menu.getXinxiuwen_pic_json();
                if (model != null) {

                    Glide.with(context).load(model.getLeft_pic()).into(gridViewHolder.first);
                    Glide.with(context).load(model.getRight_pic()).into(gridViewHolder.second);
                    Glide.with(context).load(model.getBottom_pic()).into(gridViewHolder.thirdImage);
                }

            }

            // Click listeners are set on every bind, even when the three buttons end up hidden
            // below.
            gridViewHolder.first.setOnClickListener(new OpenFirstChannelListener(this));

            gridViewHolder.second.setOnClickListener(new OpenSecondChannelListener(this));

            gridViewHolder.thirdImage.setOnClickListener(new ChannelDetailClickListener(this));

            // The row exists once otherChannels has one entry, but the three buttons show only
            // from three entries up; with one or two entries only the grid part can show.
            if (otherChannels.size() >= 3) {
                gridViewHolder.first.setVisibility(View.VISIBLE);
                gridViewHolder.second.setVisibility(View.VISIBLE);
                gridViewHolder.thirdImage.setVisibility(View.VISIBLE);
            } else {
                gridViewHolder.first.setVisibility(View.GONE);
                gridViewHolder.second.setVisibility(View.GONE);
                gridViewHolder.thirdImage.setVisibility(View.GONE);
            }

            // With no grid channels the container, pager and both arrows are hidden, and no grid
            // adapter or arrow listeners are set.
            if (channels == null || channels.size() == 0) {

                gridViewHolder.layout.setVisibility(View.GONE);
                gridViewHolder.gridPager.setVisibility(View.GONE);

                gridViewHolder.left.setVisibility(View.GONE);
                gridViewHolder.right.setVisibility(View.GONE);

            } else {


                // The arrows first reflect the page the pager currently reports; later changes go
                // through the arrow and page change listeners attached next.
                updateArrowVisibility(gridViewHolder.left, gridViewHolder.right, gridViewHolder.gridPager.getCurrentItem());


                gridViewHolder.left.setOnClickListener(new PreviousPageClickListener(this, gridViewHolder));
                gridViewHolder.right.setOnClickListener(new NextPageClickListener(this, gridViewHolder));

                // A new grid adapter is built on every bind; tapping a channel opens
                // ChannelDetailActivity with that ChannelItem under the "channel" extra.
                GridPagerAdapter adapter = new ChannelGridAdapter(context, R.layout.viewpager_chanel_item, channels);
                adapter.setItemClickListener((ItemClickListener<ChannelItem>) (view, itemPosition, item) -> {

                    Intent intent = new Intent(context, ChannelDetailActivity.class);
                    intent.putExtra("channel", item);
                    context.startActivity(intent);
                });

                gridViewHolder.gridPager.setOnPageChangeListener(new BannerPageChangeListener(this, gridViewHolder));
                gridViewHolder.gridPager.setGVPAdapter(adapter);
                gridViewHolder.gridPager.notifyDataSetChanged();
            }
        } else if (holder instanceof ListViewHolder) {

            ListViewHolder listViewHolder = (ListViewHolder) holder;

            // The whole article list is a nested vertical RecyclerView, so each bind creates a new
            // layout manager and MixedArticleAdapter over the current articles and channel.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            listViewHolder.list.setLayoutManager(layoutManager);
            MixedArticleAdapter adapter = new MixedArticleAdapter(articles, context, channel);
            listViewHolder.list.setAdapter(adapter);

        } else if (holder instanceof SpecialViewHolder) {

            SpecialViewHolder specialView = (SpecialViewHolder) holder;
            // The channel's special template id must be non-null here. The fixed slide template
            // gets the rotating auto-play carousel, and any other template gets the plain vertical
            // list.
            if (channel.getTemplateid_special().equals(TopicTemplate.FIXPOSITONSLIDELEFT)) {

                // A null or empty list returns without changing either view's visibility.
                if (homeData.getSpecial_list() == null || homeData.getSpecial_list().size() == 0) {
                    return;
                } else {
                    int num = homeData.getSpecial_list().size();
                    specialView.autoPlayList.setVisibility(View.VISIBLE);
                    specialView.normalList.setVisibility(View.GONE);

                    SpecialTopicAdapter adapter = new SpecialTopicAdapter(context, homeData.getSpecial_list());
                    ViewPagerLayoutManager layoutManager = new RotateLayoutManager(context, 1, 0);
                    specialView.autoPlayList.setLayoutManager(layoutManager);
                    specialView.autoPlayList.setAdapter(adapter);

                    // Auto play starts only with two or more topics; a single topic is shown
                    // paused, with false passed to E instead of true.
                    if (num > 1) {
                        layoutManager.E(true);
                        specialView.autoPlayList.start();
                    } else {
                        layoutManager.E(false);
                        specialView.autoPlayList.pause();
                    }
                }
            } else {

                // Only null is checked here, so an empty list would still set up an empty adapter,
                // though rebuildItemTypes adds this row only for a non-empty list.
                if (homeData.getSpecial_list() == null) {
                    return;
                }

                specialView.normalList.setVisibility(View.VISIBLE);
                specialView.autoPlayList.setVisibility(View.GONE);

                LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                specialView.normalList.setLayoutManager(layoutManager);
                SpecialTopicAdapter2 adapter = new SpecialTopicAdapter2(homeData.getSpecial_list(), context, channel.getTemplateid_special());
                specialView.normalList.setAdapter(adapter);
            }


        } else if (holder instanceof ReBangViewHolder) {

            ReBangViewHolder viewHolder = (ReBangViewHolder) holder;

            // Hot list entries scroll horizontally; the more button opens TimeReBangActivity with
            // no extras.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            viewHolder.recycleView.setLayoutManager(layoutManager);
            ReBangAdapter adapter = new ReBangAdapter(context, homeData.getRebang_list());
            viewHolder.recycleView.setAdapter(adapter);

            viewHolder.moreButton.setOnClickListener(view -> {
                Intent intent = new Intent(context, TimeReBangActivity.class);
                context.startActivity(intent);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        if (viewType == TYPE_BANNER) {
            View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_item, viewGroup, false);
            return new BannerViewHolder(bannerView);
        } else if (viewType == TYPE_CHANNEL) {
            View channelView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.channel_gridview, viewGroup, false);
            return new ChannelGridViewHolder(channelView);
        } else if (viewType == ARTICLE) {
            View listView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_2, viewGroup, false);
            return new ListViewHolder(listView);
        } else if (viewType == TYPE_SPECIAL) {
            View normalView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.special_2, viewGroup, false);
            return new SpecialViewHolder(normalView);
        } else if (viewType == TYPE_REBANG) {
            View reBang = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_rebang_item, viewGroup, false);
            return new ReBangViewHolder(reBang);
        } else {
            View listView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_2, viewGroup, false);
            return new ListViewHolder(listView);
        }

    }


    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public void setChannels(List<ChannelItem> channels) {
        this.channels = channels;
    }

    public void setOtherChannels(List<ChannelItem> otherChannels) {
        this.otherChannels = otherChannels;
    }

    public HomeAdapter3(MenuItemNew menu, List<Article> articles, Fragment fragment, HomeData homeData, Context context, List<ChannelItem> otherChannels, List<ChannelItem> channels, ChannelItem channel) {
        this.menu = menu;
        this.articles = articles;
        this.fragment = fragment;
        this.homeData = homeData;
        this.context = context;
        this.channels = channels;
        this.channel = channel;
        this.otherChannels = otherChannels;
        // Registering here ties a DataChangeObserver2 to this adapter for its whole life;
        // itemTypes is still empty at this point.
        registerObserver();

    }

    public final void registerObserver() {
        this.registerAdapterDataObserver(new DataChangeObserver2(this));
    }

    public final void rebuildItemTypes() {
        // Cleared first so that repeated rebuilds never duplicate rows; the add order below is the
        // on-screen order. Example: with banners and articles present and everything else empty,
        // the list is [0, 2], giving two rows.
        itemTypes.clear();

        // homeData is dereferenced without a check, so it must be set before any rebuild.
        if (homeData.getBanner_list() != null && homeData.getBanner_list().size() > 0) {

            itemTypes.add(TYPE_BANNER);
        }

        if (otherChannels != null && otherChannels.size() != 0) {
            itemTypes.add(TYPE_CHANNEL);
        }

        if (homeData.getRebang_list() != null && homeData.getRebang_list().size() > 0) {

            itemTypes.add(TYPE_REBANG);
        }

        if (homeData.getSpecial_list() != null && homeData.getSpecial_list().size() > 0) {
            itemTypes.add(TYPE_SPECIAL);
        }


        if (articles != null && articles.size() > 0) {

            itemTypes.add(ARTICLE);
        }

    }

    /**
     * Shows the share dialog sized to 80% of the screen width, for example 864 px wide on a 1080
     * px display; the context must be an Activity for the window manager cast.
     */
    public void showShareDialog() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(inflate);

        TextView close = inflate.findViewById(R.id.tvClose);

        builder.create();
        AlertDialog dialog = builder.show();
        // Outside taps are ignored; the close view gets a DialogDismissListener bound to this
        // dialog.
        dialog.setCanceledOnTouchOutside(false);

        close.setOnClickListener(new DialogDismissListener(this, dialog));

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);//获得窗口大小
        double width = dm.widthPixels;
        dialog.getWindow().setLayout((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Static form of updateArrowVisibility for code holding only an adapter reference.
     */
    public static void updateArrows(HomeAdapter3 adapter, ImageView left, ImageView right, int currentPage) {
        adapter.updateArrowVisibility(left, right, currentPage);
    }

    public void setHomeData(HomeData homeData) {
        this.homeData = homeData;
    }

    /**
     * Holds the three fixed picture buttons, the paged channel grid with its arrows, and the
     * container that is hidden when channels is empty.
     */
    class ChannelGridViewHolder extends RecyclerView.ViewHolder {

        public ImageView first, second, thirdImage;
        public GridViewPager gridPager;
        public ImageView left, right;
        public View divider;
        public ImageView article_title;
        public ConstraintLayout layout;

        public ChannelGridViewHolder(@NonNull View itemView) {
            super(itemView);

            first = itemView.<ImageView>findViewById(R.id.ic_yuzhengquan);
            second = itemView.<ImageView>findViewById(R.id.ic_zxdd);
            thirdImage = itemView.findViewById(R.id.ic_wmcj);
            gridPager = itemView.<GridViewPager>findViewById(R.id.gvp);
            left = itemView.findViewById(R.id.pageLeft);
            right = itemView.findViewById(R.id.pageRight);
            divider = itemView.findViewById(R.id.divider);
            article_title = itemView.findViewById(R.id.article_title);
            layout = itemView.findViewById(R.id.cl_sub_chanel_container);
        }
    }

    /**
     * Holds both banner widgets; each bind shows exactly one of them and hides the other.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        public com.youth.banner.Banner banner;
        public AutoViewPager autoPager;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);

            banner = itemView.<com.youth.banner.Banner>findViewById(R.id.banner);

            autoPager = itemView.<AutoViewPager>findViewById(R.id.autoPager);
        }
    }

    /**
     * Wraps the nested RecyclerView that holds the full article list.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView list;


        public ListViewHolder(@NonNull View itemView) {
            super(itemView);

            list = itemView.findViewById(R.id.recycleView);
        }
    }


    /**
     * Holds both special-topic layouts; the bind shows one and hides the other unless it returns
     * early.
     */
    class SpecialViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView normalList;
        public AutoPlayRecyclerView autoPlayList;

        public SpecialViewHolder(@NonNull View itemView) {
            super(itemView);

            normalList = itemView.findViewById(R.id.topic_list_2);
            autoPlayList = itemView.findViewById(R.id.auto_topic_list);
        }
    }

    /**
     * Hot list row: a horizontal RecyclerView plus a more button.
     */
    class ReBangViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recycleView;
        public ImageView moreButton;

        public ReBangViewHolder(@NonNull View itemView) {
            super(itemView);

            moreButton = itemView.findViewById(R.id.rebang_more);
            recycleView = itemView.findViewById(R.id.rebang_recycleView);
        }
    }

    /**
     * Assumes four channels per grid page and a non-null channels list. Example: 9 channels give
     * ceil(2.25) = 3 pages; page 0 hides left and shows right (3 - 1 = 2 > 0), and page 2 shows
     * left and hides right (3 - 3 = 0).
     */
    public final void updateArrowVisibility(ImageView left, ImageView right, int currentPage) {

        double pageCount = Math.ceil(channels.size() / 4.0);

        if (currentPage == 0) {
            left.setVisibility(View.GONE);
        } else {
            left.setVisibility(View.VISIBLE);
        }

        if (pageCount - (currentPage + 1) > 0) {

            right.setVisibility(View.VISIBLE);
        } else {
            right.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the third-party banner and hides the auto pager. The URLs and titles must have the
     * same length and order, and clicks resolve against banner_list through BannerClickListener2.
     */
    public final void setupBanner(final List<Banner> banner_list, List<String> bannerUrls, List<String> titles, BannerViewHolder bannerViewHolder) {
        bannerViewHolder.banner.setVisibility(View.VISIBLE);
        bannerViewHolder.autoPager.setVisibility(View.GONE);

        //设置banner样式
        bannerViewHolder.banner.setBannerStyle(5);
        //设置图片加载器
        bannerViewHolder.banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        bannerViewHolder.banner.setImages(bannerUrls);
        // Slides change every 3000 ms. Playback starts in the call that sets the indicator
        // gravity, before the click listener is attached.
        bannerViewHolder.banner.setDelayTime(3000);
        //设置是否自动轮播（不设置则默认自动）
        bannerViewHolder.banner.isAutoPlay(true);
        //设置标题集合（当banner样式有显示title时）
        bannerViewHolder.banner.setBannerTitles(titles);
        //设置指示器位置（当banner模式中有指示器时）
        bannerViewHolder.banner.setIndicatorGravity(7).start();
        //设置点击事件
        bannerViewHolder.banner.setOnBannerListener(new BannerClickListener2(this, banner_list));
    }
}
