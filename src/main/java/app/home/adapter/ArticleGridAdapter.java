/*
 * Shows a list of Article rows in one of two layouts, fixed for the whole adapter by the viewType
 * given to the constructor. A value of 0 gives a cover row with image, title and day-formatted
 * date, and any other value gives a title-only row. onCreateViewHolder picks the holder from that
 * stored field and ignores its own int argument. onBindViewHolder then fills whichever holder it
 * receives, found by instanceof. Both row kinds open the article through LinkRouter when tapped,
 * passing the content type as a string and the article id.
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

import java.util.List;

public class ArticleGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Article> mList;
    private Context mContext;
    /**
     * Layout selector used for every row: 0 means cover rows, anything else means title rows, so
     * one adapter never mixes the two.
     */
    private int viewType;

    public ArticleGridAdapter(List<Article> mList, Context context, int viewType) {
        this.mList = mList;
        this.mContext = context;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called with it; the list
        // is kept by reference, so callers changing it must still notify the adapter.
        return mList==null?0:mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CoverViewHolder) {
            CoverViewHolder holder = (CoverViewHolder) viewHolder;

            Article article = mList.get(position);
            String image = article.getCover_photo();
            // With no cover photo (or only "|" separators), the default_cover drawable is shown
            // directly and no load is started.
            if (StringUtils.isEmpty(image) || image.split("\\|").length == 0) {
                holder.getCoverImage().setImageResource(R.drawable.default_cover);
            } else {
                // The regex-escaped pipe splits e.g. "a.jpg|b.jpg" into ["a.jpg", "b.jpg"], and
                // only index 0 is requested.
                String[] thumbnails = image.split("\\|");
                //只显示第一张图片：
                String thumbnail0 = thumbnails[0];
                DrawableRequestBuilder request = Glide
                        .with(mContext)
                        .load(thumbnail0);
                // The placeholder is set before into(), because into() is the call that starts the
                // Glide request for this ImageView.
                request.placeholder(R.drawable.default_cover);
                request.into(holder.getCoverImage());
            }
            holder.getTitleView().setText(article.getTitle());
            // The date shown is the creation time, not the update time.
            holder.getTimeView().setText(DateFormatter.formatDay(article.getCreatetime()));

            // The listener is replaced on every bind and captures this position's Article, so a
            // recycled row opens whatever article it was last bound to.
            holder.itemView.setOnClickListener((view) ->
                    LinkRouter.openArticle(
                            mContext, String.valueOf(article.getContent_type()),
                            article.getArticleid()
                    )
            );
        } else if (viewHolder instanceof TitleViewHolder) {
            TitleViewHolder holder = (TitleViewHolder) viewHolder;

            Article article = mList.get(position);
            holder.getTitleView().setText(article.getTitle());

            holder.itemView.setOnClickListener((view) ->
                    LinkRouter.openArticle(
                            mContext, String.valueOf(article.getContent_type()),
                            article.getArticleid()
                    )
            );
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Decided by the field rather than the per-item type argument, so all rows inflate the
        // same layout.
        if (viewType == 0) {
            View view = LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.content_topic_cover_layout, viewGroup, false);
            return new CoverViewHolder(view);
        } else {
            View view = LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.content_topic_title_layout, viewGroup, false);
            return new TitleViewHolder(view);
        }
    }

    /**
     * Looks up its three views once when created, so binding only sets content and never searches
     * the view tree.
     */
    class CoverViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView titleView;
        TextView timeView;

        public CoverViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.content_topic_cover_layout_img);
            titleView = (TextView) itemView.findViewById(R.id.content_topic_cover_layout_title);
            timeView = (TextView) itemView.findViewById(R.id.content_topic_cover_layout_time);
        }

        public ImageView getCoverImage() {
            return coverImage;
        }

        public TextView getTitleView() {
            return this.titleView;
        }

        public TextView getTimeView() {
            return this.timeView;
        }
    }

    /**
     * The title-only holder; its single TextView is the only view onBindViewHolder fills for this
     * layout.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.content_topic_title_layout_title);
        }

        public TextView getTitleView() {
            return this.tvTitle;
        }
    }
}
