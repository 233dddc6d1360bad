/*
 * Shows one city-wide listing the user published, read-only, with its audit status and an edit
 * button that hands the same listing to the publish screen. initView binds the views and
 * initListener wires the clicks. initData reads the CityWideChannelInfoModel parcelable from the
 * intent under "model", sets up the image grid and the tag grid, then calls fillData to copy the
 * model into the views. When the listing has a video, fillData prepares a cover image and
 * initVideoPlayer configures the GSY player. videoPlaying is written only through setVideoPlaying,
 * and paused only by onPause and onResume; together they decide what onConfigurationChanged and
 * onDestroy do to the player.
 */
package com.veldato.zhengan.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.MyGSVideoPlayer;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import app.common.util.StringUtils;
import app.callback.ViewEnableToggleListener;
import app.callback.VideoPlayerListener;
import app.home.adapter.ImageGridAdapter;
import app.home.adapter.StringAdapter;
import app.media.StatusBarUtils;
import app.media.VideoThumbnailUtils;
import app.ui.handlers.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 同城信息发布状态页面
 */
public class CityWidePublishStatusActivity extends BaseActivity {

    public ImageView ivBack;
    public TextView tvTitle;
    public RecyclerView imagesRecycler;
    public RecyclerView rvTags;
    public MyGSVideoPlayer player;
    /**
     * Written only through setVideoPlaying. onDestroy releases the player, and
     * onConfigurationChanged forwards the new configuration to it, only while this is true.
     */
    public boolean videoPlaying;
    /**
     * True between onPause and onResume, so a rotation while paused does not reach the player.
     */
    public boolean paused;
    /**
     * Created in initVideoPlayer only when the listing has a video, so it stays null otherwise;
     * onDestroy checks for that before releasing its listener.
     */
    public OrientationUtils orientationUtils;
    public LinearLayout contentLayout;

    /**
     * Backing list for the image grid. fillData clears and refills it in place, then notifies
     * imagesAdapter.
     */
    public ArrayList<String> images = new ArrayList<>();
    /**
     * Backing list for the tag grid, refilled the same way from the model's label array.
     */
    public ArrayList<String> tags = new ArrayList<>();
    public ImageGridAdapter imagesAdapter;
    public StringAdapter tagsAdapter;
    /**
     * Listing read from the intent. When it is null, fillData returns at once and every view keeps
     * its layout defaults.
     */
    public CityWideChannelInfoModel model;
    public TextView auditReasonText;
    public TextView auditStateText;
    public TextView typeText;
    public TextView addressText;
    public TextView moneyText;
    public TextView linkmanText;
    public TextView phoneText;
    public TextView hoursText;
    public TextView explainText;
    public TextView editButton;
    public TextView videoLabel;
    public FrameLayout videoContainer;
    public TextView tagsEmptyText;
    public ImageView tagsEmptyIcon;
    public ImageView videoCover;
    public ImageView playIcon;

    // 供播放器回调访问
    public static OrientationUtils getOrientationUtils(CityWidePublishStatusActivity activity) {
        return activity.orientationUtils;
    }

    public static LinearLayout getContentLayout(CityWidePublishStatusActivity activity) {
        return activity.contentLayout;
    }

    public static MyGSVideoPlayer getPlayer(CityWidePublishStatusActivity activity) {
        return activity.player;
    }

    public static boolean setVideoPlaying(CityWidePublishStatusActivity activity, boolean videoPlaying) {
        activity.videoPlaying = videoPlaying;
        return videoPlaying;
    }

    @Override
    public void initView() {
        StatusBarUtils.initStatusBar(this);
        setTitlelayoutVisible(false);
        // Each view is looked up once here; initListener and fillData assume these fields are
        // already set.
        ivBack = (ImageView) $(R.id.iv_back);
        auditReasonText = (TextView) $(R.id.audit_reason_text);
        auditStateText = (TextView) $(R.id.audit_state_text);
        typeText = (TextView) $(R.id.type_text);
        tvTitle = (TextView) $(R.id.tv_title);
        addressText = (TextView) $(R.id.address_text);
        moneyText = (TextView) $(R.id.money_text);
        linkmanText = (TextView) $(R.id.linkman_text);
        phoneText = (TextView) $(R.id.phone_text);
        hoursText = (TextView) $(R.id.hours_text);
        imagesRecycler = (RecyclerView) $(R.id.images_recycler);
        player = (MyGSVideoPlayer) $(R.id.detail_player);
        contentLayout = (LinearLayout) $(R.id.content_layout);
        explainText = (TextView) $(R.id.explain_text);
        editButton = (TextView) $(R.id.edit_button);
        videoLabel = (TextView) $(R.id.video_label);
        videoContainer = (FrameLayout) $(R.id.video_container);
        tagsEmptyText = (TextView) $(R.id.tags_empty_text);
        rvTags = (RecyclerView) $(R.id.rv_tags);
        tagsEmptyIcon = (ImageView) $(R.id.tags_empty_icon);
        videoCover = (ImageView) $(R.id.video_cover);
        playIcon = (ImageView) $(R.id.play_icon);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(v -> finish());

        // Tapping the cover swaps it for the player and clicks the player's own start button, so
        // playback begins through the player's normal start path.
        videoCover.setOnClickListener(v -> {
            videoCover.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            player.setVisibility(View.VISIBLE);
            player.getStartButton().performClick();
        });

        // A tap on the player surface is forwarded to the same start button.
        player.setOnClickListener(v -> {
            player.getStartButton().performClick();
        });

        // Passes the current model to CityWidePublishActivity under the same "model" key and
        // finishes this page, so going back does not show a status page for data that may have
        // been edited.
        editButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, CityWidePublishActivity.class);
            intent.putExtra("model", model);
            startActivity(intent);
            finish();
        });
    }

    @Override
    public void initData() {
        // May be null if the caller sent no model; fillData then does nothing.
        model = getIntent().getParcelableExtra("model");

        imagesAdapter = new ImageGridAdapter(this, images, null, false);
        // Images are laid out three per row.
        imagesRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        imagesRecycler.setAdapter(imagesAdapter);

        tagsAdapter = new StringAdapter(this, tags);
        // Tags use a three-span vertical staggered grid, with SpaceItemDecoration adding spacing
        // between items.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(this, 10);
        rvTags.setLayoutManager(staggeredGridLayoutManager);
        rvTags.addItemDecoration(itemDecoration);
        rvTags.setAdapter(tagsAdapter);

        // Runs after both adapters exist, because fillData notifies them.
        fillData();
    }

    public final void fillData() {
        if (model == null) return;
        // The reason line is written only when the model supplies one; otherwise the layout's
        // default text stays.
        if (!StringUtils.isEmpty(model.getAudit_reason())) {
            String reason = "审核理由: " + model.getAudit_reason();
            auditReasonText.setText(reason);
        }
        // Audit state 0 shows pending, 1 passed and 2 rejected, each with its own badge
        // background. Any other value leaves the badge untouched.
        if (model.getAudit_state() == 0) {
            auditStateText.setText("审核中");
            auditStateText.setBackgroundResource(R.drawable.bg_media_unaudited);
        } else if (model.getAudit_state() == 1) {
            auditStateText.setText("已通过");
            auditStateText.setBackgroundResource(R.drawable.bg_media_audited);
        } else if (model.getAudit_state() == 2) {
            auditStateText.setText("未通过");
            auditStateText.setBackgroundResource(R.drawable.bg_unaudited);
        }
        typeText.setText(model.getType_name());
        tvTitle.setText(model.getName());
        addressText.setText(model.getAddress());
        // Money, hours and explanation fall back to the placeholder "无" when empty, so these rows
        // are not left blank.
        moneyText.setText(StringUtils.isEmpty(model.getMoney()) ? "无" : model.getMoney());
        linkmanText.setText(model.getLinkman());
        phoneText.setText(model.getLinkphone());
        hoursText.setText(StringUtils.isEmpty(model.getBusiness_hours()) ? "无" : model.getBusiness_hours());
        explainText.setText(StringUtils.isEmpty(model.getExplain()) ? "无" : model.getExplain());

        List<String> label = model.getLabel_array();
        // A null or empty label list shows the empty-tag placeholder and hides the grid. For
        // example, an array of two labels hides the placeholder and shows both labels in the grid.
        if (label == null || label.size() == 0) {
            tagsEmptyText.setVisibility(View.VISIBLE);
            tagsEmptyIcon.setVisibility(View.VISIBLE);
            rvTags.setVisibility(View.GONE);
        } else {
            rvTags.setVisibility(View.VISIBLE);
            tagsEmptyText.setVisibility(View.GONE);
            tagsEmptyIcon.setVisibility(View.GONE);
            tags.clear();
            tags.addAll(label);
            tagsAdapter.notifyDataSetChanged();
        }

        // Pictures are replaced only when the model has at least one; with none, the grid keeps
        // its current list, which starts empty.
        if (model.getPublicity_pic_array() != null && model.getPublicity_pic_array().size() > 0) {
            images.clear();
            images.addAll(model.getPublicity_pic_array());
            imagesAdapter.notifyDataSetChanged();
        }

        // With no video URL, both the video heading and the container are hidden and
        // initVideoPlayer is skipped, leaving orientationUtils null.
        if (StringUtils.isEmpty(model.getPublicity_video())) {
            videoLabel.setVisibility(View.GONE);
            videoContainer.setVisibility(View.GONE);
        } else {
            videoLabel.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.VISIBLE);
            // A synchronous thumbnail is tried first. If it yields null, a frame is fetched
            // asynchronously and posted back with runOnUiThread, because views may only be changed
            // on the main thread.
            Bitmap bitmap = VideoThumbnailUtils.createThumbnail(model.getPublicity_video(),
                    112, 77, 1);
            if (bitmap != null) {
                videoCover.setImageBitmap(bitmap);
            } else {
                VideoThumbnailUtils.loadFrameAsync(model.getPublicity_video(), frame -> runOnUiThread(() -> {
                    if (frame != null) {
                        videoCover.setImageBitmap(frame);
                    }
                }));
            }
            initVideoPlayer();
        }
    }

    public final void initVideoPlayer() {
        //隐藏title
        player.getTitleTextView().setVisibility(View.GONE);
        //设置返回键
        player.getBackButton().setVisibility(View.GONE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, player);
        // Sensor-driven rotation stays off; the orientation changes only through the fullscreen
        // button below.
        orientationUtils.setEnable(false);
        //设置全屏按键功能
        player.getFullscreenButton().setOnClickListener(v -> {
            // The orientation is resolved first, then the player opens its fullscreen window over
            // this activity.
            orientationUtils.resolveByClick();
            player.startWindowFullscreen(this, true, true);
        });

        String source1 = model.getPublicity_video();

        // Configures the player with the listing's video URL, touch gestures on, no automatic
        // rotation or landscape lock, fullscreen chosen from the video size, fullscreen lock
        // enabled and caching while playing. The two listener objects receive this activity for
        // their callbacks.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(source1)
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setVideoAllCallBack(new VideoPlayerListener(this))
                .setLockClickListener(new ViewEnableToggleListener(this))
                .build(player);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_city_wide_publish_status);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The player is released only when playback was flagged, and the orientation listener only
        // when initVideoPlayer created it.
        if (videoPlaying) {
            player.getCurrentPlayer().release();
        }
        if(orientationUtils != null)orientationUtils.releaseListener();
    }

    @Override
    public void onPause() {
        // getCurrentPlayer is used so that the pause reaches whichever player view is current.
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        // Mirrors onPause; paused is cleared only after the player has resumed.
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (videoPlaying && !paused) {
            // The player reacts to the new configuration only while video is flagged as playing
            // and the activity is not paused.
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
        // Landscape sets FLAG_FULLSCREEN, both in the attributes and through setFlags, and adds
        // FLAG_LAYOUT_NO_LIMITS so the window is not limited to the screen decorations.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Portrait reverses this: FLAG_FULLSCREEN is cleared in the attributes, NO_LIMITS is
            // removed, and setFlags with value 0 under the FULLSCREEN mask clears that bit again.
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setFlags(0,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
