/*
 * Binds a list of special topics into a RecyclerView, with one template string fixed at
 * construction deciding both the row layout and how each row is filled. onCreateViewHolder ignores
 * viewType and builds one holder class from the template, and onBindViewHolder then branches on
 * that holder's class. Plain templates show a title, an article count and an optional header
 * image. The fixed-position template adds a horizontal list of articles, the vertical template a
 * marquee of up to four titles, and the horizontal template collapses the whole list into one
 * auto-playing carousel row. Tapping a row opens the topic detail screen or a topic list screen.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SpecialTopic;
import com.veldato.module.common.Model.TopicTemplate;
import com.veldato.module.common.widget.UPMarqueeView;
import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.SpecialTopicActivity;
import com.veldato.zhengan.activity.SpecialTopicListActivity;
import com.veldato.zhengan.widget.auto2carouseweiget.AutoPlayRecyclerView;
import com.veldato.zhengan.widget.auto2carouseweiget.RotateLayoutManager;
import com.veldato.zhengan.widget.auto2carouseweiget.ViewPagerLayoutManager;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.common.util.StringUtils;
import app.media.LinkRouter;
import app.ui.handlers.RoundedCornerTransform;
import app.ui.handlers.SpaceItemDecoration2;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表通用适配器，按模板类型选择布局
 */
public class SpecialTopicAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as given, not copied, so the caller and this adapter share one list; size and bind
     * read it live.
     */
    public List<SpecialTopic> topics;
    public Context context;
    /**
     * One of the TopicTemplate constants, or any other value, which falls back to the LTPBC
     * layout; it is fixed for the adapter's lifetime, so all rows share one layout.
     */
    public String type;
    /**
     * When true, plain template rows show a "专题" label with the one-based position, so position 0
     * is formatted from 1.
     */
    public boolean showIndex = false;

    public SpecialTopicAdapter2(List<SpecialTopic> topics, Context context, String type) {
        this.topics = topics;
        this.context = context;
        this.type = type;
    }

    /**
     * Static accessors give code that holds only the adapter its context and topic list.
     */
    public static Context getContext(SpecialTopicAdapter2 adapter) {
        return adapter.context;
    }

    public static List<SpecialTopic> getTopics(SpecialTopicAdapter2 adapter) {
        return adapter.topics;
    }

    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
    }


    @Override
    public int getItemCount() {
        // For example, 7 topics give 7 rows in other templates but a single carousel row here, and
        // an empty list gives no row at all, so the carousel is never bound to an empty list.
        if (TopicTemplate.HORIZONTAL_SCROLL.equals(type)) {//横向滚动布局只嵌套到一个条目中
            return topics.size() == 0 ? 0 : 1;
        } else {
            return topics.size();
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TopicViewHolder) {
             ((TopicViewHolder) holder).getTopicTitle().setText(topics.get(position).getSpecial_name());
            // Both the index border and the index text take their colour from the configured
            // special icon colour; without configuration the layout's own colours and index text
            // stay as inflated.
            if (Constant.isConfiguration && Constant.config != null) {
                ((GradientDrawable) ((TopicViewHolder) holder).getIndexView().getBackground()).setStroke(1, Color.parseColor(Constant.content.getSpecial_icon_color()));
                ((TopicViewHolder) holder).getIndexView().setTextColor(Color.parseColor(Constant.content.getSpecial_icon_color()));
                if(showIndex){
                    ((TopicViewHolder) holder).getIndexView().setText("专题"+ StringUtils.formatIndex(position+1));
                }
            }
            ((TopicViewHolder) holder).getArticleCountView().setText("共" + topics.get(position).getArticle_number() +"条");
            // A null or empty header URL hides the image instead of loading, so a recycled row
            // never keeps the previous topic's picture visible.
            if (topics.get(position).getSpecial_head_url() != null&&!"".equals(topics.get(position).getSpecial_head_url())) {
                ((TopicViewHolder) holder).topic_img.setVisibility(View.VISIBLE);
                Glide.with(context).load(topics.get(position).getSpecial_head_url()).into(((TopicViewHolder) holder).topic_img);
            } else {
                ((TopicViewHolder) holder).topic_img.setVisibility(View.GONE);
            }
            // A new listener is set on every bind so the captured position matches the topic now
            // in this row.
            holder.itemView.setOnClickListener(new SpecialTopicClickListener(this, position));

        } else if (holder instanceof FixedPositionViewHolder) {//（1顶部有专题标题和‘共x条’，2下部有横向滚动的列表图,列表包含在专题模板中）
            FixedPositionViewHolder fixedHolder = ((FixedPositionViewHolder) holder);
            ((FixedPositionViewHolder) holder).getTitleView().setText(topics.get(position).getSpecial_name());
            String articleCount = "共" + topics.get(position).getArticle_number() + "条 >";
            ((FixedPositionViewHolder) holder).getCountView().setText(articleCount);

            // The nested list gets a new layout manager and adapter on every bind because the row
            // may be recycled from another topic.
            List<Article> articlesContentList = topics.get(position).getTheLatestArticles();
            if (articlesContentList != null && articlesContentList.size() != 0) {
                fixedHolder.getRecycleView().setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                fixedHolder.getRecycleView().setLayoutManager(manager);
                fixedHolder.getRecycleView().setAdapter(new ArticleGridAdapter(articlesContentList, context, 0));
                // The click reads topics.get(position) when tapped, not at bind time, and passes
                // the topic as a Serializable extra under Constant.topickey.
                fixedHolder.itemView.setOnClickListener(view -> {
                    Intent intent = new Intent(context, SpecialTopicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.topickey, topics.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                });
            }else {
                fixedHolder.getRecycleView().setVisibility(View.GONE);
                // Clearing the listener stops a recycled row from still opening the topic it
                // showed before.
                fixedHolder.itemView.setOnClickListener(null);
            }
        } else if (holder instanceof VerticalScrollViewHolder) {//专题图标 + 逐条上滚的内容列表（最多4条）
            VerticalScrollViewHolder fixedHolder = ((VerticalScrollViewHolder) holder);
            //加载专题图标，失败时显示默认图标
            DrawableRequestBuilder specialIcon = Glide.with(context)
                    .load(topics.get(position).getSpecial_head_url());
            specialIcon.transform(new RoundedCornerTransform(context));
            specialIcon.error(R.mipmap.special_icon_);
            specialIcon.into(fixedHolder.getIconView());
            //内容列表
            List<Article> articlesContentList = topics.get(position).getTheLatestArticles();
            if (articlesContentList != null && articlesContentList.size() != 0) {
                fixedHolder.getMarqueeView().setVisibility(View.VISIBLE);
                if (articlesContentList.size() > 4) {
                    articlesContentList = articlesContentList.subList(0, 4);//只取四条
                }
                List<String> infos = new ArrayList<>();
                for (Article it : articlesContentList) {
                    infos.add(it.getTitle());
                }
                // The lambda needs an effectively final reference, and it must be the trimmed list
                // so a marquee index maps to the same article that produced the title at that
                // index.
                List<Article> finalArticlesContentList = articlesContentList;
                fixedHolder.getMarqueeView().setMessages(infos, index -> {
                    Article article = finalArticlesContentList.get(index);
                    LinkRouter.openArticle(context, String.valueOf(article.getContent_type()), article.getArticleid());
                });
                // Scrolling is only needed when there are more titles than fit without it: 3 or 4
                // titles start the marquee, while 1 or 2 stop it so a recycled, running marquee
                // halts.
                if (articlesContentList.size() > 2) {//滚动
                    fixedHolder.getMarqueeView().start();
                } else {//不需要滚动
                    fixedHolder.getMarqueeView().stop();
                }

                // The whole row opens the topic detail screen only when the topic has articles;
                // otherwise the listener is removed.
                fixedHolder.itemView.setOnClickListener(view -> {
                    Intent intent = new Intent(context, SpecialTopicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.topickey, topics.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                });
            } else {
                fixedHolder.getMarqueeView().setVisibility(View.GONE);
                fixedHolder.itemView.setOnClickListener(null);
            }
        } else if (holder instanceof HorizontalScrollViewHolder) {//横向滚动循环
            HorizontalScrollViewHolder fixedHolder = ((HorizontalScrollViewHolder) holder);
            // Only position 0 exists here, and it shows the first four topics of the whole list;
            // for example, 6 topics give a carousel of 4, while 3 topics give 3. subList is a
            // view, so changes to the shared list affect it.
            List<SpecialTopic> specials = topics.size() > 4 ? topics.subList(0, 4) : topics;
            SpecialTopicAdapter adapter = new SpecialTopicAdapter(context, specials);
            ViewPagerLayoutManager viewPagerLayoutManager = new RotateLayoutManager(context, 1, 0);
            fixedHolder.getAutoRecycleView().setLayoutManager(viewPagerLayoutManager);
            fixedHolder.getAutoRecycleView().setAdapter(adapter);
            // With a single topic there is nothing to rotate, so autoplay is turned off and the
            // view is paused.
            if (specials.size() > 1) {
                viewPagerLayoutManager.setAutoPlay(true);
                fixedHolder.getAutoRecycleView().start();
            } else {
                viewPagerLayoutManager.setAutoPlay(false);
                fixedHolder.getAutoRecycleView().pause();
            }
            fixedHolder.getMoreText().setOnClickListener(l -> {
                Intent intent = new Intent(context, SpecialTopicListActivity.class);
                intent.putExtra("type", TopicTemplate.LPRC1);
                // The full topic list, not the four shown, is handed over through the static
                // Constant.specialTopics field, and it must be set before startActivity, since the
                // list screen receives only the template type in the intent.
                Constant.specialTopics = this.topics;
                context.startActivity(intent);
            });
        }
    }

    //通用专题条目：标题、文章数、专题图、序号
    class TopicViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder so binding does not search the view tree again.
         */
        public TextView topic_title;
        public TextView rank;
        public ImageView topic_img;
        public TextView indexView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            topic_title = (TextView) itemView.findViewById(R.id.topic_title);
            rank = (TextView) itemView.findViewById(R.id.tv_rank);
            topic_img = (ImageView) itemView.findViewById(R.id.topic_img);
            indexView = (TextView) itemView.findViewById(R.id.tv_topic_index);
        }

        public TextView getTopicTitle() {
            return topic_title;
        }

        public TextView getIndexView() {
            return indexView;
        }

        /**
         * The article count text goes into the tv_rank view; this getter is the name bind uses for
         * it.
         */
        public TextView getArticleCountView() {
            return rank;
        }
    }

    /**
     * Inner, not static, because the constructor needs the outer adapter's context for the item
     * spacing.
     */
    class FixedPositionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView countView;
        public RecyclerView recycleView;

        public FixedPositionViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_text);
            countView = (TextView) itemView.findViewById(R.id.count_title);
            recycleView = (RecyclerView) itemView.findViewById(R.id.common_media_recycle_view);
            // The decoration is added once when the holder is created; adding it in bind would
            // stack another 12 spacing decoration on every rebind of a recycled row.
            recycleView.addItemDecoration(new SpaceItemDecoration2(context, 12));
        }
        public TextView getTitleView() {
            return titleView;
        }

        public TextView getCountView() {
            return countView;
        }

        public RecyclerView getRecycleView() {
            return recycleView;
        }
    }


    /**
     * Holds the topic icon and the title marquee used by the vertical scroll template.
     */
    class VerticalScrollViewHolder extends RecyclerView.ViewHolder {
        public UPMarqueeView uarqueeView;
        public ImageView iconView;


        public VerticalScrollViewHolder(View itemView) {
            super(itemView);
            uarqueeView = (UPMarqueeView) itemView.findViewById(R.id.linear_layout_two);
            iconView = (ImageView) itemView.findViewById(R.id.image_layout_two);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public UPMarqueeView getMarqueeView() {
            return uarqueeView;
        }

    }

    /**
     * Holds the auto-playing carousel and the "more" text used by the single horizontal scroll
     * row.
     */
    class HorizontalScrollViewHolder extends RecyclerView.ViewHolder {
        public AutoPlayRecyclerView autoRecycleView;
        public TextView moreText;

        public HorizontalScrollViewHolder(View itemView) {
            super(itemView);
            autoRecycleView = (AutoPlayRecyclerView) itemView.findViewById(R.id.auto_recycler_view);
            moreText = (TextView) itemView.findViewById(R.id.more);
        }

        public AutoPlayRecyclerView getAutoRecycleView() {
            return autoRecycleView;
        }

        public TextView getMoreText() {
            return moreText;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each template string maps to its own layout; the first six all use TopicViewHolder, so
        // those layouts are bound by the same plain topic code.
        if (TopicTemplate.LPRC1.equals(type)) {
            TopicViewHolder holder = new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specialtopic7, parent, false));
            return holder;
        } else if (TopicTemplate.LCRP1.equals(type)) {
            TopicViewHolder holder = new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specialtopic_l_c_r_p1, parent, false));
            return holder;
        } else if (TopicTemplate.LTCBP.equals(type)) {
            TopicViewHolder holder = new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specialtopic_ltcbp, parent, false));
            return holder;
        } else if (TopicTemplate.LTPBC.equals(type)) {
            TopicViewHolder holder = new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specialtopic_ltpbc, parent, false));
            return holder;
        } else if (TopicTemplate.ETC.equals(type)) {
            TopicViewHolder holder = new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specialtopic_etc, parent, false));
            return holder;
        } else if (TopicTemplate.EBC.equals(type)) {
            TopicViewHolder holder = new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specialtopic_ebc, parent, false));
            return holder;
        } else if (TopicTemplate.FIXPOSITONSLLR.equals(type)) {
            FixedPositionViewHolder fixedPositionViewHolder = new FixedPositionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specialtopic_fixedpositions, parent, false));
            return fixedPositionViewHolder;
        } else if (TopicTemplate.VERTICAL_SCROLL.equals(type)) {
            VerticalScrollViewHolder specialTopicItemViewHolder2 = new VerticalScrollViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.special_topic_item_2, parent, false));
            return specialTopicItemViewHolder2;
        } else if (TopicTemplate.HORIZONTAL_SCROLL.equals(type)) {
            HorizontalScrollViewHolder itemView = new HorizontalScrollViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.special_topic_item2, parent, false));
            return itemView;
        }
        //默认模板
        TopicViewHolder holder = new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specialtopic_ltpbc, parent, false));
        return holder;
    }
}
