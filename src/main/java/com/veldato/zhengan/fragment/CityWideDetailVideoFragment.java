/*
 * Plays a channel model's publicity video in an embedded GSY player shown behind a cover image.
 * initView binds the views and wires the taps so that tapping the cover hides it and the
 * placeholder and starts playback; initData sets the cover thumbnail and configures the player and
 * its fullscreen button. hasStarted, written through setHasStarted, and isPaused, written in
 * onPause and onResume, decide whether configuration changes reach the player and whether
 * onDestroy releases it. Rotating to landscape also sets or clears fullscreen window flags on the
 * host activity.
 */
package com.veldato.zhengan.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.MyGSVideoPlayer;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import app.callback2.CityWideDetailFocusListener;
import app.callback2.CityWideVideoDetailCallback;
import app.media.VideoThumbnailUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import org.greenrobot.eventbus.EventBus;

public class CityWideDetailVideoFragment extends BaseFragment {


    public MyGSVideoPlayer player;

    public LinearLayout playerContainer;

    public OrientationUtils orientationUtils;
    public ImageView coverImage;
    public ImageView placeholderImage;
    public CityWideChannelInfoModel model;
    public boolean isPaused;
    public boolean hasStarted;

    public CityWideDetailVideoFragment() {
    }

    public static LinearLayout getPlayerContainer(CityWideDetailVideoFragment fragment) {
        return fragment.playerContainer;
    }

    public static OrientationUtils getOrientationUtils(CityWideDetailVideoFragment fragment) {
        return fragment.orientationUtils;
    }

    public static MyGSVideoPlayer getPlayer(CityWideDetailVideoFragment fragment) {
        return fragment.player;
    }

    /**
     * Returns the value it stored, so a caller can use the assignment inline.
     */
    public static boolean setHasStarted(CityWideDetailVideoFragment fragment, boolean hasStarted) {
        fragment.hasStarted = hasStarted;
        return hasStarted;
    }

    public static CityWideDetailVideoFragment newInstance(CityWideChannelInfoModel model) {
        CityWideDetailVideoFragment fragment = new CityWideDetailVideoFragment();
        fragment.model = model;
        return fragment;
    }

    @Override
    public void initData() {
        String videoPath = model.getPublicity_video();
        int coverWidth = 112;
        int coverHeight = 77;
        int maxLines = 1;
        // The cover is made synchronously first; when that returns null, a frame is loaded
        // asynchronously instead.
        Bitmap thumbnail = VideoThumbnailUtils.createThumbnail(videoPath, coverWidth, coverHeight, maxLines);

        if (thumbnail != null) {
            coverImage.setImageBitmap(thumbnail);
        } else {
            VideoThumbnailUtils.loadFrameAsync(videoPath, thumbnail1 -> {
                // The callback posts to the UI thread before touching the ImageView, because views
                // may be changed only there.
                getHoldingActivity().runOnUiThread(() -> {
                    // A null frame leaves the cover unchanged.
                    if (thumbnail1 != null) {
                        coverImage.setImageBitmap(thumbnail1);
                    }
                });
            });
        }

        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(getActivity(), player);
        // Automatic rotation is off, so orientation changes here come only from the fullscreen
        // button below.
        orientationUtils.setEnable(false);
        player.getFullscreenButton().setOnClickListener(v -> {
            // The orientation helper handles the tap first, then the player enters its window
            // fullscreen mode.
            orientationUtils.resolveByClick();
            player.startWindowFullscreen(mContext, true, true);
        });
        String url = model.getPublicity_video();
        // The callback and lock listener receive this fragment; its public static accessors expose
        // the player, container and orientation helper to code outside the class.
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
                .setVideoAllCallBack(new CityWideVideoDetailCallback(this))
                .setLockClickListener(new CityWideDetailFocusListener(this)).build(player);

    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fra_city_wide_detail_video, null);
        player = view.findViewById(R.id.detail_player);
        playerContainer = view.findViewById(R.id.ll_player_container);
        coverImage = view.findViewById(R.id.cover_image);
        placeholderImage = view.findViewById(R.id.placeholder_image);

        // Tapping the player acts as a tap on its start button.
        player.setOnClickListener(v -> {
            player.getStartButton().performClick();
        });

        // The cover and placeholder stay visible until this tap, which reveals the player and
        // starts it.
        coverImage.setOnClickListener(v -> {
            coverImage.setVisibility(View.GONE);
            placeholderImage.setVisibility(View.GONE);
            player.setVisibility(View.VISIBLE);
            player.getStartButton().performClick();
        });

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The player hears of the change only after playback has started and while the fragment is
        // not paused.
        if (hasStarted) {
            if (!isPaused) {
                player.onConfigurationChanged(activity, newConfig, orientationUtils, true, true);
            }
        }

        // Landscape sets FLAG_FULLSCREEN in the attributes and again through setFlags, and adds
        // FLAG_LAYOUT_NO_LIMITS; the portrait branch undoes each of these.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // With a mask of FLAG_FULLSCREEN and value 0, only the fullscreen bit is cleared and
            // other flags stay as they are.
            activity.getWindow().setFlags(
                    0,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        // The player is released only if playback ever started.
        if (hasStarted) {
            player.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onPause() {
        // The video pauses before super.onPause, and isPaused is set afterwards for
        // onConfigurationChanged to read.
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        // Resuming clears isPaused, so configuration changes reach the player again.
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPaused = false;
    }
}
