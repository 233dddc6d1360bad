package com.veldato.zhengan.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频/音频播放器。
 * <p>
 * In audio mode there is no picture: a dark cover with a speaker icon lies over the video area and
 * the full-screen button is hidden. The cover stays below the controls, so play and pause still
 * work.
 */
public class MyGSVideoPlayer extends StandardGSYVideoPlayer {

    public boolean audioMode;
    public View audioCover;

    public MyGSVideoPlayer(Context context) {
        super(context);
    }

    public MyGSVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioMode(boolean audioMode) {
        this.audioMode = audioMode;
        if (audioMode && audioCover == null) {
            FrameLayout cover = new FrameLayout(getContext());
            cover.setBackgroundColor(Color.parseColor("#222222"));
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
            cover.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // right above the player's first child (the video and thumb layer), below the controls
            addView(cover, Math.min(1, getChildCount()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            audioCover = cover;
        }
        if (audioCover != null) {
            audioCover.setVisibility(audioMode ? View.VISIBLE : View.GONE);
        }
        getFullscreenButton().setVisibility(audioMode ? View.GONE : View.VISIBLE);
    }
}
