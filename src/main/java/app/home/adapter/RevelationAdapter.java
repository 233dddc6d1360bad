/*
 * Binds a list of revelation posts to RecyclerView rows. Each row shows the poster's avatar and
 * text, a grid of pictures, the first reply in a box with further replies folded or expanded, an
 * optional linked article card and a like count. The type value switches rows between an
 * audit-status-and-delete layout (1) and the normal footer (any other value). Clicks on delete,
 * like and share lead to confirmDelete, toggleLike and showShare. Delete and like post JSON with
 * the user's token and hand the result to listener objects built from this adapter and the row
 * position.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.RevelationModel;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.ShareView;
import com.veldato.zhengan.widget.SimpleDeleteDialog;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.common.util.StringUtils;
import app.media.LinkRouter;
import app.ui.handlers.CircleImageTransform;
import app.ui.handlers.RoundedCornersTransformation;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor keeps the caller's list reference, so that list and this adapter share the same
 * rows.
 */
public class RevelationAdapter extends RecyclerView.Adapter<RevelationAdapter.RevelationViewHolder> {

    /**
     * Read by position in binding, delete and like. getItemCount treats null as empty, but the
     * other methods index into it directly.
     */
    public List<RevelationModel> mList;
    public Context mContext;
    /**
     * 1 shows the audit status label and delete button and hides the normal footer; any other
     * value does the reverse.
     */
    public int type = 0;

    public RevelationAdapter(Context context, int type, List<RevelationModel> list) {
        mList = list;
        this.type = type;
        mContext = context;
    }

    /**
     * Returns the adapter's own list as a raw List, not a copy; getList below returns the same
     * reference with its element type.
     */
    public static List revelationsOf(RevelationAdapter adapter) {
        return adapter.mList;
    }

    public static List<RevelationModel> getList(RevelationAdapter adapter) {
        return adapter.mList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so an adapter built before data arrives renders empty.
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public RevelationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the row layout's params
        // while leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_revelation, parent, false);
        return new RevelationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RevelationViewHolder holder, final int position) {
        // The position parameter is captured by the delete and like handlers below, so they act on
        // the index the row had at bind time.
        final RevelationModel revelationModel = mList.get(position);
        // 头像 昵称
        String avatarUrl = revelationModel.getHead_url();
        if (!StringUtils.isEmpty(avatarUrl)) {
            if (avatarUrl.contains("http://")){
                avatarUrl=avatarUrl.replace("http://","https://");
                DrawableRequestBuilder request = Glide.with(mContext).load(avatarUrl);
                request.transform(new CircleImageTransform(mContext));
                request.placeholder(R.mipmap.personal_icon_default_head);
                request.into(holder.getAvatar());
            }else {
                DrawableRequestBuilder request = Glide.with(mContext).load(avatarUrl);
                request.transform(new CircleImageTransform(mContext));
                request.placeholder(R.mipmap.personal_icon_default_head);
                request.into(holder.getAvatar());
            }
        } else {
            // With no URL the default head is set directly, without a Glide request.
            holder.getAvatar().setImageResource(R.mipmap.personal_icon_default_head);
        }
        holder.getNickname().setText(revelationModel.getNickname());
        holder.getContent().setText(revelationModel.getContent());
        // 中间图片
        holder.getPictureList().setLayoutManager(new GridLayoutManager(mContext, 3));
        holder.getPictureList().setAdapter(
                new ImageListAdapter(mContext, revelationModel.getPictures_Array(), 88, 88));
        // 回复
        final List<RevelationModel.ReplyBean> replyBeanList = revelationModel.getReplyList();
        // The reply box shows only the first reply; replies after it go into replyContainer
        // through addReplyViews.
        if (replyBeanList == null || replyBeanList.size() == 0) {
            holder.getReplyBox().setVisibility(View.GONE);
        } else {
            holder.getReplyBox().setVisibility(View.VISIBLE);
            RevelationModel.ReplyBean reply = replyBeanList.get(0);
            // Reply type 0 is shown with the app logo and the fixed name "官方". Any other type uses
            // the replier's own avatar and username, falling back to the default head if that
            // image fails.
            if (reply.getReply_type() == 0) {
                DrawableRequestBuilder request = Glide.with(mContext).load(Integer.valueOf(R.mipmap.ic_app_logo));
                request.transform(new CircleImageTransform(mContext));
                request.into(holder.getReplyAvatar());
                holder.getReplyName().setText("官方");
            } else {
                DrawableRequestBuilder request = Glide.with(mContext).load(reply.getHeadimg());
                request.transform(new CircleImageTransform(mContext));
                request.error(R.mipmap.personal_icon_default_head);
                request.into(holder.getReplyAvatar());
                holder.getReplyName().setText(reply.getUsername());
            }
            holder.getReplyCompany().setText(reply.getCompname());
            holder.getReplyContent().setText(reply.getReply_content());
        }

        // The fold flag comes from the model, so a recycled row is restored to the state of the
        // post it now shows. When folded, the container is hidden and the "more" button appears
        // only when a second reply exists. When unfolded, the container is rebuilt from the
        // model's replies.
        if (revelationModel.isCommentFold()) {

            holder.getFoldButton().setVisibility(View.GONE);
            holder.getReplyContainer().setVisibility(View.GONE);
            if (replyBeanList != null && replyBeanList.size() > 1) {
                holder.getMoreReplies().setVisibility(View.VISIBLE);
            } else {
                holder.getMoreReplies().setVisibility(View.GONE);
            }
        } else {
            holder.getFoldButton().setVisibility(View.VISIBLE);
            holder.getMoreReplies().setVisibility(View.GONE);
            holder.getReplyContainer().setVisibility(View.VISIBLE);
            addReplyViews(revelationModel.getReplyList(), holder.getReplyContainer());
        }
        // 文章
        if (StringUtils.isEmpty(revelationModel.getArticleid())) {
            holder.getArticleLayout().setVisibility(View.GONE);
        } else {
            holder.getArticleLayout().setVisibility(View.VISIBLE);

            // The cover may hold several URLs joined by "|", and only the first is loaded. For
            // example, "a.jpg|b.jpg" loads "a.jpg". An empty cover (or only "|") falls back to the app logo.
            final String articleImage = StringUtils.isEmpty(revelationModel.getCover_photo()) || revelationModel.getCover_photo().split("\\|").length == 0 ? revelationModel.getAppLogo() : revelationModel.getCover_photo().split("\\|")[0];
            DrawableRequestBuilder request = Glide.with(mContext).load(articleImage);
            request.transform(new RoundedCornersTransformation(mContext));
            request.into(holder.getArticleCover());
            holder.getArticleTitle().setText(revelationModel.getTitle());
        }

        // The icon and count follow the model on every bind, so they change here only when the
        // model's like flag and count do.
        if (revelationModel.isLike()) {
            holder.getLikeIcon().setImageResource(R.mipmap.revelation_like_selected);
        } else {
            holder.getLikeIcon().setImageResource(R.mipmap.revelation_like_normal);
        }
        holder.getLikeCount().setText(String.valueOf(revelationModel.getCountLike()));

        // Status, delete and footer visibility are all set in both branches, so a recycled row
        // never keeps the previous layout.
        if (type == 1) {
            holder.getStatusLabel().setVisibility(View.VISIBLE);
            holder.getDeleteButton().setVisibility(View.VISIBLE);
            holder.getNormalFooter().setVisibility(View.GONE);
            // Audit state 1 gets the replied style and "已回复". Every other value, including unknown
            // ones, gets the submitted style and "已提交".
            if (revelationModel.getAudit_state() == 1) {
                holder.getStatusLabel().setBackgroundResource(R.drawable.bg_revelation_replied);
                holder.getStatusLabel().setTextColor(mContext.getResources().getColor(R.color.color_revelation_replied));
                holder.getStatusLabel().setText("已回复");
            } else {
                holder.getStatusLabel().setBackgroundResource(R.drawable.bg_revelation_submitted);
                holder.getStatusLabel().setTextColor(mContext.getResources().getColor(R.color.color_revelation_submitted));
                holder.getStatusLabel().setText("已提交");
            }
        } else {
            holder.getStatusLabel().setVisibility(View.GONE);
            holder.getDeleteButton().setVisibility(View.GONE);
            holder.getNormalFooter().setVisibility(View.VISIBLE);
        }

        // Expanding writes the fold flag back to the model first, so a later rebind of this row
        // stays expanded.
        holder.getMoreReplies().setOnClickListener(v -> {
            revelationModel.setCommentFold(false);
            holder.getMoreReplies().setVisibility(View.GONE);
            holder.getFoldButton().setVisibility(View.VISIBLE);
            holder.getReplyContainer().setVisibility(View.VISIBLE);
            addReplyViews(revelationModel.getReplyList(), holder.getReplyContainer());
        });

        // Folding here shows the "more" button only when there is more than one reply, as the
        // bind does.
        holder.getFoldButton().setOnClickListener(v -> {
            revelationModel.setCommentFold(true);
            holder.getMoreReplies().setVisibility(
                    replyBeanList != null && replyBeanList.size() > 1 ? View.VISIBLE : View.GONE);
            holder.getFoldButton().setVisibility(View.GONE);
            holder.getReplyContainer().setVisibility(View.GONE);
        });

        // The content type goes to LinkRouter as its decimal string, together with the article id.
        holder.getArticleLayout().setOnClickListener(v -> {
            LinkRouter.openArticle(mContext, String.valueOf(revelationModel.getContent_type()), revelationModel.getArticleid());
        });

        // These use the position bound above, not the holder's current adapter position.
        holder.getDeleteButton().setOnClickListener(v -> confirmDelete(position));
        // Passes the opposite of the model's like flag at click time, so each tap asks for the
        // other state. For example, a liked post sends false.
        holder.getLikeIcon().setOnClickListener(v -> toggleLike(position, !revelationModel.isLike()));
        // Sharing reads the model captured at bind and passes the row's itemView to the share
        // view.
        holder.getShareButton().setOnClickListener(v -> showShare(revelationModel, holder.itemView));

    }

    /**
     * Nothing is sent until the dialog's confirm callback runs; it then posts the delete and
     * dismisses the dialog.
     */
    public final void confirmDelete(final int position) {
        new SimpleDeleteDialog(mContext, dialog -> {
            deleteItem(position);
            dialog.dismiss();
        }).show();
    }

    /**
     * Posts {token, revelations_id} to the delete endpoint and passes this adapter and the
     * position to RevelationDeleteListener for the result. Precondition: Constant.user must be
     * non-null here, since its token is read with no check. The position must still be valid in
     * mList.
     */
    public final void deleteItem(int position) {
        RevelationModel revelationModel = mList.get(position);
        JSONObject json = new JSONObject();
        try {
            json.put("token", Constant.user.getToken());
            json.put("revelations_id", revelationModel.getRevelations_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.deleteMyRevelations, json, new RevelationDeleteListener(this, position));
    }

    /**
     * With no logged-in user it opens LoginActivity and sends nothing. Otherwise it posts the
     * token, the post id and the wanted like state. RevelationLikeListener then receives the
     * model, that state and the position.
     */
    public final void toggleLike(int position, boolean toggle) {
        if (Constant.user == null) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        RevelationModel model = mList.get(position);
        JSONObject json = new JSONObject();
        try {
            json.put("token", Constant.user.getToken());
            json.put("revelations_id", model.getRevelations_id());
            json.put("isLike", toggle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.userRevelationsLike, json, new RevelationLikeListener(this, model, toggle, position));
    }

    /**
     * The title is the department string followed by a fixed suffix. The description is the post
     * text, the link is the post's share URL, and null is passed as the fourth share argument.
     */
    public final void showShare(RevelationModel revelationModel, View rootView) {
        ShareView shareView = new ShareView(mContext);
        String shareTitle = mContext.getResources().getString(R.string.department) + "网友分享了报料";
        String shareDescription = revelationModel.getContent();
        String shareLink = revelationModel.getRevelationsShareUrl();
        shareView.setShareData(shareLink, shareTitle, shareDescription, null);
        shareView.show2(rootView);
    }

    /**
     * Clearing first means repeated expands or rebinds replace the rows instead of stacking
     * duplicates; with null replies the container stays empty. For three replies, indexes 1 and 2
     * become rows.
     */
    public final void addReplyViews(List<RevelationModel.ReplyBean> replyBeans, LinearLayout container) {
        container.removeAllViews();
        if (replyBeans == null) {
            return;
        }
        // the first reply is already shown in the item's own reply box
        for (int i = 0, len = replyBeans.size(); i < len; i++) {
            if (i == 0) {
                continue;
            }
            RevelationModel.ReplyBean rb = replyBeans.get(i);
            // Each reply row is inflated with no parent and only attached by addView at the end of
            // the loop body.
            View v = View.inflate(mContext, R.layout.item_revelation_reply, null);
            ImageView ivAvatar = v.findViewById(R.id.iv_avatar1);
            TextView tvName = v.findViewById(R.id.tv_nickname1);
            TextView tvCompName = v.findViewById(R.id.tv_company1);
            TextView tvContent = v.findViewById(R.id.tv_content1);
            // Same rule as the first reply in the bind: type 0 is shown as the app logo and "官方",
            // any other type uses the replier's avatar and name.
            if (rb.getReply_type() == 0) {
                DrawableRequestBuilder request = Glide.with(mContext).load(Integer.valueOf(R.mipmap.ic_app_logo));
                request.transform(new CircleImageTransform(mContext));
                request.into(ivAvatar);
                tvName.setText("官方");
            } else {
                DrawableRequestBuilder request = Glide.with(mContext).load(rb.getHeadimg());
                request.transform(new CircleImageTransform(mContext));
                request.error(R.mipmap.personal_icon_default_head);
                request.into(ivAvatar);
                tvName.setText(rb.getUsername());
            }
            tvCompName.setText(rb.getCompname());
            tvContent.setText(rb.getReply_content());
            container.addView(v);
        }
    }


    /**
     * Looks up each subview once per inflated row; onBindViewHolder reaches them through the
     * getters. The reply box uses the same view ids ending in 1 that addReplyViews looks up in
     * item_revelation_reply.
     */
    class RevelationViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar, replyAvatar, articleCover, shareButton, likeIcon, deleteButton;
        public TextView nickname, timeText, content, likeCount, statusLabel, replyName, replyCompany, replyContent, foldButton, moreRepliesButton, articleTitle;
        public RecyclerView pictureList;
        public ConstraintLayout replyBox, articleLayout, normalFooter;
        public LinearLayout replyContainer;

        public RevelationViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.tv_nickname);
            timeText = itemView.findViewById(R.id.tv_time);
            content = itemView.findViewById(R.id.tv_content);
            pictureList = itemView.findViewById(R.id.rv_picture_list);
            statusLabel = itemView.findViewById(R.id.tv_status);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            replyAvatar = itemView.findViewById(R.id.iv_avatar1);
            replyName = itemView.findViewById(R.id.tv_nickname1);
            replyCompany = itemView.findViewById(R.id.tv_company1);
            replyContent = itemView.findViewById(R.id.tv_content1);
            moreRepliesButton = itemView.findViewById(R.id.tv_more_replies);
            foldButton = itemView.findViewById(R.id.tv_fold);
            articleCover = itemView.findViewById(R.id.iv_article_cover);
            articleTitle = itemView.findViewById(R.id.tv_article_title);
            shareButton = itemView.findViewById(R.id.iv_share_button);
            likeCount = itemView.findViewById(R.id.tv_like_num);
            likeIcon = itemView.findViewById(R.id.iv_like);
            replyBox = itemView.findViewById(R.id.cl_box);
            articleLayout = itemView.findViewById(R.id.cl_article);
            replyContainer = itemView.findViewById(R.id.ll_replies_container);
            normalFooter = itemView.findViewById(R.id.cl_normal_footer);
        }

        public ImageView getAvatar() {
            return avatar;
        }

        public TextView getNickname() {
            return nickname;
        }

        public TextView getContent() {
            return content;
        }

        public RecyclerView getPictureList() {
            return pictureList;
        }

        public ConstraintLayout getReplyBox() {
            return replyBox;
        }

        public ImageView getReplyAvatar() {
            return replyAvatar;
        }

        public TextView getReplyName() {
            return replyName;
        }

        public TextView getReplyCompany() {
            return replyCompany;
        }

        public TextView getReplyContent() {
            return replyContent;
        }

        public TextView getFoldButton() {
            return foldButton;
        }

        public LinearLayout getReplyContainer() {
            return replyContainer;
        }

        public TextView getMoreReplies() {
            return moreRepliesButton;
        }

        public ConstraintLayout getArticleLayout() {
            return articleLayout;
        }

        public ImageView getArticleCover() {
            return articleCover;
        }

        public TextView getArticleTitle() {
            return articleTitle;
        }

        public ImageView getLikeIcon() {
            return likeIcon;
        }

        public TextView getLikeCount() {
            return likeCount;
        }

        public TextView getStatusLabel() {
            return statusLabel;
        }

        public ImageView getDeleteButton() {
            return deleteButton;
        }

        public ConstraintLayout getNormalFooter() {
            return normalFooter;
        }

        public ImageView getShareButton() {
            return shareButton;
        }
    }
}
