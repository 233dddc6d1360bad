/*
 * Shows one headline post's detail page, where the article model drives the header text, the
 * counts and either an image grid or a video player. initView reads the model, sets isVideoPost
 * and fills the image list. initData then starts the video path only when that flag is set, so
 * initView has to run first. For video posts, initVideoPlayer attaches this view to the presenter
 * and requests the post, and the showMessage callback configures the player with the string it is
 * given as URL. The isVideoInitialized and isPaused flags decide whether rotation is forwarded to
 * the player and whether the player is released on destroy.
 */
package com.veldato.zhengan.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.HeadLinePostBean;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.base.BaseActivity;
import app.ui.handlers.SpaceItemDecoration;
import com.veldato.zhengan.R;
import app.home.adapter.HeadLineAdapter;
import com.veldato.zhengan.callback.ArticleModelProvider;
import app.callback.HeadLineModelProvider;
import app.callback.HeadLinePostListProvider;
import app.callback.OrientationUtilsProvider;
import com.veldato.zhengan.callback.PresenterProvider;
import app.callback.VideoFullscreenClickListener;
import app.callback.VideoPlayerCallbacks;
import app.callback.ViewEnableSwitchListener;
import app.subscribe.HeadLinePostPresenter;
import app.mvp.view.LoadingView2;
import app.media.DateFormatter;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 头条详情界面
 */
public final class HeadLinePostActivity extends BaseActivity implements
        LoadingView2 {

  /**
   * The presenter is created on the first getPresenter call, and Kotlin's lazy returns that same
   * instance afterwards.
   */
  public final Lazy presenterDelegate = LazyKt.lazy(PresenterProvider.INSTANCE);

  /**
   * Every call returns the one presenter held by presenterDelegate, so attachView and
   * createHeadLinePost act on the same object.
   */
  public final HeadLinePostPresenter getPresenter() {
    Lazy lazy = this.presenterDelegate;
    KProperty property = $$delegatedProperties[0];
    return (HeadLinePostPresenter) lazy.getValue();
  }

  /**
   * ArticleModelProvider builds the article model with this activity on first read, and every
   * later getArticleModel call in initView gets that same object.
   */
  public final Lazy articleModelDelegate = LazyKt.lazy(new ArticleModelProvider(this));

  public final SubArticleModel.ListBean getArticleModel() {
    Lazy lazy = this.articleModelDelegate;
    KProperty property = $$delegatedProperties[1];
    return (SubArticleModel.ListBean) lazy.getValue();
  }

  /**
   * 帖子列表
   */
  public final Lazy postListDelegate = LazyKt.lazy(HeadLinePostListProvider.INSTANCE);

  /**
   * Image entries for the grid. initView appends to this list and hands the same instance to the
   * adapter.
   */
  public final ArrayList<HeadLinePostBean> getPostList() {
    Lazy lazy = this.postListDelegate;
    KProperty property = $$delegatedProperties[2];
    return (ArrayList) lazy.getValue();
  }

  /**
   * 帖子适配器
   */
  public final Lazy postAdapterDelegate = LazyKt.lazy(new HeadLineModelProvider(this));

  /**
   * The adapter is built once by HeadLineModelProvider with this activity. initView both sets it
   * on the RecyclerView and feeds it getPostList.
   */
  public final HeadLineAdapter getPostAdapter() {
    Lazy lazy = this.postAdapterDelegate;
    KProperty property = $$delegatedProperties[3];
    return (HeadLineAdapter) lazy.getValue();
  }

  /**
   * Set true only in initView when the article type is 2. initData reads it to decide whether to
   * start the player.
   */
  public boolean isVideoPost;//是否为视频
  /**
   * Written only through the static setVideoInitialized. It gates rotation forwarding in
   * onConfigurationChanged and the player release in onDestroy.
   */
  public boolean isVideoInitialized;//视频是否初始化
  /**
   * True between onPause and onResume. While it is true, rotation changes are not passed to the
   * player.
   */
  public boolean isPaused;//视频是否暂停

  /**
   * 视频屏幕旋转工具
   */
  public final Lazy orientationUtilsDelegate = LazyKt.lazy(new OrientationUtilsProvider(this));

  /**
   * The orientation helper is created once. initVideoPlayer disables it, onConfigurationChanged
   * passes it to the player, and onDestroy releases its listener, which creates it even for
   * non-video posts.
   */
  public final OrientationUtils getOrientationUtils() {
    Lazy lazy = this.orientationUtilsDelegate;
    KProperty property = $$delegatedProperties[4];
    return (OrientationUtils) lazy.getValue();
  }

  @Override
  public void showMessage(String msg) {
    // The incoming string is used as the video URL. The options allow touch gestures, keep
    // rotation manual, go fullscreen sized to the video without animation, cache while playing and
    // use an empty title. Player and lock events are routed to helpers holding this activity, and
    // the options are then applied to the videoplay view.
    new GSYVideoOptionBuilder()
        .setIsTouchWiget(true)
        .setRotateViewAuto(false)
        .setLockLand(false)
        .setAutoFullWithSize(true)
        .setShowFullAnimation(false)
        .setNeedLockFull(true)
        .setUrl(msg)
        .setCacheWithPlay(true)
        .setVideoTitle("")
        .setVideoAllCallBack(new VideoPlayerCallbacks(this))
        .setLockClickListener(new ViewEnableSwitchListener(this))
        .build((StandardGSYVideoPlayer) findViewCached(R.id.videoplay));
  }

  @Override
  public void showLoading2() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be inflated here because every findViewCached lookup reads views from it.
    setContentView(R.layout.activity_head_line_post);
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void initView() {
    setTitle("");//清空标题
    setHeadBg(Constant.frame.getTop_bg_url(), titleLayout);//设置头部图片
    // Type 2 marks a video post, so the player view is shown and isVideoPost is set. Any other
    // type hides the player.
    if (getArticleModel().getType() == 2) {//视频
      findViewCached(R.id.videoplay).setVisibility(View.VISIBLE);
      isVideoPost = true;
    } else {
      findViewCached(R.id.videoplay).setVisibility(View.GONE);
    }
    // The origin label shows only for a non-blank originId. A null, empty or whitespace-only id
    // hides it.
    if (getArticleModel().getOriginId() == null || StringsKt.isBlank(getArticleModel().getOriginId())) {
      ((TextView) findViewCached(R.id.mAticleType)).setVisibility(View.GONE);
    } else {
      ((TextView) findViewCached(R.id.mAticleType)).setVisibility(View.VISIBLE);
    }
    ((TextView) findViewCached(R.id.mArticleTitleSub)).setText(getArticleModel().getResource());
    // An empty or null title hides the name view instead of leaving a blank line.
    if (getArticleModel().getTitle() == null || getArticleModel().getTitle().isEmpty()) {
      ((TextView) findViewCached(R.id.mArticlename)).setVisibility(View.GONE);
    } else {
      ((TextView) findViewCached(R.id.mArticlename)).setVisibility(View.VISIBLE);
      ((TextView) findViewCached(R.id.mArticlename)).setText(getArticleModel().getTitle());
    }
    ((TextView) findViewCached(R.id.mAticlePostTime)).setText(
        DateFormatter.formatDay(getArticleModel().getTime()));
    // Content is treated as HTML and rendered through Html.fromHtml. Null or blank content hides
    // the view.
    if (getArticleModel().getContent() == null || StringsKt.isBlank(getArticleModel().getContent())) {
      ((TextView) findViewCached(R.id.mArticleContent)).setVisibility(View.GONE);
    } else {
      ((TextView) findViewCached(R.id.mArticleContent)).setVisibility(View.VISIBLE);
      ((TextView) findViewCached(R.id.mArticleContent)).setText(
          Html.fromHtml(getArticleModel().getContent()));
    }
    // If the cover image fails to load, the default subscribe cover is shown instead.
    DrawableRequestBuilder request = Glide.with(this).load(getArticleModel().getResource_cover_url());
    request.error(R.mipmap.ic_subscribe_cover_default);
    request.into((AvatarImageView) findViewCached(R.id.articleLogo));
    // Negative read counts are shown as zero. For example, -3 becomes "阅读0" for articles or "播放0"
    // for videos.
    int num = getArticleModel().getReadNum();
    if (num < 0) {
      num = 0;
    }
    if (getArticleModel().getType() == 2) {
      ((TextView) findViewCached(R.id.mArticleReadNum)).setText("播放" + num);
    } else {
      ((TextView) findViewCached(R.id.mArticleReadNum)).setText("阅读" + num);
    }
    ((TextView) findViewCached(R.id.mArticleListNum)).setText("点赞" + getArticleModel().getLikeNum());
    ((TextView) findViewCached(R.id.mArticleComNum)).setText(
        "评论" + getArticleModel().getCommentNum());
    ((TextView) findViewCached(R.id.mArticleForwardNum)).setText(
        "转发" + getArticleModel().getTransportNum());
    // pic_url holds comma-separated image URLs, so "a.jpg,b.jpg" splits into two entries. A null
    // pic_url leaves stringList null, which hides the list below.
    List<String> stringList = null;
    if (getArticleModel().getPic_url() != null) {
      stringList = StringsKt.split(getArticleModel().getPic_url(), new String[]{","}, false, 0);
    }
    if (!isVideoPost) {//非视频
      if (stringList == null || stringList.isEmpty()) {//如果图片为空，则隐藏单图多图的view
        ((RecyclerView) findViewCached(R.id.mArticleImageList)).setVisibility(View.GONE);
      } else {

        // With 12 URLs, only the first 9 are wrapped as HeadLinePostBean and appended. The loop
        // body is empty because the add runs in the update clause.
        if (stringList.size() > 9) {//只取前面九张
          for (Iterator iterator = CollectionsKt.take(stringList, 9).iterator(); iterator.hasNext();
              getPostList().add(new HeadLinePostBean((String) iterator.next()))) {
          }
        } else {
          // Nine or fewer URLs are all appended in their original order.
          for (Iterator iterator = stringList.iterator();
              iterator.hasNext();
              getPostList().add(new HeadLinePostBean((String) iterator.next()))) {
          }
        }

        ((RecyclerView) findViewCached(R.id.mArticleImageList)).setVisibility(View.VISIBLE);
        // The layout is chosen from the split count, not the capped list size. One URL gives a
        // vertical linear list, two give a 2-column grid, and three or more (12 capped to 9
        // included) give a 3-column grid. Both grids add a spacing decoration of 3.
        if (stringList.size() == 1) {//单图显示
          ((RecyclerView) findViewCached(R.id.mArticleImageList)).setLayoutManager(
              new LinearLayoutManager(this));
        } else if (stringList.size() == 2) {//2张图显示
          ((RecyclerView) findViewCached(R.id.mArticleImageList)).setLayoutManager(
              new GridLayoutManager(this, 2));
          ((RecyclerView) findViewCached(R.id.mArticleImageList)).addItemDecoration(
              new SpaceItemDecoration(3));
        } else {//多图
          ((RecyclerView) findViewCached(R.id.mArticleImageList)).addItemDecoration(
              new SpaceItemDecoration(3));
          ((RecyclerView) findViewCached(R.id.mArticleImageList)).setLayoutManager(
              new GridLayoutManager(this, 3));
        }
        ((RecyclerView) findViewCached(R.id.mArticleImageList)).setAdapter(getPostAdapter());
        // The adapter receives the same list instance that getPostList returns.
        getPostAdapter().setList(getPostList());
      }
    } else {//处理视频的帖子，隐藏图片列表即可
      ((RecyclerView) findViewCached(R.id.mArticleImageList)).setVisibility(View.GONE);
    }
  }

  @Override
  public void initListener() {
  }

  @Override
  public void initData() {
    // Non-video posts never attach the presenter or request data here.
    if (isVideoPost) {
      initVideoPlayer();
    }
  }

  public final void initVideoPlayer() {
    // Attaching before createHeadLinePost lets the presenter report back to this activity through
    // its LoadingView2 callbacks.
    getPresenter().attachView(this);
    GSYVideoControlView titlePlayer = (GSYVideoControlView) findViewCached(R.id.videoplay);

    // The player's title text and back button are both hidden.
    TextView titleView = titlePlayer.getTitleTextView();
    titleView.setVisibility(View.GONE);//关闭标题

    GSYVideoControlView backPlayer = (GSYVideoControlView) findViewCached(R.id.videoplay);
    ImageView backButton = backPlayer.getBackButton();
    backButton.setVisibility(View.GONE);

    // Automatic rotation is turned off, and fullscreen is driven by the fullscreen button listener
    // instead.
    getOrientationUtils().setEnable(false);

    ImageView ibtn = ((StandardGSYVideoPlayer) findViewCached(R.id.videoplay)).getFullscreenButton();
    ibtn.setOnClickListener(new VideoFullscreenClickListener(this));

    // Requests the post using the article's id, table name, type and video id.
    getPresenter().createHeadLinePost(getArticleModel().getId(), getArticleModel().getTablename(), getArticleModel().getType(), getArticleModel().getVideoId());
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Rotation is forwarded to the player only once it is marked initialized and only while it is
    // not paused.
    if (isVideoInitialized && !isPaused) {
      ((StandardGSYVideoPlayer) findViewCached(R.id.videoplay))
          .onConfigurationChanged(this, newConfig, getOrientationUtils(), true, true);
    }

    // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, for which the window goes fullscreen
    // and may draw outside its limits. Any other orientation, or a null config, restores the
    // normal window.
    if (newConfig != null && newConfig.orientation == 2) {
      Window window = this.getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
      window = this.getWindow();
      window.setAttributes(attributes);
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      this.getWindow()
          .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } else {
      Window window = this.getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      // -1025 is the bitwise complement of FLAG_FULLSCREEN (1024), so this clears only that bit
      // before setAttributes. The setFlags call below clears it again.
      attributes.flags &= -1025;
      window = this.getWindow();
      window.setAttributes(attributes);
      this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      this.getWindow()
          .setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }

  /**
   * 释放视频播放器
   */
  @Override
  public void onDestroy() {
    // The player is released only if it was marked initialized. The orientation listener is
    // released in every case, before super.onDestroy.
    if (isVideoInitialized) {
      GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) findViewCached(R.id.videoplay);
      player.getCurrentPlayer().release();
    }

    getOrientationUtils().releaseListener();
    super.onDestroy();
  }

  /**
   * 暂停视频
   */
  @Override
  public void onPause() {
    // The player is paused even for image posts, since the player view is part of this layout.
    GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) findViewCached(R.id.videoplay);
    player.getCurrentPlayer().onVideoPause();
    super.onPause();
    // Set after super.onPause so that onConfigurationChanged stops forwarding to the player while
    // paused.
    isPaused = true;
  }

  /**
   * 恢复视频
   */
  @Override
  public void onResume() {
    GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) findViewCached(R.id.videoplay);
    player.getCurrentPlayer().onVideoResume();
    super.onResume();
    // Cleared on resume, so rotation forwarding resumes once the player is marked initialized.
    isPaused = false;
  }

  /**
   * Maps a view id to its view. The map is created on the first lookup.
   */
  public HashMap viewCache;

  /**
   * Looks up each id with findViewById once and serves later calls from the map. A lookup that
   * found nothing is stored as null and tried again on the next call.
   */
  public View findViewCached(int viewId) {
    if (viewCache == null) {
      viewCache = new HashMap<Integer, View>();
    }
    View view = (View) viewCache.get(viewId);
    if (view == null) {
      view = this.findViewById(viewId);
      viewCache.put(viewId, view);
    }
    return view;
  }

  /**
   * A static hook that lets code outside the class set isVideoInitialized.
   */
  public static final void setVideoInitialized(HeadLinePostActivity activity, boolean initialized) {
    activity.isVideoInitialized = initialized;
  }

  /**
   * A static accessor to the lazily created orientation helper.
   */
  public static final OrientationUtils orientationOf(HeadLinePostActivity activity) {
    return activity.getOrientationUtils();
  }

  /**
   * Property references in the order the lazy getters read them: 0 presenter, 1 article model, 2
   * post list, 3 adapter, 4 orientation utils. Adding a delegate means keeping these indexes
   * aligned.
   */
  public static final KProperty[] $$delegatedProperties;

  static {
    KProperty[] properties = new KProperty[]{
        (KProperty) Reflection.property1(
            new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(HeadLinePostActivity.class), "mPresenter",
                "getMPresenter()Lcom/veldato/zhengan/mvp/presenter/HeadLinePostPresenter;")),
        (KProperty) Reflection.property1(
            new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(HeadLinePostActivity.class), "articleModel",
                "getArticleModel()Lcom/veldato/module/common/Model/SubArticleModel$ListBean;")),
        (KProperty) Reflection.property1(
            new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(HeadLinePostActivity.class), "postList",
                "getPostList()Ljava/util/ArrayList;")),
        (KProperty) Reflection.property1(
            new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(HeadLinePostActivity.class), "postAdapter",
                "getPostAdapter()Lcom/veldato/zhengan/adapter/HeadLinePostAdapter;")),
        (KProperty) Reflection.property1(
            new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(HeadLinePostActivity.class), "orientationUtils",
                "getOrientationUtils()Lcom/shuyu/gsyvideoplayer/utils/OrientationUtils;"))
    };
    $$delegatedProperties = properties;
  }
}
