/*
 * Builds the home or channel page as a vertical list of up to five sections: a banner carousel,
 * one special topic, three top-channel icons with a paged channel grid, a horizontal hot list, and
 * a nested article list. Data arrives through the constructor and setters. refreshItemTypes then
 * rebuilds itemTypes, which the item count and view types are read from, so new data shows as rows
 * only after that rebuild. onCreateViewHolder maps each type to a layout and holder, and
 * onBindViewHolder fills it from homeData, the channel lists, articles and channel, making child
 * adapters on each bind.
 */
package app.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Banner;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.XinXuWenPicModel;
import com.veldato.module.common.widget.GridViewPager;
import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.ChannelDetailActivity;
import com.veldato.zhengan.activity.TimeReBangActivity;
import com.veldato.zhengan.widget.AutoViewPager;

import app.common.adapter.GridPagerAdapter;
import app.common.util.GlideImageLoader;
import app.media.OssImageUrl;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * These are section codes stored in itemTypes. onCreateViewHolder turns each code into a
     * layout and holder.
     */
    public final int TYPE_BANNER = 0;
    public final int TYPE_GRID = 1;
    public final int ARTICLE = 2;
    public final int TYPE_SPECIAL = 3;
    public final int TYPE_REBANG = 4;
    public HomeData homeData;
    public Context context;
    public Fragment fragment;
    public List<Article> articles;
    public List<ChannelItem> channels;
    public List<ChannelItem> topChannels;

    public MenuItemNew menu;
    public ChannelItem channel;
    /**
     * Holds one view type per row, in display order, so position n shows section itemTypes.get(n).
     * It is filled only by refreshItemTypes.
     */
    public ArrayList<Integer> itemTypes = new ArrayList<>();

    public HomeBannerAdapter(MenuItemNew menu, List<Article> articles, Fragment fragment, HomeData homeData, Context context, List<ChannelItem> top10Channels, List<ChannelItem> channels, ChannelItem channel) {
        this.articles = articles;
        this.menu = menu;
        this.fragment = fragment;
        this.homeData = homeData;
        this.context = context;
        this.channels = channels;
        this.channel = channel;
        this.topChannels = top10Channels;
        // Registers an ArticleDataObserver on this adapter right after the fields are set.
        observeDataChanges();
    }

    /**
     * These static helpers forward to the instance methods of the same job. updateItemTypes and
     * refreshItemTypes both end in the same refreshItemTypes call.
     */
    public static void updateItemTypes(HomeBannerAdapter adapter) {
        adapter.refreshItemTypes();
    }

    public static Context getContext(HomeBannerAdapter adapter) {
        return adapter.context;
    }

    public static void updateArrows(HomeBannerAdapter adapter, ImageView left, ImageView right, int page) {
        adapter.updateArrowVisibility(left, right, page);
    }

    public static void refreshItemTypes(HomeBannerAdapter adapter) {
        adapter.refreshItemTypes();
    }

    public static void updateArrowVisibility(HomeBannerAdapter adapter, ImageView left, ImageView right, int page) {
        adapter.updateArrowVisibility(left, right, page);
    }

    public void setChannel(ChannelItem channel) {
        this.channel = channel;
    }

    @Override
    public int getItemCount() {
        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int pos){
        // Returns the stored section code for the row, so a row's type stays fixed until
        // refreshItemTypes runs again.
        return itemTypes.get(pos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof BannerViewHolder) {
            //轮播图
            List<Banner> banners = homeData.getBanner_list();
            // Each banner adds a resized image URL (880 by 440, a 2:1 frame) and its title at the
            // same index. This keeps taps, images and titles lined up by position.
            List<String> banner_list = new ArrayList<>();
            List<String> title = new ArrayList<>();
            for (Banner b : banners) {
                banner_list.add(OssImageUrl.buildResizeUrl(context, b.getChart_head_url(), 880, 440));
                title.add(b.getChart_name());
            }
            final BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // Only a channel whose content type is 1 and whose chat template id is "62" gets the
            // AutoViewPager. Every other case, including a null template id, uses the youth Banner
            // through setupBanner. The channel field must be non-null here.
            if (channel.getContent_type() == 1) {
                if (channel.getTemplateid_chat() != null) {
                    if (channel.getTemplateid_chat().equals("62")) { //为自动轮播
                        bannerViewHolder.banner.setVisibility(View.GONE);
                        bannerViewHolder.autoViewPager.setVisibility(View.VISIBLE);
                        bannerViewHolder.autoViewPager.setClickData(banners);
                        bannerViewHolder.autoViewPager.setData(banner_list, title);
                    } else {
                        //非自动轮播
                        this.setupBanner(banners, banner_list, title, bannerViewHolder);
                    }
                } else {
                    this.setupBanner(banners, banner_list, title, bannerViewHolder);
                }
            } else {
                this.setupBanner(banners, banner_list, title, bannerViewHolder);
            }
        } else if (holder instanceof GridViewHolder) {
            GridViewHolder gridviewholder = (GridViewHolder) holder;
            // The three top icons take fixed drawables when the app key matches duShanappKey. They
            // take pictures from the menu's left, right and bottom URLs when it matches
            // xiuWenappKey and menu is set. For other keys nothing is loaded at this step.
            if (Constant.duShanappKey.equals(Constant.appKey)) {
                gridviewholder.first.setImageResource(R.mipmap.du7_icon_school);
                gridviewholder.second.setImageResource(R.mipmap.du7_icon_cone);
                gridviewholder.thirdIcon.setImageResource(R.mipmap.du7_icon_launch);
            } else if (Constant.xiuWenappKey.equals(Constant.appKey)) {
                if (menu != null) {
                    XinXuWenPicModel xxw_json = menu.getXinxiuwen_pic_json();
                    Glide.with(context).load(xxw_json.getLeft_pic()).into(gridviewholder.first);
                    Glide.with(context).load(xxw_json.getRight_pic()).into(gridviewholder.second);
                    Glide.with(context).load(xxw_json.getBottom_pic()).into(gridviewholder.thirdIcon);
                }
            }

            // Each icon opens the top channel at its index (0, 1, 2) in ChannelDetailActivity as
            // the "channel" extra. If the list is null or too short for that index, the no-channel
            // dialog shows instead. Example: with two top channels, the third icon shows the
            // dialog.
            gridviewholder.first.setOnClickListener(view -> {
                if(topChannels == null || topChannels.size() < 1){
                    showNoChannelDialog();
                }else {
                    Intent intent = new Intent(context, ChannelDetailActivity.class);
                    intent.putExtra("channel", topChannels.get(0));
                    context.startActivity(intent);
                }
            });

            gridviewholder.second.setOnClickListener(view -> {
                if(topChannels == null || topChannels.size() < 2){
                    showNoChannelDialog();
                }else {
                    Intent intent = new Intent(context, ChannelDetailActivity.class);
                    intent.putExtra("channel", topChannels.get(1));
                    context.startActivity(intent);
                }
            });

            gridviewholder.thirdIcon.setOnClickListener(view -> {
                if(topChannels == null || topChannels.size() < 3){
                    showNoChannelDialog();
                }else {
                    Intent intent = new Intent(context, ChannelDetailActivity.class);
                    intent.putExtra("channel", topChannels.get(2));
                    context.startActivity(intent);
                }
            });

            // topChannels is read here without a null check, so it must be non-null whenever a
            // grid row is bound. refreshItemTypes adds the grid row only when topChannels is
            // non-empty.
            if (topChannels.size() >= 3){
                gridviewholder.first.setVisibility(View.VISIBLE);
                gridviewholder.second.setVisibility(View.VISIBLE);
                gridviewholder.thirdIcon.setVisibility(View.VISIBLE);
                // With three or more top channels and no menu, the icons show the channels' own
                // icon URLs and the container layout is hidden. Binding then stops before the
                // paged channel grid is set up.
                if(menu==null){
                    gridviewholder.layout.setVisibility(View.GONE);
                    Glide.with(context).load(topChannels.get(0).getIcon_url()).into(gridviewholder.first);
                    Glide.with(context).load(topChannels.get(1).getIcon_url()).into(gridviewholder.second);
                    Glide.with(context).load(topChannels.get(2).getIcon_url()).into(gridviewholder.thirdIcon);
                    return;
                }
            }else {
                // With fewer than three top channels, all three icons are hidden, but the channel
                // grid below may still show.
                gridviewholder.first.setVisibility(View.GONE);
                gridviewholder.second.setVisibility(View.GONE);
                gridviewholder.thirdIcon.setVisibility(View.GONE);
            }

            // A null or empty channel list hides the whole container and ends the bind.
            if (channels == null || channels.size() == 0){
                gridviewholder.layout.setVisibility(View.GONE);
                return;
            }
            //频道
            if (channels == null || channels.size() == 0) {
                gridviewholder.gridPager.setVisibility(View.GONE);
                gridviewholder.left.setVisibility(View.GONE);
                gridviewholder.right.setVisibility(View.GONE);
                return;
            }
            // Arrows are set for the page the pager is already on, before the listeners and
            // adapter are attached. The arrow listeners and the page change listener each get this
            // adapter and the holder.
            this.updateArrowVisibility(gridviewholder.left, gridviewholder.right, gridviewholder.gridPager.getCurrentItem());
            gridviewholder.left.setOnClickListener(new PreviousPageClickListener2(this, gridviewholder));
            gridviewholder.right.setOnClickListener(new BannerNextClickListener(this, gridviewholder));
            // The grid adapter is rebuilt from the current channels on every bind. A tapped cell
            // opens ChannelDetailActivity with its item as the "channel" extra.
            GridPagerAdapter<ChannelItem> adapter = new ChannelGridAdapter(context, R.layout.adpater_gridview_item, channels);
            //跳转到频道详情
            adapter.setOnItemClickListener((view, position1, object) -> {
                Intent intent = new Intent(context, ChannelDetailActivity.class);
                intent.putExtra("channel", object);
                context.startActivity(intent);
            });

            gridviewholder.gridPager.setOnPageChangeListener(new ViewPagerPageListener(this, gridviewholder));
            gridviewholder.gridPager.setGVPAdapter(adapter);
            gridviewholder.gridPager.notifyDataSetChanged();
        } else if (holder instanceof ArticleListViewHolder) {
            //文稿列表
            ArticleListViewHolder articleListViewHolder = (ArticleListViewHolder) holder;
            // A new layout manager and MixedArticleAdapter are made on every bind, so the nested
            // list follows the current articles and channel fields.
            LinearLayoutManager manager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            articleListViewHolder.recyclerView.setLayoutManager(manager2);
            MixedArticleAdapter adapter2;
            adapter2 = new MixedArticleAdapter(articles, context, channel);
            articleListViewHolder.recyclerView.setAdapter(adapter2);
        } else if (holder instanceof SpecialViewHolder) {
            SpecialViewHolder specialViewHolder = (SpecialViewHolder) holder;
            List specialList = new ArrayList<>();
            // Only the first special topic is shown, laid out with the channel's special template
            // id. The row exists only when refreshItemTypes last found a non-empty special list.
            specialList.add(homeData.getSpecial_list().get(0));
            SpecialTopicAdapter2 adapter2 = new SpecialTopicAdapter2(specialList, context, channel.getTemplateid_special());
            specialViewHolder.recycleView.setLayoutManager(new LinearLayoutManager(context));
            specialViewHolder.recycleView.setAdapter(adapter2);
        } else if (holder instanceof RebangViewHolder) {
            RebangViewHolder rebangViewHolder = (RebangViewHolder) holder;

            // The hot list scrolls horizontally. Its more button opens TimeReBangActivity with no
            // extras.
            LinearLayoutManager manager2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rebangViewHolder.recycleView.setLayoutManager(manager2);
            ReBangAdapter reBangAdapter=new ReBangAdapter(context,homeData.getRebang_list());
            rebangViewHolder.recycleView.setAdapter(reBangAdapter);

            rebangViewHolder.moreButton.setOnClickListener(v->{
                Intent intent=new Intent(context,TimeReBangActivity.class);
                context.startActivity(intent);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any code other than the five known ones falls back to the article list layout and
        // holder.
        if (i == TYPE_BANNER) {
            return new BannerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_viewpager, viewGroup, false));
        } else if (i == TYPE_GRID) {
            return new GridViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_layout2, viewGroup, false));
        } else if(i==ARTICLE){
            return new ArticleListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_layout, viewGroup, false));
        } else if(i==TYPE_SPECIAL) {
            return new SpecialViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.special_layout, viewGroup, false));
        }else if(i==TYPE_REBANG){
            return new RebangViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rebang_layout, viewGroup, false));
        }
        return new ArticleListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.article_layout, viewGroup, false));
    }

    /**
     * The setters only replace references. Rows change only after refreshItemTypes and a
     * data-change notification.
     */
    public void setArticles(List<Article> articles){
        this.articles=articles;
    }
    public void setChannels(List<ChannelItem> channels){
        this.channels=channels;
    }

    public void setTopChannels(List<ChannelItem> topChannels){
        this.topChannels = topChannels;
    }

    /**
     * For a channel page (XiuWenNew2ChannelFragment): its channels are the list channels, its
     * child channels the top channels.
     */
    public void setChannelItems(List<ChannelItem> channelItems) {
        this.channels = channelItems;
    }

    public void setChildItems(List<ChannelItem> childItems) {
        this.topChannels = childItems;
    }

    /**
     * Called from the constructor; each call registers one more ArticleDataObserver.
     */
    public final void observeDataChanges() {
        this.registerAdapterDataObserver(new ArticleDataObserver(this));
    }

    public void setHomeData(HomeData homeData) {
        this.homeData = homeData;
    }

    /**
     * Shows the youth Banner and hides the AutoViewPager, then sets images and titles with 3000 ms
     * between slides and autoplay on, and starts it. Taps go to a BannerClickListener3 holding the
     * banner models, whose order matches the image list.
     */
    public final void setupBanner(List<Banner> banner, List<String> banner_list, List<String> title, final BannerViewHolder bannerViewHolder) {
        bannerViewHolder.banner.setVisibility(View.VISIBLE);
        bannerViewHolder.autoViewPager.setVisibility(View.GONE);
        bannerViewHolder.banner.setBannerStyle(5);
        bannerViewHolder.banner.setImageLoader(new GlideImageLoader());
        bannerViewHolder.banner.setImages(banner_list);
        bannerViewHolder.banner.setDelayTime(3000);
        bannerViewHolder.banner.isAutoPlay(true);
        bannerViewHolder.banner.setBannerTitles(title);
        bannerViewHolder.banner.setIndicatorGravity(7).start();

        bannerViewHolder.banner.setOnBannerListener(new BannerClickListener3(this, banner));
    }


    /**
     * Counts grid pages at four channels each. Example: 9 channels give ceil(9 / 4) = 3 pages.
     * Page 0 hides the left arrow, page 1 shows both arrows, and page 2 leaves 3 - 3 = 0 pages
     * ahead, so the right arrow is hidden. With 4 or fewer channels both arrows stay hidden on
     * page 0. channels must be non-null.
     */
    public final void updateArrowVisibility(ImageView left, ImageView right, int page) {
        double allPage = (double) channels.size();
        //把总页数向上取整
        double pages = Math.ceil(allPage / 4);
        if (page == 0) {
            left.setVisibility(View.GONE);
        } else {
            left.setVisibility(View.VISIBLE);
        }
        if (pages - (page + 1) > 0) {
            right.setVisibility(View.VISIBLE);
        } else {
            right.setVisibility(View.GONE);
        }
    }

    //banner
    class BannerViewHolder extends RecyclerView.ViewHolder {

        /**
         * These are two alternative carousels in one layout; binding shows one and hides the
         * other.
         */
        public com.youth.banner.Banner banner;
        public AutoViewPager autoViewPager;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            autoViewPager = itemView.findViewById(R.id.autoViewPager);
        }
    }

    //grid
    class GridViewHolder extends RecyclerView.ViewHolder {
        public ImageView first;
        public ImageView second;
        public ImageView thirdIcon;

        public GridViewPager gridPager;

        public ImageView right;
        public ImageView left;
        public View divider;
        /**
         * Container of the channel area. It is hidden when there are no channels, or when top
         * channels are shown without a menu.
         */
        public ConstraintLayout layout;
        public ImageView article_title;

        public GridViewHolder(View itemView) {
            super(itemView);
            first = itemView.findViewById(R.id.first);
            second = itemView.findViewById(R.id.second);
            thirdIcon = itemView.findViewById(R.id.thirdIcon);
            gridPager = itemView.findViewById(R.id.grid_pager);
            left = itemView.findViewById(R.id.left_imageview);
            right = itemView.findViewById(R.id.right_imageview);
            divider = itemView.findViewById(R.id.divider_line);
            article_title=itemView.findViewById(R.id.article_title);
            layout=itemView.findViewById(R.id.container_view);
        }
    }

    //文稿列表
    class ArticleListViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;

        public ArticleListViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerview);
        }
    }

    //专题
    class SpecialViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recycleView;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            recycleView = itemView.findViewById(R.id.recycleView);
        }
    }

    //热榜
    class RebangViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recycleView;
        public ImageView moreButton;

        public RebangViewHolder(View itemView) {
            super(itemView);
            moreButton = itemView.findViewById(R.id.more_button);
            recycleView = itemView.findViewById(R.id.recycleView);
        }
    }

    /**
     * 更新动态数据
     */
    public final void refreshItemTypes() {
        // Adds sections in a fixed order: banner, special, grid, hot list, articles. Each is added
        // at most once and only when its data is non-empty, and homeData must be non-null. The
        // grid row depends on topChannels, not on channels. Example: banners and articles only
        // give [0, 2], two rows.
        itemTypes.clear();
        if (homeData.getBanner_list() != null && homeData.getBanner_list().size() > 0)
            //轮播
            itemTypes.add(TYPE_BANNER);
        //专题
        if (homeData.getSpecial_list() != null && homeData.getSpecial_list().size() > 0){
            itemTypes.add(TYPE_SPECIAL);
        }
        if (topChannels != null && topChannels.size() != 0)
            //频道
            itemTypes.add(TYPE_GRID);
            //热榜
        if (homeData.getRebang_list() != null && homeData.getRebang_list().size() > 0){
            itemTypes.add(TYPE_REBANG);
        }
            //文稿
        if (articles != null && articles.size() > 0)
            itemTypes.add(ARTICLE);
    }

    /**
     * Needs context to be an Activity, because it is cast to read the screen width. Tapping
     * outside does not cancel the dialog, and the confirm text gets a DismissClickListener for the
     * shown dialog. The window is set to 80% of the screen width, so 1080 px gives 864 px, and its
     * height wraps the content.
     */
    public void showNoChannelDialog(){
        //设置自定义布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_no_channel_tip_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(contentView);
        TextView confirm = (TextView)contentView.findViewById(R.id.dialog_confirm);
        AlertDialog dialog = builder.create();
        dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);

        confirm.setOnClickListener(new DismissClickListener(this, dialog));

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        Window window = dialog.getWindow();
        window.setLayout((int)(width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
