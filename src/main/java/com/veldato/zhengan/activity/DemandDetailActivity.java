/*
 * Shows one on-demand video with its title, play count, upload time, a comment list and a bar for
 * commenting, liking, collecting and sharing. onCreate registers with EventBus and reads the
 * "demand_data" and "to_comment" extras. It then runs initView to look up and wire the views, and
 * initData to start two background tasks built with this activity. requestDemandDetail and
 * requestCommentList post JSON with OkHttp and pass the replies to callback objects that also
 * receive this activity. bindDemand copies a DemandModel into the views and configures the player.
 * EventBus subscribers keep the like and collect state of the bar in step and show toasts.
 */
package com.veldato.zhengan.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.module.common.Model.CommentItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.DemandModel;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.ComonEditLayout;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.common.event.ArticleActionEvent;
import app.common.event.CommentPostedEvent;
import app.common.event.ErrorEvent;
import app.common.event.NetworkEvent;
import app.common.util.DateUtils;
import app.common.util.SslUtil;
import app.home.adapter.CommentAdapter2;
import app.callback.DemandCommentCallback;
import app.callback.DemandDetailBackClickListener;
import app.callback.DemandDetailBackClickListener2;
import app.callback.DemandDetailCallback;
import app.callback.DemandDetailClearTask;
import app.callback.DemandDetailEmptyClickListener;
import app.callback.DemandDetailFocusListener;
import app.callback.DemandDetailFullscreenClickListener;
import app.callback.DemandDetailHandler;
import app.callback.DemandDetailVideoListener;
import app.callback.DemandDetailVideoTask;
import app.callback.DemandRetryClickListener;
import app.callback.DemandShareClickListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DemandDetailActivity extends AppCompatActivity {
    public StandardGSYVideoPlayer videoPlayer;

    public TextView title, count, videoTitleText, time, tryagin;
    public ImageView back;
    public DemandModel demand;
    public CommentAdapter2 adapter;
    /**
     * The same list object is passed to CommentAdapter2 in initView and returned by getComments,
     * so adding to it changes what the adapter shows after refreshCommentList.
     */
    public List<CommentItem> comments = new ArrayList<CommentItem>();
    public RecyclerView commentList;
    public LinearLayout contentLayout;
    /**
     * Set only through setIsPlayingVideo. It gates rotation handling in onConfigurationChanged and
     * the player release in onDestroy.
     */
    public boolean isPlayingVideo;
    public StatefulLayout statefulLayout;  //加载，断网情况出现的控件
    /**
     * True from onPause until the next onResume; onConfigurationChanged ignores rotations while it
     * is true.
     */
    public boolean isPaused;
    public DemandModel savedDemand;
    public ComonEditLayout commentLayout;
    public StatefulLayout comment_statefullayout;
    public OrientationUtils orientationUtils;
    /**
     * Taken from the "to_comment" extra, false when absent. When true, bindDemand ends by opening
     * the comment input.
     */
    public boolean toComment;
    /**
     * Changed only by NetworkEvent, so it stays false until the first such event arrives after
     * registration.
     */
    public boolean mNetConnected;

    @SuppressLint("HandlerLeak")
    public Handler handler = new DemandDetailHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this call has to stay above the next one.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_demand_detail);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getSerializableExtra returns null when "demand_data" is missing, and this activity does
        // not check for that here.
        demand = (DemandModel) getIntent().getSerializableExtra("demand_data");
        toComment = getIntent().getBooleanExtra("to_comment", false);
        // initView must run first because it creates the adapter and view fields that later
        // methods and callbacks dereference.
        initView();
        initData();


    }


    /**
     * Generic findViewById: the return type is inferred from the assignment, and the result is
     * null when the id is not in the inflated layout.
     */
    public <T extends View> T $(@IdRes int id) {
        return super.findViewById(id);
    }

    /**
     * 点赞、收藏状态变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Manage(ArticleActionEvent event) {
        // The action is lowercased before comparison, so "LIKE" and "like" match alike; actions
        // other than the four listed change nothing.
        if ("like".equals(event.getAction().toLowerCase())) {
            commentLayout.likeImg.setImageResource(R.mipmap.topic_like_press);
            commentLayout.isLike = true;
            // The like count lives in commentLayout.count and is shown in commentCountText. For
            // example, a count of 5 becomes 6 and the text reads "6". bindDemand seeds this count
            // from getLikeNumber.
            commentLayout.count++;
            commentLayout.commentCountText.setText("" + commentLayout.count);
        } else if ("unlike".equals(event.getAction().toLowerCase())) {
            commentLayout.likeImg.setImageResource(R.mipmap.topic_like_normal);
            commentLayout.isLike = false;
            commentLayout.count--;
            commentLayout.commentCountText.setText("" + commentLayout.count);
        } else if ("collect".equals(event.getAction().toLowerCase())) {
            commentLayout.collection.setImageResource(R.mipmap.collection);
            commentLayout.collected = true;
        } else if ("uncollect".equals(event.getAction().toLowerCase())) {
            commentLayout.collection.setImageResource(R.mipmap.collection_awhite);
            commentLayout.collected = false;
        }

    }


    public void refreshCommentList() {
        adapter.notifyDataSetChanged();
        // Only an item count of exactly 1 shows the empty state; a count of 0 or of 2 or more
        // shows the content.
        if (adapter.getItemCount() == 1) {
            showCommentEmpty();
        } else {
            showCommentContent();
        }
    }

    /**
     * 定位到输入评论
     */
    public void focusComment() {
        commentLayout.clickCommentButton();

    }

    public void showCommentContent() {
        // The null checks let these state methods be called before initView has looked the layouts
        // up.
        if (comment_statefullayout != null) {
            comment_statefullayout.showContent();
        }
    }

    public void showCommentEmpty() {
        if (comment_statefullayout != null) {
            comment_statefullayout.showEmpty(R.string.str_empty_comment, R.mipmap.ic_comment_empty);
        }
    }

    public void showCommentLoadError() {
        if (comment_statefullayout != null) {
            // The retry action of the comment error state is a DemandShareClickListener built with
            // this activity.
            comment_statefullayout.showError(R.string.comment_load_failed, R.mipmap.ic_comment_error, new DemandShareClickListener(this));
        }
    }

    public void requestDemandDetail(String videoid) {


        // Builds a body of the form {"videoid": ...} and POSTs it with the appKey and token
        // headers. A new OkHttpClient is made for every call, using the SslUtil socket factory and
        // hostname verifier.
        String url = Constant.URL + "app/onDemand/demandVideoDetails";

        JSONObject jo = new JSONObject();
        // If put fails, the stack trace is printed and the request is still sent without the
        // videoid key.
        try {
            jo.put("videoid", videoid);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("appKey", Constant.appKey);
        requestBuilder.addHeader("token", Constant.usertoken);
        requestBuilder.url(url);
        requestBuilder.post(requestBody);

        Request request = requestBuilder.build();
        OkHttpClient.Builder ab = new OkHttpClient.Builder();
        ab.sslSocketFactory(SslUtil.getSSLSocketFactory());
        ab.hostnameVerifier(SslUtil.getHostnameVerifier());
        OkHttpClient okHttpClient = ab.build();
        // enqueue returns at once; OkHttp invokes DemandDetailCallback later on one of its worker
        // threads, not on the main thread.
        okHttpClient.newCall(request)
                .enqueue(new DemandDetailCallback(this));
    }


    public void initData() {
        // Each task runs on its own raw thread, and this code sets no order between them or
        // against the network callbacks.
        new Thread(new DemandDetailVideoTask(this)).start();
        new Thread(new DemandDetailClearTask(this)).start();

    }

    public void initView() {

        back = (ImageView) $(R.id.back);
        // bringToFront makes back the last-drawn child of its parent, so sibling views do not
        // cover it.
        back.bringToFront();
        back.setOnClickListener(new DemandDetailBackClickListener(this));

        videoPlayer = (StandardGSYVideoPlayer) $(R.id.video_item_player);
        title = (TextView) $(R.id.title);
        count = (TextView) $(R.id.count);
        videoTitleText = (TextView) $(R.id.title2);
        time = (TextView) $(R.id.time);
        contentLayout = (LinearLayout) $(R.id.ll_content_layout);
        tryagin = (TextView) $(R.id.tv_retry);
        comment_statefullayout = (StatefulLayout) $(R.id.demand_comment_layout);
        statefulLayout = (StatefulLayout) $(R.id.stateful_demand_detail);
        tryagin.setOnClickListener(new DemandDetailEmptyClickListener(this));


        // A View keeps a single click listener, so this replaces the DemandDetailBackClickListener
        // that was set a few lines above.
        $(R.id.back).setOnClickListener(new DemandDetailBackClickListener2(this));

        commentLayout = (ComonEditLayout) $(R.id.custem_demand_comment_layout);
        videoPlayer = (StandardGSYVideoPlayer) $(R.id.video_item_player);
        commentList = (RecyclerView) $(R.id.custom_demand_comment_list);
        // The action bar starts hidden; bindDemand decides whether it is shown.
        commentLayout.setVisibility(View.GONE);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // With OrientationUtils disabled, sensor rotation does not switch orientation by itself;
        // the full-screen button's listener handles that switch instead.
        orientationUtils.setEnable(false);
        videoPlayer.getFullscreenButton().setOnClickListener(new DemandDetailFullscreenClickListener(this));

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new CommentAdapter2(comments, this);
        commentList.setLayoutManager(manager);
        commentList.setAdapter(adapter);

    }

    public void requestCommentList(String type, String targetid) {


        // Same request shape as requestDemandDetail, with a body of the form {"type": ...,
        // "targetid": ...}; the reply goes to DemandCommentCallback on an OkHttp worker thread.
        String url = Constant.URL + "app/Interaction/getUserCommentList";
        JSONObject jo = new JSONObject();
        try {
            jo.put("type", type);
            jo.put("targetid", targetid);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("appKey", Constant.appKey);
        requestBuilder.addHeader("token", Constant.usertoken);
        requestBuilder.url(url);
        requestBuilder.post(requestBody);

        Request request = requestBuilder.build();
        OkHttpClient.Builder ab = new OkHttpClient.Builder();
        ab.sslSocketFactory(SslUtil.getSSLSocketFactory());
        ab.hostnameVerifier(SslUtil.getHostnameVerifier());
        OkHttpClient okHttpClient = ab.build();
        okHttpClient.newCall(request)
                .enqueue(new DemandCommentCallback(this));
    }


    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // Restores portrait first. Then, if the player was in a full-screen window,
            // backFromWindowFull returns true and consumes the press, so the activity stays open.
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        super.onBackPressed();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkEvent event) {
        mNetConnected = event.isConnected();

    }


    @Override
    public void onPause() {
        // Playback pauses before super.onPause, and isPaused is set only afterwards.
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPaused = false;

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlayingVideo && !isPaused) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate. The player is released only when isPlayingVideo
        // was set.
        EventBus.getDefault().unregister(this);
        if (isPlayingVideo) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


    /**
     * 评论完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CommentPostedEvent event) {

        // Tells the user the comment was posted and is awaiting review; the list itself is not
        // reloaded here.
        Toast.makeText(this, "评论成功，等待审核", Toast.LENGTH_SHORT).show();

    }

    /**
     * 显示评论失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCommentError(ErrorEvent event) {
        if (event == null) {
            return;
        }

        String errorMsg = event.getErrorMsg();
        // TextUtils.isEmpty is true for both null and "", so no toast appears without a message.
        if (!TextUtils.isEmpty(errorMsg)) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }

    }


    public void showContent() {
        if (statefulLayout != null) {
            statefulLayout.showContent();
        }
    }

    /**
     * 显示离线状态
     */
    public void showOffLine() {
        // Default offline state; its retry action is a DemandRetryClickListener built with this
        // activity.
        showOffLine(R.string.app_offline, R.mipmap.icon_no_network);
    }

    public void showOffLine(int messageResId, int imageResId) {
        if (statefulLayout != null) {
            statefulLayout.showError(messageResId, imageResId, new DemandRetryClickListener(this));
        }
    }

    public void bindDemand(DemandModel demand) {
        title.setText(demand.getTitle());
        count.setText("播放" + demand.getCount_play() + "次");
        time.setText("上传于" + DateUtils.formatDateTime(demand.getUpdatetime()));
        videoTitleText.setText(demand.getTitle());
        //显示评论布局
        commentLayout.bringToFront();
        // commentCountText receives the like number, the same field Manage changes on like and
        // unlike, and likeCountText receives the comment number.
        commentLayout.count = demand.getLikeNumber();
        commentLayout.commentCountText.setText("" + demand.getLikeNumber());
        commentLayout.likeCountText.setText("" + demand.getCommentNumber());

        // The bar is shown if any of the four permissions is set, and each control is then toggled
        // on its own. For example, when only allow_share is true, the bar and the share button are
        // visible, while the placeholder, divider, comment text and collection are gone.
        if (demand.isAllow_collect() || demand.isAllow_comment() || demand.isAllow_like() || demand.isAllow_share()) {

            commentLayout.setVisibility(View.VISIBLE);
            if (demand.isAllow_like()) {
                commentLayout.placeholder.setVisibility(View.VISIBLE);
            } else {
                commentLayout.placeholder.setVisibility(View.GONE);
            }
            if (demand.isAllow_comment()) {
                commentLayout.divider.setVisibility(View.VISIBLE);
                commentLayout.comment_txt.setVisibility(View.VISIBLE);
            } else {
                commentLayout.divider.setVisibility(View.GONE);
                commentLayout.comment_txt.setVisibility(View.GONE);
            }

            if (demand.isAllow_share()) {
                commentLayout.share.setVisibility(View.VISIBLE);
            } else {
                commentLayout.share.setVisibility(View.GONE);
            }
            if (demand.isAllow_collect()) {
                commentLayout.collection.setVisibility(View.VISIBLE);
            } else {
                commentLayout.collection.setVisibility(View.GONE);
            }
        } else {
            commentLayout.setVisibility(View.GONE);
        }

        // Gives the bar type "2", the video id as target, the shared URL, the title as share title
        // and empty share text.
        commentLayout.setType("2");
        commentLayout.url = Constant.shareURL;
        commentLayout.shareTitle = demand.getTitle();
        commentLayout.shareContent = "";
        commentLayout.setTargetid(demand.getVideoid());
        //显示收藏状态
        if (demand.isWhetherCollect()) {
            commentLayout.collected = true;
            commentLayout.collection.setImageResource(R.mipmap.collection);
        } else {
            commentLayout.collected = false;
            commentLayout.collection.setImageResource(R.mipmap.collection_awhite);
        }

        //显示点赞状态
        if (demand.isWhetherLike()) {
            commentLayout.isLike = true;
            commentLayout.likeImg.setImageResource(R.mipmap.topic_like_press);
        } else {
            commentLayout.isLike = false;
            commentLayout.likeImg.setImageResource(R.mipmap.topic_like_normal);
        }

        String playurl = demand.getPlay_url();
        // Configures the player with touch gestures on, no auto-rotation, full-screen chosen by
        // video size, full-screen lock, no caching while playing and an empty title. Player events
        // go to DemandDetailVideoListener and lock clicks to DemandDetailFocusListener.
        new GSYVideoOptionBuilder().setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(playurl)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new DemandDetailVideoListener(this))
                .setLockClickListener(new DemandDetailFocusListener(this))
                .build(videoPlayer);

        // Runs last, so the comment input opens only after the bar's visibility and target have
        // been set.
        if (toComment) {
            focusComment();
        }
    }

    /**
     * Static accessors that read or set fields of the given instance.
     */
    public static boolean isNetConnected(DemandDetailActivity host) { return host.mNetConnected; }
    public static List<CommentItem> getComments(DemandDetailActivity host) { return host.comments; }
    public static Handler getHandler(DemandDetailActivity host) { return host.handler; }
    public static LinearLayout getContentLayout(DemandDetailActivity host) { return host.contentLayout; }
    public static OrientationUtils getOrientationUtils(DemandDetailActivity host) { return host.orientationUtils; }
    public static void setIsPlayingVideo(DemandDetailActivity host, boolean v) { host.isPlayingVideo = v; }
}
