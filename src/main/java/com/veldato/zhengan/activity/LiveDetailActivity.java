/*
 * Shows the detail screen for one live stream. onCreate reads a LiveItem from the launching
 * intent, fills the title, time, play count and interaction bar, configures a GSY video player and
 * then calls initData. initData starts a LiveDetailRefreshTask thread, loadComments posts a JSON
 * request whose reply goes to a LiveCommentCallback, and refreshCommentList picks the empty or
 * content view. EventBus subscribers update the like and collect state, the network flag and
 * toasts. The playing flag is set through setPlaying and the paused flag by the lifecycle, and
 * together they decide rotation handling and player release.
 */
package com.veldato.zhengan.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import com.veldato.zhengan.R;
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
import com.veldato.module.common.Model.LiveItem;
import com.veldato.module.common.views.StatefulLayout;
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
import app.callback.LiveDetailRefreshTask;
import app.callback.LiveDetailHandler;
import app.callback.LiveCommentCallback;
import app.callback.LiveDetailActionClickListener;
import app.callback.LiveDetailNoopClickListener;
import app.callback.LiveDetailBackClickListener;
import app.callback.LiveDetailCloseListener;
import app.callback.LiveDetailFocusListener;
import app.callback.LiveDetailPlayerListener;
import app.callback.LiveDetailFullscreenClickListener;
import app.home.adapter.CommentAdapter2;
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

public class LiveDetailActivity extends AppCompatActivity {
    public StandardGSYVideoPlayer videoPlayer;
    public OrientationUtils orientationUtils;
    public LinearLayout contentLayout;
    public StatefulLayout statefulLayout;
    public StatefulLayout comment_statefullayout;
    public TextView tryagin;
    /**
     * Filled from the "live_data" extra in onCreate and used there with no null check, so the
     * launching intent must carry it.
     */
    public LiveItem live;
    /**
     * paused is true from onPause until the next onResume. playing changes only through
     * setPlaying. Both flags decide whether rotation reaches the player and whether onDestroy
     * releases it.
     */
    public boolean paused,playing;
    public RecyclerView commentRecycler;
    public ComonEditLayout commentLayout;
    public ImageView back;
    public CommentAdapter2 adapter;
    /**
     * Passed to CommentAdapter2 in onCreate and returned by getComments; the list on screen
     * updates only when refreshCommentList calls notifyDataSetChanged.
     */
    public List<CommentItem> comments = new ArrayList<>();
    public TextView title,time;
    public TextView liveName,count;
    /**
     * Changed only by onNetworkChangeEvent, so it stays false until the first NetworkEvent
     * arrives.
     */
    public boolean mNetConnected;
    public Handler handler = new LiveDetailHandler(this);

    /**
     * The action is lowercased, so "LIKE" and "like" match alike, and actions not listed are
     * ignored. Like and unlike move commentLayout.count by one and reprint it, e.g. 5 becomes 6 on
     * like and returns to 5 on unlike.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Manage(ArticleActionEvent event) {
        if ("like".equals(event.getAction().toLowerCase())) {
            commentLayout.likeImg.setImageResource(R.mipmap.dianzan_selected);
            commentLayout.isLike = true;
            commentLayout.count++;
            commentLayout.commentCountText.setText(commentLayout.count + "");
        } else if ("unlike".equals(event.getAction().toLowerCase())) {
            commentLayout.likeImg.setImageResource(R.mipmap.dianzan);
            commentLayout.isLike = false;
            commentLayout.count--;
            commentLayout.commentCountText.setText(commentLayout.count + "");
        } else if ("collect".equals(event.getAction().toLowerCase())) {
            commentLayout.collection.setImageResource(R.mipmap.detail_collect_selected);
            commentLayout.collected = true;
        } else if ("uncollect".equals(event.getAction().toLowerCase())) {
            commentLayout.collection.setImageResource(R.mipmap.detail_collect_normal);
            commentLayout.collected = false;
        }
    }
    /**
     * Checking the count is the step that picks the view: exactly 1 item shows the empty view, and
     * any other count, including 0, shows the content.
     */
    public void refreshCommentList() {
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 1) {
            showCommentEmpty();
        } else {
            showCommentContent();
        }
    }

    /**
     * The null check covers calls made before onCreate has looked up the comment layout.
     */
    public void showCommentContent() {
        if (comment_statefullayout != null)
            comment_statefullayout.showContent();
    }

    public void showCommentEmpty() {
        if (comment_statefullayout != null)
            comment_statefullayout.showEmpty(R.string.str_empty_comment, R.mipmap.ic_comment_empty);
    }

    /**
     * The error view gets a LiveDetailActionClickListener bound to this activity as its click
     * handler.
     */
    public void showCommentFailed() {
        if (comment_statefullayout != null)
            comment_statefullayout.showError(R.string.comment_load_failed, R.mipmap.ic_comment_error, new LiveDetailActionClickListener(this));
    }
    /**
     * LiveDetailRefreshTask runs on a new plain thread, not the main thread, so anything it does
     * to views must be posted back, e.g. through handler.
     */
    public final void initData() {
        new Thread(new LiveDetailRefreshTask(this)).start();
    }
    /**
     * Sends a POST to Constant.URL plus the path, with a body such as
     * {"type":"3","targetid":"<live id>"}. A JSONException is only printed, so the request is
     * still sent with whatever fields were set.
     */
    public void loadComments(String type, String targetid) {
        String uri = "app/Interaction/getUserCommentList";

        String url = Constant.URL + uri;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("targetid", targetid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Request.Builder builder = new Request.Builder();
        // The appKey and token headers take the current static values from Constant each time this
        // runs.
        builder.addHeader("appKey", Constant.appKey);
        builder.addHeader("token", Constant.usertoken);
        builder.url(url);
        builder.post(body);
        Request request = builder.build();

        // A new client is built on every call, using the socket factory and hostname verifier from
        // SslUtil.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.sslSocketFactory(SslUtil.getSSLSocketFactory());
        clientBuilder.hostnameVerifier(SslUtil.getHostnameVerifier());
        OkHttpClient client = clientBuilder.build();
        // enqueue returns at once, and the reply is handled by LiveCommentCallback on an OkHttp
        // background thread.
        client.newCall(request).enqueue(new LiveCommentCallback(this));
    }

    /**
     * The player is first returned to portrait. If GSYVideoManager reports that it left window
     * fullscreen, the press is consumed; otherwise the activity handles back as usual.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * A rotation reaches the player only while it is playing and not paused. Before playback
     * starts, or while paused, only the default handling runs.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (playing && !paused) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
     * where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(@IdRes int id) {
        return (T) super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //当前界面隐藏状态栏
        super.onCreate(savedInstanceState);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        live = (LiveItem) getIntent().getSerializableExtra("live_data");
        setContentView(R.layout.activity_liveordemanddetail);
        contentLayout = $(R.id.comment_container);
        statefulLayout = $(R.id.stateful_layout);
        comment_statefullayout = $(R.id.comment_statefullayout);
        tryagin = $(R.id.tryagin);
        // tryagin gets a LiveDetailNoopClickListener here.
        tryagin.setOnClickListener(new LiveDetailNoopClickListener(this));
        back = $(R.id.back);
        back.bringToFront();
        // A view keeps only one click listener, so the LiveDetailCloseListener set on R.id.back
        // later in this method replaces this one.
        back.setOnClickListener(new LiveDetailBackClickListener(this));
        videoPlayer = $(R.id.videoPlayer);

        title = $(R.id.title);
        time = $(R.id.time);
        // The text is built as "直播时间: start-end", with both ends formatted by
        // DateUtils.formatDateTime.
        time.setText("直播时间: " + DateUtils.formatDateTime(live.getExpiry_date_start()) + "-" + DateUtils.formatDateTime(live.getExpiry_date_end()));
        title.setText(live.getLive_name());

        count = $(R.id.count);
        count.setText("播放" + live.getCount_play() + "次");
        commentLayout = $(R.id.edit_layout);
        commentLayout.bringToFront();
        // Seeding count with the like number lets Manage add or subtract from the value the server
        // sent.
        commentLayout.count = live.getLikeNumber();
        commentLayout.commentCountText.setText(live.getLikeNumber() + "");
        commentLayout.likeCountText.setText(live.getCommentNumber() + "");

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new CommentAdapter2(comments, this);
        commentRecycler = (RecyclerView) $(R.id.comment_listview);
        commentRecycler.setLayoutManager(manager);
        commentRecycler.setAdapter(adapter);
        // The bar is shown if at least one action is allowed, and each control is then shown or
        // hidden by its own flag. The like flag drives the placeholder view.
        if (live.isAllow_collect() || live.isAllow_comment() || live.isAllow_like() || live.isAllow_share()) {
            commentLayout.setVisibility(View.VISIBLE);
            if (live.isAllow_like()) {
                commentLayout.placeholder.setVisibility(View.VISIBLE);
            } else {
                commentLayout.placeholder.setVisibility(View.GONE);
            }
            if (live.isAllow_comment()) {
                commentLayout.divider.setVisibility(View.VISIBLE);
                commentLayout.comment_txt.setVisibility(View.VISIBLE);
            } else {
                commentLayout.divider.setVisibility(View.GONE);
                commentLayout.comment_txt.setVisibility(View.GONE);
            }
            if (live.isAllow_share()) {
                commentLayout.share.setVisibility(View.VISIBLE);
            } else {
                commentLayout.share.setVisibility(View.GONE);
            }
            if (live.isAllow_collect()) {
                commentLayout.collection.setVisibility(View.VISIBLE);
            } else {
                commentLayout.collection.setVisibility(View.GONE);
            }

        } else {
            commentLayout.setVisibility(View.GONE);
        }
        commentLayout.setType("3");
        commentLayout.url = Constant.shareURL;
        commentLayout.shareTitle = live.getLive_name();
        commentLayout.shareContent = "";
        commentLayout.setTargetid(live.getLiveid());
        // These are the same icons and flags that Manage switches later, so the starting state
        // matches what the events toggle.
        if (live.isWhetherCollect()) {
            commentLayout.collected = true;
            commentLayout.collection.setImageResource(R.mipmap.detail_collect_selected);
        } else {
            commentLayout.collected = false;
            commentLayout.collection.setImageResource(R.mipmap.detail_collect_normal);
        }
        if (live.isWhetherLike()) {
            commentLayout.isLike = true;
            commentLayout.likeImg.setImageResource(R.mipmap.dianzan_selected);
        } else {
            commentLayout.isLike = false;
            commentLayout.likeImg.setImageResource(R.mipmap.dianzan);
        }

        liveName = (TextView) $(R.id.live_name);
        liveName.setText(live.getLive_name());
        $(R.id.back).setOnClickListener(new LiveDetailCloseListener(this));

        String url_play = live.getLive_url();
        // The thumbnail view has no image set, only CENTER_CROP scaling.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Sensor rotation is disabled and auto-rotation is off in the builder below, so fullscreen
        // is entered only through the fullscreen button listener.
        orientationUtils.setEnable(false);
        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url_play)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new LiveDetailPlayerListener(this))
                .setLockClickListener(new LiveDetailFocusListener(this))
                .build(videoPlayer);
        // The fullscreen button gets a LiveDetailFullscreenClickListener bound to this activity.
        videoPlayer.getFullscreenButton().setOnClickListener(new LiveDetailFullscreenClickListener(this));

        // initData is called last, after the adapter, layouts and player exist, because the
        // refresh path works with them.
        initData();

    }

    /**
     * The player is released only if setPlaying marked it as playing. The orientation listener is
     * released whenever orientationUtils exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (playing) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkEvent networkEvent) {
        mNetConnected = networkEvent.isConnected();
    }

    /**
     * The video is paused before the framework pause runs, and the paused flag then blocks
     * rotation handling.
     */
    @Override
    public void onPause() {
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    /**
     * onVideoResume gets false, and clearing paused re-enables rotation handling.
     */
    @Override
    public void onResume() {
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }

    /**
     * Only a toast is shown, saying the comment awaits review; the comment list is not reloaded
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CommentPostedEvent event) {
        Toast.makeText(this, "评论成功，等待审核", Toast.LENGTH_SHORT).show();
    }

    /**
     * A null event or a message that is null or empty produces no toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCommentError(ErrorEvent errorEvent) {
        if (errorEvent != null) {
            String errorMsg = errorEvent.getErrorMsg();
            if (!TextUtils.isEmpty(errorMsg)) {
                Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * These static helpers read or set fields of the given instance.
     */
    public static List<CommentItem> getComments(LiveDetailActivity activity) { return activity.comments; }
    public static LinearLayout getContentLayout(LiveDetailActivity activity) { return activity.contentLayout; }
    public static Handler getHandler(LiveDetailActivity activity) { return activity.handler; }
    public static LiveItem getLive(LiveDetailActivity activity) { return activity.live; }
    public static OrientationUtils getOrientationUtils(LiveDetailActivity activity) { return activity.orientationUtils; }
    public static void setPlaying(LiveDetailActivity activity, boolean playing) { activity.playing = playing; }
}
