/*
 * Shows a list of articles in two row layouts: a row with a cover image when the article has a
 * cover photo, and a plain text row otherwise. getItemViewType picks the layout from cover_photo,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills the title, the
 * source or date text and the count text according to the display mode passed to the constructor.
 * Tapping either row hands the article's content type and id to LinkRouter.openArticle.
 */
package app.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.Article;
import com.veldato.zhengan.R;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.common.util.StringUtils;
import app.media.DateFormatter;
import app.media.LinkRouter;
import app.ui.handlers.RoundedCornersTransformation;

import java.util.List;

public class ArticleAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Display mode from the constructor, not a view type: 0 shows the creation date and a view
     * count, and any other value shows the source and the update date.
     */
    public int type = 0;
    /**
     * View type ids returned by getItemViewType: plainType (0) for rows without a cover, normal
     * (1) for rows with one.
     */
    public int plainType = 0;
    public int normal = 1;

    public Context context;
    /**
     * Held by reference from the caller, not copied. getItemCount treats null as an empty list, so
     * the other methods are only reached when it is set.
     */
    public List<Article> mList;

    public ArticleAdapter2(Context context, int type, List<Article> articles) {

        this.context = context;
        this.type = type;
        this.mList = articles;
    }

    @Override
    public int getItemViewType(int position) {
        String photo = mList.get(position).getCover_photo();

        // An empty cover picks the plain layout; onCreateViewHolder maps every type other than
        // plainType to the cover layout.
        if (StringUtils.isEmpty(photo)) {
            return plainType;
        } else {
            return normal;
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // The holder class, not the view type, picks the branch, so the two must stay matched
        // through onCreateViewHolder.
        if (viewHolder instanceof CoverArticleViewHolder) {

            CoverArticleViewHolder viewHolder1 = (CoverArticleViewHolder) viewHolder;

            Article item = mList.get(i);

            viewHolder1.tvTitle.setText(item.getTitle());

            if (type == 0) {
                // In mode 0 the cover row writes the view count but then hides that view, so only
                // the date shows; the plain row below keeps the count visible.
                viewHolder1.sourceView.setText(DateFormatter.formatDay(item.getCreatetime()));

                viewHolder1.playCountView.setText("浏览" + item.getCount_play());
                viewHolder1.playCountView.setVisibility(View.GONE);

            } else {
                viewHolder1.sourceView.setText(item.getSource());
                viewHolder1.playCountView.setText(DateFormatter.formatDay(item.getUpdatetime()));
            }

            if ((item.getCover_photo() != null) && !(item.getCover_photo().isEmpty()) && item.getCover_photo().split("\\|").length > 0) {
                // cover_photo may hold several URLs separated by "|"; only the first is loaded,
                // e.g. "a.jpg|b.jpg" loads a.jpg. A field made only of "|" hides the cover.
                String[] split = item.getCover_photo().split("\\|");


                // Glide loads the first URL with rounded corners and shows a fixed fallback
                // drawable if loading fails.
                DrawableRequestBuilder requestBuilder = Glide.with(context).load(split[0]);
                requestBuilder.transform(new RoundedCornersTransformation(context));
                requestBuilder.error(R.drawable.defalut_image_bg);
                requestBuilder.into(viewHolder1.coverImage);
                viewHolder1.coverImage.setVisibility(View.VISIBLE);

            } else {
                viewHolder1.coverImage.setVisibility(View.GONE);

            }

            // The lambda captures this bind's item, so a recycled view gets a new listener on
            // every bind and never opens a stale article.
            viewHolder1.itemView.setOnClickListener(v -> LinkRouter.openArticle(context, String.valueOf(item.getContent_type()), item.getArticleid()));

        } else if (viewHolder instanceof PlainArticleViewHolder) {

            PlainArticleViewHolder viewHolder1 = (PlainArticleViewHolder) viewHolder;

            Article item = mList.get(i);

            viewHolder1.tvTitle.setText(item.getTitle());

            // Same text rules as the cover row, except that the count view stays visible.
            if (type == 0) {
                viewHolder1.sourceView.setText(DateFormatter.formatDay(item.getCreatetime()));
                viewHolder1.playCountView.setText("浏览" + item.getCount_play());
            } else {
                viewHolder1.sourceView.setText(item.getSource());
                viewHolder1.playCountView.setText(DateFormatter.formatDay(item.getUpdatetime()));
            }

            viewHolder1.itemView.setOnClickListener(v -> LinkRouter.openArticle(context, String.valueOf(item.getContent_type()), item.getArticleid()));

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == plainType) {

            View view = LayoutInflater.from(context).inflate(R.layout.list_item_plain_article, viewGroup, false);
            return new PlainArticleViewHolder(view);
        } else {

            View view = LayoutInflater.from(context).inflate(R.layout.list_item_cover_article, viewGroup, false);
            return new CoverArticleViewHolder(view);
        }
    }


    class PlainArticleViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public TextView sourceView;
        public TextView playCountView;


        public PlainArticleViewHolder(@NonNull View itemView) {
            super(itemView);


            tvTitle = itemView.<TextView>findViewById(R.id.plain_article_list_title);
            sourceView = itemView.<TextView>findViewById(R.id.plain_article_list_recommend);
            playCountView = itemView.<TextView>findViewById(R.id.plain_article_list_playCount);
        }
    }

    class CoverArticleViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public TextView sourceView;
        public TextView playCountView;
        public ImageView coverImage;


        public CoverArticleViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looks up the same text view ids as the plain holder, so both layouts must declare
            // them.
            tvTitle = itemView.<TextView>findViewById(R.id.plain_article_list_title);
            sourceView = itemView.<TextView>findViewById(R.id.plain_article_list_recommend);
            playCountView = itemView.<TextView>findViewById(R.id.plain_article_list_playCount);
            coverImage = itemView.<ImageView>findViewById(R.id.cover_article_list_image);
        }
    }


}
