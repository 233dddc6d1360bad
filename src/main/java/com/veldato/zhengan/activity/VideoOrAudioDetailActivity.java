/*
 * Shows one article as a video or audio player, with its details, a like/share/comment/collect bar
 * and a comment list. onCreate registers with EventBus, reads the "article" id and "to_comment"
 * flag from the intent, builds the views in initView, then initData posts two requests: the
 * article detail, handled by ArticleDataListener, and the comment list, handled by
 * VideoCommentListener, each built with this activity. bindArticle fills the views from an
 * Article, sets up and starts the player, and reports a page view through a static join point made
 * at class load. EventBus subscribers update like/collect state, the download dialog, toasts and
 * the network flag, and handler message 0 dismisses the download dialog after a delay. Static
 * accessors at the end read and write fields of a given instance.
 */
package com.veldato.zhengan.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ArticleType;
import com.veldato.module.common.Model.AudioDownloadEventModel;
import com.veldato.module.common.Model.CommentItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.ComonEditLayout;
import com.veldato.zhengan.widget.DownloadDialog;
import com.veldato.zhengan.widget.MyGSVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import app.aspect.PageInfo;
import app.aspect.StatisticsAspect;
import app.common.event.ArticleActionEvent;
import app.common.event.CommentPostedEvent;
import app.common.event.ErrorEvent;
import app.common.event.NetworkEvent;
import app.common.util.DateUtils;
import app.home.adapter.CommentAdapter2;
import app.callback.ArticleDataListener;
import app.callback.DownloadDialogListener;
import app.callback.VideoCommentListener;
import app.callback.VideoDetailActionListener;
import app.callback.VideoFocusChangeListener;
import app.callback.VideoFullscreenClickListener2;
import app.callback.VideoPlayerStateListener;
import app.callback.VideoRetryClickListener;
import app.core.main.handler.MessageCallback;
import app.core.main.handler.MessageHandler;
import app.media.AudioDownloadManager;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频文章
 */

public class VideoOrAudioDetailActivity extends AppCompatActivity implements MessageCallback {

    /**
     * Built once by preClinit from the static initializer; bindArticle wraps it in a new JoinPoint
     * on each call for page-view reporting.
     */
    public static JoinPoint.StaticPart initViewJoinPoint;

    public MyGSVideoPlayer videoPlayer;  //视频播放器
    public LinearLayout commentContainer;
    public StatefulLayout statefulLayout; //显示视频播放器和标题布局
    public StatefulLayout comment_statefullayout; //显示视频评论和评论布局
    public RecyclerView commentList;   //评论列表
    public CommentAdapter2 adapter;  //评论适配器
    /**
     * The same list instance is handed to CommentAdapter2 in initView, so any change to it has to
     * be followed by adapter.notifyDataSetChanged(), which updateCommentState does.
     */
    public List<CommentItem> comments = new ArrayList<>();
    public ImageView back;
    /*标题*/
    public TextView title;
    public TextView count;   //播放次数
    public TextView time;   //时间
    public TextView subtitle;
    public ComonEditLayout editLayout;   //点赞 分享 评论 收藏Layout
    public TextView tryagin; //重试按钮
    public TextView content;//视频内容
    public Article article;

    /**
     * Read from the "to_comment" extra, false when absent; when true, bindArticle calls
     * focusComment after configuring the player and before starting it.
     */
    public boolean toComment; // 自动跳转到评论区

    /**
     * Written only through setVideoReady; gates player release in onDestroy and forwarding of
     * configuration changes to the player.
     */
    public boolean videoReady;

    public String articleid;

    /**
     * True between onPause and onResume; onConfigurationChanged does not forward rotation to the
     * player while this is set.
     */
    public boolean paused;

    /**
     * Starts false and changes only in onNetworkChangeEvent; read through isNetConnected.
     */
    public boolean mNetConnected;////网络是否可用

    public OrientationUtils orientationUtils; //监听屏幕变化

    public ImageView downloadButton;

    /**
     * A new dialog is created on each showDownloadDialog; stays null until then, and
     * onAudioDownloadEvent ignores events while it is null.
     */
    public DownloadDialog downloadDialog;
    /**
     * Fetched lazily from AudioDownloadManager.get() the first time a logged-in user opens the
     * download dialog.
     */
    public AudioDownloadManager downloadManager;
    /**
     * Delivers messages to handleMessage; what 0, sent 2000 ms after a download succeeds or is
     * cancelled, dismisses the download dialog.
     */
    public MessageHandler handler;

    static {
        // Runs once when the class loads, so initViewJoinPoint is set before any instance can call
        // bindArticle.
        preClinit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // greenrobot EventBus throws if an already registered subscriber registers again, hence
        // the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Window features have to be requested before content is set, so this has to stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_liveordemanddetail);
        //获得窗口全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        articleid = getIntent().getStringExtra("article");
        toComment = getIntent().getBooleanExtra("to_comment", false);
        // Views, adapter and handler have to exist before initData sends requests whose listeners
        // update them.
        initView();
        initData();
    }

    public void initData() {
        // Both requests are sent at once and neither waits for the other; the comment list uses
        // type "1", the same value bindArticle passes to editLayout.setType.
        requestArticleDetail(articleid);
        requestCommentList("1", articleid);   //请求评论
    }

    public void initView() {
        handler = new MessageHandler(this);
        back = $(R.id.back);
        // Raises the back button above its siblings in the same parent so the player does not
        // cover it.
        back.bringToFront();
        back.setOnClickListener(v -> finish());
        videoPlayer = $(R.id.videoPlayer);
        title = $(R.id.title);
        count = $(R.id.count);
        statefulLayout = $(R.id.stateful_layout);
        subtitle = $(R.id.subtitle);
        time = $(R.id.time);
        commentContainer = $(R.id.comment_container);
        comment_statefullayout = $(R.id.comment_statefullayout);
        tryagin = $(R.id.tryagin);    //重试
        editLayout = $(R.id.edit_layout);
        commentList = $(R.id.comment_listview);
        content = $(R.id.content);
        downloadButton = $(R.id.iv_download_music);
        downloadButton.setOnClickListener(v -> showDownloadDialog());
        tryagin.setOnClickListener(v -> {
        });
        $(R.id.back).setOnClickListener(v -> finish());

        // Stays hidden until bindArticle checks the article's allow flags.
        editLayout.setVisibility(View.GONE);
        //隐藏播放器的标题和返回按钮
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);

        //获取屏幕旋转参数
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //是否开启自动旋转
        orientationUtils.setEnable(false);
        //设置全屏监听
        videoPlayer.getFullscreenButton().setOnClickListener(new VideoFullscreenClickListener2(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new CommentAdapter2(comments, this);
        commentList.setLayoutManager(layoutManager);
        commentList.setAdapter(adapter);
    }

    /**
     * Sends {"type", "targetid"} to the comment-list endpoint; a JSONException is only printed and
     * the request is still sent with whatever was put.
     */
    public void requestCommentList(final String type, final String articleid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("targetid", articleid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.getUserCommentList, jsonObject, new VideoCommentListener(this));
    }

    /**
     * Only an item count of exactly 1 shows the empty view; any other count, 0 included, shows the
     * comment content.
     */
    public void updateCommentState() {
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 1) {
            showCommentEmpty();
        } else {
            showCommentContent();
        }
    }

    /**
     * Empties the comment list before a reload, since fetched comments are appended to it.
     */
    public void prepareCommentReload() {
        comments.clear();
    }

    /**
     * Posts {"articleid"} to the article-detail endpoint; the response goes to ArticleDataListener
     * built with this activity.
     */
    public void requestArticleDetail(String articleid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("articleid", articleid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.newsArticleDetails, jsonObject, new ArticleDataListener(this));
    }

    /**
     * Opens commenting by simulating a tap on the comment button of the edit layout.
     */
    public void focusComment() {
        editLayout.clickCommentButton();
    }

    public void showCommentContent() {
        if (comment_statefullayout != null) {
            comment_statefullayout.showContent();
        }
    }


    public void showContent() {
        if (statefulLayout != null) {
            statefulLayout.showContent();
        }
    }

    //无网络是显示
    public void showOffLine() {
        // Uses the offline string and no-network icon; a retry on the error view is handled by
        // VideoRetryClickListener.
        showOffLine(R.string.app_offline, R.mipmap.icon_no_network);
    }

    public void showCommentEmpty() {
        if (comment_statefullayout != null) {
            comment_statefullayout.showEmpty(R.string.str_empty_comment, R.mipmap.ic_comment_empty);
        }
    }

    public void showCommentRetry() {
        if (comment_statefullayout != null) {
            // Error view for a failed comment load; its action goes to VideoDetailActionListener.
            comment_statefullayout.showError(R.string.comment_load_failed, R.mipmap.ic_comment_error, new VideoDetailActionListener(this));
        }
    }

    /**
     * The first argument goes where showOffLine() passes a string resource and the second where it
     * passes a mipmap, both forwarded to showError.
     */
    public void showOffLine(int layResId, int msgResId) {
        if (statefulLayout != null) {
            statefulLayout.showError(layResId, msgResId, new VideoRetryClickListener(this));
        }
    }

    public final void showDownloadDialog() {
        // Without a logged-in user, only the login screen opens and no dialog is created.
        if (Constant.user == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (downloadManager == null) {
                downloadManager = AudioDownloadManager.get();
            }
            // A fresh dialog replaces any earlier reference each time; its choices go to
            // DownloadDialogListener.
            downloadDialog = new DownloadDialog(this, new DownloadDialogListener(this));
            downloadDialog.show();
        }
    }

    /**
     * 点赞 收藏 取消点赞的广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Manage(ArticleActionEvent event) {
        // The action is compared lower-cased against four values; the first match returns, and any
        // other action changes nothing.
        if ("like".equals(event.getAction().toLowerCase())) {
            editLayout.likeImg.setImageResource(R.mipmap.dianzan_selected);
            editLayout.isLike = true;
            // count holds the like count that bindArticle seeds from getLikeNumber. Like adds
            // one and unlike removes one, e.g. 5 becomes 6 and then 5 again.
            editLayout.count = editLayout.count + 1;
            // The like total is shown in commentCountText, the same view bindArticle fills from
            // getLikeNumber.
            editLayout.commentCountText.setText(editLayout.count + "");
            Toast.makeText(this, "点赞成功", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("unlike".equals(event.getAction().toLowerCase())) {
            editLayout.likeImg.setImageResource(R.mipmap.dianzan);
            editLayout.isLike = false;
            editLayout.count = editLayout.count - 1;
            editLayout.commentCountText.setText(editLayout.count + "");
            Toast.makeText(this, "取消点赞成功", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("collect".equals(event.getAction().toLowerCase())) {
            editLayout.collection.setImageResource(R.mipmap.detail_collect_selected);
            editLayout.collected = true;
            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("uncollect".equals(event.getAction().toLowerCase())) {
            editLayout.collection.setImageResource(R.mipmap.detail_collect_normal);
            editLayout.collected = false;
            Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * 音频下载结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioDownloadEvent(AudioDownloadEventModel model) {
        // Download results that arrive before any dialog was opened are dropped.
        if (downloadDialog == null) {
            return;
        }
        // No space and failure close the dialog at once, while success and cancel show a final
        // state in the dialog and close it 2000 ms later through handler message 0.
        if (model.getEventType() == AudioDownloadEventModel.NO_MORE_SPACE) {
            Toast.makeText(this, "无法创建目录，请检查您的手机存储空间", Toast.LENGTH_LONG).show();
            downloadDialog.dismiss();
        } else if (model.getEventType() == AudioDownloadEventModel.DOWNLOAD_SUCCESS) {
            downloadDialog.showDownloadComplete();
            Toast.makeText(this, "下载成功", Toast.LENGTH_LONG).show();
            handler.sendEmptyMessageDelayed(0, 2000L);
        } else if (model.getEventType() == AudioDownloadEventModel.DOWNLOAD_FAILURE) {
            Toast.makeText(this, "下载失败,请重试", Toast.LENGTH_LONG).show();
            downloadDialog.dismiss();
        } else if (model.getEventType() == AudioDownloadEventModel.DOWNLOAD_CANCEL) {
            downloadDialog.showCancelled();
            Toast.makeText(this, "已取消下载", Toast.LENGTH_LONG).show();
            handler.sendEmptyMessageDelayed(0, 2000L);
        }
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            // Restores portrait before the fullscreen check below.
            orientationUtils.backToProtVideo();
        }
        // Returns true when the player was in window fullscreen and has left it, so this press
        // only exits fullscreen instead of closing the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // The player is paused before the activity's own pause handling, and the flag is set after
        // it.
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        // The player is resumed before the activity's own resume handling, and the flag is cleared
        // after it.
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so no subscriber method runs on a destroyed activity.
        EventBus.getDefault().unregister(this);
        // Drops a pending delayed dismiss so handleMessage does not run after destruction.
        handler.removeMessages(0);
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }

        // The player is released only once it has been marked ready.
        if (videoReady) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (videoReady && !paused) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }

        // In both branches the final setFlags sets FULLSCREEN again, so the window ends fullscreen
        // either way and only LAYOUT_NO_LIMITS differs: added in landscape, cleared otherwise.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CommentPostedEvent event) {
        // Only a toast is shown; the comment list is not reloaded here.
        Toast.makeText(this, "评论成功，等待审核", Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCommentError(ErrorEvent event) {
        // A null event or an empty or null message shows nothing.
        if (event != null) {
            String msg = event.getErrorMsg();
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*只用于接收网络状态切换*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(final NetworkEvent event) {
        mNetConnected = event.isConnected();
    }

    //按ID查找控件
    public <T extends View> T $(@IdRes int resId) {
        // The return type is inferred from the assignment target, so a view of another type throws
        // ClassCastException where the result is assigned.
        return super.findViewById(resId);
    }

    //页面统计切点
    public static void preClinit() {
        // Describes a method-execution join point that bindArticle turns into a JoinPoint for
        // StatisticsAspect.
        Factory factory = new Factory("VideoOrAudioDetailActivity.java", VideoOrAudioDetailActivity.class);
        initViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initView", "com.veldato.zhengan.activity.VideoOrAudioDetailActivity", "com.veldato.module.common.Model.Article", "article", "", "void"), 222);
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 0 is handled; it is sent only after onAudioDownloadEvent has checked that
        // downloadDialog is non-null.
        if (msg.what == 0) {
            downloadDialog.dismiss();
        }
    }

    public void bindArticle(Article articleBean) {
        // The JoinPoint carries this activity and the article; the finally block reports the page
        // view even if a binding step throws.
        JoinPoint makeJP = Factory.makeJP(initViewJoinPoint, this, this, articleBean);
        try {
            PageInfo.INSTANCE.setPageInfo("稿件", articleBean.getArticleid(), articleBean.getTitle(),
                    articleBean.getArticle_url());
            Log.d("dbg", "isSwitch_download_audio==" + Constant.config.getBaseConfiguration().isSwitch_download_audio());
            // The download button appears only when the config switch is on and the type is AUDIO,
            // so LIVEAUDIO never gets it.
            if (Constant.config.getBaseConfiguration().isSwitch_download_audio() && articleBean.getContent_type() == ArticleType.AUDIO) {
                downloadButton.setVisibility(View.VISIBLE);
            } else {
                downloadButton.setVisibility(View.GONE);
            }

            // Audio mode covers both AUDIO and LIVEAUDIO.
            videoPlayer.setAudioMode(articleBean.getContent_type() == ArticleType.AUDIO || articleBean.getContent_type() == ArticleType.LIVEAUDIO);
            title.setText(articleBean.getTitle());
            count.setText("播放" + articleBean.getCount_play() + "次");
            // A LIVEVIDEO shows its validity range as start date-time "~" end time; every other
            // type shows its update time.
            if (articleBean.getContent_type() == ArticleType.LIVEVIDEO) {
                time.setText(DateUtils.formatDateTime(articleBean.getExpiry_date_start()) + "~" + DateUtils.formatTime(articleBean.getExpiry_date_end()));
            } else {
                time.setText(DateUtils.formatDateTime(articleBean.getUpdatetime()));
            }

            subtitle.setText(articleBean.getTitle());
            editLayout.bringToFront();
            // Seeds the count that Manage later raises or lowers; the like number goes to
            // commentCountText and the comment number to likeCountText.
            editLayout.count = articleBean.getLikeNumber();
            editLayout.commentCountText.setText(articleBean.getLikeNumber() + "");
            editLayout.likeCountText.setText(articleBean.getCommentNumber() + "");
            content.setText(articleBean.getContent());
            // The bar shows if any of the four allow flags is set, and each part is then toggled
            // by its own flag, with the like flag controlling the placeholder.
            if(articleBean.isAllow_collect() || articleBean.isAllow_comment() || articleBean.isAllow_like() || articleBean.isAllow_share()){
                editLayout.setVisibility(View.VISIBLE);
                if (articleBean.isAllow_like()) {
                    editLayout.placeholder.setVisibility(View.VISIBLE);
                } else {
                    editLayout.placeholder.setVisibility(View.GONE);
                }
                if (articleBean.isAllow_comment()) {
                    editLayout.divider.setVisibility(View.VISIBLE);
                    editLayout.comment_txt.setVisibility(View.VISIBLE);
                } else {
                    editLayout.divider.setVisibility(View.GONE);
                    editLayout.comment_txt.setVisibility(View.GONE);
                }
                if (articleBean.isAllow_share()) {
                    editLayout.share.setVisibility(View.VISIBLE);
                } else {
                    editLayout.share.setVisibility(View.GONE);
                }
                if (articleBean.isAllow_collect()) {
                    editLayout.collection.setVisibility(View.VISIBLE);
                } else {
                    editLayout.collection.setVisibility(View.GONE);
                }
            }else{
                editLayout.setVisibility(View.GONE);
            }
            editLayout.setType("1");
            // TextUtils.isEmpty is true for null or "", and then the article URL is shared
            // instead.
            if(TextUtils.isEmpty(articleBean.getShare_url())){
                editLayout.url=articleBean.getArticle_url();
            }else{
                editLayout.url=articleBean.getShare_url();
            }

            editLayout.shareTitle = articleBean.getTitle();
            editLayout.shareContent = articleBean.getContent();
            editLayout.setTargetid(articleBean.getArticleid());
            // Initial like and collect state comes from the article; Manage flips it on later
            // events.
            if (articleBean.isWhetherCollect()) {
                editLayout.collected = true;
                editLayout.collection.setImageResource(R.mipmap.detail_collect_selected);
            } else {
                editLayout.collected = false;
                editLayout.collection.setImageResource(R.mipmap.detail_collect_normal);
            }
            if (articleBean.isWhetherLike()) {
                editLayout.isLike = true;
                editLayout.likeImg.setImageResource(R.mipmap.dianzan_selected);
            } else {
                editLayout.isLike = false;
                editLayout.likeImg.setImageResource(R.mipmap.dianzan);
            }

            String url = articleBean.getArticle_url();
            // The article URL is the media source; auto rotation is off, fullscreen can be locked,
            // media is cached while playing, and player state and lock clicks go to the two
            // listeners built with this activity.
            new GSYVideoOptionBuilder()
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(true)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setUrl(url)
                    .setCacheWithPlay(true)
                    .setVideoTitle("")
                    .setVideoAllCallBack(new VideoPlayerStateListener(this))
                    .setLockClickListener(new VideoFocusChangeListener(this))
                    .build(videoPlayer);
            // Focusing the comment input happens before playback starts.
            if (toComment) {
                focusComment();
            }
            // Simulating a tap on the start button begins playback without user input.
            videoPlayer.getStartButton().performClick();
        } finally {
            StatisticsAspect.getInstance().reportPageView(makeJP);
        }
    }

    /**
     * Static accessors for fields of a given instance; the setters write the fields directly
     * without any other side effect.
     */
    public static boolean isNetConnected(VideoOrAudioDetailActivity host) { return host.mNetConnected; }
    public static Article getArticle(VideoOrAudioDetailActivity host) { return host.article; }
    public static void setArticle(VideoOrAudioDetailActivity host, Article v) { host.article = v; }
    public static List<CommentItem> getComments(VideoOrAudioDetailActivity host) { return host.comments; }
    public static LinearLayout getCommentContainer(VideoOrAudioDetailActivity host) { return host.commentContainer; }
    public static AudioDownloadManager getDownloadManager(VideoOrAudioDetailActivity host) { return host.downloadManager; }
    public static OrientationUtils getOrientationUtils(VideoOrAudioDetailActivity host) { return host.orientationUtils; }
    public static void setVideoReady(VideoOrAudioDetailActivity host, boolean v) { host.videoReady = v; }
}
