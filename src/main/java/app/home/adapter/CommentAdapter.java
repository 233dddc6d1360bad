/*
 * Binds a list of CommentBean entries, each shown with the article it belongs to, into a
 * RecyclerView. getItemViewType picks a view type from the article's content type,
 * onCreateViewHolder inflates a matching layout, and onBindViewHolder fills either a
 * CommentViewHolder or an ArticleViewHolder and attaches listeners for opening the article,
 * collecting, liking and deleting. Those listener classes reach back into the adapter through the
 * static getContext, getComments, confirmDelete and openDeleteDialog helpers. Deleting involves a
 * confirmation dialog from showDeleteDialog, and deleteComment posts the removal request with a
 * DeleteResultListener for the reply.
 */
package app.home.adapter;

import android.app.AlertDialog;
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
import android.widget.TextView;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ArticleType;
import com.veldato.module.common.Model.CommentBean;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;

import com.bumptech.glide.Glide;
import app.common.util.DateUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context; // 上下文对象，用于访问资源和启动活动
    public List<CommentBean> comments; // 评论列表，包含所有的评论信息
    /**
     * View-type ids returned by getItemViewType; onCreateViewHolder compares against the same
     * numbers written as the literals 4, 8, 9 and 12, so changing one here means changing it there
     * too.
     */
    public final int viewTypePicNews = 4; // 图片新闻的视图类型标识符
    public final int viewTypePicText = 8; // 图文新闻的视图类型标识符
    /**
     * Live video and live audio map to this type as well, so all four of those content types use
     * ArticleViewHolder.
     */
    public final int viewTypeVideo = 9; // 视频新闻和音频新闻的视图类型标识符
    public final int viewTypeOutlink = 12; // 外链文章的视图类型标识符

    /**
     * The list is stored by reference, not copied, so changes the caller makes to it appear once
     * the adapter is notified.
     */
    public CommentAdapter(List<CommentBean> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    // 供各点击监听器访问的静态方法
    public static Context getContext(CommentAdapter adapter) {
        return adapter.context;
    }

    public static List<CommentBean> getComments(CommentAdapter adapter) {
        return adapter.comments;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Asks in a dialog before the comment is deleted; see showDeleteDialog.
     */
    public static void confirmDelete(CommentAdapter adapter, String articleId, String commentId) {
        adapter.showDeleteDialog(articleId, commentId);
    }

    /**
     * 打开登录界面
     */
    public void openLogin() {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the stored context has to be an Activity for this
        // start to work.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 删除评论
     *
     * @param type      类型
     * @param commentId 目标ID（targetid）
     * @param id        评论ID（commentid）
     */
    public void deleteComment(String type, String commentId, String id) {
        // A JSONException from put is swallowed, so the request is still sent with whichever
        // fields were added before the failure.
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            object.put("targetid", commentId);
            object.put("commentid", id);
        } catch (JSONException e) {
            // 忽略JSON异常
        }
        // DeleteResultListener receives the adapter and the commentid value, not the targetid.
        RequestUtils.postRequest(RequestUrl.removeMyComment, object, new DeleteResultListener(this, id));
    }

    @Override
    public int getItemCount() {
        // 返回评论列表的大小，如果列表为空则返回0
        return comments == null ? 0 : comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 获取当前位置的文章对象
        Article articleDetailModel = comments.get(position).getNewsArticleVo();
        // Audio, live video and live audio all return viewTypeVideo; any content type not listed
        // falls back to viewTypePicText.
        if (articleDetailModel.getContent_type() == ArticleType.PICTUREANDTEXT) {
            return viewTypePicText;
        } else if (articleDetailModel.getContent_type() == ArticleType.VIDEO) {
            return viewTypeVideo;
        } else if (articleDetailModel.getContent_type() == ArticleType.AUDIO) {
            return viewTypeVideo;
        } else if (articleDetailModel.getContent_type() == ArticleType.PICNEWS) {
            return viewTypePicNews;
        } else if (articleDetailModel.getContent_type() == ArticleType.LIVEVIDEO) {
            return viewTypeVideo;
        } else if (articleDetailModel.getContent_type() == ArticleType.LIVEAUDIO) {
            return viewTypeVideo;
        } else if (articleDetailModel.getContent_type() == ArticleType.OUTLINK) {
            return viewTypeOutlink;
        }
        return viewTypePicText;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 根据ViewHolder的类型绑定数据
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            Article articleDetailModel = comments.get(position).getNewsArticleVo();
            commentViewHolder.article_title.setText(articleDetailModel.getTitle());
            commentViewHolder.itemView.setOnClickListener(new ArticleDetailClickListener3(this, articleDetailModel)); // 设置点击事件监听器
            // A null or empty cover field hides the cover image.
            if (articleDetailModel.getCover_photo() == null || articleDetailModel.getCover_photo().isEmpty()) {
                commentViewHolder.coverImage.setVisibility(View.GONE);
                commentViewHolder.coverList.setVisibility(View.GONE);
            } else {
                // Only the first '|'-separated URL is loaded, e.g. "a.jpg|b.jpg" shows a.jpg; a
                // value of just "|" splits to an empty array and takes the hidden branch. The
                // coverList view stays hidden in every branch.
                String[] cover_photoS = articleDetailModel.getCover_photo().split("\\|");
                if (cover_photoS.length > 0) {
                    commentViewHolder.coverImage.setVisibility(View.VISIBLE);
                    commentViewHolder.coverList.setVisibility(View.GONE);
                    // asBitmap makes Glide decode a still bitmap, so an animated cover shows only
                    // its first frame.
                    Glide.with(context).load(cover_photoS[0]).asBitmap().into(commentViewHolder.coverImage);
                } else {
                    commentViewHolder.coverImage.setVisibility(View.GONE);
                    commentViewHolder.coverList.setVisibility(View.GONE);
                }
            }
            // A zero count hides the label instead of showing "0评论".
            if (articleDetailModel.getCommentNumber() == 0) {
                commentViewHolder.comment.setVisibility(View.GONE);
            } else {
                commentViewHolder.comment.setVisibility(View.VISIBLE);
                commentViewHolder.comment.setText(articleDetailModel.getCommentNumber() + "评论");
            }
            commentViewHolder.time.setText(DateUtils.formatRelativeTime(articleDetailModel.getUpdatetime())); // 格式化更新时间
            // When configuration is on, the top label's background, which has to be a
            // GradientDrawable for the cast, gets a 1-pixel stroke, and its text gets the
            // configured top-icon colour; Color.parseColor throws IllegalArgumentException if that
            // string is not a valid colour.
            if (Constant.isConfiguration) {
                if (Constant.config != null) {
                    GradientDrawable bg = (GradientDrawable) commentViewHolder.topLabel.getBackground();
                    bg.setStroke(1, Color.parseColor(Constant.content.getTop_icon_color()));
                    commentViewHolder.topLabel.setTextColor(Color.parseColor(Constant.content.getTop_icon_color()));
                }
            }
            if (articleDetailModel.isTop()) {
                commentViewHolder.topLabel.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.topLabel.setVisibility(View.GONE);
            }
            // TextUtils.isEmpty treats null and "" alike, so either hides the source label.
            if (TextUtils.isEmpty(articleDetailModel.getSource())) {
                commentViewHolder.original.setVisibility(View.GONE);
            } else {
                commentViewHolder.original.setVisibility(View.VISIBLE);
                commentViewHolder.original.setText(articleDetailModel.getSource());
            }
            commentViewHolder.itemView.setOnClickListener(new ArticleOpenListener(this, articleDetailModel));
            // The delete listener gets the article and the position as of this bind, not a
            // position looked up when the tap happens.
            commentViewHolder.delete.setOnClickListener(new CommentClickListener2(this, articleDetailModel, position));
            // The comment text and creation time come from the CommentBean itself, while the
            // title, cover and update time above come from its article.
            commentViewHolder.content.setText(comments.get(position).getComment_content());
            commentViewHolder.commenttime.setText(DateUtils.formatRelativeTime(comments.get(position).getCreatetime()));

        } else if (holder instanceof ArticleViewHolder) {
            // The collect, comment and like buttons are each shown only when the article allows
            // that action.
            ArticleViewHolder liveViewHolder = (ArticleViewHolder) holder;
            Article articleDetailModel = comments.get(position).getNewsArticleVo();
            liveViewHolder.title.setText(articleDetailModel.getTitle());
            if (articleDetailModel.isAllow_collect()) {
                liveViewHolder.collection.setVisibility(View.VISIBLE);
            } else {
                liveViewHolder.collection.setVisibility(View.GONE);
            }
            if (articleDetailModel.isAllow_comment()) {
                liveViewHolder.commentButton.setVisibility(View.VISIBLE);
            } else {
                liveViewHolder.commentButton.setVisibility(View.GONE);
            }
            if (articleDetailModel.isAllow_like()) {
                liveViewHolder.likeButton.setVisibility(View.VISIBLE);
            } else {
                liveViewHolder.likeButton.setVisibility(View.GONE);
            }
            // Same configured top-colour styling as in the comment row above.
            if (Constant.isConfiguration) {
                if (Constant.config != null) {
                    GradientDrawable bg = (GradientDrawable) liveViewHolder.top.getBackground();
                    bg.setStroke(1, Color.parseColor(Constant.content.getTop_icon_color()));
                    liveViewHolder.top.setTextColor(Color.parseColor(Constant.content.getTop_icon_color()));
                }
            }
            if (articleDetailModel.isTop()) {
                liveViewHolder.top.setVisibility(View.VISIBLE);
            } else {
                liveViewHolder.top.setVisibility(View.GONE);
            }
            if (articleDetailModel.isWhetherCollect()) {
                liveViewHolder.collection.setImageResource(R.mipmap.collect_selected);
            } else {
                liveViewHolder.collection.setImageResource(R.mipmap.collect_normal);
            }
            if (articleDetailModel.isWhetherLike()) {
                liveViewHolder.likeIcon.setImageResource(R.mipmap.icon_like_selected);
            } else {
                liveViewHolder.likeIcon.setImageResource(R.mipmap.icon_like_normal);
            }
            // The time is read once, so every comparison below uses the same instant. Non-live
            // articles show the play icon and the relative update time. For a live article with
            // start 10:00 and end 11:00: at 10:30 the live label shows; at 11:30 the play icon
            // returns; at 09:30 play_txt shows, and living_time holds live_time, the start
            // date-hour-minute, "~" and the end time. A current time exactly equal to start or end
            // also ends up in that last branch.
            long currentTime = System.currentTimeMillis();
            if (articleDetailModel.getContent_type() != ArticleType.LIVEVIDEO && articleDetailModel.getContent_type() != ArticleType.LIVEAUDIO) {
                liveViewHolder.play_src.setVisibility(View.VISIBLE);
                liveViewHolder.play_txt.setVisibility(View.GONE);
                liveViewHolder.play_txt_live.setVisibility(View.GONE);
                liveViewHolder.living_time.setText(DateUtils.formatRelativeTime(articleDetailModel.getUpdatetime())); // 格式化更新时间
            } else {
                if (currentTime < articleDetailModel.getExpiry_date_end() && currentTime > articleDetailModel.getExpiry_date_start()) {
                    liveViewHolder.play_src.setVisibility(View.GONE);
                    liveViewHolder.play_txt.setVisibility(View.GONE);
                    liveViewHolder.play_txt_live.setVisibility(View.VISIBLE);
                    liveViewHolder.living_time.setText(DateUtils.formatRelativeTime(articleDetailModel.getUpdatetime())); // 格式化更新时间
                } else {
                    if (currentTime > articleDetailModel.getExpiry_date_end()) {
                        liveViewHolder.play_src.setVisibility(View.VISIBLE);
                        liveViewHolder.play_txt.setVisibility(View.GONE);
                        liveViewHolder.play_txt_live.setVisibility(View.GONE);
                        liveViewHolder.living_time.setText(DateUtils.formatRelativeTime(articleDetailModel.getUpdatetime())); // 格式化更新时间
                    } else {
                        liveViewHolder.play_src.setVisibility(View.GONE);
                        liveViewHolder.play_txt.setVisibility(View.VISIBLE);
                        liveViewHolder.play_txt_live.setVisibility(View.GONE);
                        liveViewHolder.living_time.setText(context.getResources().getString(R.string.live_time) + DateUtils.formatDateHourMinute(articleDetailModel.getExpiry_date_start()) + "~" + DateUtils.formatTime(articleDetailModel.getExpiry_date_end()));
                    }
                }
            }
            // The counts are turned into strings first, because TextView.setText(int) would treat
            // a bare int as a string resource id.
            liveViewHolder.comment.setText("" + articleDetailModel.getCommentNumber()); // 评论数量
            liveViewHolder.dianzan.setText(articleDetailModel.getLikeNumber() + "");
            liveViewHolder.itemView.setOnClickListener(new VideoDetailClickListener2(this, articleDetailModel)); // 设置点击事件监听器
            liveViewHolder.collection.setOnClickListener(new CollectClickListener(this, articleDetailModel, liveViewHolder)); // 设置收藏按钮点击事件监听器
            liveViewHolder.commentButton.setOnClickListener(new VideoDetailClickListener(this, articleDetailModel));
            liveViewHolder.likeButton.setOnClickListener(new LikeClickListener(this, articleDetailModel, liveViewHolder));
            // The first '|'-separated URL is the cover; an empty field (or only '|') clears it.
            if (!TextUtils.isEmpty(articleDetailModel.getCover_photo()) && articleDetailModel.getCover_photo().split("\\|").length > 0) {
                String[] cover_photoS = articleDetailModel.getCover_photo().split("\\|");
                Glide.with(context).load(cover_photoS[0]).into(liveViewHolder.coverImage);
            } else {
                Glide.clear(liveViewHolder.coverImage);
                liveViewHolder.coverImage.setImageDrawable(null);
            }
            // This row uses CommentClickListener, not CommentClickListener2, and it also gets the
            // bind-time position.
            liveViewHolder.delete.setOnClickListener(new CommentClickListener(this, articleDetailModel, position));
            liveViewHolder.content.setText(comments.get(position).getComment_content());
            liveViewHolder.commenttime.setText(DateUtils.formatRelativeTime(comments.get(position).getCreatetime()));
        }
    }

    /**
     * View types 4, 8 and 12 use comment-row layouts with CommentViewHolder, 9 uses the
     * audio/video layout with ArticleViewHolder, and any other number gets picdesc_article_tpbc
     * with a CommentViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建ViewHolder根据不同的视图类型
        if (viewType == 4) { // 图片新闻系列
            return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picdesc_article_tcbp_coment, parent, false));
        } else if (viewType == 8) { // 图文系列
            return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pictext_article_lprc1_coment, parent, false));
        } else if (viewType == 9) { // 视频系列
            return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.audioandvideo_item_ltcbp_coment, parent, false));
        } else {
            if (viewType == 12) { // 外链系列
                return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.outlink_item_ltpbc_coment, parent, false));
            }
            return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picdesc_article_tpbc, parent, false));
        }
    }

    /**
     * 显示删除对话框
     */
    public final void showDeleteDialog(String commentId, String articleId) {
        // The OK button runs a ConfirmClickListener that carries both ids, and Cancel runs a
        // NoOpDialogListener. DialogButtonColorListener receives this dialog and is attached
        // before show(), so it runs when the dialog appears.
        AlertDialog create = new AlertDialog.Builder(context, 3).setMessage("是否确定删除该评论")
                .setPositiveButton("确定", new ConfirmClickListener(this, commentId, articleId))
                .setNegativeButton("取消", new NoOpDialogListener(this))
                .create();
        create.setOnShowListener(new DialogButtonColorListener(this, create));
        create.show();
    }
    /**
     * This only swaps the list reference and makes no notify call, so the caller has to refresh
     * the adapter afterwards.
     */
    public void setComments(List<CommentBean> list) {
        this.comments = list;
    }

    /**
     * Static route to showDeleteDialog for listener classes that hold only the adapter; both ids
     * are passed on in the order received.
     */
    public static void openDeleteDialog(CommentAdapter adapter, String commentId, String articleId) {
        adapter.showDeleteDialog(commentId, articleId);
    }

    /**
     * 文本新闻、图文新闻等
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        public TextView article_title;
        public TextView topLabel;
        public ImageView coverImage;
        public TextView time;
        public RecyclerView coverList;
        public TextView original;
        public TextView content; // 评论内容
        public TextView commenttime; // 评论时间
        public ImageView delete;
        public TextView comment;

        public CommentViewHolder(View itemView) {
            super(itemView);
            article_title = itemView.findViewById(R.id.article_title);
            topLabel = itemView.findViewById(R.id.top);
            comment = itemView.findViewById(R.id.comment);
            time = itemView.findViewById(R.id.time);
            coverList = itemView.findViewById(R.id.cover_list);
            coverImage = itemView.findViewById(R.id.cover_photo);
            original = itemView.findViewById(R.id.original);
            delete = itemView.findViewById(R.id.delete);
            content = itemView.findViewById(R.id.content);
            commenttime = itemView.findViewById(R.id.commenttime);
        }
    }
    /**
     * Used only for view type 9; every id that onBindViewHolder uses has to exist in
     * audioandvideo_item_ltcbp_coment, or the matching field stays null.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage; // 封面图片
        public ImageView play_src; // 播放状态源
        public TextView play_txt; // 播放文本
        public TextView play_txt_live; // 直播状态文本
        public TextView title; // 视频标题
        public TextView living_time; // 直播时间
        public TextView comment; // 评论数量
        public TextView dianzan;
        public ImageView collection; // 收藏按钮
        public View shareButton; // 分享按钮
        public TextView top; // 置顶标签
        public View commentButton; // 评论按钮
        public View likeButton; // 点赞按钮
        public ImageView likeIcon;
        public TextView content; // 评论内容
        public TextView commenttime; // 评论时间
        public ImageView delete;

        public ArticleViewHolder(View itemView) {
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
            shareButton = itemView.findViewById(R.id.button_share);
            commentButton = itemView.findViewById(R.id.button_comment);
            likeButton = itemView.findViewById(R.id.button_like);
            likeIcon = itemView.findViewById(R.id.iv_like);
            play_txt_live = itemView.findViewById(R.id.play_txt_live);
            delete = itemView.findViewById(R.id.delete);
            content = itemView.findViewById(R.id.content);
            commenttime = itemView.findViewById(R.id.commenttime);
        }
    }
}
