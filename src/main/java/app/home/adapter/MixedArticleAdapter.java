/*
 * Shows a channel's mixed feed in a RecyclerView, choosing each row's layout from the article's
 * content type and the channel's template id for that type, and splicing ad rows into the
 * displayed list. It holds two lists: sourceArticles, the caller's list kept by reference, and
 * articles, the adapter's own copy, which alone receives ad rows and is read by every
 * position-based call. Construction copies the source, requests ads for the channel through
 * InteractionApi and registers a data observer. The adapter joins the default EventBus when
 * attached to a RecyclerView and leaves on detach. An AdModel delivered on the bus is stored and,
 * while adEnabled is true, rebuildArticleList re-copies the source, inserts ads every space_num
 * items and notifies. Row taps count a read and start a detail activity chosen by content type.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import com.veldato.zhengan.R;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.AdModel;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ArticleType;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.LiveAudioOrVideoTemplate;
import com.veldato.module.common.Model.OutLinkTemplate;
import com.veldato.module.common.Model.PictureArticleTemplate;
import com.veldato.module.common.Model.PictureandTextTemplate;
import com.veldato.module.common.Model.VideoorAudioTemplate;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.zhengan.activity.ArticleDetailActivity;
import com.veldato.zhengan.activity.ImageDetailActivity;
import com.veldato.zhengan.activity.OutLinkDetailActivity;

import com.bumptech.glide.Glide;
import app.common.util.InteractionApi;
import app.common.util.DateUtils;
import app.media.OssImageUrl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MixedArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    //存放所有文章（除了有广告的情况，articles和sourceArticles里的数据是一样的）
    public List<Article> articles;
    //存放原文章
    public List<Article> sourceArticles;
    /**
     * Supplies the template ids that getItemViewType and onBindViewHolder compare, and the channel
     * id for the ad request.
     */
    public ChannelItem channel;

    /**
     * 广告位数据
     */
    public AdModel adModel;
    /**
     * Page size used by hasMorePages; a source list shorter than this counts as a single page.
     */
    public int pageNum = 20;
    /**
     * Source size recorded at the end of the last rebuild; hasMorePages compares the current
     * source size with it to tell whether a whole page has been appended since.
     */
    public int originalCount = 0;
    /**
     * True while an ad request may still be sent; reportChannel clears it before requesting, so
     * repeated calls send at most one request until it is set true again.
     */
    public boolean channelReported = true;
    /**
     * Gate for rebuilding when ads arrive; rebuildArticleList turns it off only around its own
     * notifyDataSetChanged.
     */
    public boolean adEnabled = true;
    public boolean showHeader = false;

    /**
     * The caller's list becomes sourceArticles and a fresh ArrayList becomes articles, so later ad
     * insertions touch only the copy.
     */
    public MixedArticleAdapter(List<Article> articles, Context context, ChannelItem channelItem) {
        this.articles = new ArrayList<>();
        //载入原数据（未插入广告）
        sourceArticles = articles;
        this.channel = channelItem;
        this.context = context;
        //先将原数据放入articles中，广告只插入articles
        this.articles.addAll(sourceArticles);
        // Requests ads as soon as the adapter exists; showAdvertisement handles an AdModel only if
        // it is posted while this adapter is registered on the bus.
        reportChannel();
        // The observer gets this adapter and sees every notify made here, including the one inside
        // rebuildArticleList while adEnabled is false.
        registerAdapterDataObserver(new DataChangeObserver3(this));
    }

    /**
     * Starts the login screen from the adapter's context; toLogin makes the same call.
     */
    public void openLogin() {
        Intent mIntent = new Intent(context, LoginActivity.class);
        context.startActivity(mIntent);
    }

    public void toLogin() {
        openLogin();
    }

    /**
     * Set by the special topic page once its articles arrive. Its header (cover and title) sits in
     * the page's own layout above this list, so no header row is drawn here.
     */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    /**
     * Static accessors for the listeners and the data observer in this package.
     */
    public static Context getContext(MixedArticleAdapter adapter) {
        return adapter.context;
    }

    /**
     * Reports whether an ad request may still be sent.
     */
    public static boolean isChannelReported(MixedArticleAdapter adapter) {
        return adapter.channelReported;
    }

    /**
     * Goes through reportChannel, so a request is sent only when a channel is set and
     * channelReported is true.
     */
    public static void refreshChannel(MixedArticleAdapter adapter) {
        adapter.reportChannel();
    }

    public static boolean isAdEnabled(MixedArticleAdapter adapter) {
        return adapter.adEnabled;
    }

    /**
     * Rebuilds at once with the stored model; does nothing before any AdModel has arrived, since
     * rebuildArticleList returns on a null model.
     */
    public static void refreshAds(MixedArticleAdapter adapter) {
        adapter.rebuildArticleList();
    }

    @Override
    public int getItemCount() {
        // Counts rows in articles, ad rows included, not the source list; a null list shows as
        // empty.
        return articles == null ? 0 : articles.size();
    }

    /**
     * Ads reach this adapter only while a list on screen shows it: it joins the event bus when
     * its list does, and leaves when the list takes another adapter or leaves the window with its
     * screen.
     */
    public final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // The check keeps a repeated attach from registering twice, which EventBus rejects
            // with an exception.
            if (!EventBus.getDefault().isRegistered(MixedArticleAdapter.this)) {
                EventBus.getDefault().register(MixedArticleAdapter.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Called without a check, both when the list leaves the window and from
            // onDetachedFromRecyclerView.
            EventBus.getDefault().unregister(MixedArticleAdapter.this);
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The listener fires only on later window changes, so the attach step is run by hand here;
        // the adapter registers at once, whether or not the list is already in a window.
        recyclerView.addOnAttachStateChangeListener(windowListener);
        windowListener.onViewAttachedToWindow(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Removing the listener first means the forced detach below is the last window callback
        // from this list, and the adapter leaves the bus when its list takes another adapter.
        recyclerView.removeOnAttachStateChangeListener(windowListener);
        windowListener.onViewDetachedFromWindow(recyclerView);
    }


    /**
     * View type ids returned by getItemViewType and mapped to layouts in onCreateViewHolder;
     * several share ArticleViewHolder or VideoViewHolder and differ only in layout, and an
     * unmatched id gets the same layout as defaultViewType.
     */
    public final int defaultViewType = 3;
    public final int picNewsViewType = 4;
    public final int picTextViewTypeA = 5;
    public final int picTextViewTypeB = 6;
    public final int picTextViewTypeC = 7;
    public final int picTextViewTypeD = 8;
    public final int videoViewType = 9;
    public final int audioViewType = 10;
    public final int outLinkViewType = 11;
    public final int outLinkViewTypeB = 12;
    public final int outLinkCoverViewType = 13;
    public final int outLinkCoverViewTypeB = 15;
    public final int liveVideoViewType = 16;
    public final int liveVideoViewTypeB = 17;
    public final int ADVERTISEMENT = 18;


    @Override
    public int getItemViewType(int position) {
        int viewType;
        Article article = articles.get(position);
        // LCRP1 and LCRP1OR3 share a layout, as do LPRC1 and LPRC1OR3; the 1OR3 variants differ
        // only in onBindViewHolder, which may show a three-column grid for them.
        if (article.getContent_type() == ArticleType.PICTUREANDTEXT) {
            if (PictureandTextTemplate.LCRP1.equals(channel.getTemplateid_article())
                    || PictureandTextTemplate.LCRP1OR3.equals(channel.getTemplateid_article())) {
                viewType = picTextViewTypeC;
            } else if (PictureandTextTemplate.LPRC1.equals(channel.getTemplateid_article())
                    || PictureandTextTemplate.LPRC1OR3.equals(channel.getTemplateid_article())) {
                viewType = picTextViewTypeD;
            } else if (PictureandTextTemplate.TCBP1.equals(channel.getTemplateid_article())) {
                viewType = picTextViewTypeB;
            } else if (PictureandTextTemplate.TPBC1.equals(channel.getTemplateid_article())) {
                viewType = picTextViewTypeA;
            } else {
                viewType = picTextViewTypeC;
            }
        } else if (article.getContent_type() == ArticleType.VIDEO) {
            if (VideoorAudioTemplate.LTCBP.equals(channel.getTemplateid_video())) {
                viewType = videoViewType;
            } else if (VideoorAudioTemplate.LTPBC.equals(channel.getTemplateid_video())) {
                viewType = audioViewType;
            } else if (VideoorAudioTemplate.LLPRC.equals(channel.getTemplateid_video())) {
                viewType = liveVideoViewType;
            } else if (VideoorAudioTemplate.LLCRP.equals(channel.getTemplateid_video())) {
                viewType = liveVideoViewTypeB;
            } else {
                viewType = videoViewType;
            }
        } else if (article.getContent_type() == ArticleType.AUDIO) {
            if (VideoorAudioTemplate.LTCBP.equals(channel.getTemplateid_video())) {
                viewType = videoViewType;
            } else if (VideoorAudioTemplate.LTPBC.equals(channel.getTemplateid_video())) {
                viewType = audioViewType;
            } else if (VideoorAudioTemplate.LLPRC.equals(channel.getTemplateid_video())) {
                viewType = liveVideoViewType;
            } else if (VideoorAudioTemplate.LLCRP.equals(channel.getTemplateid_video())) {
                viewType = liveVideoViewTypeB;
            } else {
                viewType = videoViewType;
            }
        } else if (article.getContent_type() == ArticleType.PICNEWS) {
            // TPBC123 maps to defaultViewType, the picdesc_article_tpbc layout, rather than to a
            // constant of its own.
            if (PictureArticleTemplate.TCBP123.equals(channel.getTemplateid_picture())) {
                viewType = picNewsViewType;
            } else if (PictureArticleTemplate.TPBC123.equals(channel.getTemplateid_picture())) {
                viewType = defaultViewType;
            } else {
                viewType = picNewsViewType;
            }
        } else if (article.getContent_type() == ArticleType.LIVEVIDEO) {
            // LIVEVIDEO and LIVEAUDIO read the live template id and reach only the two plain video
            // layouts; liveVideoViewType and liveVideoViewTypeB come only from the video template
            // id.
            if (LiveAudioOrVideoTemplate.LTCBP.equals(channel.getTemplateid_live())) {
                viewType = videoViewType;
            } else if (LiveAudioOrVideoTemplate.LTPBC.equals(channel.getTemplateid_live())) {
                viewType = audioViewType;
            } else {
                viewType = videoViewType;
            }
        } else if (article.getContent_type() == ArticleType.LIVEAUDIO) {
            if (LiveAudioOrVideoTemplate.LTCBP.equals(channel.getTemplateid_live())) {
                viewType = videoViewType;
            } else if (LiveAudioOrVideoTemplate.LTPBC.equals(channel.getTemplateid_live())) {
                viewType = audioViewType;
            } else {
                viewType = videoViewType;
            }
        } else if (article.getContent_type() == ArticleType.OUTLINK) {
            if (OutLinkTemplate.LTPBC.equals(channel.getTemplateid_outside())) {
                viewType = outLinkViewTypeB;
            } else if (OutLinkTemplate.LTCBP.equals(channel.getTemplateid_outside())) {
                viewType = outLinkViewType;
            } else if (OutLinkTemplate.EBC.equals(channel.getTemplateid_outside())) {
                // EBC and ETC decide per article: an EBC channel shows a coverless out-link as
                // picTextViewTypeC and one with a cover as outLinkCoverViewTypeB, and ETC does the
                // same with outLinkCoverViewType.
                viewType = (article.getCover_photo() == null || article.getCover_photo().isEmpty()) ? picTextViewTypeC : outLinkCoverViewTypeB;
            } else if (OutLinkTemplate.ETC.equals(channel.getTemplateid_outside())) {
                viewType = (article.getCover_photo() == null || article.getCover_photo().isEmpty()) ? picTextViewTypeC : outLinkCoverViewType;
            } else {
                viewType = outLinkViewTypeB;
            }
        } else if (article.getContent_type() == ArticleType.ADVERTISEMENT) {
            // Ad rows are created only by rebuildArticleList, which gives them this content type.
            viewType = ADVERTISEMENT;
        } else {
            viewType = defaultViewType;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Article item = articles.get(position);
        if (holder instanceof ArticleViewHolder) {

            ArticleViewHolder itemholder = (ArticleViewHolder) holder;
            itemholder.article_title.setText(item.getTitle());

            if (item.getContent_type() == ArticleType.PICTUREANDTEXT) {
                // Only the two 1OR3 templates may show the thumbnail grid; other picture-and-text
                // templates show at most the first cover image.
                if (PictureandTextTemplate.LCRP1OR3.equals(channel.getTemplateid_article()) || PictureandTextTemplate.LPRC1OR3.equals(channel.getTemplateid_article())) {
                    if (item.getCover_photo() == null || item.getCover_photo().isEmpty()) {
                        itemholder.coverImage.setVisibility(View.GONE);
                        itemholder.photoGrid.setVisibility(View.GONE);
                    } else {
                        // cover_photo holds image URLs joined by '|'; three or more parts all go
                        // to ThumbnailAdapter in a 3-column grid, e.g. 'a|b|c|d' fills two rows,
                        // while 'a|b' shows only 'a' as a single cover.
                        String[] arrPic = item.getCover_photo().split("\\|");
                        if (arrPic.length >= 3) {
                            GridLayoutManager manager = new GridLayoutManager(context, 3);
                            itemholder.photoGrid.setLayoutManager(manager);
                            ThumbnailAdapter thumbnailAdapter
                                    = new ThumbnailAdapter(arrPic, context);

                            // A tap on a thumbnail counts a read and opens a detail page, as a tap
                            // on the row does.
                            thumbnailAdapter.setListener(() -> {
                                InteractionApi.countArticleRead(item.getArticleid());
                                if (item.getContent_type() == ArticleType.OUTLINK) {
                                    Intent mIntent = new Intent(context, OutLinkDetailActivity.class);
                                    mIntent.putExtra("article", item.getArticleid());
                                    context.startActivity(mIntent);
                                } else {
                                    Intent mIntent = new Intent(context, ArticleDetailActivity.class);
                                    mIntent.putExtra("article", item.getArticleid());
                                    context.startActivity(mIntent);
                                }
                            });
                            itemholder.photoGrid.setAdapter(thumbnailAdapter);
                            itemholder.coverImage.setVisibility(View.GONE);
                            itemholder.photoGrid.setVisibility(View.VISIBLE);
                        } else if (arrPic.length < 1) {
                            itemholder.coverImage.setVisibility(View.GONE);
                            itemholder.photoGrid.setVisibility(View.GONE);
                        } else {
                            itemholder.coverImage.setVisibility(View.VISIBLE);
                            itemholder.photoGrid.setVisibility(View.GONE);
                            Glide.with(context).load(arrPic[0])
                                    .into(itemholder.coverImage);
                        }
                    }
                } else {
                    // Other picture-and-text templates load only the first URL, however many the
                    // cover lists.
                    if (item.getCover_photo() == null || item.getCover_photo().isEmpty()) {

                        itemholder.coverImage.setVisibility(View.GONE);
                        itemholder.photoGrid.setVisibility(View.GONE);
                    } else {
                        String[] arrPic = item.getCover_photo().split("\\|");
                        if (arrPic.length > 0) {

                            itemholder.coverImage.setVisibility(View.VISIBLE);
                            itemholder.photoGrid.setVisibility(View.GONE);
                            Glide.with(context).load(arrPic[0])
                                    .into(itemholder.coverImage);
                        } else {

                            itemholder.coverImage.setVisibility(View.GONE);
                            itemholder.photoGrid.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (item.getContent_type() == ArticleType.PICNEWS) {
                // For the two picture templates the image count picks the display: none hides both
                // views, one shows the single cover, two or more fill a grid.
                if (PictureArticleTemplate.TCBP123.equals(channel.getTemplateid_picture()) || PictureArticleTemplate.TPBC123.equals(channel.getTemplateid_picture())) {
                    if (item.getCover_photo() == null || item.getCover_photo().isEmpty()) {
                        itemholder.coverImage.setVisibility(View.GONE);
                        itemholder.photoGrid.setVisibility(View.GONE);
                    } else {
                        String[] arrPic = item.getCover_photo().split("\\|");
                        if (arrPic.length == 0) {
                            itemholder.coverImage.setVisibility(View.GONE);
                            itemholder.photoGrid.setVisibility(View.GONE);
                        } else if (arrPic.length == 1) {
                            itemholder.coverImage.setVisibility(View.VISIBLE);
                            itemholder.photoGrid.setVisibility(View.GONE);
                            Glide.with(context).load(arrPic[0])
                                    .into(itemholder.coverImage);
                        } else {
                            // Columns equal the image count capped at 3, e.g. 2 images give 2
                            // columns and 5 give 3 columns in two rows.
                            int columns = arrPic.length > 3 ? 3: arrPic.length;
                            GridLayoutManager manager = new GridLayoutManager(context, columns);
                            itemholder.photoGrid.setLayoutManager(manager);
                            ThumbnailAdapter thumbnailAdapter
                                    = new ThumbnailAdapter(arrPic, context);

                            // Thumbnail taps on picture news count a read and open the image
                            // detail page.
                            thumbnailAdapter.setListener(() -> {
                                InteractionApi.countArticleRead(item.getArticleid());
                                Intent mIntent = new Intent(context, ImageDetailActivity.class);
                                mIntent.putExtra("article", item.getArticleid());
                                context.startActivity(mIntent);
                            });
                            itemholder.photoGrid.setAdapter(thumbnailAdapter);
                            itemholder.coverImage.setVisibility(View.GONE);
                            itemholder.photoGrid.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (item.getCover_photo() == null || item.getCover_photo().isEmpty()) {
                        itemholder.coverImage.setVisibility(View.GONE);
                        itemholder.photoGrid.setVisibility(View.GONE);
                    } else {
                        String[] arrPic = item.getCover_photo().split("\\|");
                        if (arrPic.length > 0) {
                            itemholder.coverImage.setVisibility(View.VISIBLE);
                            itemholder.photoGrid.setVisibility(View.GONE);
                            Glide.with(context).load(arrPic[0])
                                    .into(itemholder.coverImage);
                        } else {
                            itemholder.coverImage.setVisibility(View.GONE);
                            itemholder.photoGrid.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // All other content types, out-links and the default layout included, show at most
                // the first image.
                if (item.getCover_photo() == null || item.getCover_photo().isEmpty()) {
                    itemholder.coverImage.setVisibility(View.GONE);
                    itemholder.photoGrid.setVisibility(View.GONE);
                } else {
                    String[] arrPic = item.getCover_photo().split("\\|");
                    if (arrPic.length > 0) {
                        itemholder.coverImage.setVisibility(View.VISIBLE);
                        itemholder.photoGrid.setVisibility(View.GONE);
                        Glide.with(context).load(arrPic[0])
                                .into(itemholder.coverImage);
                    } else {
                        itemholder.coverImage.setVisibility(View.GONE);
                        itemholder.photoGrid.setVisibility(View.GONE);
                    }
                }
            }

            // A zero count hides the label; otherwise it shows the number followed by a fixed
            // suffix.
            if (item.getCommentNumber() == 0) {
                itemholder.comment.setVisibility(View.GONE);
            } else {
                itemholder.comment.setVisibility(View.VISIBLE);
                itemholder.comment.setText(item.getCommentNumber() + "评论");
            }

            itemholder.time.setText(DateUtils.formatRelativeTime(item.getUpdatetime()));

            //is configuration
            if (Constant.isConfiguration && Constant.config != null) {
                ((GradientDrawable) itemholder.topLabel.getBackground()).setStroke(1, Color.parseColor(Constant.content.getTop_icon_color()));
                // Color.parseColor throws IllegalArgumentException on a malformed string, so the
                // configured top-icon color must be a valid color such as '#RRGGBB'; with
                // configuration off the layout's own colors stay.
                itemholder.topLabel.setTextColor(Color.parseColor(Constant.content.getTop_icon_color()));
            }

            if (item.isTop()) {
                itemholder.topLabel.setVisibility(View.VISIBLE);
            } else {
                itemholder.topLabel.setVisibility(View.GONE);
            }

            // An empty or null source hides the label, so rows without a source take no space for
            // it.
            if (TextUtils.isEmpty(item.getSource())) {
                itemholder.original.setVisibility(View.GONE);
            } else {
                itemholder.original.setVisibility(View.VISIBLE);
                itemholder.original.setText(item.getSource());
            }

            // The target follows the content type: OUTLINK opens OutLinkDetailActivity, PICNEWS
            // ImageDetailActivity, anything else ArticleDetailActivity; each gets the article id
            // under the 'article' extra after a read is counted.
            itemholder.itemView.setOnClickListener(view -> {
                InteractionApi.countArticleRead(item.getArticleid());
                if (item.getContent_type() == ArticleType.OUTLINK) {
                    Intent mIntent = new Intent(context, OutLinkDetailActivity.class);
                    mIntent.putExtra("article", item.getArticleid());
                    context.startActivity(mIntent);
                } else if (item.getContent_type() == ArticleType.PICNEWS) {
                    Intent mIntent = new Intent(context, ImageDetailActivity.class);
                    mIntent.putExtra("article", item.getArticleid());
                    context.startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(context, ArticleDetailActivity.class);
                    mIntent.putExtra("article", item.getArticleid());
                    context.startActivity(mIntent);
                }
            });

        } else if (holder instanceof VideoViewHolder) {
            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // The view type is recomputed here because the plain and live layouts share
            // VideoViewHolder and are told apart only by it.
            int type = getItemViewType(position);
            videoViewHolder.title.setText(item.getTitle());
            if (item.isAllow_collect()) {
                videoViewHolder.collection.setVisibility(View.VISIBLE);
            } else {
                videoViewHolder.collection.setVisibility(View.GONE);
            }

            // Live layouts hide the comment and like buttons whatever the article allows.
            if (!item.isAllow_comment() || type == liveVideoViewTypeB || type == liveVideoViewType) {
                videoViewHolder.commentButton.setVisibility(View.GONE);
            } else {
                videoViewHolder.commentButton.setVisibility(View.VISIBLE);
            }

            if (!item.isAllow_like() || type == liveVideoViewTypeB || type == liveVideoViewType) {
                videoViewHolder.likeButton.setVisibility(View.GONE);
            } else {
                videoViewHolder.likeButton.setVisibility(View.VISIBLE);
            }



            //is configuration
            if (Constant.isConfiguration && Constant.config != null) {
                ((GradientDrawable) videoViewHolder.top.getBackground()).setStroke(1, Color.parseColor(Constant.content.getTop_icon_color()));
                videoViewHolder.top.setTextColor(Color.parseColor(Constant.content.getTop_icon_color()));
            }
            if (item.isTop()) {
                videoViewHolder.top.setVisibility(View.VISIBLE);
            } else {
                videoViewHolder.top.setVisibility(View.GONE);
            }
            if (item.isWhetherCollect()) {
                videoViewHolder.collection.setImageResource(R.mipmap.collect_selected);
            } else {
                // An uncollected item uses a different icon in the plain video and audio layouts
                // than in the live ones.
                if (type == videoViewType || type == audioViewType) {
                    videoViewHolder.collection.setImageResource(R.mipmap.collect_normal);
                } else {
                    videoViewHolder.collection.setImageResource(R.mipmap.detail_collect_normal);
                }
            }
            if (item.isWhetherLike()) {
                videoViewHolder.likeIcon.setImageResource(R.mipmap.icon_like_selected);
            } else {
                videoViewHolder.likeIcon.setImageResource(R.mipmap.icon_like_normal);
            }

            // Live items pick one of three states by the current time against the expiry window;
            // e.g. with start 1000 and end 2000, now 1500 shows the live badge, 2500 the play
            // icon, and 500 or exactly 1000 or 2000 the preview text, since the bounds are strict.
            long timeNow = System.currentTimeMillis();
            if (item.getContent_type() == ArticleType.LIVEVIDEO || item.getContent_type() == ArticleType.LIVEAUDIO) {
                if (timeNow < item.getExpiry_date_end() && timeNow > item.getExpiry_date_start()) {
                    videoViewHolder.play_src.setVisibility(View.GONE);
                    videoViewHolder.play_txt.setVisibility(View.GONE);
                    videoViewHolder.play_txt_live.setVisibility(View.VISIBLE);
                    videoViewHolder.living_time.setText(DateUtils.formatRelativeTime(item.getUpdatetime()));
                } else if (timeNow > item.getExpiry_date_end()) {
                    videoViewHolder.play_src.setVisibility(View.VISIBLE);
                    videoViewHolder.play_txt.setVisibility(View.GONE);
                    videoViewHolder.play_txt_live.setVisibility(View.GONE);
                    videoViewHolder.living_time.setText(DateUtils.formatRelativeTime(item.getUpdatetime()));
                } else {
                    videoViewHolder.play_src.setVisibility(View.GONE);
                    videoViewHolder.play_txt.setVisibility(View.VISIBLE);
                    videoViewHolder.play_txt_live.setVisibility(View.GONE);
                    // The preview shows the live_time string, the start as date, hour and minute,
                    // '~', and the end time.
                    videoViewHolder.living_time.setText(context.getResources().getString(R.string.live_time) + DateUtils.formatDateHourMinute(item.getExpiry_date_start()) + "~" + DateUtils.formatTime(item.getExpiry_date_end()));
                }
            } else {
                videoViewHolder.play_src.setVisibility(View.VISIBLE);
                videoViewHolder.play_txt.setVisibility(View.GONE);
                videoViewHolder.play_txt_live.setVisibility(View.GONE);
                videoViewHolder.living_time.setText(DateUtils.formatRelativeTime(item.getUpdatetime()));
            }
            // Comment and like counts are shown as plain numbers, zero included, unlike the
            // article rows.
            videoViewHolder.comment.setText(item.getCommentNumber() + "");
            videoViewHolder.dianzan.setText(item.getLikeNumber() + "");

            // The click listeners receive the time taken at bind, not the time of the tap.
            final long finalTimeNow = timeNow;
            videoViewHolder.itemView.setOnClickListener(new VideoClickListener(this, item, finalTimeNow));
            videoViewHolder.moreButton.setOnClickListener(new CollectClickListener3(this, item, type, videoViewHolder));
            videoViewHolder.commentButton.setOnClickListener(new ArticleClickListener2(this, item, finalTimeNow));
            videoViewHolder.likeButton.setOnClickListener(new LikeClickListener3(this, item, videoViewHolder));

            if (!TextUtils.isEmpty(item.getCover_photo()) && item.getCover_photo().split("\\|").length > 0) {
                String[] arrPic = item.getCover_photo().split("\\|");
                // Live layouts load the first URL resized through OssImageUrl to 234 by 146; the
                // others load it as given.
                if (type == liveVideoViewType || type == liveVideoViewTypeB) {
                    Glide.with(context).load(OssImageUrl.buildResizeUrl(context, arrPic[0], 234, 146))
                            .into(videoViewHolder.coverImage);
                } else {
                    Glide.with(context).load(arrPic[0])
                            .into(videoViewHolder.coverImage);
                }
            } else {
                // With no usable cover, a pending Glide load is cancelled and the image cleared so
                // a recycled holder does not keep the previous row's picture.
                Glide.clear(videoViewHolder.coverImage);
                videoViewHolder.coverImage.setImageDrawable(null);
            }
            if (TextUtils.isEmpty(item.getSource())) {
                videoViewHolder.from.setVisibility(View.GONE);
            } else {
                videoViewHolder.from.setVisibility(View.VISIBLE);
                videoViewHolder.from.setText(item.getSource());
            }

            // countBadge is absent from some layouts, hence the null check, and live layouts leave
            // it untouched. A zero play count makes it INVISIBLE, keeping its space, rather than
            // GONE.
            if (videoViewHolder.countBadge != null && !(type == liveVideoViewType || type == liveVideoViewTypeB)) {
                if (item.getCount_play() == 0) {
                    videoViewHolder.countBadge.setVisibility(View.INVISIBLE);
                } else {
                    videoViewHolder.countBadge.setVisibility(View.VISIBLE);
                }
                videoViewHolder.countBadge.setText(item.getCount_play() + "");
            }
        } else if (holder instanceof AdViewHolder) {
            // Ad rows use the same image rules as the 1OR3 picture-and-text templates: three or
            // more URLs fill a 3-column grid, an empty split hides both views, otherwise the first
            // URL is loaded.
            AdViewHolder itemHolder = (AdViewHolder) holder;
            itemHolder.title.setText(item.getTitle());
            itemHolder.sourceText.setText(item.getSource());

            if (item.getCover_photo() == null || item.getCover_photo().isEmpty()) {
                itemHolder.image.setVisibility(View.GONE);
                itemHolder.photoGrid.setVisibility(View.GONE);
            } else {
                String[] arrPic = item.getCover_photo().split("\\|");
                if (arrPic.length >= 3) {
                    itemHolder.image.setVisibility(View.GONE);
                    GridLayoutManager manager = new GridLayoutManager(context, 3);
                    itemHolder.photoGrid.setLayoutManager(manager);
                    ThumbnailAdapter thumbnailAdapter
                            = new ThumbnailAdapter(arrPic, context);
                    itemHolder.photoGrid.setAdapter(thumbnailAdapter);
                    itemHolder.photoGrid.setVisibility(View.VISIBLE);

                    thumbnailAdapter.setListener(new AdClickListener(this, item));
                } else if (arrPic.length < 1) {
                    itemHolder.image.setVisibility(View.GONE);
                    itemHolder.photoGrid.setVisibility(View.GONE);
                } else {
                    itemHolder.image.setVisibility(View.VISIBLE);
                    itemHolder.photoGrid.setVisibility(View.GONE);
                    Glide.with(context).load(arrPic[0])
                            .into(itemHolder.image);
                }
            }
            itemHolder.itemView.setOnClickListener(new AdViewClickListener(this, item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == defaultViewType) {
            return new ArticleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picdesc_article_tpbc, viewGroup, false));
        } else if (i == picNewsViewType) {
            //picNews
            return new ArticleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picdesc_article_tcbp, viewGroup, false));
        } else if (i == picTextViewTypeA) {
            return new ArticleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pictext_article_tpbc, viewGroup, false));
        } else if (i == picTextViewTypeB) {
            //pictureandtext
            return new ArticleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pictext_article_tcbp, viewGroup, false));
        } else if (i == picTextViewTypeC) {
            //pictureandtext
            return new ArticleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pictext_article_lcrp1, viewGroup, false));
        } else if (i == picTextViewTypeD) {
            //pictureandtext
            return new ArticleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pictext_article_lprc1, viewGroup, false));
        } else if (i == videoViewType) {
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audioandvideo_item_ltcbp, viewGroup, false));
        } else if (i == audioViewType) {
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audioandvideo_item_ltpbc, viewGroup, false));
        } else if (i == outLinkViewType) {
            return new ArticleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.outlink_item_ltcbp, viewGroup, false));
        } else if (i == outLinkViewTypeB) {
            return new ArticleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.outlink_item_ltpbc, viewGroup, false));
        } else if (i == outLinkCoverViewType) {
            return new ArticleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.outlink_item_etc, viewGroup, false));
        } else if (i == outLinkCoverViewTypeB) {
            return new ArticleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.outlink_item_ebc, viewGroup, false));
        } else if (i == liveVideoViewType) {
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audioandvideo_item_left, viewGroup, false));
        } else if (i == liveVideoViewTypeB) {
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audioandvideo_item_right, viewGroup, false));
        } else if (i == ADVERTISEMENT) {
            return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_advertisement, viewGroup, false));
        } else {
            return new ArticleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picdesc_article_tpbc, viewGroup, false));
        }
    }

    /**
     * onBindViewHolder uses all of these views without a null check, so every layout built with
     * this holder must contain each id.
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder {
        public TextView article_title;
        public TextView topLabel;
        public TextView comment;
        public TextView original;
        public TextView time;
        public RecyclerView photoGrid;
        public ImageView coverImage;

        public ArticleViewHolder(View itemView) {
            super(itemView);

            article_title = itemView.findViewById(R.id.article_title);
            topLabel = itemView.findViewById(R.id.top);
            time = itemView.findViewById(R.id.time);
            comment = itemView.findViewById(R.id.comment);

            photoGrid = itemView.findViewById(R.id.picture_grid);
            coverImage = itemView.findViewById(R.id.cover_image);
            original = itemView.findViewById(R.id.tv_original);
        }
    }

    /**
     * onBindViewHolder null-checks only countBadge, so the other views it uses must exist in every
     * layout built with this holder.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView title;//标题
        public TextView top;//置顶
        public TextView comment;//评论
        public ImageView collection;//收藏
        public TextView dianzan;//点赞
        public ImageView coverImage;//视频封面
        public ImageView play_src;
        public TextView play_txt;//直播预告
        public TextView play_txt_live;//直播中
        public TextView living_time;//时间
        public View commentButton;//评论按钮
        public View likeButton;//点赞按钮
        public ImageView likeIcon;//点赞图标
        public View moreButton;
        public TextView countBadge;
        public TextView from;
        public View divider;

        public VideoViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            top = view.findViewById(R.id.top);
            from = view.findViewById(R.id.tv_from);
            divider = view.findViewById(R.id.divider);
            comment = view.findViewById(R.id.comment);
            collection = view.findViewById(R.id.collection);
            dianzan = view.findViewById(R.id.dianzan);
            coverImage = view.findViewById(R.id.video_cover);
            play_src = view.findViewById(R.id.play_src);
            play_txt = view.findViewById(R.id.play_txt);
            play_txt_live = view.findViewById(R.id.play_txt_live);
            living_time = view.findViewById(R.id.living_time);
            commentButton = view.findViewById(R.id.ll_comment);
            likeButton = view.findViewById(R.id.ll_dianzan);
            likeIcon = view.findViewById(R.id.dianzan_image);
            moreButton = view.findViewById(R.id.ll_more);
            countBadge = view.findViewById(R.id.count_badge);
        }
    }

    /**
     * Built only for the item_advertisement layout; all four views are used in binding without a
     * null check.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView sourceText;
        public RecyclerView photoGrid;
        public ImageView image;

        public AdViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            photoGrid = itemView.findViewById(R.id.picture_grid);
            image = itemView.findViewById(R.id.cover_image);
            sourceText = itemView.findViewById(R.id.source);
        }
    }

    /**
     * Clears channelReported before the request, so a repeated or nested call sends no second
     * request; with a null channel nothing is sent and the flag stays set.
     */
    public final void reportChannel() {
        if (channel != null && channelReported) {
            channelReported = false;
            InteractionApi.loadAdvertisement(Constant.appKey, channel.getChannelid());
        }
    }

    /**
     * Runs on the main thread, as the annotation asks EventBus, so the list can be changed and
     * notified directly. The model is stored even while adEnabled is false, so a later refreshAds
     * can still use it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAdvertisement(AdModel adModel) {
        this.adModel = adModel;
        if (adEnabled) {
            rebuildArticleList();
        }
    }

    /**
     * 重新构建articles数据（插入广告位）
     */
    public final void rebuildArticleList() {
        // Without a model there is nothing to insert, and without a source there is nothing to
        // copy; articles is then left as it was.
        if (adModel == null || sourceArticles == null) {
            return;
        }
        //先清空list，再添加原数据
        articles.clear();
        articles.addAll(sourceArticles);
        //读取广告位置
        int space = adModel.getSpace_num();
        int count = 0;
        int adPosition = 0;
        for (AdModel.Advertisement ad : adModel.getList()) {
            Article articleAd = new Article();
            articleAd.setContent_type(ArticleType.ADVERTISEMENT);
            articleAd.setTitle(ad.getTheme());
            articleAd.setCover_photo(ad.getHead_img());
            articleAd.setArticleid(ad.getAd_id());
            articleAd.setSource(ad.getAdvertiser());
            articleAd.setArticle_url(ad.getAd_url());
            // With space 5 and 12 source items: ad 1 goes at 5, ad 2 at 10 + 1 = 11, since count
            // shifts past ads already inserted, and ad 3, whose position 15 is past the source, is
            // appended at the end.
            adPosition = adPosition + space;
            //排除插入广告后超过原size的情况
            if (adPosition < sourceArticles.size()) {
                articles.add(adPosition + count, articleAd);
                count++;
            } else {
                articles.add(articleAd);
                //如果原size超过pageNum，保留一页一个广告
                if (hasMorePages()) {
                    break;
                }
            }
        }
        // Recorded after the loop, so during this rebuild hasMorePages still compares against the
        // previous rebuild's size.
        originalCount = sourceArticles.size();
        // Off only while this rebuild notifies, so the observer does not rebuild again; later
        // changes of the source list are rebuilt into articles.
        setAdEnabled(false);
        notifyDataSetChanged();
        setAdEnabled(true);
    }

    /**
     * @return 是否原size超过pageNum
     */
    public final boolean hasMorePages() {
        if (sourceArticles.size() < pageNum) {
            return false;
        } else {
            //补充：当目前size减去原size后剩余的数目占满每页剩余的空间时，判断原size超过pageNum
            return sourceArticles.size() - originalCount >= pageNum;
        }
    }

    /**
     * Also toggled by rebuildArticleList around its notify; while a caller leaves it false, ad
     * arrivals are stored but do not rebuild the list.
     */
    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }
}
