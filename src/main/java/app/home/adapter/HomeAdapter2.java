/*
 * Builds the home feed as a RecyclerView with at most four rows: a banner carousel, a hot-list
 * strip, a special-topic block and one row that nests the whole article list. The rows that exist,
 * and their order, live in viewTypes. buildViewTypes rebuilds that list whenever the
 * HomeAdapterObserver registered in the constructor sees onChanged, and getItemCount and
 * getItemViewType only read it. So after construction, and after setHomeData or setArticles, the
 * caller must call notifyDataSetChanged before rows appear or change. Each bind creates fresh
 * child adapters from homeData, articles and the channel's template ids.
 */
package app.home.adapter;

import com.veldato.zhengan.R;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Banner;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.HomeData;
import com.veldato.module.common.Model.TopicTemplate;
import com.veldato.zhengan.activity.TimeReBangActivity;
import com.veldato.zhengan.widget.AutoViewPager;
import com.veldato.zhengan.widget.auto2carouseweiget.AutoPlayRecyclerView;
import com.veldato.zhengan.widget.auto2carouseweiget.RotateLayoutManager;
import com.veldato.zhengan.widget.auto2carouseweiget.ViewPagerLayoutManager;

import app.common.util.GlideImageLoader;
import app.media.OssImageUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页fragment的列表适配器
 */
public class HomeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes stored in viewTypes and switched on in onCreateViewHolder.
     */
    private final int TYPE_BANNER = 0;
    private final int TYPE_SPECIAL = 1;
    private final int ARTICLE = 2;
    private final int TYPE_RANK = 3;
    private List<Article> articles;
    private Fragment fragment;
    /**
     * Supplies the banner, hot-list and special lists. It is read on every bind and on every
     * rebuild of viewTypes, so it must be non-null.
     */
    private HomeData homeData;
    private Context context;
    private ChannelItem channel;
    private boolean hasLoaded = false;


    public HomeAdapter2(List<Article> articles, Fragment fragment, HomeData homeData, Context context, ChannelItem channel) {
        this.articles = articles;
        this.fragment = fragment;
        this.homeData = homeData;
        this.context = context;
        this.channel = channel;
        // Until the first onChanged arrives, viewTypes is empty and the adapter reports zero
        // items.
        registerObserver();
    }

    public static Context getContext(HomeAdapter2 adapter) {
        return adapter.context;
    }

    @Override
    public int getItemCount() {
        // Counts rows, not data items. All articles share one row, so the count is at most 4.
        return viewTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes.get(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BannerViewHolder) {
            List<Banner> banner_list = homeData.getBanner_list();

            // Image URLs and titles are collected in banner order, so carousel index i matches
            // banner_list index i, which BannerClickHandler relies on.
            List<String> urls = new ArrayList<>();
            List<String> title = new ArrayList<>();
            for (Banner banner : banner_list) {
                // Each banner image URL goes through buildResizeUrl with 880 and 440.
                urls.add(OssImageUrl.buildResizeUrl(context, banner.getChart_head_url(), 880, 440));
                title.add(banner.getChart_name());
            }

            BannerViewHolder holder = (BannerViewHolder) viewHolder;

            // The AutoViewPager is used only when the channel's content type is 1 and its chat
            // template id is exactly "62". Every other case, including a null id, falls back to
            // showBanner.
            if(channel.getContent_type() == 1) {
                if (channel.getTemplateid_chat() != null) {

                    if (channel.getTemplateid_chat().equals("62")) {
                        holder.banner.setVisibility(View.GONE);
                        holder.bannerPager.setVisibility(View.VISIBLE);
                        holder.bannerPager.setClickData((List<Banner>) banner_list);
                        holder.bannerPager.d(urls, title);
                    } else {
                        showBanner((List<Banner>) banner_list, urls, title, holder);
                    }
                }else{
                    showBanner((List<Banner>) banner_list, urls, title, holder);
                }
            }else{
                showBanner((List<Banner>) banner_list, urls, title, holder);
            }
        } else if (viewHolder instanceof SpecialViewHolder) { //如果是专题
            SpecialViewHolder holder = (SpecialViewHolder) viewHolder;
            // The special template id must be non-null here, since equals is called on it. A
            // matching id shows the auto-playing carousel; any other id shows the vertical list.
            if (channel.getTemplateid_special().equals(TopicTemplate.FIXPOSITONSLIDELEFT)) {
                // A null or empty special list leaves both views untouched. buildViewTypes adds no
                // special row in that case anyway.
                if (homeData.getSpecial_list() != null && homeData.getSpecial_list().size() != 0) {
                    int size = homeData.getSpecial_list().size();
                    holder.specialSlider.setVisibility(View.VISIBLE);
                    holder.specialList.setVisibility(View.GONE);
                    SpecialTopicAdapter adapter = new SpecialTopicAdapter(context, homeData.getSpecial_list());
                    ViewPagerLayoutManager managerNor = new RotateLayoutManager(context, 1, 0);
                    holder.specialSlider.setLayoutManager(managerNor);

                    holder.specialSlider.setAdapter(adapter);
                    // Auto-play starts only with two or more topics; with a single topic the
                    // carousel is paused.
                    if (size > 1) {
                        managerNor.E(true);
                        holder.specialSlider.start();
                    } else {
                        managerNor.E(false);
                        holder.specialSlider.pause();
                    }
                }

            } else {
                if (homeData.getSpecial_list() != null) {
                    holder.specialList.setVisibility(View.VISIBLE);
                    holder.specialSlider.setVisibility(View.GONE);
                    LinearLayoutManager manager = new LinearLayoutManager(context,
                            LinearLayoutManager.VERTICAL, false);
                    holder.specialList.setLayoutManager(manager);

                    SpecialTopicAdapter2 specialTopicAdapter = new SpecialTopicAdapter2(homeData.getSpecial_list(), context,
                            channel.getTemplateid_special());
                    holder.specialList.setAdapter(specialTopicAdapter);
                }
            }
        } else if (viewHolder instanceof ArticleViewHolder) {
            ArticleViewHolder holder = (ArticleViewHolder) viewHolder;
            // The single article row hosts a vertical nested list. A new MixedArticleAdapter over
            // the current articles reference is created on each bind, which is how setArticles
            // takes effect.
            LinearLayoutManager manager = new LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL, false);
            holder.articleList.setLayoutManager(manager);
            MixedArticleAdapter adapter = new MixedArticleAdapter(articles, context, channel);
            holder.articleList.setAdapter(adapter);
        } else if (viewHolder instanceof RankViewHolder) {
            RankViewHolder holder = (RankViewHolder) viewHolder;

            // Hot-list items scroll horizontally. The rank icon beside them opens
            // TimeReBangActivity with no extras.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false);
            holder.recycleView.setLayoutManager(layoutManager);

            ReBangAdapter adapter = new ReBangAdapter(context, homeData.getRebang_list());
            holder.recycleView.setAdapter(adapter);

            holder.rankIcon.setOnClickListener(v -> {
                Intent intent = new Intent(context, TimeReBangActivity.class);
                context.startActivity(intent);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any unrecognized type falls back to the article layout, the same as ARTICLE.
        if (i == TYPE_BANNER) {
            return new BannerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_view_pager, viewGroup, false));
        } else if (i == TYPE_SPECIAL) {
            return new SpecialViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_special, viewGroup, false));
        } else if (i == ARTICLE) {
            return new ArticleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.include_channel_article_list, viewGroup, false));
        } else if (i == TYPE_RANK) {
            return new RankViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.include_home_rebang_100, viewGroup, false));
        } else {
            return new ArticleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.include_channel_article_list, viewGroup, false));
        }
    }

    /**
     * Only swaps the reference. Rows change after notifyDataSetChanged, which reaches
     * buildViewTypes through the observer and rebinds the article row.
     */
    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    class SpecialViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView specialList;  //专题列表
        private AutoPlayRecyclerView specialSlider; //轮播专题列表

        SpecialViewHolder(View view) {
            super(view);
            specialSlider = view.findViewById(R.id.special_slider);
            specialList = view.findViewById(R.id.special_list);
        }
    }

    /**
     * 轮播栏位viewpager
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        private com.youth.banner.Banner banner;  //banner
        private AutoViewPager bannerPager;


        BannerViewHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner);
            bannerPager = view.findViewById(R.id.bannerPager);

        }
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView articleList;

        ArticleViewHolder(View view) {
            super(view);
            articleList = view.findViewById(R.id.article_list);
        }
    }

    class RankViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recycleView;
        private ImageView rankIcon;

        public RankViewHolder(View inflate) {
            super(inflate);

            rankIcon = inflate.findViewById(R.id.iv_view_rank);
            recycleView = inflate.findViewById(R.id.recyclerView_rank);
        }
    }

    /**
     * Ordered row types: RecyclerView position n is row viewTypes.get(n). The field is declared
     * after the constructor, but Java runs field initializers before the constructor body, so it
     * is never null there.
     */
    private ArrayList<Integer> viewTypes = new ArrayList<>();

    private void registerObserver() {
        registerAdapterDataObserver(new HomeAdapterObserver(this));
    }

    /**
     * 重新构建viewTypes
     */
    void refreshViewTypes() {
        // Package-private so that HomeAdapterObserver, in the same package, can trigger the
        // private rebuild.
        buildViewTypes();
    }

    private void buildViewTypes() {
        // Rows are appended in a fixed order, and a row is skipped when its list is null or empty.
        // Example: 3 banners, no hot-list, 2 specials and 10 articles give [0, 1, 2], so position
        // 1 is the special block and getItemCount is 3.
        viewTypes.clear();

        // 如果banner数据不为空，则指定该项为第1个数据项
        if (homeData.getBanner_list() != null && homeData.getBanner_list().size() > 0) {
            viewTypes.add(TYPE_BANNER);
        }

        // 如果排行榜数据不为空，则指定该项为第2个数据项
        if (homeData.getRebang_list() != null && homeData.getRebang_list().size() > 0) {
            viewTypes.add(TYPE_RANK);
        }

        // 如果专题数据不为空，则指定该项为第3个数据项
        if (homeData.getSpecial_list() != null && homeData.getSpecial_list().size() > 0) {
            viewTypes.add(TYPE_SPECIAL);
        }

        // 如果文章数据不为空，则所有文章数据作为一个数据项
        if (articles != null && articles.size() > 0) {
            viewTypes.add(ARTICLE);
        }
    }
    /**
     * Like setArticles, this takes effect only after a whole-data change notification.
     */
    public void setHomeData(HomeData homeData){
        this.homeData = homeData;
    }
    /**
     * Shows the youth Banner widget, hides the AutoViewPager, and configures style, loader,
     * images, delay, auto-play and titles before start(). l1 holds the image URLs and l2 the
     * titles, matched by index.
     */
    private void showBanner(List<Banner> banners, List<String> l1, List<String> l2, BannerViewHolder holder) {

        holder.banner.setVisibility(View.VISIBLE);
        holder.bannerPager.setVisibility(View.GONE);

        holder.banner.setBannerStyle(5);

        //设置图片加载器
        holder.banner.setImageLoader(new GlideImageLoader());

        //设置图片集合
        holder.banner.setImages(l1);
//设置轮播时间
        holder.banner.setDelayTime(3000);

        holder.banner.isAutoPlay(true);

        holder.banner.setBannerTitles(l2);

        holder.banner.setIndicatorGravity(7)
                .start();

        // A new BannerClickHandler is attached on each bind. It holds the same banner list the
        // images were built from, so a tapped index maps to the right banner.
        holder.banner.setOnBannerListener((BannerClickHandler) new BannerClickHandler(this, banners));
    }
}
