/*
 * Shows a list of articles in a RecyclerView, picking one of four layouts from each article's
 * content type. getItemViewType collapses content types into four view-type ids,
 * onCreateViewHolder turns each id into a holder, and onBindViewHolder fills that holder from the
 * article at the same position. Plain, picture and link rows use ArticleHolder and open the
 * article through LinkRouter. Video, audio and live rows use MediaHolder, whose buttons get
 * separate listener objects built from this adapter and the bound position. The article list and
 * context are held here, and the label colour comes from the global Constant configuration.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import com.veldato.zhengan.R;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ArticleType;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.LoginActivity;
import com.tencent.mm.opensdk.utils.Log;

import com.bumptech.glide.Glide;
import app.common.util.DateUtils;
import app.media.LinkRouter;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<Article> articles;
    /**
     * View-type ids that getItemViewType returns and onCreateViewHolder matches; their values only
     * need to be distinct, and only mediaType leads to a MediaHolder.
     */
    public final int picNewsType = 4;
    public final int picTextType = 8;
    public final int mediaType = 9;
    public final int outLinkType = 12;

    /**
     * The list is kept by reference, so changes the caller makes to it show up here once a notify
     * method is called.
     */
    public ArticleAdapter(List<Article> articles, Context context) {
        this.articles = articles;
        this.context = context;
    }

    /**
     * Static accessors that read the given adapter's fields; they behave the same as direct field
     * access.
     */
    public static Context getContext(ArticleAdapter adapter) {
        return adapter.context;
    }

    public static List<Article> getArticles(ArticleAdapter adapter) {
        return adapter.articles;
    }

    public List<Article> getArticles() {
        return articles;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        if (articles == null) {
            return 0;
        }
        return articles.size();
    }

    @Override
    public int getItemViewType(int position) {
        Article article = articles.get(position);
        if (article.getContent_type() == ArticleType.PICTUREANDTEXT) {
            return picTextType;
        } else if (article.getContent_type() == ArticleType.VIDEO) {
            return mediaType;
        } else if (article.getContent_type() == ArticleType.AUDIO) {
            return mediaType;
        } else if (article.getContent_type() == ArticleType.PICNEWS) {
            return picNewsType;
        } else if (article.getContent_type() == ArticleType.LIVEVIDEO) {
            return mediaType;
        } else if (article.getContent_type() == ArticleType.LIVEAUDIO) {
            return mediaType;
        } else if (article.getContent_type() == ArticleType.OUTLINK) {
            return outLinkType;
        }
        return picTextType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Branches on the holder's class, not the view type, because three view types share
        // ArticleHolder.
        if (holder instanceof ArticleHolder) {
            ArticleHolder articleHolder = (ArticleHolder) holder;
            final Article article = articles.get(position);
            articleHolder.article_title.setText(article.getTitle());
            // The listener is replaced on every bind, so a recycled row opens the article it now
            // shows. It passes the content type as a decimal string together with the article id.
            articleHolder.itemView.setOnClickListener(view -> {
                Log.d("article", "a.getContent_type() ==" + article.getContent_type());
                LinkRouter.openArticle(context, String.valueOf(article.getContent_type()), article.getArticleid());
            });
            // Only the first '|'-separated cover is used, so "a.jpg|b.jpg" loads a.jpg. Every
            // branch sets both visibilities because a recycled holder keeps whatever the previous
            // row left. The picture grid is hidden in all three cases.
            if (article.getCover_photo() != null && !article.getCover_photo().isEmpty()) {
                String[] covers = article.getCover_photo().split("\\|");
                if (covers.length > 0) {
                    articleHolder.coverImage.setVisibility(View.VISIBLE);
                    articleHolder.tagList.setVisibility(View.GONE);
                    Glide.with(context).load(covers[0]).asBitmap().into(articleHolder.coverImage);
                } else {
                    articleHolder.coverImage.setVisibility(View.GONE);
                    articleHolder.tagList.setVisibility(View.GONE);
                }
            } else {
                articleHolder.coverImage.setVisibility(View.GONE);
                articleHolder.tagList.setVisibility(View.GONE);
            }
            // A zero count hides the label; any other count is shown followed by a fixed text
            // suffix.
            if (article.getCommentNumber() == 0) {
                articleHolder.comment.setVisibility(View.GONE);
            } else {
                articleHolder.comment.setVisibility(View.VISIBLE);
                articleHolder.comment.setText(article.getCommentNumber() + "评论");
            }
            articleHolder.time.setText(DateUtils.formatRelativeTime(article.getUpdatetime()));
            // The colour string must be one Color.parseColor accepts, such as "#RRGGBB", and the
            // label background must be a GradientDrawable for the cast to work. The outline is
            // given a stroke width of 1.
            if (Constant.isConfiguration && Constant.config != null) {
                GradientDrawable drawable = (GradientDrawable) articleHolder.topLabel.getBackground();
                drawable.setStroke(1, Color.parseColor(Constant.content.getTop_icon_color()));
                articleHolder.topLabel.setTextColor(Color.parseColor(Constant.content.getTop_icon_color()));
            }
            if (article.isTop()) {
                articleHolder.topLabel.setVisibility(View.VISIBLE);
            } else {
                articleHolder.topLabel.setVisibility(View.GONE);
            }
            // TextUtils.isEmpty treats null and "" alike, so both hide the source label.
            if (TextUtils.isEmpty(article.getSource())) {
                articleHolder.original.setVisibility(View.GONE);
            } else {
                articleHolder.original.setVisibility(View.VISIBLE);
                articleHolder.original.setText(article.getSource());
            }
        } else if (holder instanceof MediaHolder) {
            MediaHolder mediaHolder = (MediaHolder) holder;
            final Article article = articles.get(position);
            mediaHolder.title.setText(article.getTitle());
            // The allow flags only control whether the collect, comment and like controls appear;
            // their selected state is set further down.
            if (article.isAllow_collect()) {
                mediaHolder.collection.setVisibility(View.VISIBLE);
            } else {
                mediaHolder.collection.setVisibility(View.GONE);
            }
            if (article.isAllow_comment()) {
                mediaHolder.commentButton.setVisibility(View.VISIBLE);
            } else {
                mediaHolder.commentButton.setVisibility(View.GONE);
            }
            if (article.isAllow_like()) {
                mediaHolder.likeButton.setVisibility(View.VISIBLE);
            } else {
                mediaHolder.likeButton.setVisibility(View.GONE);
            }

            if (Constant.isConfiguration && Constant.config != null) {
                GradientDrawable drawable = (GradientDrawable) mediaHolder.top.getBackground();
                drawable.setStroke(1, Color.parseColor(Constant.content.getTop_icon_color()));
                mediaHolder.top.setTextColor(Color.parseColor(Constant.content.getTop_icon_color()));
            }
            if (articles.get(position).isTop()) {
                mediaHolder.top.setVisibility(View.VISIBLE);
            } else {
                mediaHolder.top.setVisibility(View.GONE);
            }
            // The collect icon is set even when the control is hidden, so it is already correct if
            // a later bind shows it.
            if (articles.get(position).isWhetherCollect()) {
                mediaHolder.collection.setImageResource(R.mipmap.collect_selected);
            } else {
                mediaHolder.collection.setImageResource(R.mipmap.collect_normal);
            }
            if (articles.get(position).isWhetherLike()) {
                mediaHolder.likeIcon.setImageResource(R.mipmap.icon_like_selected);
            } else {
                mediaHolder.likeIcon.setImageResource(R.mipmap.icon_like_normal);
            }
            // One timestamp is read so that all the range checks below compare against the same
            // instant.
            long now = System.currentTimeMillis();

            // Only the two live types use the expiry window. With start=1000 and end=2000,
            // now=1500 shows the live label, now=2500 shows the play icon, and now=500 shows the
            // scheduled text.
            if (articles.get(position).getContent_type() == ArticleType.LIVEVIDEO || articles.get(position).getContent_type() == ArticleType.LIVEAUDIO) {
                // Both comparisons are strict, so a time equal to either bound does not count as
                // live.
                if (now < articles.get(position).getExpiry_date_end() && now > articles.get(position).getExpiry_date_start()) {
                    mediaHolder.play_src.setVisibility(View.GONE);
                    mediaHolder.play_txt.setVisibility(View.GONE);
                    mediaHolder.play_txt_live.setVisibility(View.VISIBLE);
                    mediaHolder.living_time.setText(DateUtils.formatRelativeTime(articles.get(position).getUpdatetime()));
                } else if (now > articles.get(position).getExpiry_date_end()) {
                    mediaHolder.play_src.setVisibility(View.VISIBLE);
                    mediaHolder.play_txt.setVisibility(View.GONE);
                    mediaHolder.play_txt_live.setVisibility(View.GONE);
                    mediaHolder.living_time.setText(DateUtils.formatRelativeTime(articles.get(position).getUpdatetime()));
                } else {
                    mediaHolder.play_src.setVisibility(View.GONE);
                    mediaHolder.play_txt.setVisibility(View.VISIBLE);
                    mediaHolder.play_txt_live.setVisibility(View.GONE);
                    // Builds the live_time string, then the start date with hour and minute, then
                    // "~", then the end time.
                    mediaHolder.living_time.setText(context.getResources().getString(R.string.live_time) + DateUtils.formatDateHourMinute(articles.get(position).getExpiry_date_start()) + "~" + DateUtils.formatTime(articles.get(position).getExpiry_date_end()));
                }
            } else {
                // Non-live media always show the play icon and the relative update time.
                mediaHolder.play_src.setVisibility(View.VISIBLE);
                mediaHolder.play_txt.setVisibility(View.GONE);
                mediaHolder.play_txt_live.setVisibility(View.GONE);
                mediaHolder.living_time.setText(DateUtils.formatRelativeTime(articles.get(position).getUpdatetime()));
            }

            mediaHolder.comment.setText(articles.get(position).getCommentNumber() + "");
            mediaHolder.dianzan.setText(articles.get(position).getLikeNumber() + "");

            // Each listener gets the position as it was at bind time. It therefore points to the
            // right article only while the list is unchanged or has been rebound since.
            mediaHolder.itemView.setOnClickListener(new VideoClickListener2(ArticleAdapter.this, position));

            mediaHolder.collection.setOnClickListener(new CollectClickListener4(ArticleAdapter.this, position, mediaHolder));

            mediaHolder.commentButton.setOnClickListener(new VideoOpenListener(ArticleAdapter.this, position));

            mediaHolder.likeButton.setOnClickListener(new ArticleLikeClickListener(ArticleAdapter.this, position, mediaHolder));

            // Only the first '|'-separated cover is loaded. A field that is empty or made only of
            // separators clears the cover instead.
            if(!TextUtils.isEmpty(articles.get(position).getCover_photo()) && articles.get(position).getCover_photo().split("\\|").length > 0){
                String[] covers = articles.get(position).getCover_photo().split("\\|");
                Glide.with(context).load(covers[0]).into(mediaHolder.coverImage);
            } else {
                // Clearing through Glide cancels any load still pending for the recycled view
                // before the image is blanked, so an older cover cannot arrive later.
                Glide.clear(mediaHolder.coverImage);
                mediaHolder.coverImage.setImageDrawable(null);
            }
        }
    }

    /**
     * The intent carries no FLAG_ACTIVITY_NEW_TASK, so the stored context needs to be an Activity
     * for startActivity to succeed.
     */
    public void openLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == picNewsType) {
            return new ArticleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picdesc_article_tcbp, parent, false));
        } else if (viewType == picTextType) {
            return new ArticleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pictext_article_lprc1, parent, false));
        } else if (viewType == mediaType) {
            return new MediaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.audioandvideo_item_ltcbp, parent, false));
        } else if (viewType == outLinkType) {
            return new ArticleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.outlink_item_ltpbc, parent, false));
        } else {
            ArticleHolder articleHolder = new ArticleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picdesc_article_tpbc, parent, false));
            return articleHolder;
        }
    }

    /**
     * Only swaps the reference; the caller must call a notify method for the rows to refresh.
     */
    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }


    /**
     * Looks up the row views once per holder. The picture, text and link layouts all use this
     * holder, and findViewById returns null for any id a layout lacks.
     */
    class ArticleHolder extends RecyclerView.ViewHolder {
        public TextView article_title;
        public TextView topLabel;
        public TextView comment;
        public TextView time;
        public TextView original;
        public RecyclerView tagList;
        public ImageView coverImage;

        public ArticleHolder(View itemView) {
            super(itemView);
            article_title = itemView.findViewById(R.id.article_title);
            topLabel = itemView.findViewById(R.id.top);
            comment = itemView.findViewById(R.id.comment);
            time = itemView.findViewById(R.id.time);
            tagList = itemView.findViewById(R.id.picture_grid);
            coverImage = itemView.findViewById(R.id.cover_image);
            original = itemView.findViewById(R.id.tv_original);
        }
    }


    /**
     * Keeps the views of a media row so that each bind can toggle them without looking them up
     * again.
     */
    public class MediaHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public View commentButton;
        public View likeButton;
        public ImageView coverImage, collection, likeIcon;
        public TextView play_txt, play_txt_live, living_time;
        public TextView dianzan;
        public ImageView play_src;
        public TextView top;
        public TextView comment;
        public View extraView;

        public MediaHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.video_cover);
            play_txt = itemView.findViewById(R.id.play_txt);
            collection = itemView.findViewById(R.id.collection);
            play_src = itemView.findViewById(R.id.play_src);
            title = itemView.findViewById(R.id.title);
            living_time = itemView.findViewById(R.id.living_time);
            comment = itemView.findViewById(R.id.comment);
            dianzan = itemView.findViewById(R.id.dianzan);
            top = itemView.findViewById(R.id.top);
            extraView = itemView.findViewById(R.id.extra_view);
            commentButton = itemView.findViewById(R.id.ll_comment);
            likeButton = itemView.findViewById(R.id.ll_dianzan);
            likeIcon = itemView.findViewById(R.id.dianzan_image);
            play_txt_live = itemView.findViewById(R.id.play_txt_live);
        }
    }
}
