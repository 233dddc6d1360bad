/*
 * Feeds a mixed article list into a RecyclerView. getItemViewType maps each article's content type
 * onto one of four view type codes, and onCreateViewHolder inflates a layout for that code.
 * onBindViewHolder fills either an ArticleViewHolder (picture-text, picture-news and outlink rows)
 * or a VideoViewHolder (video, audio and live rows). Clicks go to separate listener classes, which
 * get this adapter plus a position or article and reach its context and list through the static
 * accessors. On attach, the adapter stores the RecyclerView and registers a
 * ChildFinderTouchListener, answering that listener's lookups itself through the ChildFinder
 * methods.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ArticleType;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.zhengan.R;

import com.bumptech.glide.Glide;
import app.common.util.DateUtils;
import app.common.widget.ChildFinderTouchListener;

import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ChildFinderTouchListener.ChildFinder {

    private List<Article> articles;
    private Context context;

    /**
     * Set only in onAttachedToRecyclerView; getChildViewHolder and findChildViewAt dereference it,
     * so they throw NullPointerException if called before the adapter is attached.
     */
    private RecyclerView mRecyclerView;

    /**
     * View type codes returned by getItemViewType; viewTypeMedia is shared by video, audio, live
     * video and live audio, so all four use item_play_layout and VideoViewHolder.
     */
    private final int viewTypePicNews = 4;
    private final int viewTypePicText = 8;
    private final int viewTypeMedia = 9;
    private final int viewTypeOutLink = 12;

    public ArticleListAdapter(List<Article> articles, Context context) {
        this.articles = articles;
        this.context = context;
    }

    /**
     * Static accessors let the listener classes reach the adapter's state; getContext and
     * contextOf return the same field, as do getArticles and articlesOf.
     */
    public static Context getContext(ArticleListAdapter adapter) {
        return adapter.context;
    }

    public static List<Article> getArticles(ArticleListAdapter adapter) {
        return adapter.articles;
    }

    public static Context contextOf(ArticleListAdapter adapter) {
        return adapter.context;
    }

    public static List<Article> articlesOf(ArticleListAdapter adapter) {
        return adapter.articles;
    }

    /**
     * Holder for item_play_layout; onBindViewHolder toggles play_src, play_txt and play_txt_live
     * so that exactly one of the three is visible per row.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        ImageView collection;
        ImageView play_src;
        TextView title;
        TextView play_txt;
        TextView play_txt_live;
        TextView living_time;
        TextView top;
        TextView comment;
        TextView dianzan;

        View likeButton;
        View commentButton;
        ImageView likeIcon;
        View extraView;

        TextView delete;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.bg);
            play_txt=(TextView)itemView.findViewById(R.id.play_txt);
            collection = (ImageView) itemView.findViewById(R.id.collection);
            play_src=(ImageView)itemView.findViewById(R.id.play_src);
            title = (TextView) itemView.findViewById(R.id.title);
            living_time = (TextView) itemView.findViewById(R.id.living_time);
            comment = (TextView) itemView.findViewById(R.id.comment);
            dianzan = (TextView) itemView.findViewById(R.id.dianzan);
            top = (TextView) itemView.findViewById(R.id.top);
            extraView = itemView.findViewById(R.id.extra_view);
            commentButton = itemView.findViewById(R.id.comment_button);
            likeButton = itemView.findViewById(R.id.like_button);
            likeIcon = (ImageView) itemView.findViewById(R.id.collection_like);
            play_txt_live=(TextView)itemView.findViewById(R.id.play_txt_live);
            delete=(TextView)itemView.findViewById(R.id.delete);
        }
    }

    /**
     * Shared by the picture-news, picture-text, outlink and fallback layouts; onBindViewHolder
     * dereferences every field looked up here, so each of those layouts needs all of these ids.
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder {

        TextView topTag;

        TextView article_title;
        TextView original;
        TextView time;
        TextView comment;

        RecyclerView imageList;
        ImageView coverImage;
        TextView delete;


        public ArticleViewHolder(View itemView) {
            super(itemView);
            article_title = (TextView) itemView.findViewById(R.id.article_title);
            topTag = (TextView) itemView.findViewById(R.id.top);
            comment = (TextView) itemView.findViewById(R.id.comment);
            time = (TextView) itemView.findViewById(R.id.time);
            imageList = (RecyclerView) itemView.findViewById(R.id.image_list);
            coverImage = (ImageView) itemView.findViewById(R.id.cover_image);
            original = (TextView) itemView.findViewById(R.id.originally);
            delete = (TextView) itemView.findViewById(R.id.delete);
        }
    }

    /**
     * Starts LoginActivity from the adapter's stored context.
     */
    public void startLogin(){
        Intent intent=new Intent(context,LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so getItemViewType and onBindViewHolder are not reached
        // with it.
        return articles==null?0:articles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, LIVEAUDIO yields 9, OUTLINK yields 12, and any content type not tested
        // below falls through to viewTypePicText (8).
        Article articleModel = articles.get(position);

        if (articleModel.getContent_type() == ArticleType.PICTUREANDTEXT ) {
            return viewTypePicText;
        } else if (articleModel.getContent_type() == ArticleType.VIDEO ) {
            return viewTypeMedia;
        } else if (articleModel.getContent_type() == ArticleType.AUDIO ) {
            return viewTypeMedia;
        } else if (articleModel.getContent_type() == ArticleType.PICNEWS) {
            return viewTypePicNews;
        } else if (articleModel.getContent_type() == ArticleType.LIVEVIDEO) {
            return viewTypeMedia;
        } else if (articleModel.getContent_type() == ArticleType.LIVEAUDIO) {
            return viewTypeMedia;
        } else if (articleModel.getContent_type() == ArticleType.OUTLINK) {
            return viewTypeOutLink;
        }
         else {
            return viewTypePicText;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // The touch listener receives this adapter as its ChildFinder, so touched rows are
        // resolved through findChildViewAt and getChildViewHolder below.
        mRecyclerView.addOnItemTouchListener(new ChildFinderTouchListener(mRecyclerView.getContext(), this));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ArticleViewHolder) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) viewHolder;
            Article article = articles.get(position);

            articleViewHolder.article_title.setText(article.getTitle());

            articleViewHolder.itemView.setOnClickListener(new ArticleDetailClickListener(this, article));

            // only the first cover photo is shown
            if (article.getCover_photo()==null||article.getCover_photo().isEmpty()) {
                articleViewHolder.coverImage.setVisibility(View.GONE);
                articleViewHolder.imageList.setVisibility(View.GONE);
            } else {
                // "a.jpg|b.jpg" splits into two entries and only the first is loaded; a value of
                // just "|" splits into an empty array and takes the else branch below.
                String[] thumbnails=article.getCover_photo().split("\\|");
                if (thumbnails.length > 0) {
                    articleViewHolder.coverImage.setVisibility(View.VISIBLE);
                    // imageList is hidden in every branch, so these rows show at most the single
                    // cover image.
                    articleViewHolder.imageList.setVisibility(View.GONE);
                    Glide
                            .with(context)
                            .load(thumbnails[0])
                            .asBitmap()
                            .into(articleViewHolder.coverImage);
                } else {
                    articleViewHolder.coverImage.setVisibility(View.GONE);
                    articleViewHolder.imageList.setVisibility(View.GONE);
                }
            }

            // A count of 0 hides the label entirely; otherwise 12 is shown as "12评论".
            if (article.getCommentNumber() == 0) {
                articleViewHolder.comment.setVisibility(View.GONE);
            } else {
                articleViewHolder.comment.setVisibility(View.VISIBLE);
                articleViewHolder.comment.setText(article.getCommentNumber() + "评论");
            }
            articleViewHolder.time.setText(DateUtils.formatRelativeTime(article.getUpdatetime()));

            // With configuration loaded, the top tag's 1-pixel stroke and text take the configured
            // top icon color; Color.parseColor throws IllegalArgumentException if that string is
            // not a valid color.
            if (Constant.isConfiguration && Constant.config != null) {
                GradientDrawable drawable = (GradientDrawable) articleViewHolder.topTag.getBackground();
                drawable.setStroke(1, Color.parseColor(Constant.content.getTop_icon_color()));
                articleViewHolder.topTag.setTextColor(Color.parseColor(Constant.content.getTop_icon_color()));
            }

            if (article.isTop()) {
                articleViewHolder.topTag.setVisibility(View.VISIBLE);
            } else {
                articleViewHolder.topTag.setVisibility(View.GONE);
            }

            if(TextUtils.isEmpty(article.getSource())) {
                articleViewHolder.original.setVisibility(View.GONE);
            } else {
                articleViewHolder.original.setVisibility(View.VISIBLE);
                articleViewHolder.original.setText(article.getSource());
            }

            articleViewHolder.itemView.setOnClickListener(new ArticleDetailOnClickListener(this, article));
            // The delete listener keeps the position from this bind, so rows must be rebound after
            // insertions or removals for it to point at the right item.
            articleViewHolder.delete.setOnClickListener(new ArticleActionClickListener(this, position));
        } else if (viewHolder instanceof VideoViewHolder) {
            final VideoViewHolder mediaHolder = (VideoViewHolder) viewHolder;
            mediaHolder.title.setText(articles.get(position).getTitle());
            // The allow flags of each article decide whether its collect, comment and like
            // controls appear at all.
            if(articles.get(position).isAllow_collect())
                mediaHolder.collection.setVisibility(View.VISIBLE);
            else
                mediaHolder.collection.setVisibility(View.GONE);
            if(articles.get(position).isAllow_comment())
                mediaHolder.commentButton.setVisibility(View.VISIBLE);
            else
                mediaHolder.commentButton.setVisibility(View.GONE);
            if(articles.get(position).isAllow_like())
                mediaHolder.likeButton.setVisibility(View.VISIBLE);
            else
                mediaHolder.likeButton.setVisibility(View.GONE);
            if (Constant.isConfiguration && Constant.config != null) {
                GradientDrawable drawable = (GradientDrawable) mediaHolder.top.getBackground();
                drawable.setStroke(1, Color.parseColor(Constant.content.getTop_icon_color()));
                mediaHolder.top.setTextColor(Color.parseColor(Constant.content.getTop_icon_color()));
            }
            if(articles.get(position).isTop()) {
                mediaHolder.top.setVisibility(View.VISIBLE);
            } else {
                mediaHolder.top.setVisibility(View.GONE);
            }
            // Icons reflect the article's current collect and like state, which
            // CollectClickListener2 and LikeClickListener2 receive the holder to change.
            if(articles.get(position).isWhetherCollect()) {
                mediaHolder.collection.setImageResource(R.drawable.shoucang);
            } else {
                mediaHolder.collection.setImageResource(R.drawable.weishoucang);
            }
            if(articles.get(position).isWhetherLike()) {
                mediaHolder.likeIcon.setImageResource(R.drawable.xin_red);
            } else {
                mediaHolder.likeIcon.setImageResource(R.drawable.xin);
            }

            // Live items are classed by this moment: with start 1000 and end 2000, now 1500 shows
            // the live label, now 2500 shows the replay icon, and now 500 shows the scheduled
            // start-end text. A time exactly equal to start or end falls into the scheduled
            // branch.
            final long startTime = System.currentTimeMillis();
            if (articles.get(position).getContent_type() == ArticleType.LIVEVIDEO ||
                    articles.get(position).getContent_type() == ArticleType.LIVEAUDIO) {
                if (startTime < articles.get(position).getExpiry_date_end()
                        && startTime > articles.get(position).getExpiry_date_start())
                {
                    mediaHolder.play_src.setVisibility(View.GONE);
                    mediaHolder.play_txt.setVisibility(View.GONE);
                    mediaHolder.play_txt_live.setVisibility(View.VISIBLE);
                    mediaHolder.living_time.setText(DateUtils.formatRelativeTime(articles.get(position).getUpdatetime()));
                }
                else if(startTime > articles.get(position).getExpiry_date_end()) {
                    mediaHolder.play_src.setVisibility(View.VISIBLE);
                    mediaHolder.play_txt.setVisibility(View.GONE);
                    mediaHolder.play_txt_live.setVisibility(View.GONE);
                    mediaHolder.living_time.setText(DateUtils.formatRelativeTime(articles.get(position).getUpdatetime()));
                }
                else
                {
                    mediaHolder.play_src.setVisibility(View.GONE);
                    mediaHolder.play_txt.setVisibility(View.VISIBLE);
                    mediaHolder.play_txt_live.setVisibility(View.GONE);
                    mediaHolder.living_time.setText(context.getResources().getString(R.string.living_time)+
                            DateUtils.formatDateHourMinute(
                            articles.get(position).getExpiry_date_start())+
                            "~"+
                            DateUtils.formatTime(articles.get(position).getExpiry_date_end()));
                }
            }
            else{
                mediaHolder.play_src.setVisibility(View.VISIBLE);
                mediaHolder.play_txt.setVisibility(View.GONE);
                mediaHolder.play_txt_live.setVisibility(View.GONE);
                mediaHolder.living_time.setText(DateUtils.formatRelativeTime(articles.get(position).getUpdatetime()));
            }
            // Comment and like counts are shown as bare numbers.
            mediaHolder.comment.setText(articles.get(position).getCommentNumber()+"");
            mediaHolder.dianzan.setText(articles.get(position).getLikeNumber()+"");

            // Listeners get the bind-time position and look the article up in the list when
            // clicked.
            mediaHolder.itemView.setOnClickListener(new VideoOpenClickListener(this, position));
            mediaHolder.collection.setOnClickListener(new CollectClickListener2(this, position, mediaHolder));
            mediaHolder.commentButton.setOnClickListener(new ArticleTrackClickListener(this, position));
            mediaHolder.likeButton.setOnClickListener(new LikeClickListener2(this, position, mediaHolder));
            // An empty or null cover string gives a zero-length array instead of splitting.
            String [] thumbnails = TextUtils.isEmpty(articles.get(position).getCover_photo())
                    ? new String[0] : articles.get(position).getCover_photo().split("\\|");
            if (thumbnails.length > 0) {
                Glide
                        .with(context)
                        .load(thumbnails[0])
                        .into(mediaHolder.thumbnail);
            } else {
                // Clearing cancels any pending Glide load on this recycled view, so an earlier
                // row's image cannot arrive after the thumbnail has been emptied.
                Glide.clear(mediaHolder.thumbnail);
                mediaHolder.thumbnail.setImageDrawable(null);
            }

            mediaHolder.delete.setOnClickListener(new MediaDeleteClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The final else is only reached for codes getItemViewType never returns.
        if (viewType == viewTypePicNews) {
            viewHolder = new ArticleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pic_news_layout, parent, false));
        } else if (viewType == viewTypePicText) {
            viewHolder = new ArticleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_picture_text_layout, parent, false));
        } else if (viewType == viewTypeMedia) {
            viewHolder = new VideoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_play_layout, parent, false));
        } else if (viewType == viewTypeOutLink){
            viewHolder = new ArticleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_outlink_news_layout, parent, false));
        } else {
            viewHolder = new ArticleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pic_text_layout, parent, false));
        }
        return viewHolder;
    }

    /**
     * Replaces the list reference without notifying the adapter; callers must call a notify method
     * for the RecyclerView to redraw. setData does the same.
     */
    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public void setData(List<Article> articles) {
        setArticles(articles);
    }

    @Override
    public int getChildWidth(RecyclerView.ViewHolder holder) {
        // The value reported is the child's LayoutParams.width, which can be MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2) rather than a pixel size; any other item shape reports 0.
        int width = 0;
        if (holder.itemView instanceof LinearLayout) {
            LinearLayout group = (LinearLayout) holder.itemView;
            // with two children, the width of the second one is reported
            if (group.getChildCount() == 2) {
                width = group.getChildAt(1).getLayoutParams().width;
            }
        }
        return width;
    }

    @Override
    public View findChildViewAt(float x, float y) {
        // Returns null when no row lies under the point.
        return mRecyclerView.findChildViewUnder(x, y);
    }
}
